/*
 * Shows a web page in an X5 web view inside a fragment, loading it when lazyLoad or reloadData
 * runs and afterwards refreshing it by calling the page's JavaScript function getActionTaskConfig.
 * That refresh runs from onPageFinished, from onResume while the fragment is user-visible, and
 * from every change to visible except the first, which firstVisit absorbs.
 */
package com.peldavia.news.model.squaredance;

import butterknife.BindView;

import com.velrano.util.LogUtils;
import com.tencent.smtt.sdk.WebView;
import com.peldavia.news.R;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.fragment.BaseWebFragment;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

/**
 * 描述：广场舞任务列表
 */

public class SquareDanceFragment extends BaseWebFragment {


    @BindView(R.id.webView)
    X5WebView mWebView;

    @BindView(R.id.layout_temp)
    TempLayout mTempLayout;
    /**
     * Starts true so the first setUserVisibleHint(true) returns without refreshing; it is cleared
     * on that call and never set back.
     */
    private boolean firstVisit = true;
    // 网页是否已初始化
    private boolean isWebInit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_squaredance;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void lazyLoad() {
        mTempLayout.showLoading();

        setupWebView();

    }

    private void setupWebView(){
        isWebInit=true;
        if (mWebView != null) {
            // Passes the temp layout that lazyLoad put into its loading state, together with the
            // page URL and title, to the base class loader.
            loadPageWithLayout(mWebView,mTempLayout, IHttpUrl.SQUARE_DANCE_URL,ResUtils.getString(R.string.main_squaredance_title));
            LogUtils.debug("init - > setupWebView");
        }
    }

    public void onPageFinished(WebView webView, String url) {
        refresh();
    }

    /**
     * 无网络重试：重新加载网页
     */
    @Override
    public void reloadData() {
        setupWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getUserVisible()){
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(firstVisit){
                firstVisit=false;
                return;
            }
            refresh();
        }
    }

    private void refresh(){
        if(mWebView!=null){
            //调用页面的刷新方法
            LogUtils.debug("refresh");
            // Calls a function inside the already loaded page through a javascript: URL rather
            // than reloading the page itself.
            mWebView.loadUrl("javascript:getActionTaskConfig()");
        }
    }

    public boolean isEnabled() {
        return false;
    }
}
