/*
 * Connects BindPhoneInviteCodeActivity to its layout. It looks up each required view by id under a
 * root view, assigns it to the activity's field, and sets click listeners on the SMS and confirm
 * buttons that forward to doOnClick. The two clickable views are kept so that unbind can detach
 * their listeners, null the activity's fields and mark the binding as cleared.
 */
package com.peldavia.news.model.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class BindPhoneInviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * The target is null once unbind has run, and unbind uses that null as its already-cleared flag.
   */
  private BindPhoneInviteCodeActivity target;

  private View viewGetSmsCode;

  private View viewConfirm;

  @UiThread
  public BindPhoneInviteCodeActivity_ViewBinding(BindPhoneInviteCodeActivity target) {
    // The window's decor view is used as the search root, so views anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneInviteCodeActivity_ViewBinding(final BindPhoneInviteCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // The SMS button is both a field and a click target, so it is looked up once and then cast,
    // and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tv_get_sms_code' and method 'doOnClick'");
    target.tv_get_sms_code = Utils.castView(view, R.id.tv_get_sms_code, "field 'tv_get_sms_code'", TextView.class);
    viewGetSmsCode = view;
    // A debouncing listener drops a repeat click that arrives back to back, which keeps a double
    // tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    target.edt_sms_code = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edt_sms_code'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_pwd_again = Utils.findRequiredViewAsType(source, R.id.edt_pwd_again, "field 'edt_pwd_again'", EditText.class);
    target.edt_invitecode = Utils.findRequiredViewAsType(source, R.id.edt_invitecode, "field 'edt_invitecode'", EditText.class);
    // The confirm button has no field, so it is only looked up to attach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'doOnClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneInviteCodeActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are set to null, and its timer callbacks check tv_get_sms_code for
    // null before using it.
    target.edt_phone = null;
    target.tv_get_sms_code = null;
    target.edt_sms_code = null;
    target.edt_pwd = null;
    target.edt_pwd_again = null;
    target.edt_invitecode = null;

    // Removing the listeners drops the views' references to the target activity.
    viewGetSmsCode.setOnClickListener(null);
    viewGetSmsCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
