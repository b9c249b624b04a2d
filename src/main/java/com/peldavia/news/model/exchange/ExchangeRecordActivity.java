/*
 * Shows the exchange record web page. The URL and tab position come from the intent, and the web
 * view is set up only when the URL is non-empty. onPageFinished then asks the page's script to
 * select the matching tab, and the back key walks web history before leaving the activity.
 */
package com.peldavia.news.model.exchange;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.velrano.util.LogUtils;
import com.tencent.smtt.sdk.WebView;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class ExchangeRecordActivity extends BaseWebActivity {
    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.webView)
    X5WebView mWebView;

    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;

    // 页面标签位置、加载层与分享开关（本页自己保存）
    int position;
    boolean showLoadingLayout;
    boolean shareEnabled;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_exchange_record;
    }

    public static void start(Context context, String webUrl,int position) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        String title = ResUtils.getString(R.string.exchange_record_title);
        String webUrl = getIntent().getStringExtra("web_url");
        // Defaults to 1 when the extra is absent, although start always supplies it.
        position = getIntent().getIntExtra("position",1);
        LogUtils.e("position -> " + position);
        configureToolbarTitleRes(R.id.toolbar_fixed,R.drawable.icon_back_left, R.string.string_back, R.string.exchange_record_title);
        titleUpdateEnabled = false;
        showLoadingLayout = true;
        shareEnabled = false;
        // With a null or empty URL, the web view is never initialized and the page stays blank.
        if (!TextUtils.isEmpty(webUrl))
            initWebViewFull(mWebView, toolbar, tempLayout, webUrl, title);
    }



    /**
     * Builds the call from position. For example, position 2 loads "javascript:changeCheck(2);"
     * into the current page.
     */
    public void onPageFinished(WebView view, String url) {
        if (mWebView == null)
            return;
        mWebView.loadUrl("javascript:changeCheck("+position+");");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the web view has history, and only falls through to closing
        // the activity once it cannot go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
