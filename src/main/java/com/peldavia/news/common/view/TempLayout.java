/*
 * initViews builds the state views once, after inflation and again at the start of every show
 * call, with the loadingView check turning repeat calls into no-ops. showState is the single place
 * that sets visibility: it shows the one requested view, hides the rest, and hides the whole
 * layout for null. Every public show and hide method reduces to these calls, and the retry
 * listener lives in a field so it can be set before or after the views exist.
 */
package com.peldavia.news.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldavia.news.R;

/**
 * 页面状态布局：加载中 / 加载失败（R.id.layout_error）/ 无数据（R.id.layout_empty）/ 无网络。
 * 显示内容时本布局隐藏。布局里写了 id 为 layout_error / layout_empty 的子 View 时用它们，
 * 否则用代码创建的默认 View；点击失败、无数据、无网络 View 时回调 setOnRetryClickListener 的监听。
 */
public class TempLayout extends FrameLayout {

    /**
     * Stays null until initViews runs, and doubles as the mark that initialization is done.
     */
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View noNetworkView;
    private View retryView; // 失败页/无网络页上的重试按钮（id nonetwork_try，CommonFragment/CommonLazyFragment 按此 id 重新加载）
    /**
     * Read at click time by the shared listener, so replacing it later affects views already
     * wired.
     */
    private OnClickListener retryClickListener;

    public TempLayout(Context context) {
        this(context, null);
    }

    public TempLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All XML children exist by now, so findViewById can find layout_error and layout_empty.
        initViews();
    }

    private void initViews() {
        // Returns early on repeat calls from the show methods; layouts built in code, where
        // onFinishInflate never runs, get their views on the first show call.
        if (loadingView != null) {
            return;
        }
        ProgressBar progressBar = new ProgressBar(getContext());
        loadingView = progressBar;
        // Appended after the inflated children, so this FrameLayout draws it over them.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = findViewById(R.id.layout_error);
        if (errorView == null) {
            // The fallback view fills the layout with centered text and takes the same id, so
            // later lookups still find it.
            errorView = addStateView(R.id.layout_error, R.string.request_error_message);
        }
        emptyView = findViewById(R.id.layout_empty);
        if (emptyView == null) {
            emptyView = addStateView(R.id.layout_empty, R.string.text_no_data);
        }
        // The no-network view is always built in code; View.NO_ID leaves it without an id.
        noNetworkView = addStateView(View.NO_ID, R.string.text_network_unavailable);
        TextView retry = new TextView(getContext());
        retry.setId(R.id.nonetwork_try);
        retry.setText(R.string.text_network_timeout);
        retry.setPadding(24, 24, 24, 24);
        // Anchored bottom-center and added after the full-size state views, so it draws on top of
        // them.
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        retryView = retry;
        // One listener is shared by all four views and forwards to whatever retryClickListener
        // holds at click time; with none set, clicks do nothing.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryClickListener != null) {
                    retryClickListener.onClick(v);
                }
            }
        };
        errorView.setOnClickListener(listener);
        emptyView.setOnClickListener(listener);
        noNetworkView.setOnClickListener(listener);
        retryView.setOnClickListener(listener);
        // 初始不显示任何状态，直到调用 show 方法
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        noNetworkView.setVisibility(GONE);
        retryView.setVisibility(GONE);
    }

    private View addStateView(int id, int textRes) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setText(textRes);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryClickListener = listener;
    }

    private void showState(View state) {
        initViews();
        // Each state is matched by reference, so at most one state view becomes visible.
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        noNetworkView.setVisibility(state == noNetworkView ? VISIBLE : GONE);
        // The retry text shows only with the error and no-network states, never with loading or
        // empty.
        retryView.setVisibility(state == errorView || state == noNetworkView ? VISIBLE : GONE);
        // Null hides the whole layout so the content underneath shows through.
        setVisibility(state == null ? GONE : VISIBLE);
    }

    public void showLoading() {
        // showState also calls initViews, so this extra call only returns early once the views
        // exist.
        initViews();
        showState(loadingView);
    }

    public void showError() {
        initViews();
        showState(errorView);
    }

    public void showEmpty() {
        initViews();
        showState(emptyView);
    }

    public void showNoNetwork() {
        initViews();
        showState(noNetworkView);
    }

    /**
     * 网页无法打开（应用市场链接等）：显示失败页，点击重试
     */
    public void showMarketView() {
        showError();
    }

    public void showContent() {
        // showContent, hide, hideLoading and hideAllViews all do the same thing: hide every state
        // view and the layout itself.
        showState(null);
    }

    public void hide() {
        showState(null);
    }

    public void hideLoading() {
        showState(null);
    }

    public void hideAllViews() {
        showState(null);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showErrorView() {
        showError();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showNoNetworkView() {
        showNoNetwork();
    }

    public void showContentView() {
        showContent();
    }
}
