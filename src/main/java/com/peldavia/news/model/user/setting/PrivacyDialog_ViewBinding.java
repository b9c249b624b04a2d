/*
 * Binds the dialog's content text view and wires both the agree and disagree views to doOnClick
 * through debouncing listeners. References to those two views are kept so unbind can detach their
 * listeners and clear the field. Only the two-argument constructor exists, so the caller must
 * supply the root view to search.
 */
package com.peldavia.news.model.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  /**
   * Kept only so unbind can remove the listeners installed below.
   */
  private View disagreeView;
  private View agreeView;

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    target.iv_content_2 = Utils.findRequiredViewAsType(source, R.id.iv_content_2, "field 'iv_content_2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'doOnClick'");
    disagreeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run
    // doOnClick twice. Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'doOnClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Target is cleared first, so a repeated unbind throws instead of touching freed references.
    this.target = null;

    target.iv_content_2 = null;

    // Removing the listeners drops the anonymous classes that captured the dialog, so the views no
    // longer hold it.
    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
