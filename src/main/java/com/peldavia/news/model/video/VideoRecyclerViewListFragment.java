/*
 * Shows one catalog as a pull-to-refresh, load-more list whose news rows are interleaved with ad
 * placeholder rows and ad tasks. Setup runs once from lazyLoad: initView reads the newInstance
 * arguments, fills the adapter with placeholder rows and requests page one, and
 * initAdapterListeners wires clicks to tracking, detail screens, sharing, likes and deletion.
 * NewsPresenter answers through onSuccess and onSuccessMsg keyed by string tags, and an answer can
 * start the next request, as getNewsList leads to loadTaskSettings, listByCatalog and loadTopNews.
 * Pull refresh waits in uiHandler and then either reloads page one or prepends a new batch above a
 * marker row. EventBus events can reload the list, re-bind ads or force a refresh of the matching
 * tab.
 */
package com.peldavia.news.model.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.FragmentPushRefreshDataBean;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.RewardCount;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.news.CoinsDescriptionDialog;
import com.peldavia.news.model.news.NewsListLogic;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.news.adapter.NewFragmentViewAdapter;
import com.peldavia.news.model.news.dialog.DeleteItemDialog;
import com.peldavia.news.model.news.dialog.IDeleteItemDialog;
import com.peldavia.news.model.news.listener.IResultAdmobBean;
import com.peldavia.news.model.news.listener.LikeOrDislikeCompleteImpl;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewInsideRecyclerClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewLikeOrDislikeClickListener;
import com.peldavia.news.model.news.listener.OnRecyclerViewShareClickListener;
import com.peldavia.news.model.news.view.NewToplistView;
import com.peldavia.news.model.share.SharePopupWindows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own SwipeRefreshLayout refresh listener, load-more listener and delete-dialog
 * callback, so the adapter and dialog are given this instance.
 */
public class VideoRecyclerViewListFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, IDeleteItemDialog, IResultAdmobBean {

    /**
     * Argument keys written by newInstance and read back in initView; the NEWS_ID_KEY value
     * becomes catalogId.
     */
    private static final String NEWS_ID_KEY = "newsId";
    private static final String NEWS_TYPE_KEY = "newsType";
    private static final String NEWS_PARENT_ID_KEY = "newsParentId";

    @Override
    public int getLayoutId() {
        return com.peldavia.news.R.layout.fragment_news_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createNewsPresenter();
    }

