/*
 * Finds the fragment's four views by id in the inflated layout and stores them in its fields,
 * failing if any is missing or of the wrong type; unbind clears those fields once.
 */
package com.peldavia.news.model.smallvideo.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;

/**
 * 小视频列表
 */
public class SmallVideoListFragment_ViewBinding implements Unbinder {
    private SmallVideoListFragment target;

    @UiThread
    public SmallVideoListFragment_ViewBinding(SmallVideoListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_small_video_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'mTempLayout'", TempLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallVideoListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, which marks this binding as already used.
        this.target = null;

        target.mRecyclerView = null;
        target.mTempLayout = null;
        target.mRefreshLayout = null;
        target.tipView = null;
    }
}
