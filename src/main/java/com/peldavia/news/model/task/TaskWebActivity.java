/*
 * Shows a web page, started through launch with a url and a title. initData reads those extras,
 * sets the toolbar title when one is given and loads the page into the X5WebView together with
 * tempLayout. The activity subscribes to the default EventBus and reloads the page when an
 * "upload_app_success" string event arrives. It also reloads once on its first onResume.
 */
package com.peldavia.news.model.task;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;

import butterknife.BindView;

import com.peldavia.news.R;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskWebActivity extends BaseWebActivity {

    /**
     * These fields are filled in by TaskWebActivity$$ViewBinder.
     */
    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    @BindView(R.id.webView)
    X5WebView mWebView;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_webview;
    }

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, TaskWebActivity.class);
        // These extra keys must match the ones read in initData.
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Registering here is what lets onUserEvent receive posts.
        EventBus.getDefault().register(this);
        String web_url = getIntent().getStringExtra("web_url");
        String web_title = getIntent().getStringExtra("web_title");
        titleUpdateEnabled = false;
        // With a null or empty title, the toolbar title is not set here.
        if (web_title != null && !TextUtils.isEmpty(web_title)){
            initToolbarTitle(R.id.toolbar_fixed, web_title);
        }
        initWebViewWithTemp(mWebView, tempLayout, web_url, web_title);
    }

    private boolean firstResume = true;
    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from another screen, do not reload the page.
        if (firstResume) {
            reloadPage();
            firstResume = false;
        }
    }

    @Override
    public void onSuccess(Object o, String url) {

    }

    @Override
    public void onError2(int code, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean baseEventBean) {
        try {
            // Other payloads, such as the ListByCatalogBean posted by TaskServicePresenter, fail
            // the String check and are ignored. MAIN thread mode runs reloadPage on the main
            // thread.
            if (baseEventBean != null && baseEventBean.getT() instanceof String && "upload_app_success".equals((String) baseEventBean.getT())) {
                reloadPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
