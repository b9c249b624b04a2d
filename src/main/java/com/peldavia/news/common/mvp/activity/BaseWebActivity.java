/*
 * Hosts a page in an X5WebView and connects it to the app: a JavaScript bridge exposed as
 * "newssaku", a toolbar, an optional loading/error overlay and a presenter for network results. A
 * subclass calls one of the init methods, and setupWebView wires the bridge, the back-key
 * handling, the chrome and view clients, and loads the URL rewritten by getPingSidUrl. The bridge
 * talks back through messageHandler; its messages set flags that onRestart acts on, change the
 * toolbar, or start the open-app flow. In that flow openApp, onResume and OpenAppImpl share timer
 * and counter fields to decide when to report the app opening to NewsPresenter. Presenter results
 * come back through onSuccess and onSuccessMsg, which run follow-up JavaScript functions in the
 * page.
 */
package com.peldavia.news.common.mvp.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.velrano.util.CRequest;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.ToastUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peldavia.news.R;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.dialog.ShareDialog;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.LogeUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.baidu.IOpenAppImpl;
import com.peldavia.news.model.login.LoginLogic;
import com.peldavia.news.model.news.CoinsDescriptionDialog;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.pulsa.ChangeTabImpl;
import com.peldavia.news.model.web.WebActivity;
import com.peldavia.news.model.web.WebJavascriptTools;
import com.peldavia.news.model.web.X5WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;

