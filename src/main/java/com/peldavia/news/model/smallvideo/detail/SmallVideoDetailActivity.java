/*
 * Shows small videos as full-screen horizontal pages, one video per page. It starts from the item
 * passed in the intent and, when list loading is on, appends more items that the presenter
 * fetches. initData builds the adapter, snap helper and page listener, reports the first play,
 * requests the list and registers a network receiver; it then either shows a one-time swipe guide
 * or checks the network after a delay. Page actions go through userActionListener to the
 * presenter, whose results come back through the SmallVideoDetailContract.View callbacks and are
 * written into the adapter's beans. currentNews tracks the selected page and is shared by the page
 * listener, those callbacks and onDestroy.
 */
package com.peldavia.news.model.smallvideo.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.bean.eventbus.LikeEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.cache.AppCache;
import com.peldavia.news.common.dialog.ShareDialogTwo;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.NetworkUtils;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 小视频详情activity
 */
public class SmallVideoDetailActivity extends CommonActivity implements BaseQuickAdapter.RequestLoadMoreListener, SmallVideoDetailContract.View {

    /**
     * Returns a newly created presenter on each call rather than a stored one.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @BindView(R.id.recycler_small_video_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.stub_guide_tip)
    ViewStub stub_guide_tip;

    /**
     * Item on the selected page; it starts as the intent's item and is replaced whenever a page
     * with loaded data is selected.
     */
    private NewsListBean currentNews;
    private int catalogId;
    /**
     * Collect state of the starting item, captured in initData and compared in onDestroy to tell
     * whether the user changed it.
     */
    private String storeState;
    private SmallVideoDetailPagerAdapter pagerAdapter;

    private SVDetailLinearLayoutManager layoutManager;
    /**
     * With this false, neither initData nor onLoadMoreRequested asks for a list, so the adapter
     * keeps only the starting item and currentNews never changes.
     */
    private boolean isRecordList = true;// 为false时不请求视频列表

    /**
     * One-shot flag: the first list result turns on the adapter's load-more and registers this
     * activity as its listener, then the flag is cleared so that setup runs once.
     */
    private boolean loadMoreEnabled = true;

    public static void start(Context context, int catalogId, NewsListBean videoBean) {
        start(context, catalogId, videoBean, true);
    }

    /**
     * Returns without starting anything when the context or item is null; the extra keys written
     * here are the ones initData reads back.
     */
    public static void start(Context context, int catalogId, NewsListBean videoBean, boolean isRecordList) {
        if (context == null || videoBean == null) {
            return;
        }
        Intent intent = new Intent(context, SmallVideoDetailActivity.class);
        intent.putExtra("CATALOGID", catalogId);
        intent.putExtra("VIDEO", videoBean);
        intent.putExtra("RECOLIST", isRecordList);
        context.startActivity(intent);
    }

