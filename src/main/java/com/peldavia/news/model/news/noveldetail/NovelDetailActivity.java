/*
 * Shows one news item as the header of a RecyclerView, with a list of recommended items below it,
 * and drives the screen through NovelDetailPresenter. Callers start it through the static start
 * methods, which put the news id, trace type, trace id, top flag and recommendation flag into the
 * Intent. initData reads those extras back, builds the adapter with a NovelDetailContentView
 * header and asks the presenter for the detail. When the detail arrives, the recommendation list
 * is requested only if recoListVisible is true, and the loading layer is replaced by content once
 * that list, or the detail alone, is in. Like, collect, share and report actions from the header
 * and toolbar go to the presenter, and its callbacks update the header.
 */
package com.peldavia.news.model.news.noveldetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.dialog.ShareDialogTwo;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.RepeatedClickUtils;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.news.NewsUtils;
import com.peldavia.news.model.news.common.ListFragmentAdapter;
import com.peldavia.news.model.news.common.helper.NovelDetailRecoListAdapterHelper;
import com.peldavia.news.model.news.newsdetail.DetailLikeAndShareView;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 新闻详情页（底部为推荐流）
 */
public class NovelDetailActivity extends CommonActivity implements BaseQuickAdapter.OnItemClickListener, NovelDetailContract.View {
    /**
     * Intent extra keys shared by the start methods and initData; the news id and the push extras
     * use literal keys on both sides instead.
     */
    public static final String traceTypeKey = "traceType";
    public static final String traceIdKey = "traceId";
    public static final String isTopKey = "isTop";
    public static final String recoListVisibleKey = "recoListVisible";
    @BindView(R.id.recyclerview_newsdetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_temp)
    TempLayout layout_temp;
    @BindView(R.id.iv_close)
    View iv_close;

    private ListFragmentAdapter adapter;
    private NovelDetailContentView contentView;
    /**
     * Read from the "news_id" extra, with a default of 0; every presenter call in this class
     * passes it.
     */
    private int newsId;
    private String msgId;
    private String traceType;
    private String traceId;
    private boolean isTop;
    /**
     * Defaults to true. It decides whether the close button and the header's recommendation tip
     * are shown, and whether showDetail requests the recommendation list.
     */
    private boolean recoListVisible = true;
    /**
     * Stays null until showDetail receives a non-null bean; share returns early while it is null.
     */
    private NewsDetailBean detail;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Passes this activity both as the contract view and as the base IView, so presenter callbacks
     * land on the View methods below.
     */
    public NovelDetailPresenter newPresenter() {
        return new NovelDetailPresenter(this,this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_news_detail;
    }

    /**
     * @param traceId        本次新闻流的 id
     * @param recoListVisible 是否显示推荐列表
     */
    public static void startDetail(Context context, int id, String traceType, String traceId, boolean isTop, boolean recoListVisible) {
        // Without a Context the start does nothing. The extras written below must use the same
        // keys that initData reads.
        if (context == null)
            return;
        Intent intent = new Intent(context, NovelDetailActivity.class);
        intent.putExtra("news_id", id);
        intent.putExtra(traceTypeKey, traceType);
        intent.putExtra(traceIdKey, traceId);
        intent.putExtra(isTopKey, isTop);
        intent.putExtra(recoListVisibleKey, recoListVisible);

        context.startActivity(intent);
    }

    /**
     * Used by onItemClick; this path always turns the recommendation list on.
     */
    public static void startDetailTop(Context context, int id, String traceType, String traceId, boolean isTop) {
        startDetail(context, id, traceType, traceId, isTop, true);
    }

    /**
     * Entry used for push messages: it adds the open type, column and message id extras to the
     * trace extras and always turns the recommendation list on.
     */
    public static void startWithMsg(Context context, int id, String pushType, String pushMsgId, String msgId,String traceType, String traceId, boolean isTop) {
        if (context == null)
            return;
        Intent intent = new Intent(context, NovelDetailActivity.class);
        intent.putExtra("news_id", id);
        intent.putExtra("open_type", pushType);
        intent.putExtra("column", pushMsgId);
        intent.putExtra("msgId", msgId);
        intent.putExtra(traceTypeKey, traceType);
        intent.putExtra(traceIdKey, traceId);
        intent.putExtra(isTopKey, isTop);
        intent.putExtra(recoListVisibleKey, true);

        context.startActivity(intent);
    }

    @Override
    public void initData() {
        LogUtils.e("baseInit");
        // Registers this activity with the application's activity list; onDestroy removes it
        // again.
        BaseApplication.getInstance().addActivity(this);

        newsId = getIntent().getIntExtra("news_id", 0);
        msgId = getIntent().getStringExtra("msgId");

        traceType = getIntent().getStringExtra(traceTypeKey);
        traceId = getIntent().getStringExtra(traceIdKey);
        isTop = getIntent().getBooleanExtra(isTopKey, false);

        recoListVisible = getIntent().getBooleanExtra(recoListVisibleKey, true);

        // The close button is shown only when the recommendation list is on.
        iv_close.setVisibility(recoListVisible ? View.VISIBLE : View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        {
            // The adapter starts with no data and gets the content view as its header, so the
            // detail scrolls together with the recommendations below it.
            adapter = new ListFragmentAdapter(this, null);
            adapter.setOnItemClickListener(this);
            // The content view has to exist before loadDetail runs, because the presenter's
            // callbacks call bindDetail and the count setters on it.
            contentView = new NovelDetailContentView(this, recoListVisible, likeAndShareListener);
            adapter.addHeaderView(contentView.getRootView());

            mRecyclerView.setAdapter(adapter);
        }

        ((NovelDetailPresenter) presenter).loadDetail(newsId, traceType, traceId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap that comes too soon after the first is ignored.
        if (RepeatedClickUtils.isFastDoubleClick())
            return;
        NewsListBean data = (NewsListBean) adapter.getData().get(position);
        // Sets the tapped item's isLookAgain to "Y" and refreshes the adapter so it rebinds. It
        // then opens that item in a new instance of this activity with isTop false and
        // recommendations on.
        data.setIsLookAgain("Y");
        this.adapter.notifyDataSetChanged();
        startDetailTop(this, data.getNewsId(), data.getTraceType(), data.getTraceId(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that shares started from this screen
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_close, R.id.iv_back, R.id.iv_share})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                NewsUtils.finishAllExceptMain();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                // The share is tracked even when share() returned early because no link was
                // loaded.
                TrackUtils.trackShareSource("资讯详情右上角");
                break;
        }
    }

    private void share() {
        // If no detail is loaded or its share link is empty, no share dialog is shown.
        if (detail == null || TextUtils.isEmpty(detail.getShareLink())) {
            return;
        }
        ShareDialogTwo.showShareDialog(this, detail.getShareLink(), detail.getTitle(), null, isTop,
                new ShareDialogTwo.OnShareBtnClickListener() {
                    @Override
                    public void onShareBtnSelected(ShareDialogTwo.ShareBtn btn) {
                        // Only the dialog's report button is handled here. The presenter first
                        // checks the report state, which leads either to openReport or to a toast.
                        if (btn == ShareDialogTwo.ShareBtn.BUTTON_REPORT) {
                            ((NovelDetailPresenter) presenter).reportNews(newsId);
                        }
                    }
                });
    }

    /**
     * Listener handed to the header's like/collect/share bar; each change is sent to the presenter
     * and tracked with its own click-source label.
     */
    DetailLikeAndShareView.OnLikeAndShareListener likeAndShareListener = new DetailLikeAndShareView.OnLikeAndShareListener() {
        @Override
        public void onLikeChanged(boolean like) {
            // A like sends "like" and a dislike sends "dislike"; updateLikeCount later uses the
            // same string to send the returned count to the matching counter.
            if (like) {
                ((NovelDetailPresenter) presenter).likeNews(newsId, "like");
                TrackUtils.trackEvent( "like_event", "click_source", "资讯详情点赞");
            } else {
                ((NovelDetailPresenter) presenter).likeNews(newsId, "dislike");
                TrackUtils.trackEvent( "like_event", "click_source", "资讯详情点踩");
            }
        }

        @Override
        public void onCollectChanged(boolean collect) {
            ((NovelDetailPresenter) presenter).collectNews(newsId, collect);
            if (collect) {
                TrackUtils.trackEvent("collect_event", "click_source", "资讯详情收藏");
            } else {
                TrackUtils.trackEvent("collect_event", "click_source", "资讯详情取消收藏");
            }
        }

        @Override
        public void onShareClick() {
            share();
            TrackUtils.trackShareSource("资讯详情");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // contentView is null only if initData never ran; release unbinds the header's views.
        if (contentView != null) {
            contentView.release();
        }
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showLoading() {
        layout_temp.showLoading();
    }

    @Override
    public void hideLoading() {
        layout_temp.showContent();
    }

    @Override
    public void showError() {
        layout_temp.showError();
        // The retry listener reacts only to the view with id layout_error. It reloads the detail
        // with the same ids, which calls showLoading again.
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.layout_error:
                        ((NovelDetailPresenter) presenter).loadDetail(newsId, traceType, traceId);
                        break;
                }
            }
        });
    }

