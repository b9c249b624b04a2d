/*
 * Binds the password-change screen. It finds the three password fields and the back and commit
 * views in the window's decor view, and routes both clicks to doOnClick through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.peldavia.news.model.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

/**
 * 修改密码<br>
 * <p>
 */
public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    private View backView;
    private View commitView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or the view is not an
        // EditText, instead of leaving a null field.
        target.edt_old_pwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'edt_old_pwd'", EditText.class);
        target.edt_new_pwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edt_new_pwd'", EditText.class);
        target.edt_new_pwd_again = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd_again, "field 'edt_new_pwd_again'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'doOnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'doOnClick'");
        commitView = view;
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
        UpdatePwdActivity target = this.target;
        // A null target marks an earlier unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_old_pwd = null;
        target.edt_new_pwd = null;
        target.edt_new_pwd_again = null;

        // The listeners capture the activity, so they are removed before the view references are
        // dropped.
        backView.setOnClickListener(null);
        backView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