    /**
     * The no-title feature has to be requested before content is set, which is why it sits apart
     * from the layout setup.
     */
    protected void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public SmallVideoDetailPresenter createPresenter() {
        return new SmallVideoDetailPresenter(this, this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_small_video_detail;
    }

    @Override
    public void initData() {
        BaseApplication.getInstance().addActivity(this);
        // Defaults are list loading on and catalog 0. The item extra is read without a null check,
        // so this relies on start() having refused a null item.
        isRecordList = getIntent().getBooleanExtra("RECOLIST", true);
        catalogId = getIntent().getIntExtra("CATALOGID", 0);
        currentNews = (NewsListBean) getIntent().getSerializableExtra("VIDEO");
        storeState = currentNews.getStoreStateStr();
        // Loads the player's native libraries before any page can create a player; the profiling
        // begun on the next line is ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // The adapter starts with a single page holding the starting item, and later lists are
        // appended after it.
        List<NewsListBean> list = new ArrayList<>();
        list.add(currentNews);
        pagerAdapter = new SmallVideoDetailPagerAdapter(this, list);
        pagerAdapter.setPreLoadNumber(6);
        pagerAdapter.setOnUserActionListener(userActionListener);
        layoutManager = new SVDetailLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(pagerAdapter);
        // The snap helper makes each fling settle on exactly one page, and the same helper is
        // handed to the page-change listener below.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(pagerSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                LogUtils.log("onPageSelected " + position);
                // The comparison uses the adapter's previous position, so it must run before
                // setCurrentPosition. For example, moving from page 2 to page 3 counts as a swipe
                // to the left, and moving from 3 to 2 as a swipe to the right.
                boolean isSwipeToLeft = position > pagerAdapter.getCurrentPosition();//是否为向左滑动
                pagerAdapter.setCurrentPosition(position);
                // The bounds check keeps getItem within the loaded data; only then do currentNews
                // and the play report change.
                if (pagerAdapter.getData() != null && pagerAdapter.getData().size() > position) {
                    currentNews = (NewsListBean) pagerAdapter.getItem(position);
                    ((SmallVideoDetailPresenter) presenter).reportVideoPlay(currentNews.getNewsId(), currentNews.getTraceType(), currentNews.getTraceId());
                }
                // The same event name and key are tracked with a label that depends on the swipe
                // direction.
                if (isSwipeToLeft) {
                    TrackUtils.trackEvent("small_video_event", "action", "\u5c0f\u89c6\u9891\u8be6\u60c5\u2014\u5411\u5de6\u6ed1\u52a8\uff08\u4e0b\u4e00\u89c6\u9891\uff09");
                } else {
                    TrackUtils.trackEvent("small_video_event", "action", "\u5c0f\u89c6\u9891\u8be6\u60c5\u2014\u5411\u53f3\u6ed1\u52a8\uff08\u4e0a\u4e00\u89c6\u9891\uff09");
                }
            }

            @Override
            public void onPageScrolled(RecyclerView mRecyclerView, int position, int dy) {
            }

            @Override
            public void onPageScrollStateChanged(RecyclerView mRecyclerView, int state) {
            }

        }));
        ((SmallVideoDetailPresenter) presenter).reportVideoPlay(currentNews.getNewsId(), currentNews.getTraceType(), currentNews.getTraceId());
        // Initial list request; its result arrives in onMoreListLoaded, which also turns on
        // load-more.
        if (isRecordList) {
            ((SmallVideoDetailPresenter) presenter).loadVideoList(catalogId);
        }
        registerNetworkReceiver();
        initGuideTip();
    }

    /**
     * 注册网络状态广播
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi的连接状态即是否连上了一个有效无线路由
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听wifi的打开与关闭，与wifi的连接无关
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//监听网络连接，包括wifi和移动数据的打开和关闭,以及连接上可用的连接都会接到监听
        // Registered here and unregistered in onDestroy.
        this.registerReceiver(networkReceiver, intentFilter);
    }

    private void initGuideTip() {
        // While the guide shows, paging and page input are blocked until it is dismissed, and the
        // network check is deferred to that dismissal.
        if (AppCache.isSmallvideoGuideVisible(true)) {
            layoutManager.setScrollEnabled(false);
            pagerAdapter.setInputLocked(true);
            final OnClickListener guideClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing hides the guide, stores that it should not appear again, unblocks
                    // paging and input, then checks the network.
                    stub_guide_tip.setVisibility(View.GONE);
                    AppCache.setSmallvideoGuideVisible(false);
                    layoutManager.setScrollEnabled(true);
                    pagerAdapter.setInputLocked(false);
                    checkNetworkState();
                }
            };
            final OnTouchListener guideTouchListener = new OnTouchListener() {
                // Finger X at ACTION_DOWN and at the latest move, in view pixels.
                float downX = 0f;
                float lastX = 0f;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            lastX = downX;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            lastX = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            // A leftward drag of more than 20 px dismisses the guide: down at 300
                            // and up at 270 gives -30, which dismisses. A touch with no movement
                            // at all becomes a click, and any other gesture is ignored.
                            if (lastX - downX < -20) {
                                guideClickListener.onClick(v);
                            } else if (lastX == downX) {
                                v.performClick();
                            }
                            break;
                    }
                    // Every event is consumed, so touches on the guide never reach the pages
                    // underneath.
                    return true;
                }
            };
            // The listener is set before inflate() so it runs for this inflation, wiring touch and
            // click handling onto each inflated child.
            stub_guide_tip.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    ImageView iv_tip_hand = inflated.findViewById(R.id.iv_tip_hand);
                    inflated.setOnTouchListener(guideTouchListener);
                    inflated.findViewById(R.id.iv_direct_r2l).setOnTouchListener(guideTouchListener);
                    inflated.findViewById(R.id.tv_tip1).setOnTouchListener(guideTouchListener);
                    inflated.findViewById(R.id.tv_tip2).setOnTouchListener(guideTouchListener);
                    iv_tip_hand.setOnTouchListener(guideTouchListener);
                    inflated.findViewById(R.id.iv_direct_r2l).setOnClickListener(guideClickListener);
                    inflated.findViewById(R.id.tv_tip1).setOnClickListener(guideClickListener);
                    inflated.findViewById(R.id.tv_tip2).setOnClickListener(guideClickListener);
                    iv_tip_hand.setOnClickListener(guideClickListener);
                    Animation animation = AnimationUtils.loadAnimation(SmallVideoDetailActivity.this, R.anim.anim_smallvideo_guide_hand_rotate);
                    iv_tip_hand.setAnimation(animation);
                }
            });
            stub_guide_tip.inflate();
        } else {
            // Without the guide, the network check is posted to run 800 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkNetworkState();
                }
            }, 800);
        }
    }


    @Override
    protected void onResume() {
        LogUtils.log("onResume");
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.resumeCurrentVideo();
        }
    }

    @Override
    protected void onStop() {
        LogUtils.log("onStop");
        super.onStop();
        if (pagerAdapter != null) {
            pagerAdapter.pauseCurrentVideo();
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.log("onDestroy");
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        // Releases every player the adapter holds before the profiling started in initData is
        // ended.
        if (pagerAdapter != null) {
            pagerAdapter.releaseAllVideos();
        }
        IjkMediaPlayer.native_profileEnd();
        // Only in single-item mode: if the starting item's collect state differs from when the
        // screen opened, a refresh string is posted on EventBus. In that mode currentNews is still
        // the starting item, so the same item is compared.
        if (!isRecordList && !TextUtils.equals(storeState, currentNews.getStoreStateStr())) {
            EventBus.getDefault().post("refresh_collectlist_smallvideo");
        }
        // The receiver is nulled after unregistering so that a second pass cannot unregister it
        // again.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * 分享、举报
     */
    private void showShareDialog(final int newsId, String newsTitle, String shareLink) {
        LogUtils.log("分享、举报");

        // Only the report button leads to work here; the dialog handles the other buttons itself.
        ShareDialogTwo.showShareDialog(SmallVideoDetailActivity.this, shareLink, newsTitle, null, false, new ShareDialogTwo.OnShareBtnClickListener() {
            @Override
            public void onShareBtnSelected(ShareDialogTwo.ShareBtn buttonType) {
                if (buttonType == ShareDialogTwo.ShareBtn.BUTTON_REPORT) {
                    ((SmallVideoDetailPresenter) presenter).reportNews(newsId);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (isRecordList) {
            ((SmallVideoDetailPresenter) presenter).loadVideoList(catalogId);
        }
        LogUtils.log("requestLoadMoreList");
    }


    /**
     * Handles like, close, share and collect from the pages; each action uses currentNews as the
     * target item.
     */
    private OnUserActionListener userActionListener = new OnUserActionListener() {

        // 单击、播放状态、加载与重试由列表与播放器自己处理
        @Override
        public void onSingleTap() {
        }

        @Override
        public void onPlayingChanged(boolean playing) {
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onLike() {
            LogUtils.log("like");
            // A like reaches the presenter only when an item is selected, but the click is tracked
            // either way.
            if (currentNews != null) {
                LogUtils.log("like requestLike");
                ((SmallVideoDetailPresenter) presenter).likeNews(currentNews.getNewsId());
            }
            TrackUtils.trackEvent("like_event", "click_source", "小视频详情点赞");
        }

        @Override
        public void onClose() {
            finish();
        }

        @Override
        public void onShare() {
            if (currentNews == null) {
                return;
            }
            showShareDialog(currentNews.getNewsId(), currentNews.getTitle(), currentNews.getShareLink());
            TrackUtils.trackShareSource("小视频详情");
        }

        @Override
        public void onCollect(boolean isCollected) {
            // The presenter receives the requested state; the local bean changes later, in
            // updateCollectState.
            if (currentNews != null) {
                ((SmallVideoDetailPresenter) presenter).setCollect(currentNews.getNewsId(), isCollected);
            }
            if (isCollected) {
                TrackUtils.trackEvent("collect_event", "click_source", "小视频详情收藏");
            } else {
                TrackUtils.trackEvent("collect_event", "click_source", "小视频详情取消收藏");
            }
        }
    };

    @Override
    public void updateDetail(NewsDetailBean newsDetail) {
        // Copies the like count, like state and collect state into the first loaded bean with the
        // same id, then refreshes the collect display; an id that is not loaded changes nothing.
        if (newsDetail != null && pagerAdapter.getData() != null && !pagerAdapter.getData().isEmpty()) {
            for (NewsListBean news : pagerAdapter.getData()) {
                if (news.getNewsId() == newsDetail.getNewsId()) {
                    news.setLikeNum(newsDetail.getLikeNum());
                    news.setClickLikeOrDislike(newsDetail.getClickLikeOrDislike());
                    news.setStoreStateStr(newsDetail.getStoreStateStr());
                    pagerAdapter.refreshCollectState();
                    break;
                }
            }
        }
    }

    @Override
    public void onMoreListLoaded(List<NewsListBean> newsList) {
        if (loadMoreEnabled) {
            pagerAdapter.setEnableLoadMore(true);
            pagerAdapter.setOnLoadMoreListener(this, mRecyclerView);
            loadMoreEnabled = false;
        }
        // New items are appended and a play report goes out for each one. A null or empty result
        // ends load-more if a load was in progress.
        if (newsList != null && !newsList.isEmpty()) {
            pagerAdapter.addData(newsList);
            for (NewsListBean bean : newsList) {
                ((SmallVideoDetailPresenter) presenter).reportVideoPlay(bean.getNewsId(), bean.getTraceType(), bean.getTraceId());
            }
        } else {
            if (pagerAdapter.isLoading()) {
                pagerAdapter.loadMoreEnd();
            }
        }
        // If the adapter still reports loading after that, the load is marked complete.
        if (pagerAdapter.isLoading()) {
            pagerAdapter.loadMoreComplete();
        }
        LogUtils.log("loadMoreListCallback");
    }

    @Override
    public void onLoadFailed() {
        LogUtils.log("loadDataFailed");
        // A failure only clears the loading state; the data and the load-more listener stay as
        // they were.
        if (pagerAdapter.isLoading()) {
            pagerAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLikeSuccess(int newsId, int likeNum) {
        // Updates the first bean with that id and posts a LikeEventBean wrapped in BaseEventBean
        // on EventBus; an id that is not loaded posts nothing.
        if (pagerAdapter.getData() != null && !pagerAdapter.getData().isEmpty()) {
            for (NewsListBean news : pagerAdapter.getData()) {
                if (news.getNewsId() == newsId) {
                    news.setLikeNum(likeNum);
                    news.setClickLikeOrDislike("like");
                    pagerAdapter.refreshLikeCount();
                    LikeEventBean likedBean = new LikeEventBean(newsId, true, likeNum);
                    EventBus.getDefault().post(new BaseEventBean(likedBean));
                    break;
                }
            }
        }
    }

    @Override
    public void updateCollectState(int newsId, boolean isCollected) {
        // Stores the state as "Y" or "N" on the matching bean, which is the value onDestroy
        // compares with storeState; no view refresh happens here.
        if (pagerAdapter.getData() != null && !pagerAdapter.getData().isEmpty()) {
            for (NewsListBean news : pagerAdapter.getData()) {
                if (news.getNewsId() == newsId) {
                    news.setStoreStateStr(isCollected ? "Y" : "N");
                    break;
                }
            }
        }
    }

    @Override
    public void openWebPage(int newsId) {
        // newsId is appended as the only query parameter.
        String url = IHttpUrl.NEWS_PAGE_URL + "?newsId=" + newsId;
        WebActivity.startWebActivity(this, url);
    }

    /**
     * True while the last known connection was mobile data; the receiver uses it to show the Wi-Fi
     * tip only on a move from mobile to Wi-Fi.
     */
    private boolean isMobileNetwork;

    BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        // Connectivity broadcasts are sticky, so registering delivers the current state at once.
        // That first connected event is skipped because checkNetworkState covers the starting
        // state.
        boolean isFirstCallback = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        if (isFirstCallback) {
                            isFirstCallback = false;
                            return;
                        }
                        // Every mobile connection shows the data-usage tip; a Wi-Fi connection
                        // shows the switch tip only if the previous one was mobile.
                        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            LogUtils.log("移动网络 连上");
                            isMobileNetwork = true;
                            showNetworkTip(false);
                        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            LogUtils.log("WIFI网络 连上");
                            if (isMobileNetwork) {
                                showNetworkTip(true);
                            }
                            isMobileNetwork = false;
                        }
                    } else {
                        // Disconnects are only logged; any type other than mobile or Wi-Fi logs an
                        // empty name.
                        LogUtils.log("网络断开：" + getNetworkTypeName(info.getType()));
                    }
                }
            }
        }

        private String getNetworkTypeName(int type) {
            String name = "";
            if (type == ConnectivityManager.TYPE_MOBILE) {
                name = "移动网络数据";
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                name = "WIFI网络";
            }
            return name;
        }
    };

    private void checkNetworkState() {
        // Sets the starting value that the receiver later compares against.
        isMobileNetwork = NetworkUtils.isMobileNetwork(this);
        if (isMobileNetwork) {
            showNetworkTip(false);
        }
        // Resets the adapter's current position to the first page, whichever page is shown.
        pagerAdapter.setCurrentPosition(0);
    }

    private void showNetworkTip(boolean isWifi) {
        if (isWifi) {
            ToastUtil.showShortResId(this, R.string.video_player_switch_to_wifi);
        } else {
            ToastUtil.showShortResId(this, R.string.video_player_use_traffic_to_play);
        }
    }

}