/**
 * 描述：基础的 web 视图加载
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public abstract class BaseWebActivity extends CommonActivity implements ChangeTabImpl {
    private WebJavascriptTools jsTools;
    // Set by one of the three init methods. onBackPressed, onKeyDown and onRestart use it without
    // a null check, so one of those methods has to run first.
    private X5WebView webView;
    private LoginLogic loginLogic;
    // Optional overlay for the loading, error and empty states. Every use checks it for null, so a
    // page without one just skips those states.
    private TempLayout tempLayout;
    // Callback for the single-URI file chooser path, while uploadCallbackMulti serves
    // onShowFileChooser. onActivityResult uses the multi one first when both are set.
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackMulti;
    private Toolbar toolbar;
    private WebSettings webSettings;

    // Holds the raw URL passed to init until setupWebView overwrites it with the ping-sid form
    // just before loading.
    private String currentUrl;
    private String pageTitle;
    /**
     * web 刷新重新启动的 url 值
     */
    private String restartUrl;
    // 是否更新标题
    protected boolean titleUpdateEnabled = true;
    // 是否使用 web 内的历史记录
    protected boolean webHistoryEnabled = true;
    // toolbar 是否固定
    protected boolean fixedToolbarTitle = true;
    /**
     * 设置 toolbar 标题，并且使用指定的 id
     */
    private final static int SET_TOOLBAR_TITLE = 12;
    /**
     * 最近一次拦截到的 URL
     */
    private String lastLoadedUrl = "";

    // Request code that ties openImageChooser to its branch in onActivityResult.
    private final static int FILE_CHOOSER_REQ_CODE = 9999;
    /**
     * 是否需要刷新邀请打开的页面
     */
    private boolean inviteRefreshPending = false;
    /**
     * 跳转的 index 值，默认为 1
     */
    protected int changeTabIndex = 1;

    private final static int SHOW_PROGRESS_DIALOG = 8547;
    /**
     * 是否需要刷新绑定手机号打开的页面
     */
    private boolean phoneBindRefreshPending = false;
    /**
     * 打开 app
     */
    private final static int OPEN_APP = 0x05;

    // URLs recorded as each page starts. recordUrl skips a URL equal to the top entry, ignoring
    // case, so reloading the same page adds no entry.
    private final Stack<String> urlHistory = new Stack<>();

    /**
     * 页面开始加载时是否 pop 栈
     */
    private boolean popHistoryOnLoad = false;

    private final static int USE_POP_STACK = 0x04;

    // True until progress first reaches 80. The loading overlay is shown only while it is true, so
    // later navigations don't bring the overlay back.
    private boolean firstPageLoading = true;

    /**
     * 是否等待打开app
     */
    private boolean waitingOpenApp = false;

    /**
     * app是否在onResume的状态下打开了
     */
    private boolean appOpenedOnResume = false;

    /**
     * 计时器
     */
    private Timer mTimer = new Timer(true);
    // Replaced on every openApp and handed to IntentTool.launchApp. OpenAppImpl passes this same
    // field again when it relaunches for the report.
    private OpenAppImpl openAppCallback;
    /**
     * 打开应用等待时长
     */
    private int openAppWaitLimit = -1;
    /**
     * 打开应用计时
     */
    private int timeIndex = 0;
    /**
     * 将 URL 替换成 pingSid
     */
    private final static int REPLACE_PING_SID = 0x03;

    private String cachedUrl;
    private String cachedTitle;
    private String cachedExtra;
    protected String shareTitle, shareContent, shareUrl;
    // A subclass has to assign shareDialog before calling an init method, because setupWebView
    // hands its current value to the bridge only once.
    protected ShareDialog.IShareDialog shareDialog;

    // The presenter has to be a NewsPresenter, since setupWebView and OpenAppImpl cast it.
    // Overriding newPresenter keeps this true because its return type is NewsPresenter.
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public NewsPresenter newPresenter() {
        return new NewsPresenter(this);
    }

    /**
     * 初始化web网页视图
     *
     * @param web   用于加载网页视图
     * @param url   网页链接地址
     * @param title web 标题可以为空
     */
    protected void initWebView(X5WebView web, String url, String title) {
        LogUtils.e("web_url: " + url);
        LogUtils.e("web_title: " + title);
        webView = web;
        currentUrl = url;
        pageTitle = title;
        setupWebView();
    }

    /**
     * 初始化web 加载网页视图，带临时布局
     *
     * @param web        用于加载网页视图
     * @param tempLayout 用于预加载网页情况下
     * @param url        网页链接地址
     * @param title      web 标题可以为空
     */
    protected void initWebViewWithTemp(X5WebView web, TempLayout tempLayout, String url, String title) {
        LogUtils.e("web_url: " + url);
        LogUtils.e("web_title: " + title);
        webView = web;
        this.tempLayout = tempLayout;
        currentUrl = url;
        pageTitle = title;
        setupWebView();
    }

    /**
     * 初始化web网页视图，带标题栏
     *
     * @param web        用于加载网页视图
     * @param toolbar    标题栏
     * @param tempLayout 用于预加载网页情况下
     * @param url        网页链接地址
     * @param title      web 标题可以为空
     */
    protected void initWebViewFull(X5WebView web, Toolbar toolbar, TempLayout tempLayout, String url, String title) {
        LogUtils.e("web_url: " + url);
        LogUtils.e("web_title: " + title);
        this.toolbar = toolbar;
        webView = web;
        this.tempLayout = tempLayout;
        currentUrl = url;
        pageTitle = title;
        setupWebView();
    }

    // Steps back one page only when the page has history and webHistoryEnabled is still true. A
    // USE_POP_STACK message clears that flag, after which back always closes the activity.
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            if (webHistoryEnabled) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi"})
    private void setupWebView() {
        if (!TextUtils.equals("official", "official")) {
            X5WebView.setWebContentsDebuggingEnabled(true);
        }
        loginLogic = new LoginLogic();
        jsTools = new WebJavascriptTools(this);
        jsTools.setLoginLogic(loginLogic);
        jsTools.setNewsPresenter((NewsPresenter) presenter);
        jsTools.setHandler(messageHandler);
        jsTools.setShareDialogCallback(shareDialog);
        jsTools.setWebView(webView);
        // 开启 webHistory 时，监听返回键
        if (webHistoryEnabled) {
            // This listener is registered only if webHistoryEnabled is true at setup time. A later
            // change of the flag does not remove it.
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                    if (webView != null && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (webView.canGoBack()) {
                            //返回上个页面
                            if (webView != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                                webView.goBack();
                            }
                            // The press is consumed on both down and up, and goBack runs only on
                            // ACTION_DOWN, so one press moves back one page. With no history it
                            // returns false, letting the activity's own back handling run.
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        /*
         * 并且需要重写返回键方法
         * */
        if (null != toolbar) {
            // The toolbar's navigation icon follows the same rule as the hardware back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        if (webHistoryEnabled) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }
        // JavaScript and DOM storage are enabled because the bridge and the page's own scripts
        // (changeCheck, taskShow, checkPay and others) depend on them.
        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // 设置与 JS 交互的接口
        webView.addJavascriptInterface(jsTools, "newssaku");
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置允许 JS 弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // This chrome client drives the toolbar title and the overlay from load progress, and it
        // routes every file-chooser entry point to openImageChooser.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtils.e("网页标题： " + title);
                // The toolbar is updated only when titleUpdateEnabled is true and a toolbar was
                // passed in. fixedToolbarTitle chooses between the fixed-id title view and
                // setTitleText.
                if (titleUpdateEnabled) {
                    if (null != toolbar) {
                        if (fixedToolbarTitle) {
                            initToolbarTitle(R.id.toolbar_fixed, title);
                        } else {
                            setTitleText(title);
                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 50 shows loading only on the first page, 50 to 79 changes
                // nothing, and 80 or more reveals the content. For example, a first load reporting
                // 30, 60 and then 90 shows loading, keeps it, then shows content and calls
                // changeTab.
                if (newProgress < 50) {
                    if (firstPageLoading) {
                        if (null != tempLayout) {
                            tempLayout.showLoading();
                        }
                    }
                } else if (newProgress >= 80) {
                    firstPageLoading = false;
                    if (null != tempLayout) {
                        tempLayout.showContent();
                    }
                    // changeTab is empty in this class and runs on every progress event at or
                    // above 80, so an override may be called several times per page.
                    changeTab();
                }
            }

            // These two methods carry no @Override. Like openFileChooser, they only store the
            // single-URI callback and open the image picker.
            public void openFileChooserUri(ValueCallback<Uri> valueCallback) {
                uploadCallback = valueCallback;
                openImageChooser();
            }

            public void openFileChooserWithType(ValueCallback valueCallback, String acceptType) {
                uploadCallback = valueCallback;
                openImageChooser();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams
                    fileChooserParams) {
                // Returning true tells the web view that the app now owns filePathCallback, which
                // handleFileChooserResult completes.
                uploadCallbackMulti = filePathCallback;
                openImageChooser();
                LogUtils.print("onShowFileChooser");
                return true;
            }
        });

        // This view client decides which links leave the web view, keeps urlHistory, runs
        // changeCheck after each load and turns main-frame failures into the error state.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                LogUtils.e("ProgressWebView url: " + s);
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("shouldOverrideUrlLoading: " + url);
                // A link to another site leaves the web view, which holds the newssaku bridge, for the browser
                boolean otherSite = WebJavascriptTools.isOtherSite(view.getUrl(), url);
                // handleUrlScheme runs for every link, even ones on the same site. The browser is
                // opened only for another site's link that handleUrlScheme did not already handle.
                // The return value depends on otherSite alone.
                if (!handleUrlScheme(url) && otherSite) {
                    IntentTool.openUri(context, url);
                }
                return otherSite;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.e("开始加载了");
                if (popHistoryOnLoad) {
                    if (urlHistory.size() > 0) {
                        urlHistory.pop();
                    }
                }
                // Each started page passes through recordUrl, which also stores any newsId it
                // finds.
                recordUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.e("结束加载了");
                if (popHistoryOnLoad || url.startsWith("about:")) {
                    popHistoryOnLoad = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // changeCheck receives the current changeTabIndex, which defaults to 1. A
                        // handler message with what 1 changes the value for pages that finish
                        // afterwards.
                        webView.loadUrl("javascript:changeCheck(" + changeTabIndex + ");");
                    }
                });
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                LogUtils.e("加载出错了");
                // Only a main-frame failure switches to the error state. A failed image or script
                // inside the page leaves the content visible.
                if (request.isForMainFrame()) {
                    showErrorState();
                }
                super.onReceivedError(webView, request, error);
            }
        });

        // With no network the page is not loaded at all, and the error overlay's retry runs
        // setupWebView again.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            showErrorState();
        } else {
            showLoadingState();
            // The raw URL is kept before the rewrite, so onRestart applies getPingSidUrl to the
            // URL as given rather than to an already rewritten one.
            restartUrl = currentUrl;
            LogUtils.e("web_restart_url" + restartUrl);
            currentUrl = ConfigSingleton.INSTANCE.getPingSidUrl(currentUrl, BaseApplication.getContext());
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The invite refresh runs only when the login type is "Y". Otherwise inviteRefreshPending
        // stays true until a later restart meets that condition.
        if (TextUtils.equals("Y", ConfigSingleton.INSTANCE.getLoginType(BaseApplication.getContext()))) {
            if (inviteRefreshPending) {
                inviteRefreshPending = false;
                // Posting to the web view queues both loads after the restart returns.
                // getInviteCashTaskConfig runs in the current page before restartUrl is reloaded.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:getInviteCashTaskConfig()");
                        String url = ConfigSingleton.INSTANCE.getPingSidUrl(restartUrl, BaseApplication.getContext());
                        webView.loadUrl(url);
                    }
                });
            }
        }

        // The phone-bind refresh does not depend on the login type and runs taskShow in the
        // current page.
        if (phoneBindRefreshPending) {
            phoneBindRefreshPending = false;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        LogUtils.e("此处为 js 用于绑定手机号码刷新");
                        webView.loadUrl("javascript:taskShow()");
                    }
                }
            });
        }
    }

    /**
     * 被 JS 调用打开 app
     */
    public void openApp(String pkgName, int taskId, int time) {
        // Arms the open-app check. waitingOpenApp lets onResume notice the return from the
        // launched app, and time becomes the number of callbacks OpenAppImpl waits before
        // reporting.
        waitingOpenApp = true;
        appOpenedOnResume = false;
        openAppWaitLimit = time;
        // The timer is recreated because OpenAppImpl and onDestroy cancel it and set it to null.
        if (mTimer == null) {
            mTimer = new Timer(true);
        }
        openAppCallback = new OpenAppImpl(pkgName, taskId);
        IntentTool.launchApp(context, pkgName, false, mTimer, openAppCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows openApp counts as the app having been opened, and OpenAppImpl
        // then reports on its next callback.
        if (waitingOpenApp) {
            appOpenedOnResume = true;
            waitingOpenApp = false;
        }
    }

    // Empty here. Handler message 6 lands in it, so a subclass overrides it to act on the payment
    // data.
    public void onGooglePayResult(String googlePayPackage, String googlePayProduct, String googlePayType, String paymentNo) {

    }

    protected void reloadPage() {
        webView.reload();
    }

    protected void recordUrl(String url) {
        LogUtils.e("recordUrl: " + url);
        // Empty URLs and repeats of the top entry are ignored. Only a newly pushed URL is scanned
        // for newsId.
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(peekUrl())) {
            urlHistory.push(url);
            /*解析 URL 中的 newsId 并保存*/
            if (url.indexOf("newsId") != -1) {
                // Takes the text after "newsId", removes every "=" and keeps the part before the
                // first "&". For example "…?newsId=123&lang=id" gives "=123&lang=id", then
                // "123&langid", then 123. A value that is not a number is only logged.
                String subUrl1 = url.split("newsId")[1];
                String newsId = subUrl1.replaceAll("=", "");
                try {
                    String[] split = newsId.split("&");
                    int streamId = Integer.parseInt(split[0]);
                    // 保存阅读新闻的时间和 id
                    String nowTime = TimeUtil.getNowTime(TimeUtil.DATE_FORMAT);
                    SharedPreferenceTool.getInstance().saveFileOpenTime(context, nowTime);
                    SharedPreferenceTool.getInstance().saveValue("file_setting", "news_id", streamId, context);
                } catch (NumberFormatException e) {
                    LogUtils.e("newsId: " + e);
                }
            }
        }
    }

    /**
     * Returns whether the link was dealt with here (store page opened, Facebook result returned).
     */
    private boolean handleUrlScheme(String url) {
        // Each link is remembered here so that showErrorState can tell a failed market link from
        // other errors.
        lastLoadedUrl = url;
        // A Play Store web link is not loaded in the page. Its app id is parsed and the Google
        // Play URL built by IntentTool is opened instead.
        if (url.indexOf("https://play.google.com/store/apps/details") != -1) {
            String appCode = CRequest.parseAppId(url);
            String googlePlayUrl = IntentTool.getGooglePlayUrl(context, appCode);
            LogUtils.e("gpUlr1: " + googlePlayUrl);
            IntentTool.openUri(context, googlePlayUrl);
            return true;
        } else if (url.indexOf("market://details") != -1) {
            // A market link also puts the overlay into the empty state before handing off, so the
            // page doesn't stay on loading or error.
            showEmptyState();
            String appCode = CRequest.parseAppId(url);
            String googlePlayUrl = IntentTool.getGooglePlayUrl(context, appCode);
            LogUtils.e(" gpUlr2: " + googlePlayUrl);
            IntentTool.openUri(context, googlePlayUrl);
            return true;
        } else if (url.startsWith("https://www.facebook.com/connect/login_success.html")) {
            Intent intent = new Intent();
            intent.putExtra("token", url);
            intent.putExtra("type", "fb");
            setResult(10012, intent);
            finish();
            return true;
        }
        return false;
    }

    private synchronized String peekUrl() {
        // Returns null on an empty stack, and a non-empty URL never equals null in recordUrl's
        // check.
        return urlHistory.size() > 0 ? urlHistory.peek() : null;
    }

    public String popToPreviousUrl() {
        // Drops the current page and pops the one before it, returning it. With fewer than two
        // entries nothing changes and null is returned. If the caller loads the returned URL,
        // onPageStarted records it again.
        if (urlHistory.size() >= 2) {
            urlHistory.pop();
            return urlHistory.pop();
        }
        return null;
    }

    //加载出错时显示错误状态，点击可刷新
    private void showErrorState() {
        // Without an overlay nothing is shown. After a market link the empty state replaces the
        // error state.
        if (null != tempLayout) {
            if (lastLoadedUrl.indexOf("market://details") != -1) {
                showEmptyState();
            } else {
                tempLayout.showError();
                tempLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs the full setup again: a new LoginLogic and bridge, fresh
                        // clients and a new load of currentUrl.
                        setupWebView();
                    }
                });
            }
        }
    }

    private void showLoadingState() {
        if (null != tempLayout) {
            // Shows the content view, not a loading view. The loading view only comes from
            // onProgressChanged below 50 on the first page.
            tempLayout.showContent();
        }
    }

    private void showEmptyState() {
        if (null != tempLayout) {
            tempLayout.showEmpty();
            tempLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupWebView();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no OpenAppImpl callback outlives the activity, and the web
        // view is destroyed before super.onDestroy.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQ_CODE) {
            // Results for this code with no pending callback are ignored, for example a second
            // result after the callback was already cleared.
            if (uploadCallback == null && uploadCallbackMulti == null) return;
            // A cancelled pick or a missing intent gives null, and that null is still delivered so
            // the page's pending request is completed.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-URI callback takes priority. The single-URI callback gets only
            // intent.getData().
            if (uploadCallbackMulti != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQ_CODE || uploadCallbackMulti == null) {
            return;
        }

        Uri[] results = null;
        // Results stay null unless the pick succeeded with an intent.
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A data string replaces any clip-data list. For example, two clip items plus a data
            // string give a one-element array from the data string.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Clearing the field after delivery makes a later result with no new request hit the early
        // return in onActivityResult.
        uploadCallbackMulti.onReceiveValue(results);
        uploadCallbackMulti = null;
        return;
    }

    private void openImageChooser() {
        // Opens a system chooser restricted to openable images. Its result comes back to
        // onActivityResult under FILE_CHOOSER_REQ_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQ_CODE);
    }

    @Override
    public void onSuccess(Object data, String method) {
        super.onSuccess(data, method);
        // Only "facebook" and "uploadTimeGetReward" do something here. The other listed methods
        // are handled in the four-argument onSuccessMsg.
        switch (method) {
            case "facebook":
                // 选择 fb 账号成功
                webView.loadUrl("javascript:getInviteCashTaskConfig();");
                break;
            case "checkGooglePay":
                break;
            case "bindFacebook":
                break;
            case "bindGoogle":
                break;
            case "uploadTimeGetReward":
                /**
                 * 上传时长获取奖励的结果
                 */
                if (data != null) {
                    VideoRewardBean bean = (VideoRewardBean) data;
                    String unit = bean.getUnit();
                    int num = Integer.parseInt(bean.getReadReward());
                    LogUtils.e("likj num = " + num);
                    String rewardCount = bean.getRewardCount();
                    String totalCount = bean.getTotalCount();
                    // Nothing is shown for a reward of zero or less. For example, readReward "5"
                    // gives 5, which opens the dialog with "5" or shows a toast.
                    if (num > 0) {
                        String str = SharedPreferenceTool.getInstance().getString(CoinsDescriptionDialog.PREF_FILE, CoinsDescriptionDialog.PREF_KEY, BaseApplication.getContext());
                        // The coins dialog appears until the stored preference equals VALUE_CLOSE.
                        // After that the reward is shown as a ToastReward instead.
                        if (!TextUtils.equals(str, CoinsDescriptionDialog.VALUE_CLOSE)) {
                            CoinsDescriptionDialog dialog = new CoinsDescriptionDialog();
                            dialog.setShares("" + num);
                            dialog.show(getSupportFragmentManager(), "coinsDescriptionDialog");
                        } else {
                            ToastReward.show(context, unit, num, false, rewardCount, totalCount, "other");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccessMsg(int state, String msg) {
        super.onSuccessMsg(state, msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onSuccessMsg(int state, String msg, Object data, String method) {
        super.onSuccessMsg(state, msg, data, method);
        // Closes any progress dialog shown by SHOW_PROGRESS_DIALOG or by OpenAppImpl, whatever the
        // method is.
        dismissProgressDialog();
        if (TextUtils.equals(method, "bindFacebook") || TextUtils.equals(method, "bindGoogle")) {
            // 绑定账号的结果
            ToastUtil.showShort(this, msg);
            // On state 2000 taskShow runs in the page. The message is toasted for either state.
            if (state == 2000) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:taskShow()");
                        }
                    }
                });
            }
        } else if (TextUtils.equals(method, "checkGooglePay")) {
            LogUtils.e("此处为 js 返回的结果");
            if (state == 2000) {
                // 校验成功的回调
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                LogUtils.e("此处为 js 返回的结果");
                                webView.loadUrl("javascript:checkPay()");
                            }
                        }
                    });
                } else {
                    LogUtils.e("此处为 js 返回的结果");
                    webView.evaluateJavascript("javascript:checkPay()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                            onResultString((String) o);
                        }

                        public void onResultString(String result) {
                            LogUtils.e("此处为 js 返回的结果");
                        }
                    });
                }
            }
            // The message is toasted for checkGooglePay whatever the state.
            ToastUtil.showShort(this, msg);
        }
    }


    @Override
    public void onComplete(int data, String method) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as onBackPressed for the back key, and other keys fall through unhandled.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView.canGoBack()) {
                if (webHistoryEnabled) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void changeTab() {

    }

    // The log methods pass their arguments to LogeUtils unchanged.
    @Override
    public void logInfo(String msg) {
        LogeUtils.info(msg);
    }

    @Override
    public void logVerbose(String tag, String msg) {
        LogeUtils.verbose(tag, msg);
    }

    @Override
    public void logDebug(String msg) {
        LogeUtils.debug(msg);
    }

    @Override
    public void logWarning(String tag, String msg) {
        LogeUtils.warn(tag, msg);
    }

    // Receives messages from WebJavascriptTools through setHandler, identified by msg.what. It is
    // created with the no-argument Handler constructor, which binds it to the looper of the thread
    // constructing the activity.
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case OPEN_APP:
                    // The map has to hold pkgName plus integer taskId and time. A missing or
                    // non-integer value throws inside the try and the message is dropped without
                    // effect.
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    String pkgName = "";
                    try {
                        pkgName = String.valueOf(map.get("pkgName"));
                        int taskId = (int) map.get("taskId");
                        int time = (int) map.get("time");
                        openApp(pkgName, taskId, time);
                    } catch (Exception e) {
                    }
                    break;
                case SET_TOOLBAR_TITLE:
                    Map<String, Object> titleMap = (Map<String, Object>) msg.obj;
                    final String webTitle;
                    String backTitle;
                    // The "url" entry, held in webTitle, decides the toolbar. If it is non-empty,
                    // a question icon opens it in a new-task WebActivity. If it is empty, only the
                    // back icon and "title" are shown.
                    webTitle = (String) titleMap.get("url");
                    backTitle = (String) titleMap.get("title");
                    if (!TextUtils.isEmpty(webTitle)) {
                        configureToolbarFull(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, backTitle, R.drawable.icon_uvt_question, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转到 web 详情页
                                WebActivity.startWebActivityNewTask(BaseApplication.getContext(), webTitle);
                            }
                        });
                    } else {
                        configureToolbarRightText(R.id.toolbar_fixed, R.drawable.icon_back_left, backTitle);
                    }
                    break;
                case SHOW_PROGRESS_DIALOG:
                    showProgressDialog();
                    break;
                case REPLACE_PING_SID:
                    // The URL in msg.obj is rewritten with getPingSidUrl before it is loaded.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String urlPing = ConfigSingleton.INSTANCE.getPingSidUrl(String.valueOf(msg.obj), BaseApplication.getContext());
                            webView.loadUrl(urlPing);
                        }
                    });
                    break;
                case USE_POP_STACK:
                    // Turns off in-page history, so back presses close the activity from then on.
                    webHistoryEnabled = false;
                    break;
                case 1:
                    // msg.obj has to be an Integer. It becomes the index passed to changeCheck
                    // after the next finished page.
                    int time = (int) msg.obj;
                    changeTabIndex = time;

                    break;
                case 2:  // 刷新填写邀请码的回调
                    // Only sets a flag. The refresh itself runs in onRestart when the user comes
                    // back to this activity.
                    inviteRefreshPending = true;
                    break;
                case 7: // 刷新绑定手机号的回调
                    phoneBindRefreshPending = true;
                    break;
                case 6:
                    // The map entries googleId, orderId, ext and paymentNo are passed in that
                    // order as the four onGooglePayResult arguments.
                    Map<String, Object> payMap = (Map<String, Object>) msg.obj;
                    String googleId = (String) payMap.get("googleId");
                    String orderId = (String) payMap.get("orderId");
                    String ext = (String) payMap.get("ext");
                    String paymentNo = (String) payMap.get("paymentNo");
                    onGooglePayResult(googleId, orderId, ext, paymentNo);
                    break;
            }
        }
    };

    // Receives IntentTool.launchApp callbacks for one package and task. It reads and resets the
    // outer fields openAppWaitLimit, timeIndex, appOpenedOnResume and mTimer.
    private class OpenAppImpl implements IOpenAppImpl {
        private String packageName;
        private int taskId;

        public OpenAppImpl(String packageName, int taskId) {
            this.packageName = packageName;
            this.taskId = taskId;
        }

        @Override
        public void onAppOpened(Boolean isSuccess) {
            LogUtils.e("flag:" + isSuccess);
            // Each call counts up until timeIndex equals openAppWaitLimit, unless the limit is 0
            // or onResume already saw a return. For a limit of 3, the first three calls raise
            // timeIndex to 3 and the fourth goes on to report.
            if (openAppWaitLimit != 0 && (timeIndex != openAppWaitLimit) && !appOpenedOnResume) {
                timeIndex++;
                LogUtils.e("timeIndex: " + timeIndex);
                return;
            }
            // 无网络时不处理
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // Returning here leaves timeIndex and the timer unchanged, so a later call made
                // with network can still report.
                return;
            }
            showProgressDialog();
            IntentTool.launchApp(context, packageName, true, mTimer, openAppCallback);
            Map<String, Object> map = new HashMap<>();
            map.put("taskId", taskId);
            // The report holds the task id, the package name resolved through CommonUtil and the
            // count of callbacks waited as openTime.
            map.put("appPackageName", CommonUtil.resolvePackageName(BaseApplication.getInstance().getApplicationContext(), packageName));
            map.put("openTime", timeIndex);
            ((NewsPresenter) presenter).loadOpenApp(map);
            // The timer is cancelled and nulled and the counter is reset, so the next openApp
            // starts over with a new timer.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
            timeIndex = 0;
        }
    }
}
