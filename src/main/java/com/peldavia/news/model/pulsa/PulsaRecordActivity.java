/*
 * Shows the top-up records as a web page, with a fixed toolbar above the web view. start passes
 * the URL and an ifWithdraw flag. initData reads both, sets the toolbar and the base class's web
 * flags, and loads the page only for a non-empty URL. The back key first steps back through the
 * page's history. changeTab switches the page's tab by script only when the flag is 2.
 */
package com.peldavia.news.model.pulsa;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class PulsaRecordActivity extends BaseWebActivity implements ChangeTabImpl{

    @BindView(R.id.webView)
    X5WebView mWebView;

    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_pulsa_record;
    }

    /**
     * The uri is stored under "web_url" and ifWithdraw under "ifWithdraw", the keys initData reads
     * back.
     */
    public static void start(Context context,String uri,int ifWithdraw) {
        Intent intent = new Intent(context, PulsaRecordActivity.class);
        intent.putExtra("web_url",uri);
        intent.putExtra("ifWithdraw",ifWithdraw);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        String toolbar_title = CommonUtil.getString(context,R.string.text_pulsa_top_up_record);
        String urlStr = getIntent().getStringExtra("web_url");
        // Defaults to 1 when the extra is missing, and in that case changeTab does nothing.
        changeTabIndex = getIntent().getIntExtra("ifWithdraw", 1);
        LogUtils.e("ifWithdraw -> " + changeTabIndex);

        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back,
                R.string.text_pulsa_top_up_record);

        titleUpdateEnabled = false;
        webHistoryEnabled = true;
        fixedToolbarTitle = false;

        // With a missing or empty URL the web view is left unloaded.
        if (!TextUtils.isEmpty(urlStr)) {
            initWebViewFull(mWebView, toolbar, tempLayout, urlStr,toolbar_title);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history while there is any; only after that does the base
        // class handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void changeTab() {
        if (changeTabIndex==2){
            // WebView methods must run on the UI thread, so the script call is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 切换网页中对应的标签
                    mWebView.loadUrl("javascript:changeCheck(" +changeTabIndex+ ");");
                }
            });
        }

    }

    /**
     * The presenter callbacks are not used by this screen and are left empty.
     */
    @Override
    public void onSuccess(Object response, String method) {

    }

    @Override
    public void onError2(int code, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg) {

    }

}
