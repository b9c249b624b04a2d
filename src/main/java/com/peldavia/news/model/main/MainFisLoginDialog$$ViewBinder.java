/*
 * ButterKnife binder for MainFisLoginDialog. bind keeps both looked-up views in an InnerUnbinder
 * so that unbind can later remove their listeners. unbind runs once: it nulls the target, so a
 * second call throws.
 */
package com.peldavia.news.model.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

/**
 * Routes clicks on the login and close views to doOnClick. Both ids are required.
 */
public class MainFisLoginDialog$$ViewBinder<T extends MainFisLoginDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_login, "method 'doOnClick'");
    unbinder.loginView = view;
    // The debouncing wrapper drops a click that arrives before it has re-enabled itself, so a
    // quick double tap yields a single doOnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'doOnClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainFisLoginDialog> implements Unbinder {
    private T target;

    View loginView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag; after the first unbind it is null, so a repeated call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Only the listeners are cleared, because this binder assigns no fields on the dialog.
     */
    protected void unbindViews(T target) {
      loginView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
