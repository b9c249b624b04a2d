/*
 * Loads the invite page in an X5WebView. start() puts the URL into the "web_url" extra. initData()
 * reads it back, sets the fixed toolbar with a back icon and the app name, and sets the
 * title-update and web-history flags. It then shows the loading layout and hands the view,
 * toolbar, loading layout and URL to the base class's initWebViewFull with the label "Invite".
 */
package com.peldavia.news.model.invite;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

/**
 * 邀请页面（我的 -> 邀请好友），网页通过 newssaku 调用分享邀请等功能
 */
public class InviteWebActivity extends BaseWebActivity {
    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;
    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * Only the URL travels in the intent, and it is read back under the same "web_url" key in
     * initData.
     */
    public static void start(FragmentActivity activity, String url) {
        Intent intent = new Intent(activity, InviteWebActivity.class);
        intent.putExtra("web_url", url);
        activity.startActivity(intent);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.app_name);
        titleUpdateEnabled = true;
        fixedToolbarTitle = false;
        webHistoryEnabled = true;
        // The loading state is shown before the page load starts; the same tempLayout is then
        // passed to initWebViewFull.
        tempLayout.showLoading();
        initWebViewFull(mWebView, toolbar, tempLayout, getIntent().getStringExtra("web_url"), "Invite");
    }
}
