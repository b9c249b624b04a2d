/*
 * Binds a PulsaFragment's layout views to its fields and sends clicks on the empty-state layout to
 * the fragment's onClick. It returns an unbinder that later clears those fields. bind looks up
 * each view by id in source and fails if one is missing. The clickable layout is kept on the
 * unbinder so that unbind can remove its listener, and unbind may run only once.
 */
package com.peldavia.news.model.pulsa;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class PulsaFragment$$ViewBinder<T extends PulsaFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView_pulsa = finder.castView(finder.findRequiredView(source, R.id.recycler_view_fragment_pulsa, "field 'recyclerView_pulsa'"), R.id.recycler_view_fragment_pulsa, "field 'recyclerView_pulsa'");
    target.temp_empty = finder.findRequiredView(source, R.id.temp_empty, "field 'temp_empty'");
    // The layout is stored on the unbinder, not on the fragment, because the fragment has no field
    // for it and unbindFields still needs it to detach the listener.
    unbinder.layoutEmptyView = finder.findRequiredView(source, R.id.layout_empty, "method 'onClick'");
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous click
    // is handled.
    unbinder.layoutEmptyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PulsaFragment> implements Unbinder {
    private T target;

    View layoutEmptyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.recyclerView_pulsa = null;
      target.temp_empty = null;
      layoutEmptyView.setOnClickListener(null);
    }
  }
}
