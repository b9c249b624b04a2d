/*
 * News detail screen that shows a web page in an X5WebView under a fixed toolbar, with a share
 * action. start packs the URL, title, news id and three share strings into the Intent, and
 * initData reads them back by the same keys, sets up the toolbar and hands the bound views to
 * initWebViewFull. Choosing the share menu item opens a share popup; picking a channel there sends
 * the news id to the presenter under the tag "newsShare".
 */
package com.peldavia.news.model.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.mvp.activity.BaseWebActivity;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.share.SharePopupWindows;
import com.peldavia.news.model.web.X5WebView;

import java.util.HashMap;

/**
 * 新闻详情页界面
 */

public class NewsActivity extends BaseWebActivity {
    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.webView)
    X5WebView mWebView;

    private String webUrl;
    private String webTitle;
    private int newsId;

    /**
     * Each extra key here is paired with a read in initData. shareTitle goes under "share_url",
     * shareContent under "open_type" and shareUrl under "column", so renaming one side means
     * renaming the other.
     */
    public static void start(Context context, String url, String title, int newsId, String shareTitle, String shareContent, String shareUrl) {
        Intent starter = new Intent(context, NewsActivity.class);
        starter.putExtra("news_id", newsId);
        starter.putExtra("share_url", shareTitle);
        starter.putExtra("open_type", shareContent);
        starter.putExtra("column", shareUrl);
        starter.putExtra("web_url", url);
        starter.putExtra("web_title", title);//标题
        context.startActivity(starter);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_news;
    }

    @Override
    public void initData() {

        webUrl = getIntent().getStringExtra("web_url");//网页链接
        webTitle = getIntent().getStringExtra("web_title");//标题
        // A missing news_id extra gives 0.
        newsId = getIntent().getIntExtra("news_id", 0);
        shareTitle = getIntent().getStringExtra("share_url");
        shareContent = getIntent().getStringExtra("open_type");
        shareUrl = getIntent().getStringExtra("column");
        titleUpdateEnabled = true;
        fixedToolbarTitle = false;
        LogUtils.e("layout_webview");
        BaseApplication.getInstance().addActivity(this);

        configureToolbar(R.id.toolbar_fixed, R.drawable.icon_close);
        // This is the same toolbar_fixed view as the bound toolbar field, and the navigation icon
        // set here is applied after configureToolbar has run.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_fixed);
        toolbar.setNavigationIcon(R.drawable.icon_back_left);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black_2C292D));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetsRelative(0, 0);
        // Taps on the back arrow go through onBackPressed, the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Called last, once the toolbar is set up and every extra has been read, so the web view
        // gets the URL and title from the Intent.
        initWebViewFull(mWebView, this.toolbar, tempLayout, webUrl, webTitle);

    }

    @Override
    public void onSuccessMsg(int code, String message) {

    }

    @Override
    public void onError2(int code, String message) {

    }

    @Override
    public void onSuccess(Object data, String message) {
        super.onSuccess(data, message);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the share item is handled here; every other item falls through to the base class.
        if (id == R.id.action_share) {
            setupWebView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示分享弹窗，分享后上报
     */
    private void setupWebView() {

        SharePopupWindows popupWindows = new SharePopupWindows(context, webTitle, shareTitle);
        popupWindows.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // The clicked view, content and channel name are not used; only newsId is reported.
        popupWindows.setItemClickListener((view, content, channelName) -> {

            HashMap<String, Object> postData = new HashMap<>();
            postData.put("newsId", newsId);
            ((NewsPresenter) presenter).submitMap(postData, "newsShare");
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
