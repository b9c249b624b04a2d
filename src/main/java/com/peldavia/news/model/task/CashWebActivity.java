/*
 * Shows a page at a URL supplied by the caller, in a web view under a fixed toolbar. start puts
 * the URL and title into the launching Intent, and initData reads them back and passes them with
 * the bound views to the inherited initWebViewFull. The presenter result and loading callbacks
 * here have empty bodies, so this class does nothing with them.
 */
package com.peldavia.news.model.task;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.web.X5WebView;

public class CashWebActivity extends BaseWebActivity {
    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;

    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * The extra keys must match the ones read in initData, and a missing extra reads back there as
     * null.
     */
    public static void start(Context context, String url, String titleStr) {
        Intent intent = new Intent(context, CashWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", titleStr);
        context.startActivity(intent);
    }

    @Override
    public NewsPresenter newPresenter() {
        return new NewsPresenter(this);
    }

    /**
     * Delegates to newPresenter so the base class receives the same NewsPresenter that the
     * subclass exposes.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        String showUrl = getIntent().getStringExtra("web_url");
        String topBarTile = getIntent().getStringExtra("web_title");
        // Both inherited flags are set before the toolbar and web view are configured, so those
        // two calls see the new values.
        titleUpdateEnabled = true;
        fixedToolbarTitle = false;
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.app_name);
        // Relies on mWebView, toolbar and tempLayout already being bound; the title from the
        // Intent may be null if the caller passed none.
        initWebViewFull(mWebView, toolbar, tempLayout, showUrl, topBarTile);
    }

    @Override
    public void onSuccess(Object result, String tag) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError2(int code, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg) {

    }
}
