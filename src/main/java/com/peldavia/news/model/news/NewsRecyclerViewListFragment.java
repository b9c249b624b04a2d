/*
 * Shows one catalog's paged news list with ad rows mixed in, and turns user gestures, server
 * replies and bus events into list updates. lazyLoad runs setup once, when the page is both
 * created and visible; initViews then calls loadNewsList. A non-empty first page ("getNewsList")
 * leads to loadTopNews, and the "topNewList" reply makes refreshNewsList merge pinned items, the
 * page and ads. A pull refresh becomes message 123, which either reloads page 1 or asks for an
 * "addNewsList" batch that insertRecommendList stacks above the old rows. Presenter replies are
 * routed by their "from" tag through the two onSuccess/onSuccessMsg entry points.
 */
package com.peldavia.news.model.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.ToastUtil;
import com.google.gson.JsonObject;
import com.peldavia.news.R;
import com.peldavia.news.bean.FragmentPushRefreshDataBean;
import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.RewardCount;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.RepeatedClickUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.customview.ShareHelper;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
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
import com.peldavia.news.model.task.TaskManager;
import com.peldavia.news.model.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own swipe-refresh listener, load-more listener and delete-dialog callback,
 * so those widgets call straight back into onRefresh, onLoadMoreRequested, onDeleteSuccess,
 * onCancelled and onDeleteConfirmed below.
 */
public class NewsRecyclerViewListFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IDeleteItemDialog, IResultAdmobBean {


