/*
 * Attaches debounced click listeners to the login and close views of a GuideLoginDialog, both
 * forwarding to its doOnClick. No fields of the dialog are assigned. unbind removes the two
 * listeners and rejects a second call.
 */
package com.peldavia.news.model.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class GuideLoginDialog_ViewBinding implements Unbinder {
    private GuideLoginDialog target;

    /**
     * Held only so unbind can detach the listeners installed on them.
     */
    private View loginView;
    private View closeView;

    @UiThread
    public GuideLoginDialog_ViewBinding(final GuideLoginDialog target, View source) {
        this.target = target;

        // Throws when the id is absent from source, naming the method that needed the view.
        loginView = Utils.findRequiredView(source, R.id.iv_login, "method 'doOnClick'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });

        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'doOnClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideLoginDialog target = this.target;
        // The first unbind nulls target, so calling again fails here instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        loginView.setOnClickListener(null);
        loginView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
