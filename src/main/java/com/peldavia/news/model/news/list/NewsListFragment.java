/*
 * Shows one catalog's feed in a swipe-to-refresh RecyclerView and serves as the View of
 * NewsListContract, with a NewsListPresenter doing the loading. Setup waits for lazyLoad, which
 * runs once the view exists and the page is visible. It reads the catalog arguments, registers on
 * EventBus, and then either shows preloaded data or shows a placeholder list and asks for cache
 * and then server data. The callbacks showData, showRefreshData and appendData pass incoming items
 * through the per-catalog layout-type helpers and TaskHelper before handing them to the adapter.
 * currentDataType records the rank of the data on screen, so a lower-ranked result never replaces
 * a higher one, and it also decides whether a refresh is local or goes to the server.
 */
package com.peldavia.news.model.news.list;

import android.os.Bundle;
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
import com.peldavia.news.R;
import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.bean.eventbus.LikeEventBean;
import com.peldavia.news.bean.eventbus.RefreshListBean;
import com.peldavia.news.common.data.AppData;
import com.peldavia.news.common.data.PreloadData;
import com.peldavia.news.common.dialog.ShareDialogTwo;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.RepeatedClickUtils;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;
import com.peldavia.news.model.news.NewsUtils;
import com.peldavia.news.model.news.TaskHelper;
import com.peldavia.news.model.news.common.ListFragmentAdapter;
import com.peldavia.news.model.news.common.helper.NewsListAdapterHelper;
import com.peldavia.news.model.news.common.helper.NovelListAdapterHelper;
import com.peldavia.news.model.news.common.helper.VideoListAdapterHelper;
import com.peldavia.news.model.news.common.listener.OnDeleteItemListener;
import com.peldavia.news.model.news.common.listener.OnShareListener;
import com.peldavia.news.model.news.dialog.DeleteItemDialog;
import com.peldavia.news.model.task.TaskManager;
import com.peldavia.news.model.web.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends CommonFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        NewsListContract.View {

    /**
     * Argument keys written by newInstance and read back in lazyLoad; both sides use these
     * constants, so the two always agree.
     */
    private static final String CATALOG_ID_KEY = "CatalogId";
    private static final String NEWS_TYPE_KEY = "mNewsType";
    private static final String CATALOG_CODE_KEY = "CatologCode";

    @BindView(R.id.recycler_fragment_news_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_temp)
    TempLayout mTempLayout;
    @BindView(R.id.tip_view)
    TipView tipView;
    private ListFragmentAdapter adapter;
    private String newsType;
    private int catalogId;
    private int catalogCode;
    private String tabName;
    private String tabType;
    /**
     * Set only on the non-preload path, just before the cache and server requests; showData logs
     * the time elapsed since then.
     */
    long requestStartTime;
    /**
     * The last two lists accepted by showData; showRefreshData reuses secondaryList to move those
     * items back to the top of a refreshed list.
     */
    private List<NewsListBean> primaryList;
    private List<NewsListBean> secondaryList;
    /**
     * Marker row that showRefreshData creates on the first refresh over existing data and reuses
     * after that; clicking a row with layout type 4 starts a refresh.
     */
    private NewsListBean lastReadItem;
    private boolean isNewsList = false;
    private boolean isVideoList = false;
    private boolean isNovelList = false;
    private TaskHelper taskHelper;
    /**
     * Starts at rank 0 so any later result can replace the placeholder list; showData overwrites
     * it with the type of each result it accepts.
     */
    private DataType currentDataType = DataType.FAKE;
    /**
     * Copied onto items whose open type is "open_baidu" when they are clicked.
     */
    private int needOpenTime = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they are read back in
     * lazyLoad and are available again if Android recreates the fragment.
     */
    public static NewsListFragment newInstance(int code, int id, String type) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CATALOG_CODE_KEY, code);
        bundle.putInt(CATALOG_ID_KEY, id);
        bundle.putString(NEWS_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewsListPresenter newPresenter() {
        return new NewsListPresenter(this, this);
    }

    @Override
    protected void lazyLoad() {
        // All of the setup below needs the bound views and a visible page, and it must run only
        // once; initialized is set first so a repeated call returns at once.
        if (!viewCreated || !userVisible || initialized) {
            return;
        }
        initialized = true;
        taskHelper = new TaskHelper();
        // Registered here and unregistered in onDestroyView; onUserEvent receives the posted
        // events on the main thread.
        EventBus.getDefault().register(this);
        catalogId = getArguments().getInt(CATALOG_ID_KEY);
        newsType = getArguments().getString(NEWS_TYPE_KEY);
        catalogCode = getArguments().getInt(CATALOG_CODE_KEY);
        // Both names come from the catalog code and are passed to NewsUtils.openNewsItem when an
        // item is opened.
        tabType = tabName = NewsUtils.getTypeName(catalogCode);


        /**当前列表类型*/
        isNewsList = catalogCode == 10201;
        // At most one of the three flags can be true; for a code that matches none of them, the
        // tracking calls, the tab switch in onUserVisible and the layout-type helpers are all
        // skipped.
        isVideoList = catalogCode == 10202;
        isNovelList = catalogCode == 10204;

        LogUtils.e("mIsNewsList=" + isNewsList + " mIsVideoList="+isVideoList+" mIsNovelList="+isNovelList);

        setupViews();
        setupListeners();
        // The reasons are loaded once if they are still missing, because removeItem uses them to
        // decide between the reason dialog and removing the item at once.
        if (AppData.getInstance().getReasons() == null) {//加载app数据
            ((NewsListPresenter) presenter).loadAppData();
        }
    }

    /**
     * 初始化View
     */
    private void setupViews() {

        mTempLayout.showContent();
        mTempLayout.setOnRetryClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.color_FFD10A, R.color.color_FFD10A, R.color.color_FFD10A, R.color.color_FFD10A);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        if (isNovelList) {
            mRecyclerView.setBackgroundColor(ResUtils.getColor(R.color.color_F8F8F8));
        }

        adapter = new ListFragmentAdapter(getContext(), null);
        // The adapter asks for the next page through onLoadMoreRequested when the list is scrolled
        // within six items of its end, but only once showData has enabled load-more.
        adapter.setPreLoadNumber(6);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.getItemAnimator().setAddDuration(200L);
        mRecyclerView.getItemAnimator().setRemoveDuration(200L);
        mRecyclerView.getItemAnimator().setMoveDuration(200L);
        mRecyclerView.getItemAnimator().setChangeDuration(200L);

        // Preloaded data skips the cache and the server and goes straight in as rank 2, which also
        // turns on load-more.
        if (PreloadData.isPreloaded(catalogCode, catalogId)) {
                LogUtils.debug("已有预加载数据");
                showData(DataType.PRELOAD, PreloadData.getNewsList(catalogCode), PreloadData.getPreloadedNews(catalogCode));
        } else {
            requestStartTime = System.currentTimeMillis();
            // The placeholder list shows at rank 0 until real data arrives, so both the cache
            // result and the server result are allowed to replace it.
            adapter.setNewData(NewsUtils.createListForCatalog(catalogCode));
            /**先加载缓存数据*/
            ((NewsListPresenter) presenter).loadCache(catalogId);
            // Cache is requested even when offline; if it returns items, the showContent call in
            // showData hides the error layout shown here.
            if (!NetWorkUtils.isNetworkAvailable(context)) {//网络不可用
                mTempLayout.showError();
            } else {
                // The spinner is turned on here so that a SERVER result in showData, or
                // showLoadError, can turn it off and close the tab loading state.
                mRefreshLayout.setRefreshing(true);
                /**再加载网络数据*/
                ((NewsListPresenter) presenter).loadFromServer(catalogId, isNewsList, isVideoList, isNovelList);
            }
        }
    }

    /**
     * 监听器设置
     */
    private void setupListeners() {
        /**点击刷新-》滑动到顶部-》开启刷新动画-》开始刷新*/
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (RepeatedClickUtils.isFastClick()) {
                    return;
                }
                NewsListBean item = (NewsListBean) adapter.getItem(position);
                LogUtils.e("item = " + item.toString());
                // Layout type 4 is the last-read marker that showRefreshData inserts; clicking it
                // scrolls to the top and refreshes, just like a pull-down.
                if (4 == item.getLayoutType()) {
                    mRecyclerView.scrollToPosition(0);
                    mRefreshLayout.setRefreshing(true);
                    refreshData();
                    if (isNewsList) {
                        TrackUtils.trackNewsListEvent("点击《上次您看到这里》刷新");
                    }
                    if (isVideoList) {
                        TrackUtils.trackVideoListEvent("点击《上次您看到这里》刷新");
                    }
                    if (isNovelList) {
                        TrackUtils.trackNovelListEvent("点击《上次您看到这里》刷新");
                    }
                } else {
                    //打开新闻
                    if ("open_baidu".equals(item.getOpenType())) {
                        item.setNeedOpenTime(needOpenTime);
                    }

                    // The item is marked before it is opened; the click handler does nothing else
                    // with this flag.
                    item.setIsLookAgain("Y");

                    // The instanceof check also rejects a null result, so rows without a tv_title
                    // view skip the highlight.
                    if (view.findViewById(R.id.tv_title) instanceof TextView) {
                        TextView title = (TextView) view.findViewById(R.id.tv_title);
                        highlightTitle(title);
                    }
                    // The trailing arguments are key/value pairs; tab_category joins tabName and
                    // newsType with an underscore.
                    NewsUtils.openNewsItem(context, item, tabType, "type", item.getOpenType(), "tab", tabName, "tab_category", tabName + "_" + newsType);
                }
            }
        });
        /**点击分享监听*/
        adapter.setOnShareListener(new OnShareListener() {
            @Override
            public void onShare(NewsListBean item) {
                shareItem(item);
                if (isNewsList) {
                    TrackUtils.trackShareSource("资讯列表");
                }
                if (isVideoList) {
                    TrackUtils.trackShareSource("视频列表");
                }
            }
        });
        /**点击删除监听*/
        adapter.setOnDeleteItemListener(new OnDeleteItemListener() {
            @Override
            public void onDeleteItem(NewsListBean item) {
                // A null item is ignored before tracking, so no event is sent for it.
                if (item == null) {
                    return;
                }
                TrackUtils.trackEventWithParam("news_list_event","func_click","不感兴趣");
                removeItem(item.getNewsId());
            }
        });
    }

    /**
     * 通知监听器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean userEvent) {
        // Events are dispatched by the type of their payload; any exception thrown by a branch is
        // printed and not passed on.
        if (null == userEvent) {
            return;
        }
        try {
            //字符串事件
            if ((userEvent.getT() instanceof String)) {
                String stringEvent = (String) userEvent.getT();
                // Preload completion is acted on only when PreloadData holds data for this
                // catalog; showData still drops it if rank 3 server data is already shown.
                if (TextUtils.equals(stringEvent, "preload_news_data_completed")) {
                    if (PreloadData.isPreloaded(catalogCode, catalogId)) {
                        LogUtils.debug("预加载资讯数据完成");
                        showData(DataType.PRELOAD, PreloadData.getNewsList(catalogCode), PreloadData.getPreloadedNews(catalogCode));
                    }
                } else if (TextUtils.equals(stringEvent, "HumorReData")) {
                    // Only catalog code 10001 reloads on this event, and for that code all three
                    // list flags are false.
                    if (catalogCode == 10001) {
                        ((NewsListPresenter) presenter).loadFromServer(catalogId, isNewsList, isVideoList, isNovelList);
                    }
                } else {
                    TextUtils.equals(stringEvent, "Filter_reward_task");
                }
            }
            //刷新列表事件
            else if (userEvent.getT() instanceof RefreshListBean) {
                // A refresh that is already running makes the event a no-op, so the presenter is
                // not asked for a second load.
                if (mRefreshLayout.isRefreshing()) {
                    return;
                }

                RefreshListBean renewEvent = (RefreshListBean) userEvent.getT();
                // Both the id and the code must match, so only the tab the event names refreshes.
                if (catalogId == renewEvent.getCatalogId() && catalogCode == renewEvent.getCatalogCode()) {
                    mRecyclerView.scrollToPosition(0);
                    mRefreshLayout.setRefreshing(true);
                    refreshData();
                    if (isNewsList) {
                        TrackUtils.trackNewsListEvent("点击底部资讯按钮刷新");
                    }
                    if (isVideoList) {
                        TrackUtils.trackVideoListEvent("点击底部资讯按钮刷新");
                    }
                    if (isNovelList) {
                        TrackUtils.trackNovelListEvent("点击底部资讯按钮刷新");
                    }
                }
            }
            //任务列表事件
            else if (userEvent.getT() instanceof ListByCatalogBean) {
               handleCatalogBean((ListByCatalogBean) userEvent.getT());
            }
            //点赞消息事件
            else if (userEvent.getT() instanceof LikeEventBean) {
                handleLikeEvent((LikeEventBean) userEvent.getT());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCatalogBean(ListByCatalogBean bean){
        // Only the visible fragment takes the task list, and only if the first task's catalog id
        // string equals this catalogId; for example, 12 matches "12".
        if (!userVisible) {
            return;
        }
        if(bean == null || bean.getTaskList() == null || bean.getTaskList().isEmpty()){
            return;
        }
        if(!TextUtils.equals(String.valueOf(catalogId), bean.getTaskList().get(0).getCatalogId())){
            return;
        }
        // The bean is kept in taskHelper so that later fillAdContent calls from the data callbacks
        // can use it; the call below fills the rows already shown.
        taskHelper.setCatalogBean(bean);
        taskHelper.fillAdContentExtended(catalogCode, adapter.getData());
        LogUtils.debug("刷新广告数据");
    }

    private void handleLikeEvent(LikeEventBean bean){
        // Called for EventBus like events and through showLikeResult; it updates only the first
        // row whose newsId matches and redraws that one row with setData.
        List<NewsListBean> data = adapter.getData();
        if (bean == null || data == null){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getNewsId() != bean.getNewsId()){
                continue;
            }
            if (bean.isLike()) {
                data.get(i).setClickLikeOrDislike("like");
                data.get(i).setLikeNum(bean.getNum());
            } else {
                data.get(i).setClickLikeOrDislike("dislike");
                data.get(i).setDislikeNum(bean.getNum());
            }
            adapter.setData(i, data.get(i));
            break;
        }
    }

    /**
     * 已点击新闻标题改变颜色
     */
    private void highlightTitle(TextView title) {
        if (title == null) {
            return;
        }
        // Titles tagged "NotAllowedChangeColor" keep their color; a null tag is not equal to it,
        // so those titles change color.
        if (!TextUtils.equals((String) title.getTag(), "NotAllowedChangeColor")) {
            title.setTextColor(context.getResources().getColor(R.color.title_cilck));
        }
    }

    /**
     * 删除子项,并上报服务端
     *
     * @param newsId 新闻Id
     */
    private void removeItem(final int newsId) {
        final int position;
        int findedPosition = 0;
        // The position is looked up before the dialog opens and captured by the dialog callback.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (newsId == adapter.getData().get(i).getNewsId()) {
                findedPosition = i;
                break;
            }
        }
        position = findedPosition;
        // Without reasons the row is removed at once and nothing is sent to the presenter; with
        // reasons, the reason the user picks is reported through dislikeNews before the row is
        // removed.
        if (AppData.getInstance().getReasons() == null || AppData.getInstance().getReasons().isEmpty()) {
            adapter.remove(position);
        } else {
            DeleteItemDialog.show(getFragmentManager(), new DeleteItemDialog.OnUserActionListener() {
                @Override
                public void onActionSelected(int reasonId) {
                    ((NewsListPresenter) presenter).dislikeNews(newsId, reasonId);
                    adapter.remove(position);
                }
            });
        }
    }

    /**
     * 分享Item内容
     *
     * @param news 新闻数据
     */
    private void shareItem(final NewsListBean news) {
        // getActivity is null once the fragment is detached, and the dialog needs it.
        if (getActivity() == null || news == null) {
            return;
        }

        ShareDialogTwo.showShareDialog(getActivity(),news.getShareLink(), news.getTitle(), null, news.isTop(),
                new ShareDialogTwo.OnShareBtnClickListener() {
                    @Override
                    public void onShareBtnSelected(ShareDialogTwo.ShareBtn btn) {
                        // Only the report button is handled here: it reports the news and resets
                        // the fast-click guard.
                        if (btn == ShareDialogTwo.ShareBtn.BUTTON_REPORT) {
                            ((NewsListPresenter) presenter).reportNews(news.getNewsId());
                            RepeatedClickUtils.reset();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        refreshData();
        if (isNewsList) {
            TrackUtils.trackNewsListEvent("下拉刷新");
        }
        if (isVideoList) {
            TrackUtils.trackVideoListEvent("下拉刷新");
        }
        if (isNovelList) {
            TrackUtils.trackNovelListEvent("下拉刷新");
        }
    }

    private void refreshData() {
        // The choice depends on the rank on screen: for example, after showData(SERVER) the rank
        // is 3, which is at least 2, so refreshLocal is called; while only placeholder or cache
        // data is shown, the server is asked instead.
        if (currentDataType.getDataType() >= DataType.PRELOAD.getDataType()) {
            ((NewsListPresenter) presenter).refreshLocal(catalogId);
        } else {
            ((NewsListPresenter) presenter).loadFromServer(catalogId, isNewsList, isVideoList, isNovelList);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        ((NewsListPresenter) presenter).loadMore(catalogId);
        if (isNewsList) {
            TrackUtils.trackNewsListEvent("上拉加载更多");
        }
        if (isVideoList) {
            TrackUtils.trackVideoListEvent("上拉加载更多");
        }
        if (isNovelList) {
            TrackUtils.trackNovelListEvent("上拉加载更多");
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // The catalog id is passed as a string together with the top-level tab that matches the
        // list flag; a code with no flag set switches nothing.
        if(isNewsList){
            TaskManager.switchTabWithCatalog(TaskManager.OneLevelTab.NEWS, String.valueOf(catalogId));
        }else if(isVideoList){
            TaskManager.switchTabWithCatalog(TaskManager.OneLevelTab.VIDEO, String.valueOf(catalogId));
        }else if(isNovelList){
            TaskManager.switchTabWithCatalog(TaskManager.OneLevelTab.NOVEL, String.valueOf(catalogId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (catalogCode == 10201) {
            LogUtils.e("onResume " + hashCode());
        }
    }

    @Override
    public void reloadData() {
        // Used for retry, so it shows the loading layout and always goes to the server, whatever
        // is shown at the moment.
        mTempLayout.showLoading();
        ((NewsListPresenter) presenter).loadFromServer(catalogId, isNewsList, isVideoList, isNovelList);
    }

    /**
     * ##################### 以上为用户交互事件 #####################
     */


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ##################### 以下为数据回调 #####################
     */


    @Override
    public void showData(DataType dataType, List<NewsListBean> primary, List<NewsListBean> secondary) {
        LogUtils.debug("dataType=" + dataType+"  网络请求时间：" + (System.currentTimeMillis() - requestStartTime));

        // A result ranked lower than what is shown is dropped: for example, cache (1) arriving
        // after server (3) returns here. An equal rank replaces the list, so a repeated server
        // load redraws it.
        if (dataType.getDataType() < currentDataType.getDataType()) {
            return;
        }

        // An empty cache result leaves the placeholder list and rank 0 as they are, so the spinner
        // and the error layout stay. Empty results of other types still replace the list.
        if (dataType == DataType.CACHE
                && (primary == null || primary.isEmpty())
                && (secondary == null || secondary.isEmpty())) {
            return;
        }
        primaryList = primary;
        secondaryList = secondary;

        // Only the first primary item gets the read-reward tag.
        if(primaryList != null && !primaryList.isEmpty()){
            primaryList.get(0).setShowReadRewardTag(true);
        }

        // Layout types are assigned only for the three known catalog codes; items from other codes
        // keep whatever type they have.
        if (catalogCode == 10201) {
            NewsListAdapterHelper.assignNewsLayoutTypes(primaryList);
            NewsListAdapterHelper.assignNewsLayoutTypes(secondaryList);
        } else if (catalogCode == 10202) {
            VideoListAdapterHelper.assignVideoLayoutTypes(primaryList);
            VideoListAdapterHelper.assignVideoLayoutTypes(secondaryList);
        }else if (catalogCode == 10204) {
            NovelListAdapterHelper.assignNovelLayoutTypes(primaryList);
            NovelListAdapterHelper.assignNovelLayoutTypes(secondaryList);
        }

        // taskHelper builds the list to display from the secondary and primary lists, then fills
        // ad content into it before the adapter takes it over.
        List<NewsListBean> data = taskHelper.insertAds(secondaryList, primaryList);
        taskHelper.fillAdContent(catalogCode, data);
        adapter.setNewData(data);

        // Only server results show a count: for example, 8 primary items format the refresh
        // message with 8 and scroll to the top, while none shows the no-news tip.
        if (dataType == DataType.SERVER) {
            int primaryNewsSize = primaryList == null || primaryList.isEmpty() ? 0 : primaryList.size();
            if (primaryNewsSize > 0) {
                String text = String.format(ResUtils.getString(R.string.news_list_refresh_msg), primaryNewsSize);
                tipView.show(text);
                mRecyclerView.scrollToPosition(0);
            } else {
                tipView.show(ResUtils.getString(R.string.news_list_refresh_no_msg));
            }
            // Only a server result ends the spinner, so a cache result shown first leaves it
            // running until the server answers.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                closeTabLoading();
            }
        }
        // Once preload or server data is shown, the preload for this code is reset so it is not
        // shown again, and paging is switched on.
        if(dataType.getDataType() >= DataType.PRELOAD.getDataType()){
            PreloadData.resetPreload(catalogCode);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        // The rank is recorded only for accepted results, and showContent hides any error or
        // loading layout.
        currentDataType = dataType;
        mTempLayout.showContent();
    }


    @Override
    public void appendData(List<NewsListBean> data) {
        // An empty page ends paging with loadMoreEnd, but only if a load is in progress; otherwise
        // nothing is added.
        if (data == null || data.isEmpty()) {
            if (adapter.isLoading()) {
                adapter.loadMoreEnd();
            }
        } else {
            if (catalogCode == 10201) {
                NewsListAdapterHelper.assignNewsLayoutTypes(data);
            } else if (catalogCode == 10202) {
                VideoListAdapterHelper.assignVideoLayoutTypes(data);
            }else if (catalogCode == 10204) {
                NovelListAdapterHelper.assignNovelLayoutTypes(data);
            }
            for (NewsListBean b: data) {
                LogUtils.debug(b.getTitle()+" "+b.getOpenType());
            }

            // The new page and the current adapter data go to taskHelper, and the list it returns
            // is what gets appended.
            List<NewsListBean> data1 = taskHelper.testAds27Liebiao(data, adapter.getData());
            taskHelper.fillAdContent(catalogCode, data1);
            adapter.addData(data1);
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        // Reset after every page, empty or not.
        PreloadData.resetPreload(catalogCode);
    }

    @Override
    public void showRefreshData(List<NewsListBean> data) {
        // An empty refresh keeps the list as it is, shows the no-news tip and stops the spinner.
        if (data == null || data.isEmpty()) {
            tipView.show(ResUtils.getString(R.string.news_list_refresh_no_msg));
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                closeTabLoading();
            }
            return;
        }
        // For example, five new items format the refresh message with 5.
        String text = String.format(ResUtils.getString(R.string.news_list_refresh_msg), data.size());
        tipView.show(text);
        for (NewsListBean b: data) {
            LogUtils.debug(b.getTitle()+" "+b.getOpenType());
        }

        if (catalogCode == 10201) {
            NewsListAdapterHelper.assignNewsLayoutTypes(data);
        } else if (catalogCode == 10202) {
            VideoListAdapterHelper.assignVideoLayoutTypes(data);
        }else if (catalogCode == 10204) {
            NovelListAdapterHelper.assignNovelLayoutTypes(data);
        }

        // Changes made to old below act on the list the adapter returned, before setNewData
        // replaces it.
        List<NewsListBean> old = adapter.getData();
        List<NewsListBean> newData;

        if (old != null && !old.isEmpty()) {
            // Any earlier marker is taken out, so the list never holds more than one.
            if (lastReadItem != null && old.contains(lastReadItem)) {
                old.remove(lastReadItem);
            }
            if (lastReadItem == null) {
                lastReadItem = new NewsListBean(0, 4);
            }
            // Secondary items are taken out of old and put at the head of the new items so they
            // stay on top: for secondary [S1], new [N1,N2] and old [S1,A,B], data becomes
            // [S1,N1,N2] and old becomes [A,B].
            if (secondaryList != null && !secondaryList.isEmpty()) {
                for (NewsListBean bean : secondaryList) {
                    if (old.contains(bean)) {
                        old.remove(bean);
                    }
                }
                data.addAll(0, secondaryList);
            }
            // The first old item is flagged, and the loop below inserts the marker in front of the
            // first flagged item in newData, which places it where the previously shown items
            // begin.
            newData = taskHelper.testAds27(data, old);
            if (!old.isEmpty()) {
                old.get(0).setLastReadNews(true);
            }
            taskHelper.fillAdContent(catalogCode, newData);
            for (int i = 0; i < newData.size(); i++) {
                if (newData.get(i).isLastReadNews()) {
                    newData.add(i, lastReadItem);
                    newData.get(i).setLastReadNews(false);
                    break;
                }
            }
        } else {
            // With nothing shown before, there is no boundary to mark, so no marker is added.
            newData = taskHelper.testAds27(data, old);
            taskHelper.fillAdContent(catalogCode, newData);
        }

        adapter.setNewData(newData);
        mRecyclerView.scrollToPosition(0);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            closeTabLoading();
        }
        PreloadData.resetPreload(catalogCode);
    }


    @Override
    public void showLoadError() {
        // The spinner is stopped first; an empty list gets the full error layout, while a list
        // with items keeps them and shows a no-network tip.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            closeTabLoading();
        }
        if (adapter.getData().isEmpty()) {
            mTempLayout.showError();
        } else {
            tipView.show(ResUtils.getString(R.string.news_list_no_net));
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Posts the closing event only for news and video lists; novel lists post nothing.
     */
    private void closeTabLoading() {
        if (isNewsList) {
            EventBus.getDefault().post(new BaseEventBean<String>("close_news_tab_loading"));
        } else if (isVideoList) {
            EventBus.getDefault().post(new BaseEventBean<String>("close_video_tab_loading"));
        }
    }


    @Override
    public void showLikeResult(int newsId, String action, int num) {
        // Any action other than "like" is treated as a dislike.
        boolean isLike = TextUtils.equals("like",action);
        handleLikeEvent(new LikeEventBean(newsId, isLike, num));
    }

    @Override
    public void openNewsDetail(int newsId) {
        // The news id is added as the only query parameter to the news page address.
        WebActivity.startWebActivity(getActivity(), IHttpUrl.NEWS_PAGE_URL + "?newsId=" + newsId);
    }


}
