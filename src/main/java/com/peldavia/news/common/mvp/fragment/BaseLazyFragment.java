/*
 * Base fragment that tracks, through setUserVisibleHint, whether it is the page the user sees, and
 * runs lazyLoad each time it becomes visible.
 */
package com.peldavia.news.common.mvp.fragment;

import android.support.v4.app.Fragment;

import com.peldavia.news.common.utils.LogeUtils;

public abstract class BaseLazyFragment extends Fragment {
    protected boolean userVisible;
    private static final String TAG = "BaseLazyFragment";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back rather than taken from the argument. lazyLoad runs on every switch
        // to visible, not only the first, and this callback can arrive before the view exists.
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onUserInvisible() {
    }


    public void logInfo(String info) {
        LogeUtils.logErrorAlt(info);
    }

    public void logInfo(String tag, String info) {
        LogeUtils.logErrorFlow(tag, info);
    }

    public void logDebug(String info) {
        LogeUtils.logInfoAlt(info);
    }

    public void logDebug(String tag, String info) {
        LogeUtils.logInfoFlow(tag, info);
    }

}
