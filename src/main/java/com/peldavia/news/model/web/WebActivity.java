/*
 * Hosts a web page in an X5WebView under a fixed toolbar, with a TempLayout that shows loading.
 * Static starters put the address under "web_url" and an optional title under "web_title".
 * initData reads both, sets base-class switches and passes the views to initWebViewFull. The
 * activity listens on EventBus from initData until onDestroy. A push CustomerServiceEvent starts a
 * customerUrl request, and onSuccess with id 1111 loads the returned link into the same web view.
 * The activity is also the share dialog callback and the tab-change target.
 */
package com.peldavia.news.model.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.base.CommonProtocol;
import com.peldavia.news.bean.CustomerDataLinkBean;
import com.peldavia.news.bean.eventbus.CustomerServiceEvent;
import com.peldavia.news.common.dialog.ShareDialog;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.utils.LogeUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.pulsa.ChangeTabImpl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseWebActivity implements ShareDialog.IShareDialog, ChangeTabImpl {
    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;
    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.webView)
    X5WebView mWebView;
    /**
     * Not read or written anywhere in this class.
     */
    String pageTitle2;

    private String webUrl;
    /**
     * Starts true. Each onShare call resets it to false and sets it back to true only for the
     * "facebook" platform.
     */
    private boolean shareHandled = true;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_webview;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context such as an
     * application or service context.
     */
    public static void startWebActivityNewTask(Context context, String data) {
        Intent intent =new Intent(context, WebActivity.class);
        intent.putExtra("web_url", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWebActivity(Context context, String data) {
        Intent intent =new Intent(context, WebActivity.class);
        intent.putExtra("web_url", data);
        context.startActivity(intent);
    }

    /**
     * Uses request code 1007, so the caller's onActivityResult sees that code when this screen
     * finishes.
     */
    public static void startWebActivityForResult(Activity activity, String data, String title) {
        Intent intent =new Intent(activity, WebActivity.class);
        intent.putExtra("web_url", data);
        intent.putExtra("web_title", title);
        activity.startActivityForResult(intent,1007);
    }

    public static void startWebActivityWithTitle(Context context, String data,String title) {
        Intent intent =new Intent(context, WebActivity.class);
        intent.putExtra("web_url", data);
        intent.putExtra("web_title",title);
        // setFlags replaces any earlier flags with NEW_TASK alone, unlike the addFlags used in
        // startWebActivityNewTask.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Registering here pairs with the unregister in onDestroy; onCustomerServiceRequested only
        // receives events while the activity is registered.
        EventBus.getDefault().register(this);
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.app_name);
        webUrl = getIntent().getStringExtra("web_url");
        // The starting address is passed to the base class's recordUrl before the page loads.
        recordUrl(webUrl);
        String title = getIntent().getStringExtra("web_title");
        // These base-class fields, and shareDialog pointing at this activity, are assigned before
        // initWebViewFull so they are set when the web view is prepared.
        titleUpdateEnabled = true;
        fixedToolbarTitle = false;
        shareDialog = this;
        webHistoryEnabled = true;
        LogUtils.e("layout_webview");
        // Loading is shown first; tempLayout is then handed to initWebViewFull along with the web
        // view and toolbar.
        tempLayout.showLoading();
        initWebViewFull(mWebView, toolbar, tempLayout, webUrl, title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShare(String platform, String imageTitle, String imagePath, String url) {
        shareHandled = false;
        // Only "facebook" is acted on, passing the image title and path to shareContent. Any other
        // platform leaves shareHandled false and does nothing else.
        switch (platform) {
            case "facebook":
                shareHandled = true;
                shareContent(imageTitle, imagePath);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e( "onActivityResult resultCode: " + resultCode);
        boolean handled = shareHandled;
    }

    public void shareContent(String title, String url) {

    }

    /**
     * 提现计数标记变化，改变tab
     */
    @Override
    public void changeTab() {
        // Acts only when changeTabIndex is 2. The page then runs the JavaScript call
        // "changeCheck(2);".
        if (changeTabIndex == 2) {
            // runOnUiThread makes loadUrl run on the main thread whichever thread calls changeTab.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:changeCheck(" + changeTabIndex + ");");
                }
            });

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    public void onSuccess(int id, Object data) {
        super.onSuccess(id, data);
        switch (id) {
            // For id 1111 the result is cast to CustomerDataLinkBean and its customer URL replaces
            // the current page. Other ids only get the base-class handling above.
            case 1111:
                CustomerDataLinkBean link = (CustomerDataLinkBean) data;
                String link_url = link.getCustomerUrl();
                mWebView.loadUrl(link_url);
                LogeUtils.logErrorAlt("customerUrl--->"+link_url);


                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerServiceRequested(CustomerServiceEvent event) {
        // Events whose isPush is false are ignored.
        if(event.isPush()) {
            Map<String, Object> params = new HashMap<>();
            // The session id from ConfigSingleton is the only request parameter. The callback is
            // built with both of its boolean options false.
            params.put("sid", ConfigSingleton.INSTANCE.getSid());
            CommonProtocol protocol = new CommonProtocol();
            protocol.customerUrl(createHttpCallback(false, false), params);
            LogeUtils.logErrorAlt("sid          "+ConfigSingleton.INSTANCE.getSid());
            LogeUtils.logErrorAlt(" protocol.customerUrl");
        }
    }

}
