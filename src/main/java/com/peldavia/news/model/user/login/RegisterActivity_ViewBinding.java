/*
 * Wires the registration activity to its layout. It looks up each required view by id, assigns it
 * to the activity's field, and attaches click listeners that forward to doOnClick. Views that
 * carry listeners are kept in fields so unbind can later detach the listeners and clear every
 * reference.
 */
package com.peldavia.news.model.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

/**
 * 注册<br>
 * <p>
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View getSmsCodeView;
    private View registerView;
    private View privacyView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The one-argument form binds against the window's decor view, so the content layout must
        // already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_sms_code = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edt_sms_code'", EditText.class);
        target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
        target.edt_pwd_again = Utils.findRequiredViewAsType(source, R.id.edt_pwd_again, "field 'edt_pwd_again'", EditText.class);
        target.edt_invitecode = Utils.findRequiredViewAsType(source, R.id.edt_invitecode, "field 'edt_invitecode'", EditText.class);
        // The SMS button is both a field and a click target. It is found once as a View, cast for
        // the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tv_get_sms_code' and method 'doOnClick'");
        target.tv_get_sms_code = Utils.castView(view, R.id.tv_get_sms_code, "field 'tv_get_sms_code'", TextView.class);
        getSmsCodeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive too close together, which
        // stops a double tap from firing doOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
        target.ckb_agree = Utils.findRequiredViewAsType(source, R.id.ckb_agree, "field 'ckb_agree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'doOnClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'doOnClick'");
        privacyView = view;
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
        RegisterActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_phone = null;
        target.edt_sms_code = null;
        target.edt_pwd = null;
        target.edt_pwd_again = null;
        target.edt_invitecode = null;
        target.tv_get_sms_code = null;
        target.ckb_agree = null;

        // The listeners capture the activity, so removing them stops the views from holding it.
        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
