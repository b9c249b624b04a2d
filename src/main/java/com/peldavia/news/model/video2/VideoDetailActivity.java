/*
 * Shows one video news item: a player sized to 16:9 above a list whose header holds the title,
 * publisher and like/dislike controls, followed by recommended videos. Callers launch it through
 * start, which packs the arguments into Intent extras; initData reads them back, builds the player
 * and list, then asks the presenter for the detail and the reward time. The presenter answers
 * through the VideoDetailContract.View methods, which fill the header, the list, the reward
 * dialogs and the vote counts. Like and dislike taps arrive as EventBus string events posted by
 * the header and become presenter vote calls. Lifecycle callbacks forward pause, resume, back,
 * rotation and destroy to VideoHelper.
 */
package com.peldavia.news.model.video2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.customview.ShareHelper;
import com.peldavia.news.model.news.CoinsDescriptionDialog;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情页面
 */

public class VideoDetailActivity extends CommonActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener , VideoDetailContract.View {

    /**
     * Intent extra keys written by start and read by readIntentExtras; the trace keys reuse
     * NewsDetailActivity's constants, so both screens store trace data under the same names.
     */
    private static final String KEY_NEWSID = "news_id";
    private static final String KEY_VIDEOURL = "video_url";
    private static final String KEY_VIDEORULE = "video_rule";
    private static final String KEY_MSGID = "msgId";
    private static final String KEY_TRACETYPE = NewsDetailActivity.traceTypeKey;
    private static final String KEY_TRACEID = NewsDetailActivity.traceIdKey;
    private static final String KEY_ISTOP = "is_top";

    /**
     * Filled from the launching Intent; when an extra is absent, newsId is 0, isTop is false and
     * the string fields are null.
     */
    private int newsId;
    private String videoUrl;
    private String videoRule;
    private String msgId;
    private String traceType;
    private String traceId;
    private boolean isTop;

    /**
     * Assigned by VideoDetailActivity$$ViewBinder.bind and set back to null by its unbinder.
     */
    @BindView(R.id.layout_temp)
    TempLayout mTempLayout;
    @BindView(R.id.detail_player)
    ZebraVideo mVideoPlayer; // 视频播放控件

    @BindView(R.id.recyclerview_video_detail)
    RecyclerView mRecyclerView; // 推荐视频列表控件

    /**
     * Created in setupVideoPlayer; the lifecycle callbacks and the View methods call it directly,
     * so initData must have run before any of them.
     */
    private VideoHelper videoHelper; // 视频播放器控制封装类
    private VideoDetailListHeaderHelper headerHelper; // 视频详情信息封装类
    private VideoRecommendAdapter recommendAdapter; // 推荐视频列表适配器


    /**
     * The rest of the class casts presenter to VideoDetailPresenter, which newPresenter's return
     * type guarantees.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    // 页面入口
    public static void start(Context context, int newsId, String videoUrl, String videoRule,
            String msgId, String traceType, String traceId, boolean isTop) {

        // With a null context nothing is launched and the call returns quietly.
        if (context == null) {
            return;
        }

        // Every argument goes in under its own key, and readIntentExtras reads it back with the
        // same key.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(KEY_NEWSID, newsId);
        intent.putExtra(KEY_VIDEOURL, videoUrl);
        intent.putExtra(KEY_VIDEORULE, videoRule);
        intent.putExtra(KEY_MSGID, msgId);
        intent.putExtra(KEY_TRACETYPE, traceType);
        intent.putExtra(KEY_TRACEID, traceId);
        intent.putExtra(KEY_ISTOP, isTop);
        context.startActivity(intent);
    }

    public VideoDetailPresenter newPresenter() {
        return new VideoDetailPresenter(this, this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_video_detail2;
    }

    @Override
    public void initData() {
        // Registered here and removed again in onDestroy.
        BaseApplication.getInstance().addActivity(this);

        // Eventbus注册
        EventBus.getDefault().register(this);

        // 设置标题栏
        configureToolbarFull(R.id.toolbar_fixed, R.drawable.icon_back_left, 0, "", R.mipmap.detail_icon_share, this);

        // The order matters: setupVideoPlayer needs videoUrl from the extras, and both setups must
        // finish before the presenter requests, because the results are delivered to videoHelper
        // and headerHelper.
        readIntentExtras(); // 首先读取入参
        setupVideoPlayer(); // 配置播放器
        setupRecyclerView(); // 配置列表

        // 开始执行一些初始化请求
        ((VideoDetailPresenter) presenter).loadVideoDetail(newsId, traceType, traceId);
        ((VideoDetailPresenter) presenter).loadVideoRewardTime();
    }


    private void readIntentExtras () {
        // A missing news id reads as 0, and that value is then passed to the detail request.
        newsId = getIntent().getIntExtra(KEY_NEWSID, 0);
        videoUrl = getIntent().getStringExtra(KEY_VIDEOURL);
        videoRule = getIntent().getStringExtra(KEY_VIDEORULE);
        msgId = getIntent().getStringExtra(KEY_MSGID);
        traceType = getIntent().getStringExtra(KEY_TRACETYPE);
        traceId = getIntent().getStringExtra(KEY_TRACEID);
        isTop = getIntent().getBooleanExtra(KEY_ISTOP, false);

        LogUtils.log("NewID=" + newsId + " TraceTypeValue=" + traceType + " TraceIdValue=" + traceId  + " VideoUrl=" + videoUrl);
    }

    // 设置播放器
    private void setupVideoPlayer () {
        // 设置播放器的高度为 宽度/16*9
        int height = getResources().getDisplayMetrics().widthPixels/16*9;
        // The division happens before the multiply: a 1080-pixel width gives 1080/16 = 67, then
        // 67*9 = 603 px, a little under the exact 607.5.
        mVideoPlayer.getLayoutParams().height = height;

        // 创建VideoHelper
        videoHelper = new VideoHelper(this, mVideoPlayer);
        videoHelper.initVideo(videoUrl, null);
    }

    /**
     * The header view is created through headerHelper.createView, which also binds the header's
     * fields, so showNewsDetail can later call headerHelper.bindDetail. The adapter starts with no
     * data until showRecommendList supplies it, and taps on items go to onItemClick.
     */
    private void setupRecyclerView() {
        // 创建封装类负责展示头部标题部分
        headerHelper = new VideoDetailListHeaderHelper();
        // 创建推荐列表的Adapter
        recommendAdapter = new VideoRecommendAdapter(this, null);
        // 设置头部view
        recommendAdapter.setHeaderView(headerHelper.createView(this));
        recommendAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(recommendAdapter);
    }

