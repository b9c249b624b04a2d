/*
 * Binds SettingActivity's four view fields and attaches a debouncing click listener to eight
 * views, two of which are also fields. Every listener forwards to doOnClick, which dispatches by
 * view id. A reference to each clicked view is kept so unbind can detach its listener. The two
 * TextViews are bound as fields only and get no listener. The one-argument constructor searches
 * the activity window's decor view, so the content layout must already be set.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clicked view, used only by unbind to remove its listener.
   */
  private View updatePwdView;
  private View logoutView;
  private View backView;
  private View versionView;
  private View userAgreementView;
  private View privacyView;
  private View fontSizeView;
  private View clearCacheView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the failure message if this id is missing from the tree.
    view = Utils.findRequiredView(source, R.id.rlay_update_pwd, "field 'rlay_update_pwd' and method 'doOnClick'");
    // This view is both an activity field and a click target, so it is stored in two places.
    target.rlay_update_pwd = view;
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_logout, "field 'rlay_logout' and method 'doOnClick'");
    target.rlay_logout = view;
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // The two TextViews are looked up with a type check and have no click handling.
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // The back icon and the rows below are click-only and are not assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'doOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_version, "method 'doOnClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_user_agreement, "method 'doOnClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_privacy, "method 'doOnClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_font_size, "method 'doOnClick'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_clear_cache, "method 'doOnClick'");
    clearCacheView = view;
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
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Target is cleared before anything else, so a second unbind throws.
    this.target = null;

    target.rlay_update_pwd = null;
    target.rlay_logout = null;
    target.tv_version_name = null;
    target.tv_cache_size = null;

    // Each listener captured the activity, so detaching them stops the views from holding it.
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
