/*
 * Binds the settings screen's view fields and routes six clickable rows to the activity's
 * doOnClick. bind looks up each required view in source, casts it to the field's type and stores
 * it on the target. For each clickable view it also attaches a debouncing listener and records the
 * view on the InnerUnbinder. unbind later uses those records to detach the listeners and null the
 * fields. The returned Unbinder must be unbound at most once, because a second call throws.
 */
package com.peldavia.news.model.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.version_name = finder.castView(finder.<View>findRequiredView(source, R.id.version_name, "field 'version_name'"), R.id.version_name, "field 'version_name'");
    target.setting_cacheSize = finder.castView(finder.<View>findRequiredView(source, R.id.setting_cacheSize, "field 'setting_cacheSize'"), R.id.setting_cacheSize, "field 'setting_cacheSize'");
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'doOnClick'");
    target.login_out = finder.castView(view, R.id.login_out, "field 'login_out'");
    // The view is kept on the unbinder as well, so releaseViews can still detach its listener
    // after target.login_out has been set to null.
    unbinder.loginOutView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding
    // them to doOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    target.login_out_line_bottom = finder.findRequiredView(source, R.id.login_out_line_bottom, "field 'login_out_line_bottom'");
    target.login_out_line_top = finder.findRequiredView(source, R.id.login_out_line_top, "field 'login_out_line_top'");
    // The view with id setting_UbahPassword is stored in the field rl_resetPas.
    view = finder.findRequiredView(source, R.id.setting_UbahPassword, "field 'rl_resetPas' and method 'doOnClick'");
    target.rl_resetPas = finder.castView(view, R.id.setting_UbahPassword, "field 'rl_resetPas'");
    unbinder.resetPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    target.reset_pas_line = finder.findRequiredView(source, R.id.reset_pas_line, "field 'reset_pas_line'");
    // This row and the three after it have no field on the activity, so the unbinder holds the
    // only reference to each of them.
    view = finder.findRequiredView(source, R.id.update_version, "method 'doOnClick'");
    unbinder.updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clear, "method 'doOnClick'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_openSecurity, "method 'doOnClick'");
    unbinder.openSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_textSize, "method 'doOnClick'");
    unbinder.textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six clickable views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View loginOutView;

    View resetPasView;

    View updateVersionView;

    View clearView;

    View openSecurityView;

    View textSizeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails fast instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls the bound fields and removes all six click listeners, so the views no longer keep the
     * activity reachable through their listeners.
     */
    protected void releaseViews(T target) {
      target.version_name = null;
      target.setting_cacheSize = null;
      loginOutView.setOnClickListener(null);
      target.login_out = null;
      target.login_out_line_bottom = null;
      target.login_out_line_top = null;
      resetPasView.setOnClickListener(null);
      target.rl_resetPas = null;
      target.reset_pas_line = null;
      updateVersionView.setOnClickListener(null);
      clearView.setOnClickListener(null);
      openSecurityView.setOnClickListener(null);
      textSizeView.setOnClickListener(null);
    }
  }
}
