/*
 * Shows one news item's detail as the header of a RecyclerView, with recommended news listed below
 * it. NewsDetailPresenter does the loading and answers through the NewsDetailContract.View
 * methods. initData reads the launch extras and requests the detail. showNewsDetail then either
 * requests the recommendation list, whose callback calls showContent, or calls showContent
 * directly; showContent stops the loading state and starts the watch timer. Header taps arrive
 * through likeShareListener and go to the presenter, and the results come back to showCount and
 * showCollected. onDestroy posts an EventBus refresh if the collection state has changed since the
 * detail loaded.
 */
package com.peldavia.news.model.news.newsdetail;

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
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.dialog.ShareDialogTwo;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.utils.RepeatedClickUtils;
import com.peldavia.news.common.utils.ToastReward;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.news.NewsUtils;
import com.peldavia.news.model.news.common.ListFragmentAdapter;
import com.peldavia.news.model.news.common.helper.NewsDetailRecoListAdapterHelper;
import com.peldavia.news.model.news.dialog.RewardFirstTipDialog;
import com.peldavia.news.model.news.dialog.RewardTipDialog;
import com.peldavia.news.model.news.dialog.RewardVerifyDialog;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailActivity extends CommonActivity<NewsDetailPresenter>
        implements BaseQuickAdapter.OnItemClickListener, NewsDetailContract.View {

    /**
     * Extra keys shared by the start methods and initData; "news_id" and "msgId" are written and
     * read as literal strings.
     */
    public static final String EXTRA_TRACE_TYPE = "traceType";
    public static final String EXTRA_TRACE_ID = "traceId";
    public static final String EXTRA_IS_TOP = "isTop";
    public static final String EXTRA_RECO_LIST_VISIBLE = "recoListVisible";

    @BindView(R.id.iv_close)
    View iv_close;
    @BindView(R.id.layout_temp)
    TempLayout layout_temp;
    @BindView(R.id.recyclerview_newsdetail)
    RecyclerView mRecyclerView;
    private NewsDetailContentView contentView;
    private ListFragmentAdapter adapter;
    private NewsDetailBean newsDetail;
    /**
     * Set in showContent and used to work out the watch time when it is reported.
     */
    private long pageStartTime;
    /**
     * Captured in showNewsDetail and compared with the current state in onDestroy.
     */
    private String storeState;// 初始化的收藏状态
    private int newsId;
    private String msgId;
    private String traceType;
    private String traceId;
    private boolean topFlag;
    /**
     * Makes sure the watch time is submitted at most once for each activity instance.
     */
    private boolean reported = false;
    /**
     * When this is false, the close button is hidden and the recommendation list is never
     * requested.
     */
    private boolean recoListVisible = true;

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this, this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_news_detail;
    }

    /**
     * Unlike startDetail, this also passes open_type, column and msgId, and it always makes the
     * recommendation list visible.
     */
    public static void startWithMsg(Context context, int newsId, String open_type, String column,
                                          String msgId, String traceType, String traceId, boolean isTop) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra("news_id", newsId);
        i.putExtra("open_type", open_type);
        i.putExtra("column", column);
        i.putExtra("msgId", msgId);
        i.putExtra(EXTRA_TRACE_TYPE, traceType);
        i.putExtra(EXTRA_TRACE_ID, traceId);
        i.putExtra(EXTRA_IS_TOP, isTop);
        i.putExtra(EXTRA_RECO_LIST_VISIBLE, true);
        context.startActivity(i);
    }

    /**
     * Same as startDetail with the recommendation list visible.
     */
    public static void start(Context context, int newsId, String traceType, String traceId, boolean isTop) {
        startDetail(context, newsId, traceType, traceId, isTop, true);
    }

    public static void startDetail(Context context, int newsId, String traceType, String traceId,
                                    boolean isTop, boolean recoListVisible) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra("news_id", newsId);
        i.putExtra(EXTRA_TRACE_TYPE, traceType);
        i.putExtra(EXTRA_TRACE_ID, traceId);
        i.putExtra(EXTRA_IS_TOP, isTop);
        i.putExtra(EXTRA_RECO_LIST_VISIBLE, recoListVisible);
        context.startActivity(i);
    }

    @Override
    public void initData() {
        LogUtils.e("baseInit");
        BaseApplication.getInstance().addActivity(this);
        // A missing news id becomes 0; msgId and the trace values become null when they are not
        // passed.
        newsId = getIntent().getIntExtra("news_id", 0);
        msgId = getIntent().getStringExtra("msgId");
        traceType = getIntent().getStringExtra(EXTRA_TRACE_TYPE);
        traceId = getIntent().getStringExtra(EXTRA_TRACE_ID);
        topFlag = getIntent().getBooleanExtra(EXTRA_IS_TOP, false);
        recoListVisible = getIntent().getBooleanExtra(EXTRA_RECO_LIST_VISIBLE, true);
        iv_close.setVisibility(!recoListVisible ? View.GONE : View.VISIBLE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; the content view is added as its header before the
        // adapter is attached.
        adapter = new ListFragmentAdapter(this, null);
        adapter.setOnItemClickListener(this);
        // recyclerview头生成
        contentView = new NewsDetailContentView(this, recoListVisible, likeShareListener);
        adapter.addHeaderView(contentView.getRootView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Position 0 is the header added above, so the report waits until, when
                        // scrolling stops, the last visible position is past the header.
                        int Pos = layoutManager.findLastVisibleItemPosition();
                        if (Pos < 1) {
                            return;
                        }
                        if (reported) {
                            return;
                        }
                        reported = true;
                        // 记录时间,上传
                        int watchTime = (int) (System.currentTimeMillis() - pageStartTime) / 1000;
                        presenter.submitWatchTime(newsId, watchTime);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        presenter.loadNewsDetail(newsId, traceType, traceId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view,
                            int position) {
        if (RepeatedClickUtils.isFastClick()) {
            return;
        }
        // The tapped item is marked with "Y" and the list redrawn before another detail page opens
        // on top of this one, with isTop false and the recommendation list visible.
        NewsListBean bean = (NewsListBean) adapter.getData().get(position);
        bean.setIsLookAgain("Y");
        this.adapter.notifyDataSetChanged();
        start(this, bean.getNewsId(), bean.getTraceType(), bean.getTraceId(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to UMShareAPI so the sharing library gets its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /***********************************************************
     * 事件处理
     ***********************************************************/
    DetailLikeAndShareView.OnLikeAndShareListener likeShareListener =
            new DetailLikeAndShareView.OnLikeAndShareListener() {

                @Override
                public void onLikeChanged(boolean like) {
                    // The presenter is asked for the like or dislike count, which comes back
                    // through showCount.
                    if (like) {
                        presenter.loadCountByType(newsId, "like");
                        TrackUtils.trackEventWithParam("like_event", "click_source", "资讯详情点赞");
                    } else {
                        presenter.loadCountByType(newsId, "dislike");
                        TrackUtils.trackEventWithParam("like_event", "click_source", "资讯详情点踩");
                    }
                }

                @Override
                public void onCollectChanged(boolean collected) {
                    // The requested state goes to the presenter; the confirmed state comes back
                    // through showCollected, which updates the header.
                    presenter.setCollected(newsId, collected);
                    if (collected) {
                        TrackUtils.trackEventWithParam("collect_event", "click_source", "资讯详情收藏");
                    } else {
                        TrackUtils.trackEventWithParam("collect_event", "click_source", "资讯详情取消收藏");
                    }
                }

                @Override
                public void onShareClick() {
                    shareNews();
                    TrackUtils.trackShareSource("资讯详情");
                }
            };

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.iv_share})
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                NewsUtils.finishAllExceptMain();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                shareNews();
                TrackUtils.trackShareSource("资讯详情右上角");
                break;
            default:
                break;
        }
    }

    private void shareNews() {
        // Sharing needs a loaded detail with a non-empty share link; before the detail loads, taps
        // do nothing.
        if (newsDetail == null || TextUtils.isEmpty(newsDetail.getShareLink())) {
            return;
        }
        ShareDialogTwo.showShareDialog(this,
                newsDetail.getShareLink(),
                newsDetail.getTitle(), null, topFlag,
                new ShareDialogTwo.OnShareBtnClickListener() {

                    @Override
                    public void onShareBtnSelected(ShareDialogTwo.ShareBtn btn) {
                        // Of the dialog's buttons, only the report button triggers an action here,
                        // a report-state request for this news id.
                        if (btn == ShareDialogTwo.ShareBtn.BUTTON_REPORT) {
                            presenter.loadReportState(newsId);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // For example, if the detail loaded as "N" and the user collected it, the state is now
        // "Y", so the collection list is told to refresh. This is checked before super.onDestroy.
        if (newsDetail != null && !TextUtils.equals(storeState, newsDetail.getStoreStateStr())) {
            EventBus.getDefault().post("refresh_collectlist_news");
        }
        super.onDestroy();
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
        layout_temp.hide();
    }

    @Override
    public void showError() {
        layout_temp.showError();
        // The retry listener reloads the detail with the same id and trace values.
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_error) {
                    presenter.loadNewsDetail(newsId, traceType, traceId);
                }
            }
        });
    }

    @Override
    public void showNewsDetail(NewsDetailBean newsDetail) {
        // A null detail is ignored, so the loading state stays on screen.
        if (newsDetail == null) {
            return;
        }
        this.newsDetail = newsDetail;
        this.storeState = newsDetail.getStoreStateStr();

        // false代表不展示详情推荐列表
        if (recoListVisible) {
            // With the recommendation list, showContent waits for showRecommendList, so the
            // loading view covers both requests.
            presenter.loadRecommendList(newsId);
            contentView.bindNewsDetail(newsDetail);
        } else {
            contentView.bindNewsDetail(newsDetail);
            showContent();
        }

        // msgId is null unless the activity was started through startWithMsg.
        presenter.loadOpenMsg(msgId);
    }

    @Override
    public void showRecommendList(List<NewsListBean> list) {
        // An empty or null list leaves the adapter as it was, but the content is still shown.
        if (list != null && !list.isEmpty()) {
            NewsDetailRecoListAdapterHelper.assignRecoNewsLayoutTypes(list);
            adapter.setNewData(list);
        }
        showContent();
    }

    private void showContent() {
        // 获取新闻详情成功，显示内容
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The watch timer starts only when the content becomes visible, not when the activity is
        // created.
        pageStartTime = System.currentTimeMillis();
        hideLoading();
    }

    @Override
    public void showOpenMsg(OpenMsgBean openMsgBean) {
        if (openMsgBean == null) {
            return;
        }
        ToastReward.showRewardInfo(this, openMsgBean.getRewardInfo());
    }

    @Override
    public void showVideoReward(VideoRewardBean bean) {
        if (bean == null) {
            return;
        }
        int readReward;
        try {
            // A reward string that cannot be parsed, or a value of 0 or less, shows nothing; for
            // example, "5" shows a reward and "abc" returns early.
            readReward = Integer.parseInt(bean.getReadReward());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (readReward <= 0) {
            return;
        }
        String unit = bean.getUnit();
        String rewardCount = bean.getRewardCount();
        String totalCount = bean.getTotalCount();
        // The first reward is shown as a dialog; later rewards are shown as a toast with the unit
        // and counts.
        if (UserCache.isFirstReward(true)) {
            // 奖励提示
            RewardFirstTipDialog.showRewardFirstTip(this.getSupportFragmentManager(),
                    readReward);
        } else {
            ToastReward.showReadReward(this, unit, readReward, false, rewardCount, totalCount, "other");
        }
    }

    @Override
    public void showRewardVerify(int verificationCode) {
        // The code entered in the dialog goes back to the presenter together with this news id.
        RewardVerifyDialog.showRewardVerify(this.getSupportFragmentManager(),
                verificationCode, new RewardVerifyDialog.OnUserActionListener() {

                    @Override
                    public void onVerified(final int verificationCode) {
                        presenter.verifyVideoReward(newsId, verificationCode);
                    }
                });
    }

    @Override
    public void showReward(int totalReward) {
        RewardTipDialog.showRewardTip(this.getSupportFragmentManager(), totalReward);
    }

    @Override
    public void showCount(String type, int count) {
        // Only "like" updates the like count; any other type goes to setDislikeCount.
        if (TextUtils.equals("like", type)) {
            contentView.setLikeCount(count);
        } else {
            contentView.setDislikeCount(count);
        }
    }

    @Override
    public void showReportDialog() {
        // The report page is opened with the news id as the mNewsId query value.
        WebActivity.startWebActivity(this, IHttpUrl.REPORT_URL + "?mNewsId=" + newsId);
    }

    @Override
    public void showCollected(boolean collected) {
        // The detail bean is updated so that onDestroy compares the initial state with the latest
        // one.
        newsDetail.setStoreStateStr(collected ? "Y" : "N");
        contentView.setCollected(collected);
        if (collected) {
            ToastUtil.showShortResId(this, R.string.detail_collect_success);
        } else {
            ToastUtil.showShortResId(this, R.string.detail_collect_cancel);
        }
    }
}
