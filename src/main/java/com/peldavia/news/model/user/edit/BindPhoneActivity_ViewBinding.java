/*
 * Connects BindPhoneActivity to its layout. The constructor looks up each required view by id and
 * assigns the activity's fields. It gives the SMS-code and confirm buttons debounced click
 * listeners that both call doOnClick. The clickable views are also kept here so unbind can remove
 * their listeners and set the activity's fields to null. The one-argument constructor searches the
 * window's decor view, so the content layout must already be set.
 */
package com.peldavia.news.model.user.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind call throws IllegalStateException.
   */
  private BindPhoneActivity target;

  private View tvGetSmsCodeView;

  private View confirmView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an error naming the field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tv_get_sms_code' and method 'doOnClick'");
    target.tv_get_sms_code = Utils.castView(view, R.id.tv_get_sms_code, "field 'tv_get_sms_code'", TextView.class);
    tvGetSmsCodeView = view;
    // DebouncingOnClickListener filters out clicks that follow too closely before they reach
    // doOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_sms_code = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edt_sms_code'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_pwd_again = Utils.findRequiredViewAsType(source, R.id.edt_pwd_again, "field 'edt_pwd_again'", EditText.class);
    target.llay_pwd = Utils.findRequiredView(source, R.id.llay_pwd, "field 'llay_pwd'");
    // The confirm button has no field in the activity; it is found only so it can receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'doOnClick'");
    confirmView = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call stops at the exception above.
    this.target = null;

    target.tv_get_sms_code = null;
    target.edt_phone = null;
    target.edt_sms_code = null;
    target.edt_pwd = null;
    target.edt_pwd_again = null;
    target.llay_pwd = null;

    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
