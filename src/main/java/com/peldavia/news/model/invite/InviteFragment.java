/*
 * Fragment that shows the invite web page and chooses between a full page load and a lighter
 * in-page refresh. needLoad marks that the page must be reloaded, and isTaskForm marks that a
 * refresh may go through JavaScript; initWebView reads both. The first call loads
 * IHttpUrl.inviteUrl and clears needLoad. Later visible resumes call the page's
 * getInviteCashTaskConfig function. The "saveDeviceToken" and "logut" events, or reloadData, set
 * needLoad so the next call reloads fully.
 */
package com.peldavia.news.model.invite;

import android.text.TextUtils;

import butterknife.BindView;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.fragment.BaseWebFragment;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请页面InviteFragment
 */
public class InviteFragment extends BaseWebFragment {

    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    private String inviteUrl;
    private String pageTitle;
    private boolean needLoad = true;

    private boolean isTaskForm = false;

    @Override
    public void initViews() {
    }

    @Override
    protected void lazyLoad() {
        // Registered here and unregistered in onDestroyView, so events are received only after the
        // first lazy load.
        EventBus.getDefault().register(this);
        tempLayout.showLoading();
        initWebView();
    }

    public void initWebView() {
        // 页面已加载过时，只通知网页刷新邀请任务配置
        if (isTaskForm && !needLoad) {
            needLoad = false;
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:getInviteCashTaskConfig()");
                    }
                });
            }
        }
        if (needLoad) {
            needLoad = false;
            inviteUrl = IHttpUrl.inviteUrl;
            pageTitle = "Invite";
            loadOnStart = true;
            LogUtils.e("layout_webview");
            if (webView != null)
                loadPageWithLayout(webView, tempLayout, inviteUrl, pageTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventSubScribe(Object event) {
        if (event instanceof String) {
            String eventName = (String) event;
            if (TextUtils.equals(eventName, "saveDeviceToken")) {
                needLoad = true;
            } else if (TextUtils.equals(eventName, "logut")) {
                needLoad = true;
            } else if (TextUtils.equals(eventName, "updateInviFragment")) {
                // Reloads only when a reset is pending; otherwise the event is ignored.
                if (needLoad) {
                    isTaskForm = true;
                    initWebView();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisible()) {
            return;
        }
        initWebView();
        // Set after initWebView, so a JavaScript refresh can only come from a later call; e.g.
        // after the first load, the next visible resume runs getInviteCashTaskConfig without
        // reloading.
        isTaskForm = true;
    }

    @Override
    public void reloadData() {
        // With needLoad set, initWebView skips the JavaScript branch and performs a full page
        // load.
        needLoad = true;
        initWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }
}
