/*
 * Binds a KuotaFragment's views from a source and undoes that binding later. bind looks up the
 * card list and the empty-state views as required views, stores two of them in the fragment's
 * fields, and routes clicks on layout_empty through a debouncing listener to the fragment's
 * onClick. The returned InnerUnbinder holds the target and the clicked view so that unbind can
 * null the fields and detach the listener, and unbind may run only once.
 */
package com.peldavia.news.model.pulsa;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class KuotaFragment$$ViewBinder<T extends KuotaFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the click view can be stored on it for later removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView_pulsa = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_fragment_pulsa, "field 'recyclerView_pulsa'"), R.id.recycler_view_fragment_pulsa, "field 'recyclerView_pulsa'");
    target.temp_empty = (View) finder.findRequiredView(source, R.id.temp_empty, "field 'temp_empty'");
    // layout_empty is never stored on the fragment. Only the unbinder holds it, because
    // unbindViews needs it to clear the listener.
    unbinder.emptyLayoutView = (View) finder.findRequiredView(source, R.id.layout_empty, "method 'onClick'");
    ((View) unbinder.emptyLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends KuotaFragment> implements Unbinder {
    private T target;

    View emptyLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerView_pulsa = null;
      target.temp_empty = null;

      emptyLayoutView.setOnClickListener(null);
    }
  }
}