    /**
     * Argument keys written by newInstance and read back by initViews and onUserVisible.
     */
    private static final String newsIdKey = "newsId";
    private static final String newsTypeKey = "newsType";
    private static final String newsParentIdKey = "newsParentId";
    /**
     * Pinned items from the last topNewList reply. refreshNewsList places them ahead of the first
     * page, and insertRecommendList removes them from the old rows and puts them ahead of a
     * refresh batch.
     */
    List<NewsListBean> topNewsList;
    /**
     * Ad task configuration for this catalog, adopted only from a ListByCatalogBean event whose
     * first task has this catalogId. The Filter_reward_task event returns early while it is null.
     */
    private ListByCatalogBean catalogBean;
    /**
     * Created in lazyLoad, so every list-building method below depends on lazyLoad having run
     * first.
     */
    TaskHelper taskHelper;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    @BindView(R.id.tip_view)
    TipView tipView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_fragment_news_list)
    RecyclerView recyclerView;

    private NewFragmentViewAdapter adapter;
    /**
     * Created in lazyLoad after the once-only guard; initViews and the click handlers use it, so
     * they must run after that point.
     */
    private NewsListLogic newsListLogic;


    /**
     * Set back to 1 by loadNewsList and raised by loadMoreNews before each request; a failed
     * load-more lowers it again, so the same page is asked for next time.
     */
    private int pageNumber = 1;
    /**
     * Holds the latest server batch: the first page, a load-more page or a refresh batch,
     * whichever arrived last. It is also the list passed to reportReadingTime.
     */
    private List<NewsListBean> newsList;
    //下拉刷新后，把新增的新闻插入到这个位置，如果这位置有占位图则去掉
    private NewsListBean placeholderItem;


    private NewToplistView topListView;
    private TaskSettingBean taskSetting;
    /**
     * Copied onto clicked items whose open type is open_baidu.
     */
    private int needOpenTime = -1;

    /**
     * Read from the arguments in initViews; it becomes part of every analytics event name and
     * label below.
     */
    private String newsType;
    /**
     * Sent as the catalogId of every list request. It is compared with the ids carried by bus
     * events to decide whether an event is meant for this tab.
     */
    private String catalogId;
    /**
     * Chooses the placeholder list, the analytics tab label and the reward reporting in the code
     * below; several branches test fixed values of it.
     */
    private int parentId;
    private String tabName;
    /**
     * Analytics tab label set in initViews: "humor" for parent 10001, "video" for 10041, otherwise
     * "news".
     */
    private String tabName2;
    /**
     * Start offset passed to bindAdTasksToList; loadTopList sets it back to 0.
     */
    private int startIndex = 0;
    //广告间隔
    private int advertiseInterval = 2;
    private int coinCount = 0;

    /**
     * Used only for logging the time taken by the getNewsList and topNewList requests.
     */
    private long requestStartTime;
    // 表示用户因点赞而刷新ui
    private String pendingLikeFlag = "N";
    private int unusedCount = 0;
    /**
     * Kept so that the requestReport reply can build the report page URL for the same news item.
     */
    private int reportNewsId;
    /**
     * -1 means no delete is pending. onDeleteSuccess removes the first row that has this id.
     */
    private int deleteNewsId = -1;
    /**
     * Baidu reward time from the task settings, passed on to bindAdTasksToList.
     */
    private String rewardTime;
    /**
     * Start of the reading interval reported by reportReadingTime. A readHumorReward reply moves
     * it to the current time.
     */
    private String lastRefreshTime;
    private int refreshInterval;

    /**
     * Stays false until message 124 arrives, 1.5 s after refreshNewsList; push-refresh events are
     * ignored until then.
     */
    private boolean readyToRefresh = false;


    /**
     * Working list for the Filter_reward_task rebuild; it is replaced by the adapter's data before
     * any use.
     */
    private List<NewsListBean> dataList = new ArrayList<>();


    /**
     * Later code casts presenter to NewsPresenter, so this must keep returning a NewsPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return createNewsPresenter();
    }

    /**
     * The ids travel in the arguments Bundle, which Android keeps when it re-creates the fragment.
     * That is why later code reads them from getArguments() and not from fields set here.
     */
    public static NewsRecyclerViewListFragment newInstance(int parentId, String catalogId, String type) {
        NewsRecyclerViewListFragment f = new NewsRecyclerViewListFragment();
        Bundle b = new Bundle();
        b.putInt(newsParentIdKey, parentId);
        b.putString(newsIdKey, catalogId);
        b.putString(newsTypeKey, type);
        f.setArguments(b);
        return f;
    }

    public NewsPresenter createNewsPresenter() {
        return new NewsPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean baseEventBean) {
        if (baseEventBean != null) {
            try {
                if (baseEventBean.getT() instanceof String) {
                    String sign = (String) baseEventBean.getT();
                    // Reloads page 1 from scratch, exactly as the first load does.
                    if (TextUtils.equals((String) baseEventBean.getT(), "HumorReData")) {
                        LogUtils.e("HumorReData");
                        loadNewsList();
                    } else if (TextUtils.equals("Filter_reward_task", sign)) {
                        LogUtils.e("Filter_reward_task1");
                        if (catalogBean == null) {
                            return;
                        }
                        dataList = adapter.getData();

                        // Removes topList and ad_show_fb rows while iterating. Rows of type adType
                        // or adTypeAdmob stay, but are reset with setChageData(0, 18) so the
                        // rebuild below can bind them again.
                        Iterator<NewsListBean> it = dataList.iterator();

                        while (it.hasNext()) {
                            NewsListBean bean = it.next();
                            if (TextUtils.equals("topList", bean.getAdType()) || TextUtils.equals("ad_show_fb", bean.getAdType())) {
                                it.remove();
                            } else if (TextUtils.equals("adType", bean.getAdType()) || TextUtils.equals("adTypeAdmob", bean.getAdType())) {
                                bean.setChageData(0, 18);
                            }
                        }

                        if (catalogBean.getTaskList() != null && !catalogBean.getTaskList().isEmpty()) {
                            for (TaskListBean bean : catalogBean.getTaskList()) {
                                // 重新设置item类型,让广告重新绑定
                                bean.setIsBindList("N");
                            }
                        }
                        //重新填充和刷新广告列表
                        dataList = newsListLogic.bindAdTasksToList(dataList, catalogBean, "Y", startIndex, advertiseInterval, rewardTime, null);
                        // setNewData replaces the whole list, so the rebuilt ad positions take
                        // effect at once.
                        adapter.setNewData(dataList);
                    }
                } else if (baseEventBean.getT() instanceof FragmentPushRefreshDataBean) {
                    // Before readyToRefresh is set, only the host's loading indicator is closed,
                    // and only when no pull refresh is already running.
                    if (readyToRefresh) {
                        FragmentPushRefreshDataBean bean = (FragmentPushRefreshDataBean) (baseEventBean.getT());
                        // The event's id is numeric while catalogId is a String, hence the "" +
                        // concatenation. For example, newsId 26 with parent 10001 refreshes only
                        // the tab created with catalogId "26" and parentId 10001.
                        if (TextUtils.equals(catalogId, "" + bean.getNewsId()) && parentId == bean.getNewsParentId()) {
                            recyclerView.scrollToPosition(0);
                            mRefreshLayout.setRefreshing(true);
                            onRefresh();
                        }
                    } else {
                        if (!mRefreshLayout.isRefreshing()) {
                            postLoadingClosed();
                        }
                    }
                } else if (baseEventBean.getT() instanceof ListByCatalogBean) {
                    // Hidden tabs ignore the event. A visible tab adopts it only if the first
                    // task's catalog is this tab's catalogId.
                    if (!userVisible) {
                        return;
                    }
                    ListByCatalogBean listByCatalogBean = (ListByCatalogBean) baseEventBean.getT();

                    if (listByCatalogBean == null || listByCatalogBean.getTaskList() == null || listByCatalogBean.getTaskList().isEmpty()) {
                        return;
                    }
                    if (!TextUtils.equals(catalogId, listByCatalogBean.getTaskList().get(0).getCatalogId())) {
                        return;
                    }
                    catalogBean = listByCatalogBean;
                    taskHelper.setCatalogBean(listByCatalogBean);
                    // Ad rows are filled from the new catalog data in the adapter's current list.
                    taskHelper.fillAdContentExtended(parentId, adapter.getData());
                    // 广告位内容是就地替换的，需通知列表重新绑定（否则已显示的行仍是旧任务）
                    adapter.notifyDataSetChanged();
                    LogUtils.info("刷新广告数据");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void lazyLoad() {
        // taskHelper and lastRefreshTime are assigned before the guard, so they are set on every
        // call, including the calls that return early.
        taskHelper = new TaskHelper();
        lastRefreshTime = TimeUtil.getCurrentTime(TimeUtil.DEFAULT_FORMAT);
        // Setup waits until the view exists and the page is visible, and then runs only once.
        if (!viewCreated || !userVisible || initialized) {
            return;
        }
        initialized = true;
        newsListLogic = new NewsListLogic();
        // Task settings come from the shared ConfigSingleton and may be null; applySettings checks
        // for that.
        taskSetting = ConfigSingleton.INSTANCE.getTaskSettingBean();
        initViews();
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onRefresh() {
        messageHandler.sendEmptyMessageDelayed(123, 600);
    }

    @Override
    public void onLoadMoreRequested() {
        ConfigSingleton.INSTANCE.trackEventApp(context, "load_more", "tab", tabName2, "tab_category", tabName2 + "_" + newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "category_load_more_" + newsType, "tab", tabName2);
        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_load_more_" + tabName2, "category", newsType);
        // Only parent 10001, the tab that initViews labels humor, reports its reading time (from
        // lastRefreshTime until now) before asking for the next page.
        if (parentId == 10001) {
            ((NewsPresenter) presenter).reportReadingTime(newsList, lastRefreshTime, "readHumorReward");
        }

        loadMoreNews();
    }

    /**
     * The arguments must be read before getChannelType and loadNewsList, since both use the ids.
     * The EventBus registration here is matched by the unregister in onDestroyView.
     */
    private void initViews() {
        tempLayout.hide();
        tempLayout.setOnRetryClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.color_FFD10A, R.color.color_FFD10A,
                R.color.color_FFD10A, R.color.color_FFD10A);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The spinner stays on until the first-page flow turns it off in refreshNewsList or in the
        // getNewsList branch of onSuccessMsg.
        mRefreshLayout.setRefreshing(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        catalogId = getArguments().getString(newsIdKey);
        newsType = getArguments().getString(newsTypeKey);
        parentId = getArguments().getInt(newsParentIdKey);
        tabName = newsListLogic.getChannelType(parentId);
        EventBus.getDefault().register(this);
        // Placeholder rows fill the list until real data arrives. Parent 10001 and parent 10041
        // each use their own placeholder set.
        List<NewsListBean> list = newsListLogic.buildMixedPlaceholderList();
        tabName2 = "news";
        if (parentId == 10001) {
            tabName2 = "humor";
            list = newsListLogic.buildPlaceholderList17();
        } else if (parentId == 10041) {
            tabName2 = "video";
            list = newsListLogic.buildPlaceholderList16();
        }
        adapter = new NewFragmentViewAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        // All four item animations take 200 ms, so insertions, removals, moves and changes animate
        // at the same speed.
        recyclerView.getItemAnimator().setAddDuration(200);
        recyclerView.getItemAnimator().setRemoveDuration(200);
        recyclerView.getItemAnimator().setMoveDuration(200);
        recyclerView.getItemAnimator().setChangeDuration(200);
        //如果没网的情况下
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            // With no network, the error view is shown and no request is made. The retry listener
            // set above is this fragment.
            tempLayout.showError();
            return;
        }
        loadNewsList();
        //获取弹框的原因列表，缓存在ConfigSingleton
        if (ConfigSingleton.INSTANCE.getListReasonData() == null) {
            ((NewsPresenter) presenter).loadNoParamData("reasonList");
        }
    }

    private void setListeners() {
        // Layout type chooses the action. Type 9 refreshes, types 1 to 5 are also counted as ad
        // clicks, and type 6 expands its text in place. Every other type, after a repeated-click
        // check, logs analytics and opens the content.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsListBean item = (NewsListBean) adapter.getItem(position);
                LogUtils.e("item = " + item.toString());
                int type = item.getLayoutType();
                if (9 == type) {
                    // 占位图，点击后刷新
                    recyclerView.scrollToPosition(0);
                    mRefreshLayout.setRefreshing(true);
                    onRefresh();
                    return;
                }
                if ("open_baidu".equals(item.getOpenType())) {
                    item.setNeedOpenTime(needOpenTime);
                }
                // 点击过的item也需要更新标题颜色
                item.setIsLookAgain("Y");
                //更新标题颜色
                if (view.findViewById(R.id.tv_title) instanceof TextView) {
                    TextView title = (TextView) view.findViewById(R.id.tv_title);
                    highlightTitle(title);
                }
                if (1 == type ||
                        2 == type ||
                        3 == type || 4 == type || 5 == type) {
                    //点击广告上传
                    ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click_" + item.getOpenType());
                    ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click");
                }
                if (6 == type) {
                    if (view.findViewById(R.id.tv_title) instanceof ExpandableTextView) {
                        ExpandableTextView tv = (ExpandableTextView) view.findViewById(R.id.tv_title);
                        tv.onClick(view);
                    }
                } else {
                    // A second tap within RepeatedClickUtils' window is dropped, so the content
                    // does not open twice.
                    if (RepeatedClickUtils.isRepeatedClick()) {
                        return;
                    }
                    item.setIsLookAgain("Y");
                    //点击统计
                    //分类
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + newsType, "tab", tabName2, "type", item.getOpenType());
                    //tap
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabName2, "category", newsType, "type", item.getOpenType());
                    //内容
                    ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + item.getOpenType(), "category", newsType, "tap", tabName2);

                    // Stores the current category, tab and content type in the singleton;
                    // shareNews later reads them back for its events.
                    ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                    ConfigSingleton.INSTANCE.setTapEventsType(tabName2);
                    ConfigSingleton.INSTANCE.setContentEventsType(item.getOpenType());
                    newsListLogic.handleContentClick(context, item, tabName, "type", item.getOpenType(), "tab", tabName2, "tab_category", tabName2 + "_" + newsType);
                }
            }
        });
        adapter.setLikeClickListener(new OnRecyclerViewLikeOrDislikeClickListener() {
            @Override
            public void onLikeOrDislikeClick(View view, final NewsListBean newsListBean, String type) {
                // Set before the request so that onSuccessMsg knows a like is pending and shows a
                // toast only if it fails.
                pendingLikeFlag = "Y";
                ((NewsPresenter) presenter).likeOrDislikeNews(newsListBean, type, new LikeOrDislikeCompleteImpl() {
                    @Override
                    public void onLikeOrDislikeComplete(NewsListBean likedBean) {
                        likedBean.setIsLookAgain("Y");
                        // Only the like count of the returned bean is refreshed; the rest of the
                        // list is not rebound.
                        adapter.updateLikeCount(likedBean);
                    }
                });
            }
        });
        adapter.setShareClickListener(new OnRecyclerViewShareClickListener() {
            @Override
            public void onShareClick(View view, final NewsListBean news) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_share", "type", news.getOpenType(), "tab", tabName2, "tab_category", tabName2 + "_" + newsType);

                ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                ConfigSingleton.INSTANCE.setTapEventsType(tabName2);
                ConfigSingleton.INSTANCE.setContentEventsType(news.getOpenType());
                SharePopupWindows share = new SharePopupWindows(context, news.getTitle(), news.getShareLink());
                // 81 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                share.showAtLocation(getView(), 81, 0, 0);
                // Each chosen share target reports the share to the server under newsShare, with
                // the item's newsId.
                share.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
                    @Override
                    public void onItemClick(View v, String shareType, String url) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("newsId", news.getNewsId());
                        ((NewsPresenter) presenter).submitMap(params, "newsShare");
                    }
                });
                // The loop does not stop at its first match, so every row with the same newsId
                // gets highlighted. A row whose view is not found gives null, which fails the
                // instanceof test and is skipped.
                for (int index = 0; index < adapter.getData().size(); index++) {
                    //根据ID找到对应的item
                    if (news.getNewsId() == adapter.getData().get(index).getNewsId()) {
                        // 点击过的item也需要更新标题颜色
                        news.setIsLookAgain("Y");
                        if (adapter.getViewByPosition(index, R.id.tv_title) instanceof TextView) {
                            TextView title = (TextView) adapter.getViewByPosition(index, R.id.tv_title);
                            //更新标题颜色
                            highlightTitle(title);
                        }
                    }
                }
            }
        });

        // Clicks inside a nested list log four events, highlight the matching rows and open the
        // atlas detail screen at the clicked position.
        adapter.setInsideRecyclerClickListener(new OnRecyclerViewInsideRecyclerClickListener() {
            @Override
            public void onInsideRecyclerClick(View view, final NewsListBean news, int position) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click", "type", news.getOpenType(), "tab", tabName2, "tab_category", tabName2 + "_" + newsType);
                ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tabName2 + "_" + newsType, "type", news.getOpenType(), "tab", tabName2);
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabName2, "category", newsType, "type", news.getOpenType());
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + news.getOpenType(), "category", newsType, "tap", tabName2);
                for (int index = 0; index < adapter.getData().size(); index++) {
                    //根据ID找到对应的item
                    if (news.getNewsId() == adapter.getData().get(index).getNewsId()) {
                        // 点击过的item也需要更新标题颜色
                        news.setIsLookAgain("Y");
                        if (adapter.getViewByPosition(recyclerView, index, R.id.tv_title) instanceof TextView) {
                            TextView title = (TextView) adapter.getViewByPosition(recyclerView, index, R.id.tv_title);
                            //更新标题颜色
                            highlightTitle(title);
                        }
                    }
                }
                AtlasDetailActivity.start(context, news.getNewsId(), news.getDetailUrl(), news.getTitle(), newsType, tabName, position);
            }
        });
        adapter.setImageClickListener(new OnRecyclerImageViewClickListener() {
            @Override
            public void onImageClick(int position, String url, int newsId, String openType) {
                // The image click carries only an id, so the item is looked up by newsId. Each
                // matching row is counted, highlighted and opened.
                for (int index = 0; index < adapter.getData().size(); index++) {
                    NewsListBean news = adapter.getData().get(index);
                    //根据ID找到对应的item
                    if (newsId == news.getNewsId()) {
                        //点击统计
                        //分类
                        ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tabName2 + "_" + newsType);
                        //tap
                        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabName2);
                        //内容
                        ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + news.getOpenType(), "category", newsType, "tap", tabName2);
                        ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                        ConfigSingleton.INSTANCE.setTapEventsType(tabName2);
                        ConfigSingleton.INSTANCE.setContentEventsType(news.getOpenType());
                        // 点击过的item也需要更新标题颜色
                        news.setIsLookAgain("Y");
                        if (adapter.getViewByPosition(index, R.id.tv_title) instanceof TextView) {
                            TextView title = (TextView) adapter.getViewByPosition(index, R.id.tv_title);
                            //更新标题颜色
                            highlightTitle(title);
                        }
                        newsListLogic.handleContentClick(getContext(), news, tabName, "type", news.getOpenType(), "tab", tabName2, "tab_category", tabName2 + "_" + newsType);
                    }
                }
            }
        });


        // One listener serves three buttons, told apart by view id. The clicked item is stored in
        // each button's tag.
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_commit) {
                    NewsListBean news = (NewsListBean) view.getTag();
                    //点击统计
                    //分类
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tabName2 + "_" + newsType, "type", news.getOpenType(), "tap", tabName2);
                    //tap
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabName2, "type", news.getOpenType(), "category", newsType);
                    //内容
                    ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + news.getOpenType(), "category", newsType, "tap", tabName2);

                    ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                    ConfigSingleton.INSTANCE.setTapEventsType(tabName2);
                    ConfigSingleton.INSTANCE.setContentEventsType(news.getOpenType());
                    newsListLogic.handleContentClick(getContext(), news, tabName, "type", news.getOpenType(), "tab", tabName2, "tab_category", tabName2 + "_" + newsType);
                } else if (view.getId() == R.id.iv_share) {
                    final NewsListBean news = (NewsListBean) view.getTag();
                    shareNews(news);
                } else {
                    // Any other view id is treated as the delete button; a view without a tag does
                    // nothing.
                    final NewsListBean news = (NewsListBean) view.getTag();
                    if (news != null) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "delete_click", "type", news.getOpenType(), "tap", tabName2, "tab_category", newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "category_delete_click_" + newsType, "type", news.getOpenType(), "tab", tabName2);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_delete_click_" + tabName2, "type", news.getOpenType(), "category", newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "content_delete_click_" + news.getOpenType(), "tab", tabName2, "category", newsType);

                        // Remembered so that onDeleteSuccess can find the row after the dialog and
                        // request complete.
                        deleteNewsId = news.getNewsId();
                        //点击打开删除新闻的对话框
                        DeleteItemDialog deleteDialog = new DeleteItemDialog();
                        deleteDialog.setNewsId(deleteNewsId);
                        deleteDialog.setItemTag(news.getOpenType());
                        deleteDialog.setCallback(NewsRecyclerViewListFragment.this);
                        deleteDialog.show(getChildFragmentManager(), "deleteItemDialog");
                    }
                }
            }
        });
    }

    /**
     * 选中的item变颜色
     */
    private void highlightTitle(TextView title) {
        // A null view or a title tagged NotAllowedChangeColor keeps its colour.
        if (title == null) return;
        if (TextUtils.equals((String) title.getTag(), "NotAllowedChangeColor"))
            return;
        title.setTextColor(context.getResources().getColor(R.color.title_cilck));
    }

    // 分享主页新闻
    private void shareNews(final NewsListBean news) {
        // Returns when the fragment is detached or the item is null, since the share sheet needs
        // an Activity.
        if (getActivity() == null || news == null) {
            return;
        }
        ConfigSingleton.INSTANCE.trackEventApp(getActivity(), "content_share", "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
        // The analytics labels come from the singleton, that is, from whichever click handler
        // stored them last.
        ShareHelper.showShareWithReport(getActivity(), news.getShareLink(), news.getTitle(), news.isTop(), new ShareHelper.OnReportBtnClickListener() {
            @Override
            public void onReportClick() {
                ConfigSingleton.INSTANCE.trackEventApp(getActivity(), "report_click", "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(getActivity(), "category_report_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(), "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(getActivity(), "tap_report_click_" + ConfigSingleton.INSTANCE.getTapEventsType(), "type", ConfigSingleton.INSTANCE.getContentEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(getActivity(), "content_report_click_" + ConfigSingleton.INSTANCE.getContentEventsType(), "tap", ConfigSingleton.INSTANCE.getTapEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                //在分享界面点击了投诉新闻的按钮
                reportNewsId = news.getNewsId();
                //检查用户是否已经举报过,如果举报过了，则弹出举报结果
                //如果没举报过，则打开举报界面
                ((NewsPresenter) presenter).reportNewsRead(reportNewsId, "requestReport");
                // Resets the repeated-click guard, so the next tap after a report is not dropped.
                RepeatedClickUtils.resetClick();
            }
        });
    }


    //首次加载和下拉刷新的时候调用服务器拉取数据
    private void loadNewsList() {
        // Starts over at page 1 and does nothing while no presenter is attached. Catalog "26" asks
        // for 8 items and all others for 20.
        LogUtils.e("loadNewsList" + catalogId);
        if (presenter != null) {
            pageNumber = 1;
            HashMap<String, Object> params = new HashMap<>();
            params.put("catalogId", catalogId);
            HashMap<String, Object> pages = new HashMap<>();
            pages.put("page", pageNumber);
            if ("26".equals(catalogId)) {
                pages.put("size", 8);
            } else {
                pages.put("size", 20);
            }
            // Timestamp for the duration log in the getNewsList branch of onSuccess.
            requestStartTime = System.currentTimeMillis();
            ((NewsPresenter) presenter).loadNewsList(params, pages, "getNewsList");
        }
    }

    //新闻上拉加载更多，无限加载
    private void loadMoreNews() {
        if (presenter != null) {
            // The page number is raised before the request is sent; onError2 lowers it again if
            // the load fails.
            pageNumber++;
            HashMap<String, Object> params = new HashMap<>();
            params.put("catalogId", catalogId);
            HashMap<String, Object> pages = new HashMap<>();
            pages.put("page", pageNumber);
            // Later pages always ask for 8 items, whatever size the first page used.
            pages.put("size", 8);
            ((NewsPresenter) presenter).loadNewsList(params, pages, "getNewsListMore");
        }
    }

    // 按分类请求任务列表
    private void loadTopList() {
        // startIndex is reset so the ad placement uses a fresh offset. The listByCatalog reply is
        // left alone in onSuccess.
        if (presenter != null) {
            startIndex = 0;
            HashMap<String, Object> params = new HashMap<>();
            params.put("catalogId", catalogId);
            List<TaskListBean> taskList = new ArrayList<>();
            ((NewsPresenter) presenter).loadListByCatalog(params, "listByCatalog");
        }
    }

    /**
     * Does nothing without task settings. Integer.valueOf throws NumberFormatException if either
     * setting is not a decimal integer.
     */
    private void applySettings() {
        if (taskSetting != null) {
            // 百度搜索设置
            rewardTime = taskSetting.getBaiduSetting().getBaiduRewardTime();
            // 广告设置
            advertiseInterval = Integer.valueOf(taskSetting.getAdvertiseInterval());
            // 刷新间隔
            refreshInterval = Integer.valueOf(taskSetting.getRefreshInterval());
            LogUtils.e("refreshInterval=" + refreshInterval);
            loadTopList();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // The first page becomes visible before its view (and initViews) exists, so the ids are
        // read from the arguments here; otherwise its task list is never asked for.
        catalogId = getArguments().getString(newsIdKey);
        parentId = getArguments().getInt(newsParentIdKey);
        // Only parents 10201 and 10202 switch the task manager's top-level tab, to NEWS or VIDEO;
        // other tabs leave it unchanged.
        if (parentId == 10201) {
            TaskManager.switchTabWithCatalog(TaskManager.OneLevelTab.NEWS, catalogId);
        } else if (parentId == 10202) {
            TaskManager.switchTabWithCatalog(TaskManager.OneLevelTab.VIDEO, catalogId);
        }
    }

    @Override
    public void reloadData() {
        tempLayout.showLoading();
        loadNewsList();
    }

    @Override
    public void onSuccess(Object result, String from) {
        tempLayout.hide();
        // 第一次加载新闻
        if ("getNewsList".equals(from)) {
            newsList = (List<NewsListBean>) result;
            // An empty first page goes straight to refreshNewsList, which only shows the no-update
            // tip. A non-empty page first asks for the top news, and the merge waits for the
            // topNewList reply.
            if (newsList == null || newsList.isEmpty()) {
                refreshNewsList();
            } else {
                LogUtils.info("getNewsList " + (System.currentTimeMillis() - requestStartTime));
                requestStartTime = System.currentTimeMillis();
                ((NewsPresenter) (presenter)).loadTopNews(catalogId);
            }
        }
        // 加载更多
        else if ("getNewsListMore".equals(from)) {
            newsList = (List<NewsListBean>) result;
            // Appending happens here; the getNewsListMore branch of onSuccessMsg only ends the
            // load-more state.
            appendMoreNews();
        }
        // listByCatalog 的结果不在这里处理
        else if ("listByCatalog".equals(from)) {
        }
        // 阅读时长
        else if ("readHumorReward".equals(from)) {
            // parseInt throws on a reward that is not a number. A reward of 0 or less shows
            // nothing, though lastRefreshTime has already moved on.
            if (result == null) {
                return;
            }
            lastRefreshTime = TimeUtil.getCurrentTime(TimeUtil.DEFAULT_FORMAT);
            VideoRewardBean rewardBean = (VideoRewardBean) result;
            String unit = rewardBean.getUnit();
            int readReward = Integer.parseInt(rewardBean.getReadReward());
            String total = rewardBean.getRewardCount();
            String totalReward = rewardBean.getTotalCount();
            if (readReward > 0) {
                // The dialog is shown unless the stored switch equals VALUE_CLOSE; in that case a
                // toast reports the reward instead.
                final String coinSwitchValue = SharedPreferenceTool.getInstance().getString(CoinsDescriptionDialog.PREF_FILE, CoinsDescriptionDialog.PREF_KEY, getContext());
                if (!TextUtils.equals(coinSwitchValue, CoinsDescriptionDialog.VALUE_CLOSE)) {
                    CoinsDescriptionDialog coinsDescriptionDialog = new CoinsDescriptionDialog();
                    coinsDescriptionDialog.setShares("" + readReward);
                    coinsDescriptionDialog.show(getChildFragmentManager(), "coinsDescriptionDialog");
                } else {
                    ToastReward.show(context, unit, readReward, false, total, totalReward, "other");
                }
            }
        } else if ("rewardCount".equals(from)) {
            RewardCount rewardCount = (RewardCount) result;
            LogUtils.e("rewardCount");
            // The reward icon in the toast is shown only when firstReadReward is "Y".
            boolean showIvReward = "Y".equals(rewardCount.getFirstReadReward());
            final String coinSwitchValue = SharedPreferenceTool.getInstance().getString(CoinsDescriptionDialog.PREF_FILE, CoinsDescriptionDialog.PREF_KEY, getContext());
            if (!TextUtils.equals(coinSwitchValue, CoinsDescriptionDialog.VALUE_CLOSE)) {
                CoinsDescriptionDialog coinsDescriptionDialog = new CoinsDescriptionDialog();
                coinsDescriptionDialog.setShares("" + coinCount);
                coinsDescriptionDialog.show(getChildFragmentManager(), "coinsDescriptionDialog");
            } else {
                ToastReward.show(context, rewardCount.getRewardCount(), rewardCount.getTotalCount(), coinCount, showIvReward);
            }
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);
        // Every message, successful or not, ends any loading state shown through the base
        // fragment.
        stopLoading();
        // 2000 is treated as the success code throughout this class. Only a failing message is
        // shown for a pending like, and the flag is cleared on the first message either way.
        if ("Y".equals(pendingLikeFlag)) {
            if (code != 2000) {
                ToastUtil.showShort(context, msg);
            }
            pendingLikeFlag = "N";
        }
    }

    @Override
    public void onError2(int code, String msg) {
        // Any failure ends a running pull refresh and closes the host's indicator. An empty list
        // shows the error view; a non-empty list keeps its rows and shows a tip.
        super.onError2(code, msg);
        // 如果是第一次加载新闻分页为1需要展示加载框
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            postLoadingClosed();
        }
        if (adapter.getData().isEmpty()) {
            tempLayout.showError();
        } else {
            tipView.show("网络不可用");
        }
        if (adapter.isLoading()) {
            // For example, a failed request for page 3 puts pageNumber back to 2, so the next
            // load-more asks for page 3 again.
            pageNumber--;
            adapter.loadMoreComplete();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccessMsg(int code, final String msg, final Object result, String from) {
        super.onSuccessMsg(code, msg, result, from);
        if ("addNewsList".equals(from)) {
            // 顶部刷新
            if (code != 2000) {
                tipView.show("网络不可用");
            } else {
                // On failure the old rows stay as they are; only a tip is shown.
                insertRecommendList((List<NewsListBean>) result);
            }
            // 顶部刷新新闻之后
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                postLoadingClosed();
            }
        } else if ("getNewsListMore".equals(from)) {
            // 加载更多之后
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
        // 第一次加载新闻之后关闭加载中
        else if (TextUtils.equals("getNewsList", from)) {
            // The spinner is turned off and the host is told to close its own loading indicator.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                postLoadingClosed();
            }
        } else if (TextUtils.equals(from, "topNewList")) {
            LogUtils.info("topNewList " + (System.currentTimeMillis() - requestStartTime));
            // Kept for refreshNewsList now and for insertRecommendList on later refreshes.
            topNewsList = (List<NewsListBean>) result;
            refreshNewsList();
        } else if (TextUtils.equals(from, "reasonList")) {
            // The reason list is cached only on code 2000, so a failed fetch is tried again the
            // next time initViews runs.
            if (code == 2000) {
                List listResultData = (List) result;
                ConfigSingleton.INSTANCE.setListReasonData(listResultData);
            }
        }
        //检查用户是否已经针对某个新闻进行过投诉
        else if (TextUtils.equals(from, "requestReport")) {
            if (code == 2000) {
                JsonObject json = (JsonObject) result;
                if (json != null) {
                    // If the user has not reported this item yet, the report page opens with
                    // ?newsId= added. Otherwise the stored result text is shown as a toast.
                    if (!json.get("haveReport").getAsBoolean()) {
                        WebActivity.startWebActivity(getActivity(), IHttpUrl.REPORT_URL + "?newsId=" + reportNewsId);
                    } else {
                        ToastUtil.showShort(getActivity(), json.get("reportResult").getAsString());
                    }
                }
            } else {
                ToastUtil.showShort(getActivity(), msg);
            }
        }
    }

    /**
     * Replaces the list with the first page: it sets layout types, merges pinned items and ads
     * through taskHelper, fills the ad rows and turns load-more on. For example, 20 fetched items
     * show the recommend tip with 20, while an empty page keeps the current rows.
     */
    private void refreshNewsList() {
        int count = 0;
        if (newsList != null && !newsList.isEmpty()) {
            count = newsList.size();
            newsListLogic.assignLayoutTypes(parentId, newsList);
            newsListLogic.assignTopLayoutTypes(parentId, topNewsList);
            // 最终列表数据
            List<NewsListBean> resultList = taskHelper.insertAds(topNewsList, newsList);
            //广告绑定
            taskHelper.fillAdContent(parentId, resultList);
            adapter.setNewData(resultList);
            adapter.setEnableLoadMore(true);
            // The load-more listener is attached only after real data is shown, so placeholder
            // rows cannot trigger paging.
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        if (count > 0) {
            // 有推荐新闻
            tipView.show(getString(R.string.beritasaku_recommend) + " " + count + " " + getString(R.string.message));
            recyclerView.scrollToPosition(0);
        } else {
            // 没有新的News
            tipView.show("没有更新~");
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // 1.5秒后才允许推送触发刷新
        messageHandler.sendEmptyMessageDelayed(124, 1500);
    }

    /**
     * @param recommendNewsList 成功后获得推荐列表的数据
     */
    private void insertRecommendList(List<NewsListBean> recommendNewsList) {
        // newsList now holds the refresh batch, even when it is empty.
        newsList = recommendNewsList;
        if (recommendNewsList == null || recommendNewsList.isEmpty()) {
            tipView.show("没有更新~");
            return;
        } else {
            tipView.show(getString(R.string.beritasaku_recommend) + " " + recommendNewsList.size() + " " + getString(R.string.message));
            newsListLogic.assignLayoutTypes(parentId, recommendNewsList);
            // The rows currently shown, which the merged result is built from.
            List<NewsListBean> oldList = adapter.getData();
            // Before inserting, the single placeholder row is removed from its old position so
            // that only one copy appears.
            if (placeholderItem != null) {
                // 去除占位图
                oldList.remove(placeholderItem);
            }
            //占位图只创建一次
            if (placeholderItem == null) {
                placeholderItem = new NewsListBean(0, NewFragmentViewAdapter.TYPE_ORIGIN_POSITION);
            }
            // 先从旧数据oldList中删除置顶新闻，再把topNewsList的数据放到新数据前面
            if (topNewsList != null && !topNewsList.isEmpty()) {
                // Pinned items move from the old rows to the head of the new batch, so they stay
                // on top and are not repeated.
                for (NewsListBean bean : topNewsList) {
                    oldList.remove(bean);
                }
                recommendNewsList.addAll(0, topNewsList);////把置顶数据插入到新拉下来的数据中
            }
            // 计算最需要插入的位置
            int position = recommendNewsList.size();
            // position is read before ads are merged, so it counts only refreshed and pinned
            // items. With 3 pinned and 8 new, the placeholder goes at index 11 of the merged list.
            List<NewsListBean> finalResult = taskHelper.testAds27(recommendNewsList, oldList);

            //广告绑定
            taskHelper.fillAdContent(parentId, finalResult);
            finalResult.add(position, placeholderItem);
            adapter.setNewData(finalResult);
            // The list jumps to the top so the new items are the first thing seen.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * A non-empty page gets layout types, is merged with ads against the rows already shown, and
     * is appended. An empty page calls loadMoreEnd, which stops further load-more requests.
     */
    private void appendMoreNews() {
        if (newsList != null && !newsList.isEmpty()) {
            newsListLogic.assignLayoutTypes(parentId, newsList);
            newsList = taskHelper.testAds27Liebiao(newsList, adapter.getData());
            taskHelper.fillAdContent(parentId, newsList);
            adapter.addData(newsList);
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else {
            if (adapter.isLoading()) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The unregister matches the register in initViews. Removing message 123 stops a pending
        // refresh from running after the view is gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        messageHandler.removeMessages(123);
    }

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that builds the
     * fragment. handleMessage therefore runs on that thread, which it must be, since the handler
     * touches views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 下拉刷新
                case 123:
                    ConfigSingleton.INSTANCE.trackEventApp(context, "top_fresh", "tab", tabName2, "tab_category", tabName2 + "_" + newsType);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_top_refresh_" + newsType, "tab", tabName2);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_top_refresh_" + tabName2, "category", newsType);
                    if (parentId == 10001) {
                        ((NewsPresenter) presenter).reportReadingTime(newsList, lastRefreshTime, "readHumorReward");
                    }
                    if (presenter != null) {
                        // With nine rows or fewer, which includes the initial placeholder rows,
                        // the whole list is reloaded. Longer lists ask for page 1 as addNewsList
                        // and stack the result on top: 20 items for parent 10001 outside catalog
                        // "26", otherwise 8.
                        if (adapter.getData().isEmpty() || adapter.getData().size() <= 9) {//如果之前数据不多，则重新获取
                            loadNewsList();
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("catalogId", catalogId);
                            HashMap<String, Object> pages = new HashMap<>();
                            pages.put("page", 1);
                            if (!"26".equals(catalogId) && parentId == 10001) {
                                pages.put("size", 20);
                            } else {
                                pages.put("size", 8);
                            }
                            ((NewsPresenter) presenter).loadNewsList(params, pages, "addNewsList");
                        }
                    }
                    break;
                case 124:
                    // Push-refresh events are accepted from now on.
                    readyToRefresh = true;
                    break;
            }
        }
    };

    @Override
    public void onDeleteSuccess() {
        stopLoading();
        if (deleteNewsId > -1) {
            int deletePosition = -1;
            for (int index = 0; index < adapter.getData().size(); index++) {
                if (deleteNewsId == adapter.getData().get(index).getNewsId()) {
                    deletePosition = index;
                    break;
                }
            }
            if (deletePosition > -1) {
                adapter.remove(deletePosition);
            }
        }
    }

    @Override
    public void onCancelled() {
        startLoading();
    }

    // 点击删除item 的出现的dialog 按钮点击事件
    @Override
    public void onDeleteConfirmed(String itemTag) {
        ConfigSingleton.INSTANCE.trackEventApp(getContext(), "delete_confirm_click", "type", itemTag, "tab", tabName2, "tab_category", tabName2 + "_" + newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "category_delete_confirm_click_" + newsType, "type", itemTag, "tab", tabName2);
        ConfigSingleton.INSTANCE.trackEventApp(context, "tab_delete_confirm_click_" + tabName2, "type", itemTag, "category", newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "content_delete_confirm_click_" + itemTag, "tab", tabName2, "category", newsType);
    }


    /**
     * Only the two home tabs, parents 10201 and 10202, post a close-loading event; other parents
     * post nothing.
     */
    private void postLoadingClosed() {
        if (parentId == 10201) {
            //主页的新闻tab
            EventBus.getDefault().post(new BaseEventBean<>("colseTabNewsLoading"));
        } else if (parentId == 10202) {
            //主页的视频tab
            EventBus.getDefault().post(new BaseEventBean<>("colseTabVideoLoading"));
        }
    }
}