    /**
     * Assigned by the generated ViewBinder, so these views exist only between bind and unbind and
     * must not be touched before the view is created.
     */
    @BindView(com.peldavia.news.R.id.recycler_fragment_news_list)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tip_view)
    TipView tipView;
    @BindView(com.peldavia.news.R.id.layout_temp)
    TempLayout tempLayout;

    /**
     * Latest batch from a getNewsList, getNewsListMore or addNewsList answer; for the 10001 parent
     * this is what reportReadingTime is sent.
     */
    private List<NewsListBean> newsList;
    List<NewsListBean> topNewsList;
    private NewFragmentViewAdapter newsAdapter;
    /**
     * Value of the NEWS_ID_KEY argument; sent as the catalogId request parameter and compared as
     * text with push-refresh events.
     */
    private String catalogId;
    private NewsListLogic newsListLogic;                //新闻列表的具体逻辑
    private String newsType; //推荐,娱乐,体育...
    private String newsParentName;
    private int newsParentId;   //搞笑,视屏,时事
    /**
     * Single marker row of layout TYPE_ORIGIN_POSITION appended after each prepended refresh
     * batch; its previous copy is removed from the adapter first, so at most one sits in the list.
     */
    private NewsListBean refreshHeaderBean;
    /**
     * One-based page of the last list request: loadNewsList resets it to 1, loadMoreNews raises it
     * before sending, and onError2 lowers it after a failed load-more.
     */
    private int pageNumber = 1;

    /**
     * Working copy used only by the Filter_reward_task handler, which takes the adapter data,
     * edits it and sets it back.
     */
    private List<NewsListBean> dataList = new ArrayList<>();     //排除推荐和广告后的普通新闻 广告和推荐新闻
    private NewToplistView toplistView;

    private int needOpenTime = -1;                //是否需要等待
    private String baiduRewardTime;               //广告倒计时
    /**
     * Reset to 0 by loadListByCatalog and by each refresh before binding again; compared with the
     * task list size to decide when old ad rows are stripped.
     */
    private int boundTaskCount = 0;               //已绑定广告数
    private ListByCatalogBean listByCatalogBean;  //存储广告信息
    /**
     * Overwritten from taskSettingBean by loadTaskSettings; 2 applies until that has run.
     */
    private int advertiseInterval = 2; //广告默认每隔两个item显示
    private String tabType;
    private String currentDate;                         //当前日期
    private int coinCount = 0;
    private String pendingLikeToast = "N";
    /**
     * With an interval of 3, addNewsList refreshes raise refreshCounter to 1, 2 and 3, and the
     * fourth finds them equal, resets the counter and reloads ad tasks through loadTaskSettings.
     */
    private int refreshInterval;                           //广告刷新间隔
    private int refreshCounter = 0;                        //当前刷新次数
    /**
     * -1 means no deletion is pending; set when the delete dialog opens and put back to -1 by
     * onDeleteSuccess.
     */
    private int deleteNewsId = -1;
    private TaskSettingBean taskSettingBean;               //需要存储的这个taskSettingBean

    /**
     * Only path that sets the arguments initView reads; without them getArguments() returns null
     * and initView fails.
     */
    public static VideoRecyclerViewListFragment newInstance(int newsParentId, String newsId, String newsType) {
        Bundle args = new Bundle();
        args.putInt(NEWS_PARENT_ID_KEY, newsParentId);
        args.putString(NEWS_ID_KEY, newsId);
        args.putString(NEWS_TYPE_KEY, newsType);
        VideoRecyclerViewListFragment fragment = new VideoRecyclerViewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NewsPresenter createNewsPresenter() {
        return new NewsPresenter(this);
    }

    //屏蔽广告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean eventBean) {
        // Handles two payload kinds: String tags that reload the list or re-bind ads, and
        // FragmentPushRefreshDataBean that refreshes the matching tab. Any exception is printed
        // and swallowed, so it never reaches the EventBus dispatcher.
        if (eventBean!=null) {
            try {
                if (eventBean.getT() instanceof String) {
                    String eventTag = (String) eventBean.getT();
                    if(TextUtils.equals((String)eventBean.getT(),"HumorReData")){
                        LogUtils.e("HumorReData");
                        //加载新数据
                        loadNewsList();
                    } else if (android.text.TextUtils.equals("Filter_reward_task", eventTag)) {
                        //自己隐藏自己
                        LogUtils.e("Filter_reward_task1");
                        // Skipped until listByCatalog has answered, since re-binding needs the
                        // stored task list.
                        if (listByCatalogBean != null) {
                            //覆盖广告侦听
                            dataList = newsAdapter.getData();
                            //移除一些广告or首次分享集合
                            for (Iterator<NewsListBean> iterator = dataList.iterator();
                                 iterator.hasNext(); ) {
                                // topList and ad_show_fb rows are dropped outright, while adType
                                // and adTypeAdmob rows are reset with setChageData(0, 18), the
                                // same pair the blank ad placeholders are built with.
                                NewsListBean itemBean1 = iterator.next();
                                //both baidu tasks and others remove
                                if (TextUtils.equals("topList", itemBean1.getAdType()) || TextUtils.equals("ad_show_fb", itemBean1.getAdType())) {
                                    iterator.remove();
                                } else if (TextUtils.equals("adType", itemBean1.getAdType()) || TextUtils.equals("adTypeAdmob", itemBean1.getAdType())) {
                                    itemBean1.setChageData(0, 18);
                                }
                            }

                            // Setting every task's bind flag back to N lets bindAdTasksToList
                            // place all of them again across the cleaned list, which then replaces
                            // the adapter data.
                            if (listByCatalogBean.getTaskList() != null && !listByCatalogBean.getTaskList().isEmpty()) {
                                for (TaskListBean taskListBean : listByCatalogBean.getTaskList()) {
                                    //其他tasks重新设置
                                    taskListBean.setIsBindList("N");
                                }
                            }
                            dataList = newsListLogic.bindAdTasksToList(dataList, listByCatalogBean, "Y", boundTaskCount, advertiseInterval, baiduRewardTime, null);
                            newsAdapter.setNewData(dataList);
                        }
                }}else if(eventBean.getT() instanceof FragmentPushRefreshDataBean){
                    // refreshReady becomes true only through message 124, sent 1.5 s after a
                    // getNewsList success. Before that a push is not acted on, and the tab is only
                    // told to drop its loading state when no refresh is showing.
                    if(refreshReady){
                        FragmentPushRefreshDataBean pushRefreshDataBean = (FragmentPushRefreshDataBean) eventBean.getT();
                        // newsId is compared as text with catalogId and the parent id must match
                        // as well, so only the tab that owns this catalog refreshes; the others do
                        // nothing.
                        if(TextUtils.equals(catalogId,pushRefreshDataBean.getNewsId()+"")&&newsParentId==pushRefreshDataBean.getNewsParentId()){
                            recyclerView.scrollToPosition(0);
                            mRefreshLayout.setRefreshing(true);
                            onRefresh();
                        }
                    }else{
                        if(!mRefreshLayout.isRefreshing())
                            EventBus.getDefault().post(new BaseEventBean<>("colseTabNewsLoading"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Set before the guard, so every call refreshes the date that reportReadingTime sends,
        // even when setup is skipped.
        currentDate = TimeUtil.getCurrentTime(TimeUtil.FORMAT_DATE);

        // Setup runs once, only after the view exists and the fragment is visible to the user.
        if (!viewCreated || !userVisible || initialized) {
            return;
        }
        //一开始的时候调用的
        initialized = true;
        // newsListLogic and taskSettingBean must be ready before initView, which calls into
        // newsListLogic and starts the request whose answer reads taskSettingBean.
        newsListLogic = new NewsListLogic();
        taskSettingBean = ConfigSingleton.INSTANCE.getTaskSettingBean();
        initView();
        initAdapterListeners();
    }

    /**
     * Called by the SwipeRefreshLayout and by the code's own refresh triggers. The work waits 600
     * ms in uiHandler case 123, where tracking runs and the choice between a full reload and a
     * prepend is made.
     */
    @Override
    public void onRefresh() {
        //延迟加载
        uiHandler.sendEmptyMessageDelayed(123, 600L);
    }

    @Override
    public void onLoadMoreRequested() {
        ConfigSingleton.INSTANCE.trackEventApp(context, "load_more", "tab", tabType,
                "tab_category", tabType + "_" + newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context,
                "category_load_more_" + newsType, "tab", tabType);
        ConfigSingleton.INSTANCE.trackEventApp(context,
                "tap_load_more_" + tabType, "category", newsType);
        // Only the 10001 parent reports the current batch's reading time before paging; the answer
        // comes back under readHumorReward.
        if (newsParentId == 10001) {
            ((NewsPresenter) presenter).reportReadingTime(newsList, currentDate, "readHumorReward");
        }
        loadMoreNews();
    }


    private void initView() {
        tempLayout.showContent();
        tempLayout.setOnRetryClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(com.peldavia.news.R.color.color_FFD10A, com.peldavia.news.R.color.color_FFD10A, com.peldavia.news.R.color.color_FFD10A, com.peldavia.news.R.color.color_FFD10A);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The spinner turned on here is turned off by the first answer in onSuccess, onSuccessMsg
        // or onError2.
        mRefreshLayout.setRefreshing(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // catalogId and newsParentId must be set before the requests below and before EventBus
        // registration, because push events are matched against them.
        catalogId = getArguments().getString(NEWS_ID_KEY);
        newsType = getArguments().getString(NEWS_TYPE_KEY);
        newsParentId = getArguments().getInt(NEWS_PARENT_ID_KEY);
        newsParentName = newsListLogic.getChannelType(newsParentId);

        // Unregistered in onDestroyView; events can arrive from here on, which is why the handler
        // checks listByCatalogBean and refreshReady first.
        EventBus.getDefault().register(this);
        // The adapter starts on placeholder rows chosen by parent id, with 10001 and 10041 getting
        // their own kinds and tab names; the first getNewsList success replaces them through
        // setNewData.
        List<NewsListBean> placeholderList = newsListLogic.buildMixedPlaceholderList();
        tabType = "news";
        if (newsParentId == 10001) {
            tabType = "humor";
            placeholderList = newsListLogic.buildPlaceholderList17();
        } else if (newsParentId == 10041) {
            tabType = "video";
            placeholderList = newsListLogic.buildPlaceholderList16();
        }
        newsAdapter = new NewFragmentViewAdapter(getContext(), placeholderList);

        recyclerView.setAdapter(newsAdapter);
        recyclerView.getItemAnimator().setAddDuration(200);
        recyclerView.getItemAnimator().setRemoveDuration(200);
        recyclerView.getItemAnimator().setMoveDuration(200);
        recyclerView.getItemAnimator().setChangeDuration(200);

        // Without network no request is sent and the error page shows, with this fragment handling
        // its retry click. Otherwise the list is requested, and the reason list is fetched only if
        // ConfigSingleton holds none yet.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            tempLayout.showError();
        } else {
            loadNewsList();
            if (ConfigSingleton.INSTANCE.getListReasonData() == null) {
                ((NewsPresenter) presenter).loadNoParamData("reasonList");
            }
        }

    }

    private void initAdapterListeners() {

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsListBean item = (NewsListBean) adapter.getItem(position);
                LogUtils.e("item = " + item.toString());
                // Layout type 9 rows act as a refresh prompt: they scroll to the top and start the
                // same delayed refresh as a pull. Every other row is marked seen and has its title
                // recoloured before being handled.
                int layoutType = item.getLayoutType();

                //刷新提示条目
                if (9 == layoutType) {
                    recyclerView.scrollToPosition(0);
                    mRefreshLayout.setRefreshing(true);
                    onRefresh();
                } else {
                    if ("open_baidu".equals(item.getOpenType())) {
                        item.setNeedOpenTime(needOpenTime);
                    }

                    item.setIsLookAgain("Y");

                    // The title sits in tv_title or video_title depending on the row layout; rows
                    // with neither fail both instanceof checks and keep their colour.
                    if (view.findViewById(R.id.tv_title) instanceof android.widget.TextView) {
                        ((TextView) view.findViewById(R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                    } else if (view.findViewById(R.id.video_title) instanceof android.widget.TextView) {
                        ((TextView) view.findViewById(R.id.video_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                    }

                    // Layout types 1 to 5 log extra ad_click events on top of the normal handling
                    // below.
                    if (1 == layoutType || 2 == layoutType || 3 == layoutType
                            || 4 == layoutType
                            || 5 == layoutType) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click_" + item.getOpenType());
                        ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click");
                    }

                    // Type 6 rows only toggle their ExpandableTextView in place; they are not
                    // opened or tracked as content clicks.
                    if (6 == layoutType) {
                        if (view.findViewById(R.id.tv_title) instanceof ExpandableTextView) {
                            ((ExpandableTextView) view.findViewById(R.id.tv_title)).onClick(view);
                        }
                    } else {
                        item.setIsLookAgain("Y");
                        ConfigSingleton.INSTANCE.trackEventApp(context,
                                "category_content_click_" + newsType, "tab", tabType,
                                "type", item.getOpenType());
                        ConfigSingleton.INSTANCE.trackEventApp(context,
                                "tap_content_click_" + tabType, "category", newsType,
                                "type", item.getOpenType());
                        ConfigSingleton.INSTANCE.trackEventApp(context,
                                "content_click_" + item.getOpenType(), "category", newsType,
                                "tap", tabType);
                        //用作从详情页面返回时的埋点
                        ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                        ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                        ConfigSingleton.INSTANCE.setContentEventsType(item.getOpenType());

                        // The ConfigSingleton setters above must run before handleContentClick
                        // opens the item, because they hold the tracking values read on return.
                        newsListLogic.handleContentClick(context, item, newsParentName,
                                "type", item.getOpenType(),
                                "tab", tabType,
                                "tab_category", tabType + "_" + newsType);
                    }
                }
            }
        });
        newsAdapter.setLikeClickListener(new OnRecyclerViewLikeOrDislikeClickListener() {
            @Override
            public void onLikeOrDislikeClick(View view, NewsListBean bean, String isLIke) {
                // Arms a one-shot toast: the next onSuccessMsg(status, msg) whose status is not
                // 2000 shows msg and resets the flag to N.
                pendingLikeToast = "Y";
                ((NewsPresenter) presenter).likeOrDislikeNews(bean, isLIke, new LikeOrDislikeCompleteImpl() {
                    @Override
                    public void onLikeOrDislikeComplete(NewsListBean newsListBean) {
                        // Runs after the presenter's like request completes; the item is marked
                        // seen and the adapter redraws its count.
                        newsListBean.setIsLookAgain("Y");
                        newsAdapter.updateLikeCount(newsListBean);
                    }
                });
            }
        });

        newsAdapter.setShareClickListener(new OnRecyclerViewShareClickListener() {
            @Override
            public void onShareClick(View view, final NewsListBean bean) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_share",
                        "type", bean.getOpenType(),
                        "tab", tabType,
                        "tab_category", tabType + "_" + newsType);
                //用作从详情页面返回时的埋点
                ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());

                //传递用户新闻分享信息
                final SharePopupWindows share = new SharePopupWindows(context, bean.getTitle(), bean.getShareLink());
                // Anchored at the bottom centre of the fragment's root view; whichever app is
                // picked, only the newsId is submitted under newsShare.
                share.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                share.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
                    @Override
                    public void onItemClick(View view, String appName, String text) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("newsId", bean.getNewsId());
                        ((NewsPresenter) presenter).submitMap(hashMap, "newsShare");
                    }
                });

                // Every row with the shared newsId has its title recoloured; a row that
                // getViewByPosition returns no view for fails the instanceof check and is skipped.
                for (int i = 0; i < newsAdapter.getData().size(); i++) {
                    if (bean.getNewsId() == newsAdapter.getData().get(i).getNewsId()) {
                        bean.setIsLookAgain("Y");
                        if (newsAdapter.getViewByPosition(i, R.id.tv_title) instanceof android.widget.TextView) {
                            ((TextView) newsAdapter.getViewByPosition(i, R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                    }
                }
            }
        });

        newsAdapter.setInsideRecyclerClickListener(new OnRecyclerViewInsideRecyclerClickListener() {
            @Override
            public void onInsideRecyclerClick(View view, NewsListBean bean, int position) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click",
                        "type", bean.getOpenType(),
                        "tab", tabType,
                        "tab_category", tabType + "_" + newsType);
                ConfigSingleton.INSTANCE.trackEventApp(context,
                        "category_content_click_" + tabType + "_" + newsType, "type", bean.getOpenType(), "tab", tabType);
                ConfigSingleton.INSTANCE.trackEventApp(context,
                        "tap_content_click_" + tabType, "category", newsType,
                        "type", bean.getOpenType());
                ConfigSingleton.INSTANCE.trackEventApp(context,
                        "content_click_" + bean.getOpenType(), "category", newsType,
                        "tap", tabType);

                // Same recolouring as for sharing, here passing recyclerView explicitly. The
                // position given to AtlasDetailActivity is the inner position from the callback,
                // not the adapter row.
                for (int i = 0; i < newsAdapter.getData().size(); i++) {
                    if (bean.getNewsId() == newsAdapter.getData().get(i).getNewsId()) {
                        bean.setIsLookAgain("Y");
                        if (newsAdapter.getViewByPosition(recyclerView, i, R.id.tv_title) instanceof android.widget.TextView) {
                            ((TextView) newsAdapter.getViewByPosition(recyclerView, i, R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                    }
                }
                AtlasDetailActivity.start(context, bean.getNewsId(), bean.getDetailUrl(), bean.getTitle(), newsType, newsParentName,position);
            }
        });

        newsAdapter.setImageClickListener(new OnRecyclerImageViewClickListener() {
            @Override
            public void onImageClick(int position, String string, int newsId, String openType) {
                // Scans the whole adapter rather than using position; each row whose newsId
                // matches runs the tracking and handleContentClick, once per match.
                for (int i = 0; i < newsAdapter.getData().size(); i++) {
                    NewsListBean bean = newsAdapter.getData().get(i);

                    if (newsId == bean.getNewsId()) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tabType + "_" + newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + bean.getOpenType(), "category",
                                newsType, "tap", tabType);
                        //用作从详情页面返回时的埋点
                        ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                        ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                        ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());


                        bean.setIsLookAgain("Y");

                        if (newsAdapter.getViewByPosition(i, R.id.tv_title) instanceof android.widget.TextView) {
                            ((TextView) newsAdapter.getViewByPosition(i, R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }

                        newsListLogic.handleContentClick(getContext(), bean, newsParentName,
                                "type", bean.getOpenType(),
                                "tab", tabType,
                                "tab_category", tabType + "_" + newsType);
                    }
                }
            }
        });

        newsAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_commit opens the tagged item like a content click. Any other view routed here
                // starts the delete flow, which needs a NewsListBean tag and does nothing without
                // one.
                if (v.getId() == com.peldavia.news.R.id.tv_commit) {
                    NewsListBean bean = (NewsListBean) v.getTag();
                    ConfigSingleton.INSTANCE.trackEventApp(context,
                            "category_content_click_" + tabType + "_" + newsType + "", "type", bean.getOpenType(), "tap", tabType);
                    ConfigSingleton.INSTANCE.trackEventApp(context,
                            "tap_content_click_" + tabType, "type", bean.getOpenType(), "category", newsType);
                    ConfigSingleton.INSTANCE.trackEventApp(context,
                            "content_click_" + bean.getOpenType(), "category", newsType, "tap", tabType);
                    //用作从详情页面返回时的埋点
                    ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                    ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                    ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());

                    newsListLogic.handleContentClick(getContext(), bean, newsParentName,
                            "type", bean.getOpenType(),
                            "tab", tabType,
                            "tab_category", tabType + "_" + newsType);
                } else {
                    NewsListBean clickBean = (NewsListBean) v.getTag();
                    if (clickBean != null) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "delete_click",
                                "type", clickBean.getOpenType(),
                                "tap", tabType,
                                "tab_category", newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context,
                                "category_delete_click_" + newsType, "type", clickBean.getOpenType(), "tab", tabType);
                        ConfigSingleton.INSTANCE.trackEventApp(context,
                                "tap_delete_click_" + tabType, "type", clickBean.getOpenType(), "category", newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context,
                                "content_delete_click_" + clickBean.getOpenType(), "tab", tabType, "category", newsType);
                        // Kept in a field because the dialog reports back through onDeleteSuccess
                        // without the id; only one pending deletion is remembered at a time.
                        deleteNewsId = clickBean.getNewsId();

                        DeleteItemDialog dialog = new DeleteItemDialog();
                        dialog.setNewsId(deleteNewsId);
                        dialog.setItemTag(clickBean.getOpenType());
                        // This fragment receives the dialog's callbacks, so onDeleteConfirmed,
                        // onDeleteSuccess and onCancelled run here.
                        dialog.setCallback(VideoRecyclerViewListFragment.this);
                        dialog.show(getChildFragmentManager(), "deleteItemDialog");
                    }
                }
            }
        });
    }


    private void loadNewsList() {
        LogUtils.e("loadNewsList"+catalogId);
        // Does nothing without a presenter. Always asks for page 1, with size 8 for catalog 26 and
        // 20 for the rest; the answer arrives in onSuccess under getNewsList and replaces the
        // adapter data.
        if (presenter != null) {
            pageNumber = 1;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("catalogId", catalogId);
            //要添加一个size控制每次返回的新闻数
            HashMap<String, Object> tokenMap = new HashMap<>();
            tokenMap.put("page", pageNumber);
            if ("26".equals(catalogId)) {
                tokenMap.put("size", 8);
            } else {
                tokenMap.put("size", 20);
            }
            ((NewsPresenter) presenter).loadNewsList(hashMap, tokenMap, "getNewsList");
        }
    }

    /**
     * Page size used by the pull-refresh prepend request in uiHandler case 123, except for the
     * 10001 parent outside catalog 26, which asks for 20.
     */
    private static final int LOAD_PAGE_SIZE = 8;
    private List<NewsListBean> createMockNewsList() {
        List<NewsListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            NewsListBean bean = new NewsListBean(i+60, 10);
            bean.setTitle("小姐姐的舞蹈视频~~"+i);
            bean.setVideoLength(188);
            bean.setVideoRule("");
            bean.setVideoUrl("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4");
            bean.setLikeNum(888);
            bean.setDislikeNum(555);
            bean.setCommentNum(666);

            List<ImageListBean> images = new ArrayList<>();
            images.add(new ImageListBean(300,500,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543839142300&di=51520a04262420e18aa627b8d1e5af25&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2Fe1fe9925bc315c6015f12e1b87b1cb13485477d9.jpg"));
            bean.setImageList(images);

            list.add(bean);
        }
        return list;
    }

    /**
     * 更多新闻刷新
     */
    private void loadMoreNews() {
        if (presenter != null) {
            // The page is raised before sending, and onError2 lowers it again if the request
            // fails, so the next attempt repeats the same page. Size is fixed at 8 here, unlike
            // the first page.
            pageNumber++;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("catalogId", catalogId);

            HashMap<String, Object> tokenMap = new HashMap<>();
            tokenMap.put("page", pageNumber);
            tokenMap.put("size", 8);
            ((NewsPresenter) presenter).loadNewsList(hashMap, tokenMap, "getNewsListMore");
        }
    }

    private void loadListByCatalog(){
        if (presenter != null) {
            // Resets the bound-task count before a fresh task list arrives; the answer comes back
            // under listByCatalog and is bound into the adapter there.
            boundTaskCount = 0;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("catalogId", catalogId);
            hashMap.put("baiduTaskList", new ArrayList<>());
            ((NewsPresenter) presenter).loadListByCatalog(hashMap, "listByCatalog");
        }
    }

    @Override
    public void reloadData() {
        // Shows the loading page and repeats the first-page request, whose answer replaces
        // whatever the list held.
        tempLayout.showLoading();
        loadNewsList();
    }

    /**
     * Every plain success message stops loading; the like toast fires only when a like click armed
     * pendingLikeToast and the status is not 2000.
     */
    @Override
    public void onSuccessMsg(int status, String msg) {
        super.onSuccessMsg(status, msg);
        stopLoading();
        if ("Y".equals(pendingLikeToast) && status != 2000) {
            ToastUtil.showShort(context, msg);
            //show toast once only
            pendingLikeToast = "N";
        }
    }

    @Override
    public void onSuccess(Object t, String tag) {
        tempLayout.showContent();
        if ("getNewsList".equals(tag)) {
            newsList = createMockNewsList();
            //判断是新闻接口为空，还是广告接口为空...
            int size = 0;
            if (newsList != null && !newsList.isEmpty()) {
                newsListLogic.assignLayoutTypes(newsParentId, newsList);
                size = newsList.size();
                //给List添加固定数量的广告占位
                if (taskSettingBean != null && !TextUtils.isEmpty(taskSettingBean.getAdvertiseInterval())) {
                    // Inserts a placeholder after every advertiseInterval rows, using indexes into
                    // the growing list. With interval 2 and 10 rows: i=0 inserts at 2 (size 11),
                    // i=1 at 2*2+1=5, i=2 at 8, i=3 at 11, i=4 at 14, which equals the size and
                    // appends, and i=5 gives 17 > 15 and stops. A non-numeric interval makes
                    // Integer.valueOf throw NumberFormatException.
                    for (int i = 0; i < newsList.size(); i++) {
                        int index = 0;
                        if (i == 0) {
                            index = Integer.valueOf(taskSettingBean.getAdvertiseInterval());
                        } else {
                            index = Integer.valueOf(taskSettingBean.getAdvertiseInterval()) * (i + 1) + i;
                        }
                        if (index > newsList.size()) {
                            break;
                        }
                        NewsListBean bean2 = new NewsListBean(0, 18);
                        bean2.setAdsType("Y");
                        newsList.add(index, bean2);
                    }
                }

                //更新列表后可以重新获取广告
                listByCatalogBean = null;
                // Ad info was cleared just above, so the Filter_reward_task handler and the
                // refresh prepend treat ads as absent until a new listByCatalog answer arrives.
                newsAdapter.setNewData(newsList);
                // Load-more is enabled only once the first page has data; from then on
                // onLoadMoreRequested runs near the list end.
                newsAdapter.setEnableLoadMore(true);
                newsAdapter.setOnLoadMoreListener(VideoRecyclerViewListFragment.this, recyclerView);
                // Chains the follow-up requests: loadTaskSettings reads the settings and, if they
                // are present, asks for ad tasks, while loadTopNews is sent regardless and answers
                // as topNewList.
                loadTaskSettings();
                ((NewsPresenter) presenter).loadTopNews(catalogId);
            }
            if (newsList != null && !newsList.isEmpty()) {
                tipView.show(getString(R.string.beritasaku_recommend) + " " + size + " " + getString(R.string.message));
            }else {
                tipView.show("没有更新~");
            }
            // Ends the pull spinner; 1.5 s later message 124 sets refreshReady so that push
            // refresh events are acted on from then on.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            //为了实现再次更新的时候手动刷新
            uiHandler.sendEmptyMessageDelayed(124, 1500);
        } else if ("getNewsListMore".equals(tag)) {
            // Each later page gets its own placeholders, spaced within the page alone, before ad
            // tasks are bound into it and it is appended.
            newsList = (List<NewsListBean>) t;
            if (newsList != null && !newsList.isEmpty()) {
                newsListLogic.assignLayoutTypes(newsParentId, newsList);
                //给List添加固定数量的广告占位
                if (taskSettingBean != null && !TextUtils.isEmpty(taskSettingBean.getAdvertiseInterval())) {
                    for (int i = 0; i < newsList.size(); i++) {
                        int index = 0;
                        if (i == 0) {
                            index = Integer.valueOf(taskSettingBean.getAdvertiseInterval());
                        } else {
                            index = Integer.valueOf(taskSettingBean.getAdvertiseInterval()) * (i + 1) + i;
                        }
                        if (index > newsList.size()) {
                            break;
                        }
                        NewsListBean bean2 = new NewsListBean(0, 18);
                        bean2.setAdsType("Y");
                        newsList.add(index, bean2);
                    }
                }
                // Binding uses the current boundTaskCount and the interval from loadTaskSettings,
                // and its result replaces newsList before addData appends it.
                newsList = newsListLogic.bindAdTasksToList(newsList, listByCatalogBean, "Y", boundTaskCount, advertiseInterval, baiduRewardTime, null);
                newsAdapter.addData(newsList);
                if (newsAdapter.isLoading()) {
                    newsAdapter.loadMoreComplete();
                }
            } else {
                //让加载多次会加载为“没有数据了”
                if (newsAdapter.isLoading()) {
                    newsAdapter.loadMoreEnd();
                }
            }
        } else if ("listByCatalog".equals(tag)) {
            // Stored for later re-binding by load-more, refresh and the Filter_reward_task event;
            // tasks are bound straight into the adapter only when the list is non-empty.
            listByCatalogBean = (ListByCatalogBean) t;
            if (listByCatalogBean.getTaskList() != null && listByCatalogBean.getTaskList().size() > 0) {
                newsListLogic.bindAdTasksToAdapter(newsAdapter, listByCatalogBean, "Y", boundTaskCount, advertiseInterval, baiduRewardTime,null);
            }
        } else if ("readHumorReward".equals(tag)) {
            if (t != null) {
                // currentDate is refreshed for the next report. getReadReward must parse as an
                // int, or parseInt throws.
                currentDate = TimeUtil.getCurrentTime(TimeUtil.FORMAT_DATE);
                VideoRewardBean bean = (VideoRewardBean) t;
                String readReward = bean.getUnit();
                int count = Integer.parseInt(bean.getReadReward());
                String coins = bean.getRewardCount();
                String cash = bean.getTotalCount();
                // A positive reward shows the coins dialog unless its preference holds
                // VALUE_CLOSE, in which case a toast is shown instead; zero or less shows nothing.
                if (count > 0) {
                    String txt = SharedPreferenceTool.getInstance()
                            .getString(CoinsDescriptionDialog.PREF_FILE, CoinsDescriptionDialog.PREF_KEY, getContext());
                    if (!TextUtils.equals(txt, CoinsDescriptionDialog.VALUE_CLOSE)) {
                        final CoinsDescriptionDialog dialog = new CoinsDescriptionDialog();
                        dialog.setShares(count + "");
                        dialog.show(getChildFragmentManager(), "coinsDescriptionDialog");
                    } else {
                        ToastReward.showReadReward(context, readReward, count, false, coins, cash, "other");
                    }
                }
            }
        } else if ("rewardCount".equals(tag)) {
            RewardCount data = (RewardCount) t;
            LogUtils.e("rewardCount");
            // Same preference gate as readHumorReward, but the dialog shows coinCount instead of a
            // count taken from the answer.
            boolean isFirst = "Y".equals(data.getFirstReadReward());
            String txt = SharedPreferenceTool.getInstance()
                    .getString(CoinsDescriptionDialog.PREF_FILE, CoinsDescriptionDialog.PREF_KEY, getContext());
            if (!TextUtils.equals(txt, CoinsDescriptionDialog.VALUE_CLOSE)) {
                final CoinsDescriptionDialog dialog = new CoinsDescriptionDialog();
                dialog.setShares(coinCount + "");
                dialog.show(getChildFragmentManager(), "coinsDescriptionDialog");
            } else {
                ToastReward.showRewardCount(context, data.getRewardCount(), data.getTotalCount(), coinCount, isFirst);
            }
        }
    }

    private void loadTaskSettings() {
        // With no stored task settings nothing is read and no ad tasks are fetched.
        // getBaiduSetting must be non-null and both intervals numeric, or this throws before
        // loadListByCatalog runs.
        if (taskSettingBean != null) {
            baiduRewardTime = taskSettingBean.getBaiduSetting().getBaiduRewardTime();
            advertiseInterval = Integer.valueOf(taskSettingBean.getAdvertiseInterval());
            refreshInterval = Integer.valueOf(taskSettingBean.getRefreshInterval());
            LogUtils.e("refreshInterval=" + refreshInterval);
            loadListByCatalog();
        }
    }

    /**
     * Failure of any request stops the spinner and tells the tab to close its loading state. An
     * empty list shows the error page; otherwise only a tip appears. loadMoreComplete, not
     * loadMoreEnd, leaves load-more available for another try of the same page.
     */
    @Override
    public void onError2(int status, String msg) {
        super.onError2(status, msg);
        // The tab's loading state is released only when this fragment was refreshing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            EventBus.getDefault().post(new BaseEventBean<>("colseTabNewsLoading"));
        }
        if (newsAdapter.getData().isEmpty()) {
            tempLayout.showError();
        } else {
            tipView.show("网络不可用");
        }

        if (newsAdapter.isLoading()) {
            // Undoes loadMoreNews's increment.
            pageNumber--;
            newsAdapter.loadMoreComplete();
        }

    }


    /**
     * False until a getNewsList success schedules message 124; gates push-driven refreshes in
     * onUserEvent.
     */
    private boolean refreshReady=false;
    /**
     * Bound to the thread that creates the fragment: what 123 carries out is the delayed refresh
     * posted by onRefresh, and 124 enables push refresh.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //下拉刷新
                case 123:
                    ConfigSingleton.INSTANCE.trackEventApp(context, "top_fresh", "tab", tabType, "tab_category", tabType + "_" + newsType);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_top_refresh_" + newsType, "tab", tabType);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_top_refresh_" + tabType, "category", newsType);

                    if (newsParentId == 10001) {
                        ((NewsPresenter) presenter).reportReadingTime(newsList, currentDate, "readHumorReward");
                    }

                    if (presenter != null) {
                        // With 9 rows or fewer the first page is reloaded and replaces the list.
                        // Otherwise page 1 is requested under addNewsList, and onSuccessMsg places
                        // its answer above the existing rows.
                        if (newsAdapter.getData().isEmpty() || newsAdapter.getData().size() <= 9) {
                            loadNewsList();
                        } else {
                            //could load more from old list
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("catalogId", catalogId);
                            HashMap<String, Object> tokenMap = new HashMap<>();
                            tokenMap.put("page", 1);
                            if (!"26".equals(catalogId) && newsParentId == 10001) {
                                tokenMap.put("size", 20);
                            } else {
                                tokenMap.put("size", LOAD_PAGE_SIZE);
                            }
                            ((NewsPresenter) presenter).loadNewsList(hashMap, tokenMap, "addNewsList");
                        }
                    }
                    break;
                //允许推送刷新
                case 124:
                    refreshReady = true;
                    break;
            }
        }
    };


    @Override
    public void onSuccessMsg(int status, String msg, Object t, String tag) {


        super.onSuccessMsg(status, msg, t, tag);
        // addNewsList answers arrive here even on failure; any status other than 2000 keeps the
        // list unchanged and only shows a tip.
        if ("addNewsList".equals(tag)) {
            if (status != 2000) {
                tipView.show("网络不可用");
            } else {
                newsList = (List<NewsListBean>) t;
                if (newsList != null) {
                    if (!newsList.isEmpty()) {
                        tipView.show(getString(R.string.beritasaku_recommend) + " " + newsList.size() + " " + getString(R.string.message));
                    } else {
                        tipView.show("没有更新~");
                    }

                    // The old marker row is taken out first, so the new batch's marker appended
                    // below is the only one.
                    List<NewsListBean> oldList = newsAdapter.getData();
                    if (refreshHeaderBean != null && oldList.indexOf(refreshHeaderBean) > -1) {
                        newsAdapter.remove(oldList.indexOf(refreshHeaderBean));
                    }
                    newsListLogic.assignLayoutTypes(newsParentId, newsList);

                    //添加广告
                    boolean isNeedClearPlaceHolder = false;
                    // Decides whether old ad rows must be stripped: yes when this refresh reaches
                    // refreshInterval, or when the count of tasks flagged Y equals the task list
                    // size. Stripping gives oldList a filtered copy in place of the adapter data.
                    if (listByCatalogBean != null) {
                        isNeedClearPlaceHolder = refreshCounter == refreshInterval;
                        if (!isNeedClearPlaceHolder) {
                            if (listByCatalogBean.getTaskList() != null && !listByCatalogBean.getTaskList().isEmpty()) {
                                for (TaskListBean item : listByCatalogBean.getTaskList()) {
                                    if (TextUtils.equals("Y", item.getIsBindList())) {
                                        boundTaskCount++;
                                    }
                                }
                                //停止继续绑定task了, a new list of minus ad items w/o placeholder.
                                isNeedClearPlaceHolder = boundTaskCount == listByCatalogBean.getTaskList().size();
                                if (isNeedClearPlaceHolder) {
                                    oldList = newsListLogic.filterAdItems(newsAdapter.getData());
                                }
                            }
                        } else {
                            oldList = newsListLogic.filterAdItems(newsAdapter.getData());
                        }
                    }

                    if (refreshHeaderBean == null) {
                        refreshHeaderBean = new NewsListBean(0, NewFragmentViewAdapter.TYPE_ORIGIN_POSITION);
                    }

                    //给List添加固定数量的广告占位
                    if (taskSettingBean != null && !TextUtils.isEmpty(taskSettingBean.getAdvertiseInterval())) {
                        // Same placeholder spacing as in onSuccess, applied to the new batch
                        // before the marker row is appended at its end.
                        for (int i = 0; i < newsList.size(); i++) {
                            int index = 0;
                            if (i == 0) {
                                index = Integer.valueOf(taskSettingBean.getAdvertiseInterval());
                            } else {
                                index = Integer.valueOf(taskSettingBean.getAdvertiseInterval()) * (i + 1) + i;
                            }
                            if (index > newsList.size()) {
                                break;
                            }
                            NewsListBean bean2 = new NewsListBean(0, 18);
                            bean2.setAdsType("Y");
                            newsList.add(index, bean2);
                        }
                    }

                    // The marker goes after all new rows, so it separates them from the older rows
                    // they are placed above.
                    newsList.add(refreshHeaderBean);
                    recyclerView.scrollToPosition(0);

                    // When the counter equals the interval, both counters reset, the new rows go
                    // above the stripped old rows, and loadTaskSettings fetches a fresh task list
                    // that the listByCatalog answer then binds.
                    if (refreshCounter == refreshInterval) {
                        refreshCounter = 0;
                        boundTaskCount = 0;
                        //item would have advertisement
                        oldList.addAll(0, newsList);
                        newsAdapter.setNewData(oldList);
                        loadTaskSettings();
                    } else {
                        refreshCounter++;
                        if (listByCatalogBean != null) {
                            boundTaskCount = 0;
                            // When every task is bound, their flags go back to N, the merged list
                            // replaces the data and tasks are bound across it again. Otherwise
                            // only the new batch gets tasks, counting from zero, and is inserted
                            // at the top.
                            if (isNeedClearPlaceHolder) {
                                //replace with a new list replace all
                                //移除一些广告or首次分享集合
                                if (listByCatalogBean.getTaskList() != null && !listByCatalogBean.getTaskList().isEmpty()) {
                                    for (TaskListBean taskListBean : listByCatalogBean.getTaskList()) {
                                        //其他tasks重新设置
                                        taskListBean.setIsBindList("N");
                                    }
                                }
                                oldList.addAll(0, newsList);
                                newsAdapter.setNewData(oldList);
                                newsListLogic.bindAdTasksToAdapter(newsAdapter, listByCatalogBean, "Y", boundTaskCount, advertiseInterval, baiduRewardTime,null);
                            } else {
                                //探查下隐藏奖侦听的时候仍然可以覆盖广告
                                List<NewsListBean> newData = newsListLogic.bindAdTasksToList(newsList, listByCatalogBean, "Y", boundTaskCount, advertiseInterval, baiduRewardTime,null);
                                newsAdapter.addData(0, newData);
                            }
                        } else {
                            // No ad info yet: the new rows are inserted at the top as they are.
                            newsAdapter.addData(0, newsList);
                        }
                    }

                    recyclerView.scrollToPosition(0);
                }
            }
            // Runs for every addNewsList answer, including failures and a null list.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                EventBus.getDefault().post(new BaseEventBean<>("colseTabNewsLoading"));
            }
        } else if ("getNewsListMore".equals(tag)) {
            // Finishes a load-more that is still in progress when this message arrives.
            if (newsAdapter.isLoading()) {
                newsAdapter.loadMoreComplete();
            }
        } else if (android.text.TextUtils.equals("getNewsList", tag)) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                EventBus.getDefault().post(new BaseEventBean<>("colseTabNewsLoading"));
            }
        } else if (TextUtils.equals(tag, "topNewList")) {
            topNewsList = (List<NewsListBean>) t;
            if (topNewsList != null && !topNewsList.isEmpty()) {
                // The header view is inflated and added only once; later topNewList answers only
                // update the existing NewToplistView. An empty or null answer leaves any existing
                // header unchanged.
                if (toplistView == null) {
                    View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_newslist_top, null);
                    toplistView = new NewToplistView(headView, getContext(), newsType, newsParentName, (NewsPresenter) presenter, tabType);
                    newsAdapter.addHeaderView(headView);
                }
                newsListLogic.assignTopLayoutTypes(newsParentId, topNewsList);
                toplistView.updateNews(topNewsList);
                recyclerView.scrollToPosition(0);
            }
        } else if (TextUtils.equals(tag, "reasonList")) {
            // Cached in ConfigSingleton only on status 2000, so a later setup asks again while it
            // is still missing.
            if (status == 2000) {
                List reasonList = (List) t;
                ConfigSingleton.INSTANCE.setListReasonData(reasonList);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops events from reaching a fragment without views, and removing pending
        // 123 keeps a delayed refresh from running after the views are gone.
        EventBus.getDefault().unregister(this);
        uiHandler.removeMessages(123);       //延迟加载
    }

    //删除dialog对话框的事件
    @Override
    public void onDeleteSuccess() {
        stopLoading();
        // Removes only the first row with the remembered newsId and then clears it; with no
        // pending id the call only stops loading.
        if (deleteNewsId > -1) {
            int removeIndex = -1;
            for (int i = 0; i < newsAdapter.getData().size(); i++) {
                if (deleteNewsId == newsAdapter.getData().get(i).getNewsId()) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex > -1) {
                newsAdapter.remove(removeIndex);
            }
            deleteNewsId = -1;
        }
    }

    @Override
    public void onCancelled() {
        startLoading();
    }

    @Override
    public void onDeleteConfirmed(String itemType) {
        // Confirmation only logs the four tracking events; the row is removed later in
        // onDeleteSuccess.
        ConfigSingleton.INSTANCE.trackEventApp(getContext(), "delete_confirm_click",
                "type", itemType,
                "tab", tabType,
                "tab_category", tabType + "_" + newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "category_delete_confirm_click_" + newsType,
                "type", itemType, "tab", tabType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "tab_delete_confirm_click_" + tabType,
                "type", itemType, "category", newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "content_delete_confirm_click_" + itemType,
                "tab", tabType,
                "category", newsType);
    }
}
