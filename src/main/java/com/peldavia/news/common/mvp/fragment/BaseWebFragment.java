/*
 * Hosts an X5 web view inside a lazy-loading fragment backed by a NewsPresenter. A subclass passes
 * the view, URL and title to loadPage or loadPageWithLayout. initWebView then sets up the
 * settings, the "newssaku" JavaScript bridge and the chrome and view clients, and loads the URL
 * after getPingSidUrl rewrites it. Link clicks pass through handleUrl, which opens store links and
 * returns Facebook login results, and page starts feed a stack of visited URLs. When a TempLayout
 * is given, it switches between error, market and content views.
 */
package com.peldavia.news.common.mvp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.velrano.util.CRequest;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.LogeUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.login.LoginLogic;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.web.WebJavascriptTools;
import com.peldavia.news.model.web.X5WebView;

import java.util.Stack;

public abstract class BaseWebFragment extends CommonLazyFragment {


    @Override
    public BasePresenter createPresenter() {
        // CommonLazyFragment.onCreate calls this. initWebView casts presenter to NewsPresenter, so
        // any override must still return one.
        return resetState();
    }

    public NewsPresenter resetState() {
        return new NewsPresenter(this);
    }

    /**
     * 加载到这个view
     */
    private X5WebView webView;
    private TempLayout tempLayout;
    private WebSettings webSettings;
    private String url;
    private String title;
    private WebJavascriptTools jsTools;

    protected boolean loadOnStart = true;
    protected boolean loadOnResume = true;

    private String currentUrl = "";
    /**
     * Visited page URLs with the newest on top. Empty URLs and repeats of the top entry are not
     * pushed.
     */
    private final Stack<String> urlHistory = new Stack<>();
    /**
     * While this is set, onPageStarted pops the top entry before recording the new page, and
     * onPageFinished clears the flag.
     */
    private boolean goingBack = false;
    private boolean loadFinished = false;

