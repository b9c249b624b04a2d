/*
 * Binds a PrivacyDialog's text view and routes clicks on its agree and disagree views to the
 * dialog's doOnClick. The unbinder keeps both clickable views so that unbind can remove their
 * listeners and null the text field.
 */
package com.peldavia.news.model.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class PrivacyDialog$$ViewBinder<T extends com.peldavia.news.model.setting.PrivacyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.iv_content_2, "field 'iv_content_2'");
    target.iv_content_2 = finder.castView(view, R.id.iv_content_2, "field 'iv_content_2'");
    // The view is stored on the unbinder as well as being used here, because unbindViews must
    // reach it again to clear its listener.
    unbinder.disagreeView = view = finder.findRequiredView(source, R.id.tv_disagree, "method 'doOnClick'");
    // ButterKnife's debouncing listener ignores a second click that follows too soon after the
    // first, so a double tap calls doOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    unbinder.agreeView = view = finder.findRequiredView(source, R.id.tv_agree, "method 'doOnClick'");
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

  protected static class InnerUnbinder<T extends com.peldavia.news.model.setting.PrivacyDialog> implements Unbinder {
    private T target;

    View disagreeView;

    View agreeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A used unbinder has a null target, so a repeated unbind throws instead of touching views a
      // second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.iv_content_2 = null;

      // Removing the listeners drops the anonymous callbacks, which hold the dialog as target.
      disagreeView.setOnClickListener(null);
      agreeView.setOnClickListener(null);
    }
  }
}
