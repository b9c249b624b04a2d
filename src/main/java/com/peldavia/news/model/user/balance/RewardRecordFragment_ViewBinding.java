/*
 * Binds RewardRecordFragment's RecyclerView and TempLayout fields to views found under the given
 * root view. unbind sets both fields back to null and throws if it is called a second time.
 */
package com.peldavia.news.model.user.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class RewardRecordFragment_ViewBinding implements Unbinder {

    private RewardRecordFragment target;

    @UiThread
    public RewardRecordFragment_ViewBinding(RewardRecordFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_record, "field 'mRecyclerView'", RecyclerView.class);
        target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardRecordFragment target = this.target;
        // target is cleared on the first unbind, so a repeat call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tempLayout = null;
    }
}
