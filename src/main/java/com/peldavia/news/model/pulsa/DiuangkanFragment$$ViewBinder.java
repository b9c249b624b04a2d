/*
 * Binds a DiuangkanFragment's views. bind finds the recycler view and the placeholder view as
 * required views and stores them in the fragment's package-visible fields. It then attaches a
 * debounced click listener to the layout_empty view that forwards each tap to the fragment's
 * onClick. bind returns an InnerUnbinder that keeps that clicked view. Calling unbind on it later
 * nulls both fields and removes the listener, so the fragment no longer holds views after
 * unbinding.
 */
package com.peldavia.news.model.pulsa;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class DiuangkanFragment$$ViewBinder<T extends DiuangkanFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.recyclerView_saya = finder.castView(finder.findRequiredView(source, R.id.recycler_view_fragment_saya, "field 'recyclerView_saya'"), R.id.recycler_view_fragment_saya, "field 'recyclerView_saya'");
    target.temp_empty = finder.findRequiredView(source, R.id.temp_empty, "field 'temp_empty'");
    View view;
    view = finder.findRequiredView(source, R.id.layout_empty, "method 'onClick'");
    unbinder.emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DiuangkanFragment> implements Unbinder {
    private T target;

    View emptyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled at the end of the first call, so a second unbind on the same unbinder
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView_saya = null;
      target.temp_empty = null;

      emptyView.setOnClickListener(null);
    }
  }
}
