/*
 * Shows the customer-service web page in a WebView and exposes this activity to the page's
 * JavaScript under the name "newssaku". initWebView configures the settings and two clients. The
 * chrome client turns JS dialogs and file-chooser requests into native dialogs and an image
 * picker, and the page client drives the TempLayout loading, content and error states. Picked
 * files come back through onActivityResult to whichever stored callback is set, and each callback
 * is cleared after use. The JavaScript methods supply the session id and area, copy text and open
 * another app, or request a human-agent URL that replaces the page. onDestroy tears the web view
 * down and nulls it, and later callbacks check for that.
 */
package com.peldavia.news.model.user.cs;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.StringTool;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.peldavia.news.R;
import com.peldavia.news.bean.CustomerServiceBean;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.user.UserUtils;
import com.peldavia.news.model.web.WebJavascriptTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服网页
 */

public class CSWebActivity extends CommonActivity<SimplePresenter> {

    /**
     * Overlay switching between loading, no-network, error and content states; every show helper
     * below null-checks it.
     */
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    // 文件打开选择请求码
    private static final int REQUEST_FILE_CHOOSER = 9999;

    /**
     * Does nothing for a null context; otherwise it starts the screen with no extras, since the
     * URL is fixed.
     */
    public static void start(Context mContextt){
        if (mContextt == null) return;
        Intent i = new Intent(mContextt, CSWebActivity.class);
        mContextt.startActivity(i);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    public SimplePresenter createPresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public void initData() {
        // The load is issued before the connectivity check, so the no-network overlay is shown
        // over an attempt already under way.
        initWebView(IHttpUrl.CUSTOMER_SERVICE_URL);
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNoNetwork();
        }
        tempLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mWebView is null after releaseWebView, so a retry click is ignored then.
                if (mWebView != null)
                    mWebView.reload();       //重新加载
            }
        });
    }


    private void initWebView(String customerUrl) {
        if (!TextUtils.equals("official", "official")) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // 将所有侵入JS的方法写在一个类中，这里接口名称自拟
        mWebView.addJavascriptInterface(this, "newssaku");

        mWebView.requestFocusFromTouch();
        // Transparent background, so the layout behind shows until the page paints.
        mWebView.setBackgroundColor(0x00000000);
        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);//开启硬件加速
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 显示内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);//开启定位功能
        // 设置AppCache最大缓存值
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // App cache files go under the app's cache directory, capped at 8 * 1024 * 1024 bytes,
        // which is 8 MiB.
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                LogUtils.e("网页标题： "+s);
                // The header shows whatever title the page reports, including titles of later
                // pages loaded into the same view.
                tv_title.setText(s);
            }

            // Android<3.0 调用
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Stores a single-Uri callback; onActivityResult answers it only when
                // uploadMessageAboveL is null.
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            // Android>=3.0,<4.1 调用
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            //      Android>=4.1 调用
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            // Android>=5.0 调用
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the web view this callback will be answered, which
                // handleFileChooserResult does even on cancel, with null.
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                LogUtils.log("onShowFileChooser");
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the message in a non-cancelable dialog whose key listener consumes every
                // key, back included, so only the button closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);

                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 禁止响应按back键的事件
                        return true;
                    }
                });
                // 禁止响应按返回键的事件
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The JS result is cancelled at once, so the page's alert() returns without
                // waiting for the dialog.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The page's confirm() gets true from the positive button and false from the
                // neutral button or any cancel; returning true marks the dialog as handled here.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // Answers the JS call with cancel if the dialog is dismissed without a button
                // press, so the page is not left waiting.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 禁止响应按返回按键事件
                        return true;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, final JsPromptResult result) {
                // prompt() gets the EditText text, prefilled with the page's default value, on
                // confirm, or null when the neutral button cancels.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("对话框").setMessage(message);
                final EditText input = new EditText(view.getContext());
                input.setSingleLine();
                input.setText(defaultValue);
                builder.setView(input).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm(input.getText().toString());
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });

                // 屏蔽keycode等于84之类的按键，避免按键后导致对话框消息而页面无法再弹出对话框的问题
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 禁止响应按返回按键事件
                        return true;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            // loadError is reset when a page starts and set only by main-frame errors, so failed
            // subresources do not block showContent in onPageFinished.
            private boolean loadError;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                LogUtils.e("shouldInterceptRequest url: " + url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("shouldOverrideUrlLoading: " + url);
                // A link to another site leaves the web view, which holds the newssaku bridge, for the browser
                if (WebJavascriptTools.isOtherSite(view.getUrl(), url)) {
                    IntentTool.openUri(CSWebActivity.this, url);
                    return true;
                }
                // Same-site links load in place in this web view.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset for each page so an error from a previous load does not keep the error
                // overlay.
                loadError = false;
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.e("页面加载结束");
                if (!loadError) {
                    showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils.e("加载出错了");
                if (request.isForMainFrame()) {
                    loadError = true;
                }
                // The error state shows for any failing request, but only a main-frame failure
                // keeps it after onPageFinished; e.g. a broken image flips the overlay to error
                // and then back to content when the page finishes.
                showWebError();
                super.onReceivedError(view, request, error);
            }
        });
        // 调用load函数加载网页
        mWebView.loadUrl(customerUrl);
    }

    /**
     * Pending callback from the older file-chooser hooks; cleared once answered.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Pending callback from onShowFileChooser; cleared in handleFileChooserResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images can be picked, whatever accept type the page asked for.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "图片选择"), REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the view is still attached to its parent.
        releaseWebView();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen rather than stepping back through the web view's history.
        finish();
    }

    private void releaseWebView() {
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            // A blank page first stops the current page's content; the view is then removed from
            // its parent before destroy, and the field is nulled so later callbacks see null.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        if (tempLayout != null) {
            tempLayout.showLoading();
        }
    }

    private void showNoNetwork() {
        if (tempLayout != null) {
            tempLayout.showNoNetwork();
        }
    }

    private void showContent() {
        if (tempLayout != null) {
            tempLayout.showContent();
        }
    }

    private void showWebError() {
        if (tempLayout != null) {
            tempLayout.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // With neither callback pending, the result is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancel or missing data gives null, which still answers the single-Uri callback so
            // the page is not left waiting.
            Uri result = i == null || resultCode != RESULT_OK ? null : i.getData();
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, i);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }



    @TargetApi(16)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent i) {
        if (requestCode != REQUEST_FILE_CHOOSER || uploadMessageAboveL == null) return;
        // Stays null on cancel or when no intent is returned.
        Uri[] results = null;
        if (resultCode == RESULT_OK && i != null) {
            String dataString = i.getDataString();
            ClipData clipData = i.getClipData();
            // Multiple picks arrive as ClipData, one Uri per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int j = 0; j < clipData.getItemCount(); j++) {
                    ClipData.Item item = clipData.getItemAt(j);
                    results[j] = item.getUri();
                }
            }
            // A data string, when present, replaces the ClipData array: two items and no data
            // string give a two-element array, while one item plus a data string give only the
            // parsed data string.
            if (dataString != null) results = new Uri[] {Uri.parse(dataString)};
        }
        // Answered even with null so the page's pending pick ends.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /********************H5交互*********************/
    @JavascriptInterface
    public boolean ifHasNewMessages() {
        LogUtils.e("ifHasNewMessages : ");
        // Always reports no new messages to the page.
        return false;
    }

    @JavascriptInterface
    public String getArea() {
        LogUtils.e("getArea");
        // Fixed value returned whatever the device locale.
        return "zh-CN";
    }

    @JavascriptInterface
    public void openCustomerService() {
        LogUtils.e("openCustomerService");
        requestCustomerService();
        // 添加打点
        TrackUtils.trackEvent("customer_service_manual_click");
    }

    @JavascriptInterface
    public String getSidData(){
        // Hands the page the current session id.
        String sid = UserUtils.getSid();
        LogUtils.log("getSidData");
        return sid;
    }


    /**
     * Sends the session id to the server to ask for a human-agent URL. On success with a non-empty
     * URL, it loads that URL into this same web view; failures are ignored.
     */
    private void requestCustomerService() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", UserUtils.getSid());
        presenter.subscribe(presenter.httpApi.getCustomerService(JSONNetData.toRequestBody(map)), new ZebraSubscriber<CustomerServiceBean>() {
            @Override
            public void onSuccess(CustomerServiceBean s) {
                if (s != null && !TextUtils.isEmpty(s.getCustomerUrl())) {
                    if (mWebView != null) {
                        mWebView.loadUrl(s.getCustomerUrl());
                    }
                    TrackUtils.trackUserClick("客服服务—人工客服");
                }
            }

            @Override
            public void onFail(String s, int i) {

            }
        });
    }

    @JavascriptInterface
    public void copyToWechat(final String content) {
        LogUtils.e("copyToWechat content="+content);
        // JavaScript interface methods run off the main thread, so the clipboard write and the
        // activity start are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies first, so the text stays on the clipboard even when starting the
                    // other app fails.
                    StringTool.copyToClipboard(context, content);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName comp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    context.startActivity(intent);
                    ToastUtils.show(R.string.weixin_accounts_copy);
                } catch (Exception e) {
                    ToastUtils.show(R.string.not_install_wechat);
                    e.printStackTrace();
                }
            }
        });
    }

}
