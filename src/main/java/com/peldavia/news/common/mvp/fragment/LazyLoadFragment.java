/*
 * Defers a fragment's first data load until its view exists and it is visible to the user, and
 * reports each change in that visibility. Visibility can arrive through setUserVisibleHint before
 * or after onViewCreated, so both paths run the same check: onLazyLoad once while firstLoad is
 * set, then onUserVisibleChanged. The fields firstLoad, userVisible and rootView hold this state
 * and are reset in onDestroy.
 */
package com.peldavia.news.common.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class LazyLoadFragment extends Fragment {
    private static final String TAG = "LazyLoadFragment";

    /**
     * Cleared after the first onLazyLoad call, so the lazy load runs at most once per view
     * lifetime.
     */
    private boolean firstLoad = true; // 是否第一次加载
    private View rootView;// 基础 View
    private boolean userVisible;

    private boolean useSavedView = true;// 是否使用已经存在的 View

    protected void setUseSavedView(boolean useSavedView) {
        this.useSavedView = useSavedView;
    }

    protected boolean getUserVisible() {
        return userVisible;
    }

    /**
     * 重置 状态
     */
    private void resetState() {
        firstLoad = true;
        useSavedView = true;
        userVisible = false;
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    /**
     * 懒加载 方法 默认为第一次加载
     */
    protected void onLazyLoad() {
    }

    /**
     * fragment 用户可见时 回调方法
     * @param isVisible 是否可见
     */
    protected void onUserVisibleChanged(boolean isVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onViewCreated is not lost: onViewCreated reads
        // getUserVisibleHint and runs the same steps.
        if (rootView == null) {
            return;
        }

        // The lazy load runs before the visibility callback, so a subclass can rely on its data
        // request having started when it is first told it is visible.
        if (firstLoad && isVisibleToUser) {
            onLazyLoad();
            firstLoad = false;
        }

        if (isVisibleToUser) {
            userVisible = true;
            onUserVisibleChanged(userVisible);
        } else {
            // A hidden event is only reported after a visible one, so repeated false hints produce
            // no callbacks.
            if (userVisible) {
                userVisible = false;
                onUserVisibleChanged(userVisible);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // rootView is only null for the first view after creation or after resetState in
        // onDestroy, so later calls skip the visibility steps.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (firstLoad) {
                    onLazyLoad();
                    firstLoad = false;
                }
                userVisible = true;
                onUserVisibleChanged(true);
            }
        }
        // With useSavedView set, super receives the first view that was stored rather than the one
        // passed in.
        super.onViewCreated(useSavedView ? rootView : view, savedInstanceState);
    }
}