    public int getNewsId() {
        return newsId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoHelper.pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoHelper.resumePlayer();
    }

    // 释放资源
    @Override
    protected void onDestroy() {
        // Releasing the player and unregistering from EventBus stops this finished activity from
        // receiving vote events. It is also removed from the application's activity list that
        // initData added it to.
        super.onDestroy();
        videoHelper.releasePlayer();
        // 解除注册
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The activity only closes when handleBackPressed returns true; when it returns false, the
        // screen stays open.
        if (videoHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that the share panel opened in onClick receives
        // its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoHelper.handleConfigurationChanged(newConfig);
    }

    //点赞按钮和踩按钮的事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean baseEventBean) {
        // Events are matched by their String payload. "video_detail_like" and
        // "video_detail_dislike" are posted by VideoDetailListHeaderHelper's check-box listeners,
        // and every other payload or string is ignored. The handler runs on the main thread.
        if (baseEventBean == null) {
            return;
        }

        if (baseEventBean.getT() instanceof String) {
            String event = (String) baseEventBean.getT();
            switch (event) {
                case "video_detail_like":
                    ((VideoDetailPresenter) presenter).voteNews(newsId, "like");
                    break;
                case "video_detail_dislike":
                    ((VideoDetailPresenter) presenter).voteNews(newsId, "dislike");
                    break;
            }
        }
    }

    // 右边分享举报按钮的按钮事件处理
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                LogUtils.log("分享、举报");

                // Until the detail has loaded, the share button does nothing, because the share
                // link and the title both come from the detail.
                if (((VideoDetailPresenter) presenter).getNewsDetail() == null) {
                    return;
                }

                //点击分享
                ConfigSingleton.INSTANCE.trackEventApp(context,"content_share",
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                        "tab_category",
                        ConfigSingleton.INSTANCE.getTapEventsType() + "_" +
                                ConfigSingleton.INSTANCE.getNewsEventsType());