     /**
      * This handler is passed to jsTools. Message 2 marks the load as finished; message 3 reloads,
      * on the UI thread, the getPingSidUrl result for the current url field.
      */
     private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    loadFinished = true;
                    break;
                case 3:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String pingUrl = ConfigSingleton.INSTANCE.getPingSidUrl(url,getContext());
                            webView.loadUrl(pingUrl);
                        }
                    });
                    break;
            }
        }
    };

    protected void loadPage(X5WebView webView, String url, String title) {
        LogUtils.e("web_url: " + url);
        LogUtils.e("web_title: " + title);
        this.webView = webView;
        this.url = url;
        this.title = title;
        initWebView();
    }


    /**
     * Same as loadPage but also keeps the TempLayout; without one, the error, market and content
     * switches are skipped.
     */
    protected void loadPageWithLayout(X5WebView webView, TempLayout tempLayout, String url, String title) {
        LogUtils.e("web_url: " + url);
        LogUtils.e("web_title: " + title);
        this.webView = webView;
        this.tempLayout = tempLayout;
        this.url = url;
        this.title = title;
        initWebView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        if (!TextUtils.equals("official", "official")) {
            X5WebView.setWebContentsDebuggingEnabled(true);
        }
        // A new LoginLogic and bridge are built on every call, retries included, so the bridge
        // always holds the current presenter, handler and web view.
        LoginLogic loginLogic = new LoginLogic();
        jsTools = new WebJavascriptTools(getContext());
        jsTools.setLoginLogic(loginLogic);
        jsTools.setNewsPresenter((NewsPresenter) presenter);
        jsTools.setHandler(handler);
        jsTools.setWebView(webView);
        // 控制加载和设置
        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach jsTools under the name "newssaku". It is added after JavaScript is
        // enabled and before any URL loads.
        webView.addJavascriptInterface(jsTools, "newssaku");
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);    // 开启 DOM storage API 功能
        // 设置滚动条
        webView.setVerticalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                LogUtils.e("网页标题： " + s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Below 50 percent progress the indicator is shown, and from 50 up it is hidden,
                // e.g. 30 shows it and 80 hides it. startLoading and stopLoading do nothing unless
                // showLoading and hideLoading are overridden.
                if (i < 50) {
                    startLoading();
                } else if (i >= 50) {
                    stopLoading();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                LogUtils.e("ProgressWebView url: " + s);
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.e("shouldOverrideUrlLoading: " + s);
                // A link to another site leaves the web view, which holds the newssaku bridge, for the browser
                boolean otherSite = WebJavascriptTools.isOtherSite(webView.getUrl(), s);
                // handleUrl runs first on every link, so currentUrl is always updated. The browser
                // opens only for other-site links that handleUrl did not take, and returning
                // otherSite makes the web view skip those links and load same-site ones itself.
                if (!handleUrl(s) && otherSite) {
                    IntentTool.openUri(context, s);
                }
                return otherSite;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                LogUtils.e("开始加载了");
                if (goingBack && urlHistory.size() > 0) {
                    urlHistory.pop();
                }
                recordUrl(url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                LogUtils.e("结束加载了=" + s);
                // An about: page also clears the flag, so a blank page load ends a back
                // navigation.
                if (goingBack || s.startsWith("about:")) {
                    goingBack = false;
                }

                if (tempLayout != null) {
                    showContentView();
                }

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                LogUtils.e("加载出错了");
                // A null request counts as a main-frame failure. Failed sub-resources such as
                // images leave the page shown.
                if (webResourceRequest == null || webResourceRequest.isForMainFrame()) {
                    showErrorView();
                }

                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });

        // Offline, the error view with its retry button is shown instead of loading. Online, url
        // is overwritten with the getPingSidUrl result, so a retry passes that result in again.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            showErrorView();
        }else {
            url = ConfigSingleton.INSTANCE.getPingSidUrl(url,getContext());
            webView.loadUrl(url);
        }
    }


    /**
     * Returns whether the link was dealt with here (store page opened, Facebook result returned).
     */
    private boolean handleUrl(String url) {
        // Recorded so that showErrorView can tell a failed market link apart from other failures.
        currentUrl = url;
        /**
         * google play application 链接
         */
        if (url.indexOf("https://play.google.com/store/apps/details") != -1) {
            String packageName = CRequest.parsePackageName(url);
            String googlePlayUrl1 = IntentTool.getGooglePlayUrl(context, packageName);
            LogUtils.e("gpUlr1: " + googlePlayUrl1);
            IntentTool.openUri(context, googlePlayUrl1);
            return true;
        }
        /**
         * market 链接
         */
        if (url.indexOf("market://details") != -1) {
            // The market view is shown before the link is handed off, so the page area does not
            // stay on a failed load.
            showMarketLayout();
            String packageName = CRequest.parsePackageName(url);

            String googlePlayUrl2 = IntentTool.getGooglePlayUrl(context, packageName);
            LogUtils.e(" gpUlr2: " + googlePlayUrl2);
            IntentTool.openUri(context, googlePlayUrl2);
            return true;
        }

        /**
         * facebook 链接
         */
        if (url.startsWith("https://www.facebook.com/connect/login_success.html")) {
            // The whole redirect URL is returned as "token", with type "fb", under result code
            // 10012, and then the host activity finishes.
            Intent intent = new Intent();
            intent.putExtra("token", url);
            intent.putExtra("type", "fb");
            getActivity().setResult(10012, intent);
            getActivity().finish();
            return true;
        }
        return false;
    }

    private void recordUrl(String url) {
        LogUtils.e("recordUrl: " + url);
        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase(lastRecordedUrl())) {
            // do nothing
        } else {
            urlHistory.push(url);
        }
    }

    private synchronized String lastRecordedUrl() {
        return urlHistory.size() > 0 ? urlHistory.peek() : null;
    }

    private void showErrorView() {
        if (tempLayout != null) {
            // currentUrl starts empty, so failures before any link is handled show the normal
            // error view.
            if (currentUrl.indexOf("market://details") != -1) {
                showMarketLayout();
            }else {
                tempLayout.showErrorView();
                // Retry reruns initWebView, which rebuilds the settings, bridge and clients and
                // loads again if a network is present.
                tempLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //retry to load
                        initWebView();
                    }
                });
            }

        }
    }

    private void showContentView() {
        if (tempLayout != null) {
            tempLayout.showContentView();
        }
    }

    private void showMarketLayout() {
         if (tempLayout != null) {
             tempLayout.showMarketView();
             tempLayout.setOnRetryClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     //重新取回url 进行加载
                     initWebView();
                 }
             });
         }
    }


    @Override
    public void onResume() {
        super.onResume();

        if(TextUtils.equals("Y",ConfigSingleton.INSTANCE.getLoginType(getContext()))){
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
