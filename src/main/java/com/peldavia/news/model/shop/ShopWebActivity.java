/*
 * Hosts the shop web page and registers itself with the page's script as shopJsApi. initData reads
 * the URL and title extras, builds a ShopPresenter and a WeChat API object, registers the
 * interface and loads the page through initWebViewFull; onDestroy detaches the presenter.
 * JavascriptInterface methods may run off the UI thread, so the ones that touch views post to
 * runOnUiThread, while payment and login go through the presenter. getSidData hands out the sid
 * only while the web view shows a page with the same scheme and host as the starting URL.
 */
package com.peldavia.news.model.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import butterknife.BindView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.share.ShareTools;
import com.peldavia.news.model.web.WebActivity;
import com.peldavia.news.model.web.X5WebView;

/**
 * 商城页面：加载商城网页，网页通过 shopJsApi 调用微信/支付宝支付、登录、分享等
 */
public class ShopWebActivity extends BaseWebActivity implements ShopJsApi {
    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;
    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    @BindView(R.id.webView)
    X5WebView mWebView;

    private ShopPresenter shopPresenter;
    private IWXAPI wxApi;
    /**
     * Starting URL; isShopPage compares the current page with it, and the share popup passes it
     * on.
     */
    private String webUrl;
    /**
     * Null when the page was started without a title; used as both the toolbar title and the share
     * title.
     */
    private String webTitle;

    public static void start(Context context, String url) {
        // Passes a null title, which then reaches the toolbar and the share popup as null.
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        webUrl = getIntent().getStringExtra("web_url");
        webTitle = getIntent().getStringExtra("web_title");
        configureToolbarTitleText(R.id.toolbar_fixed, R.drawable.icon_back_left, webTitle);
        titleUpdateEnabled = false;
        webHistoryEnabled = true;
        shopPresenter = new ShopPresenter(this);
        // Created once here and reused by every startWeiXinPay call.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        tempLayout.showLoading();
        // Registered before initWebViewFull loads the URL, so the first page can already call
        // shopJsApi.
        mWebView.addJavascriptInterface(this, "shopJsApi");
        initWebViewFull(mWebView, toolbar, tempLayout, webUrl, webTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because shopPresenter is set only in initData.
        if (shopPresenter != null) {
            shopPresenter.detachView();
        }
    }

    @JavascriptInterface
    @Override
    public void startWeiXinPay(final String wxData) {
        // Posted to the UI thread because the bridge call may come from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shopPresenter.startWeiXinPay(ShopWebActivity.this, wxApi, wxData);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void startAliPay(String payInfo) {
        // Unlike the view-touching bridge calls, this is not posted; any status other than "9000"
        // leaves the page as it is.
        shopPresenter.startAliPay(this, payInfo, true, new OnAliPayListener() {
            @Override
            public void onResult(String aliPayResult) {
                // 9000 支付成功，刷新页面
                if (TextUtils.equals("9000", aliPayResult)) {
                    reloadPage();
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void setShareInfo(final boolean hasShare, final String shareInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebuilds the toolbar with the title from the intent and passes null as the
                // action text when hasShare is false. The click handler opens the share popup with
                // that title, the page's shareInfo and the starting URL.
                configureToolbarFull(R.id.toolbar_fixed, R.drawable.icon_back_left, 0, webTitle,
                        hasShare ? "分享" : null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareTools().showWebSharePopup(mWebView, ShopWebActivity.this, webTitle, shareInfo, webUrl);
                            }
                        });
            }
        });
    }

    @JavascriptInterface
    @Override
    public void setTitleBarColor(final int colorValue) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // colorValue is used as a packed ARGB int, so the page must include alpha:
                // 0xFFFF0000 is opaque red, while 0x00FF0000 is fully transparent.
                toolbar.setBackgroundColor(colorValue);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void openUrl(String url) {
        // Opens the link in a separate WebActivity instead of navigating this web view.
        WebActivity.startWebActivity(this, url);
    }

    @JavascriptInterface
    @Override
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // super is qualified with the outer class so the base toast runs; calling
                // showToast here would reach this override and post again.
                ShopWebActivity.super.showToast(message);
            }
        });
    }

    @JavascriptInterface
    @Override
    public boolean openLogin() {
        // The presenter's boolean goes straight back to the page's script.
        return shopPresenter.checkLogin(this);
    }

    @JavascriptInterface
    @Override
    public boolean isLogin() {
        return ConfigSingleton.INSTANCE.isLogin(this);
    }

    @JavascriptInterface
    @Override
    public void exitShop() {
        finish();
    }

    @JavascriptInterface
    @Override
    public String getSidData() {
        // Returns null to the script when the current page is not on the starting URL's scheme and
        // host.
        if (!isShopPage()) {
            return null;
        }
        return ConfigSingleton.INSTANCE.getSid();
    }

    private boolean isShopPage() {
        // getUrl is read on the UI thread by wrapping it in a FutureTask; the calling thread then
        // blocks in get() until that task has run.
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return mWebView.getUrl();
            }
        });
        runOnUiThread(task);
        try {
            Uri current = Uri.parse(task.get());
            Uri shop = Uri.parse(webUrl);
            // Only host and scheme are compared, ignoring case, path and port. Another path on the
            // same host matches; the same host over http, when webUrl uses https, does not.
            return current.getHost() != null && current.getHost().equalsIgnoreCase(shop.getHost())
                    && current.getScheme() != null && current.getScheme().equalsIgnoreCase(shop.getScheme());
        } catch (Exception e) {
            // A null URL on either side, an interrupted wait or any other exception counts as not
            // a shop page.
            return false;
        }
    }

    @JavascriptInterface
    @Override
    public void goBack2() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Steps back through the web history first and leaves the activity only when there
                // is none.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }
}