                // 开启分享面板，分享内容为分享连接+标题
                ShareHelper.showShareWithReport(this, ((VideoDetailPresenter) presenter).getNewsDetail().getShareLink(),
                        ((VideoDetailPresenter) presenter).getNewsDetail().getTitle(), isTop, new ShareHelper.OnReportBtnClickListener() {
                            // Choosing report records four tracking events (general, by category,
                            // by tab and by content type) and then asks the presenter to report
                            // this news id.
                            @Override
                            public void onReportClick() {
                                //点击举报
                                ConfigSingleton.INSTANCE.trackEventApp(context, "report_click",
                                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                                        "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                                        "tab_category",
                                        ConfigSingleton.INSTANCE.getTapEventsType() + "_" +
                                                ConfigSingleton.INSTANCE.getNewsEventsType());
                                //点击分类举报
                                ConfigSingleton.INSTANCE.trackEventApp(context, "category_report_click_" +
                                                ConfigSingleton.INSTANCE.getNewsEventsType(),
                                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                                        "tab", ConfigSingleton.INSTANCE.getTapEventsType());
                                //点击标签举报
                                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_report_click_" +
                                                ConfigSingleton.INSTANCE.getTapEventsType(),
                                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                                        "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                                //点击内容举报
                                ConfigSingleton.INSTANCE.trackEventApp(context, "content_report_click_" +
                                                ConfigSingleton.INSTANCE.getContentEventsType(),
                                        "tap", ConfigSingleton.INSTANCE.getTapEventsType(),
                                        "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                                // 举报
                                ((VideoDetailPresenter) presenter).reportNews(newsId);
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes the adapter's items are NewsListBean objects. A tap opens a new instance of this
        // activity for the recommended video, with a null msgId, so showNewsDetail marks no
        // message read for it.
        NewsListBean newsListBean = (NewsListBean) adapter.getItem(position);
        VideoDetailActivity.start(this,
                newsListBean.getNewsId(),
                newsListBean.getVideoUrl(),
                newsListBean.getVideoRule(),
                null,
                newsListBean.getTraceType(),
                newsListBean.getTraceId(),
                newsListBean.isTop());
    }


    //****************************************************************************************************
    //************************************** 实现各种VideoDetailContract View接口 ************************
    //****************************************************************************************************
    @Override
    public void showLoading() {
        mTempLayout.showLoading();
    }

    @Override
    public void showError() {
        mTempLayout.showError();
    }

    @Override
    public void showContent() {
        mTempLayout.showContent();
    }

    @Override
    public void setRewardTime(int seconds) {
        // The reward time from loadVideoRewardTime is stored in the player helper.
        videoHelper.setRewardTime(seconds);
    }

    @Override
    public void showReward(VideoRewardBean videoRewardBean) {
        if (videoRewardBean == null) {
            return;
        }
        // Integer.parseInt throws NumberFormatException when the read reward is null or not a
        // number. A reward of 0 or less shows nothing.
        int reward = Integer.parseInt(videoRewardBean.getReadReward());
        if (reward <= 0) {
            return;
        }
        String unit = videoRewardBean.getUnit();
        String rewardCount = videoRewardBean.getRewardCount();
        String allCount = videoRewardBean.getTotalCount();
        // Shows the coins description dialog unless the preference under
        // CoinsDescriptionDialog.PREF_KEY equals VALUE_CLOSE; in that case a reward toast with the
        // unit and counts appears instead.
        if (!TextUtils.equals(SharedPreferenceTool.getInstance().getString(CoinsDescriptionDialog.PREF_FILE,
                        CoinsDescriptionDialog.PREF_KEY, BaseApplication.getContext()),
                CoinsDescriptionDialog.VALUE_CLOSE)) {
            CoinsDescriptionDialog coinsDescriptionDialog = new CoinsDescriptionDialog();
            coinsDescriptionDialog.setShares(reward + "");
            coinsDescriptionDialog.show(getSupportFragmentManager(), "coinsDescriptionDialog");
        } else {
            ToastReward.showReadReward(VideoDetailActivity.this.context, unit, reward,
                    videoRewardBean.isFirstReadReward(), rewardCount, allCount, "video");
        }

    }

    @Override
    public void showNewsDetail(NewsDetailBean data) {
        // A null detail leaves the player title, the video length and the header unchanged.
        if (data == null) {
            return;
        }
        // 给播放器设置视频长度 和 视频标题
        videoHelper.setVideoLength(data.getVideoLength());
        videoHelper.setTitle(data.getTitle());
        headerHelper.bindDetail(data); // 设置标题部分的数据

        // A message is marked read only when the screen was launched with a msgId; launches from
        // the recommended list pass null, so they never mark one.
        if (!TextUtils.isEmpty(msgId)) {
            ((VideoDetailPresenter) presenter).markMessageRead(msgId);
        }
    }

    @Override
    public void showRecommendList(List<NewsListBean> list) {
        if (list == null) {
            return;
        }
        // setNewData replaces the whole list, so each call shows only the latest recommendations.
        recommendAdapter.setNewData(list);
    }

    @Override
    public void showRewardInfo(OpenMsgBean data) {
        if (data == null) {
            return;
        }
        // A null or empty reward text shows no toast.
        if (TextUtils.isEmpty(data.getRewardInfo())) {
            return;
        }
        ToastReward.showRewardInfo(context, data.getRewardInfo());
    }

    @Override
    public void updateVoteCount(String vote, int count) {
        // Any vote string other than "like" updates the dislike count.
        if (TextUtils.equals("like", vote)) {
            headerHelper.setLikeCount(count);
        } else {
            headerHelper.setDislikeCount(count);
        }
    }

    @Override
    public void openWebPage() {
        // The news id goes in as a query parameter; for example, newsId 42 opens complaintUrl +
        // "?newsId=42".
        WebActivity.startWebActivity(this, IHttpUrl.complaintUrl + "?newsId=" + newsId);
    }

    @Override
    public void showToast(String msg) {
        // A null or empty message is dropped without a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showShort(this, msg);
    }
}
