/*
 * Hooks R.id.tv and R.id.btn to target.doOnClick through debounced click listeners. It keeps both
 * views in the unbinder so that unbind can detach the listeners.
 */
package com.peldavia.news.model.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class TestAActivity$$ViewBinder<T extends TestAActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This lookup is required, so a layout without this id fails the bind. The quoted text names
    // the handler in that error.
    view = finder.findRequiredView(source, R.id.tv, "method 'doOnClick'");
    // The view is stored because unbindViews has no other way to reach it.
    unbinder.tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn, "method 'doOnClick'");
    unbinder.btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TestAActivity> implements Unbinder {
    View tvView;

    View btnView;

    /**
     * This is nulled on unbind, so a second unbind throws.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // Removing the listeners drops their references to target.
      tvView.setOnClickListener(null);
      btnView.setOnClickListener(null);
    }
  }
}