    @Override
    public void showDetail(NewsDetailBean detail) {
        if (detail == null) {
            return;
        }

        this.detail = detail;
        // With recommendations on, the loading layer stays up until showRecoList runs; without
        // them, loading ends right after the header is bound.
        if (recoListVisible) {
            ((NovelDetailPresenter) presenter).loadRecoList(newsId);
            contentView.bindDetail(detail);
        } else {
            contentView.bindDetail(detail);
            onDataLoaded();
        }
    }

    @Override
    public void showRecoList(List<NewsListBean> data) {
        // A null or empty list leaves the adapter unchanged; the presenter passes null when the
        // request fails. Loading is ended in every case.
        if (data != null && !data.isEmpty()) {
            // Layout types are assigned before setNewData, so the adapter already has them on its
            // first bind.
            NovelDetailRecoListAdapterHelper.assignRecoNovelLayoutTypes(data);
            adapter.setNewData(data);
        }
        onDataLoaded();
    }

    private void onDataLoaded() {
        // Hardware acceleration is turned on for the window only once content is ready, just
        // before the loading layer is swapped for the content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        hideLoading();
    }

    @Override
    public void updateLikeCount(String type, int result) {
        // Any type other than "like" is treated as the dislike count.
        if (TextUtils.equals("like", type)) {
            contentView.setLikeCount(result);
        } else {
            contentView.setDislikeCount(result);
        }
    }

    @Override
    public void openReport() {
        // Opens the report page with the news id as the mNewsId query parameter.
        WebActivity.startWebActivity(this, IHttpUrl.REPORT_URL + "?mNewsId=" + newsId);
    }

    @Override
    public void showCollectState(boolean isCollect) {
        // Keeps the store state of the cached bean ("Y" or "N") in step with the header, then
        // shows the matching toast.
        detail.setStoreStateStr(isCollect ? "Y" : "N");
        contentView.setCollected(isCollect);
        if (isCollect) {
            ToastUtil.showShortResId(this, R.string.detail_collect_success);
        } else {
            ToastUtil.showShortResId(this, R.string.detail_collect_cancel);
        }
    }
}
