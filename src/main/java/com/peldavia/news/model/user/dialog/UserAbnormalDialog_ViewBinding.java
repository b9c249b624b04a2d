/*
 * Routes taps on the OK view of a UserAbnormalDialog to its doOnClick, and unbind removes that
 * listener. A second unbind throws because the target was already cleared.
 */
package com.peldavia.news.model.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class UserAbnormalDialog_ViewBinding implements Unbinder {
    private UserAbnormalDialog target;

    private View okView;

    @UiThread
    public UserAbnormalDialog_ViewBinding(final UserAbnormalDialog target, View source) {
        this.target = target;

        // Throws if the id is missing from source, naming the method that needed the view.
        okView = Utils.findRequiredView(source, R.id.dialog_user_abnormal_ok, "method 'doOnClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAbnormalDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // No view fields were assigned on the dialog, so only the click listener needs clearing.
        okView.setOnClickListener(null);
        okView = null;
    }
}
