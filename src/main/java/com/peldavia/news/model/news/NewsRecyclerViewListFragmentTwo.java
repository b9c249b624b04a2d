/*
 * Shows one news tab as a paged RecyclerView list. The arguments give the tab's parent id, catalog
 * id and name, and lazyLoad builds the list once, on first visibility. NewsPresenter requests come
 * back through onSuccess and onSuccessMsg, told apart by a tag string such as "getNewsList",
 * "getNewsListMore", "addNewsList", "listByCatalog" or "topNewList". Each batch gets layout types
 * from NewsListLogic and ad placeholder beans at a configured spacing, and catalog tasks are bound
 * into the list once they have loaded. Pull-to-refresh runs through messageHandler, which either
 * prepends page 1 to the current rows or reloads everything, with a full rebuild every
 * refreshInterval pulls.
 */
package com.peldavia.news.model.news;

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
 * 资讯里面的新闻 fragment
 */
public class NewsRecyclerViewListFragmentTwo extends CommonFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        IDeleteItemDialog, IResultAdmobBean {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and initView, which reads
     * them back; changing a key on one side only leaves the fields null or 0.
     */
    private static final String KEY_NEWS_ID = "newsId";
    private static final String KEY_NEWS_TYPE = "newsType";
    private static final String KEY_NEWS_PARENT_ID = "newsParentId";

    /**
     * Filled by the generated view binder after inflation and nulled by its unbinder, so these
     * three views can be used only between bind and unbind.
     */
    @BindView(R.id.recycler_fragment_news_list)
    RecyclerView recyclerView;
    @BindView(R.id.tip_view)
    TipView tipView;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    /**
     * Set from the arguments in initView; it goes into every list and task request and is compared
     * with push events as text.
     */
    private String catalogId;
    private String newsType;
    private int newsParentId;
    /**
     * Derived from newsParentId by listLogic and passed on to content clicks, the atlas screen and
     * the top list view.
     */
    private String channelTag;


    /**
     * Current page for load-more: loadNewsList resets it to 1, loadMoreNews increments it before
     * requesting, and onError2 steps it back when a load-more fails.
     */
    private int page = 1;
    private Handler postHandler;

    /**
     * Used only by the task-filter event as a working copy of the adapter data.
     */
    private List<NewsListBean> adapterData = new ArrayList<>();

    /**
     * Copied onto clicked items whose open type is open_baidu.
     */
    private int needOpenTime = -1;
    /**
     * Number of catalog tasks counted as bound. It is reset to 0 before each task load and after
     * each refresh, and passed to the listLogic bind calls.
     */
    private int taskBindCount = 0;
    private String baiduRewardTime;
    /**
     * Spacing passed to the task bind calls; it stays 2 until handleRefreshConfig parses the
     * configured value.
     */
    private int advertiseInterval = 2;

    /**
     * The most recent batch from a list response. reportReadingTime receives this, so after a
     * load-more it holds only that page.
     */
    private List<NewsListBean> newsList;
    private NewFragmentViewAdapter adapter;
    /**
     * Null until a listByCatalog reply arrives; a full reload in onSuccess clears it again.
     */
    private ListByCatalogBean catalogBean;//任务数据
    private NewsListLogic listLogic;//逻辑处理类
    List<NewsListBean> topNewsList;
    private NewToplistView topListView;
    /**
     * Start of the reading period sent with reportReadingTime; lazyLoad resets it, and so does
     * each readHumorReward reply.
     */
    private String lastRefreshTime;
    private TaskSettingBean taskSetting;
    private int coinsCount = 0;
    /**
     * "Y" while a like or dislike is pending, so that onSuccessMsg toasts the server message once
     * and then sets it back to "N".
     */
    private String showToastOnSuccess = "N";
    /**
     * Counts prepending refreshes since the last full rebuild. With refreshInterval 2, pulls one
     * and two only prepend (counter 0 to 1, then 1 to 2), and pull three finds 2 == 2, rebuilds
     * the list and resets the counter to 0.
     */
    private int refreshCounter = 0;
    private int refreshInterval;
    /**
     * Marker bean appended after each prepended batch. The previous copy is removed before a new
     * batch goes in, so only the latest batch ends with it.
     */
    private NewsListBean refreshHeaderBean;
    private String tabType;
    /**
     * News id picked in the delete dialog, kept for onDeleteSuccess; -1 means nothing has been
     * picked.
     */
    private int deleteNewsId = -1;
    /**
     * Set to true only by message 124, which is sent 1500 ms after a first-page response, so push
     * refreshes that arrive earlier are dropped.
     */
    private boolean readyForPush = false;//是否预备接受信息，只有该值为true才接受推送信息


    /**
     * @param newsParentId 顶级的newsId
     * @param catalogId    当前tab的newsId
     * @param newsType     当前tab的新闻名字
     */

    public static NewsRecyclerViewListFragmentTwo newInstance(int newsParentId, String catalogId, String newsType) {
        // The three ids are packed into the arguments bundle so that they survive fragment
        // re-creation; initView reads them back with the same keys.
        NewsRecyclerViewListFragmentTwo fragment = new NewsRecyclerViewListFragmentTwo();
        Bundle args = new Bundle();
        args.putInt(KEY_NEWS_PARENT_ID, newsParentId);
        args.putString(KEY_NEWS_ID, catalogId);
        args.putString(KEY_NEWS_TYPE, newsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // Every presenter call in this class casts presenter to NewsPresenter, so this must keep
        // returning one.
        return createNewsPresenter();
    }

    public NewsPresenter createNewsPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list_two;
    }

    /**
     * Runs on the main thread for each BaseEventBean posted after initView registers the fragment.
     * A String payload either reloads the list or rebinds the tasks, and a push payload refreshes
     * this tab. Any exception is printed and swallowed, so a failing event leaves the list as it
     * was at that point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean bean) {
        if (bean != null) {
            try {
                if (bean.getT() instanceof String) {
                    String msg = (String) bean.getT();

                    // Reloads page 1, which rebuilds the whole list through the getNewsList branch
                    // of onSuccess.
                    if (TextUtils.equals((String) bean.getT(), "HumorReData")) {
                        LogUtils.e("HumorReData");
                        loadNewsList();
                    } else if (TextUtils.equals("Filter_reward_task", msg)) {

                        LogUtils.e("Filter_reward_task1");

                        // Without loaded tasks there is nothing to rebind, so the event is
                        // ignored.
                        if (catalogBean != null) {

                            // Walks the adapter data: top-list and ad_show_fb rows are removed,
                            // and rows of both ad types get the same (0, 18) values the ad
                            // placeholder beans are built with.
                            adapterData = adapter.getData();
                            Iterator<NewsListBean> iterator = adapterData.iterator();
                            while (iterator.hasNext()) {
                                NewsListBean next = iterator.next();
                                if (TextUtils.equals("topList", next.getAdType())
                                        || TextUtils.equals("ad_show_fb", next.getAdType())
                                ) {
                                    iterator.remove();//移除掉
                                } else if (TextUtils.equals("adType", next.getAdType())
                                        || TextUtils.equals("adTypeAdmob", next.getAdType())) {
                                    next.setChageData(0, 18);//解绑
                                }
                            }

                            // Marking every task "N" clears the bound state that the addNewsList
                            // path counts as "Y".
                            if (catalogBean.getTaskList() != null && !catalogBean.getTaskList().isEmpty()) {
                                List<TaskListBean> taskList = catalogBean.getTaskList();
                                for (TaskListBean taskListBean : taskList) {
                                    //解绑
                                    taskListBean.setIsBindList("N");
                                }
                            }

                            // Rebinds with the current taskBindCount, spacing and reward time,
                            // then swaps the result in as the adapter's data.
                            adapterData = listLogic.bindAdTasksToList(adapterData, catalogBean, "Y", taskBindCount, advertiseInterval, baiduRewardTime, null);
                            adapter.setNewData(adapterData);
                        }

                    }
                } else if (bean.getT() instanceof FragmentPushRefreshDataBean) {

                    // Push refreshes are honoured only after readyForPush is set, and only by the
                    // tab whose catalog id and parent id both match the event. The id is compared
                    // as text, so newsId 7 matches catalogId "7".
                    if (readyForPush) {
                        FragmentPushRefreshDataBean data = (FragmentPushRefreshDataBean) bean.getT();
                        if (TextUtils.equals(catalogId, "" + data.getNewsId()) && newsParentId == data.getNewsParentId()) {
                            recyclerView.scrollToPosition(0);
                            onRefresh();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void lazyLoad() {
        // The timestamp is reset on every call, even after the one-time setup below has already
        // run.
        lastRefreshTime = TimeUtil.getCurrentTime(TimeUtil.DEFAULT_FORMAT);
        // Setup runs once, when the view exists and the tab is visible. listLogic must exist
        // before initView, which uses it for the channel type and the placeholder lists. initView
        // must run before setListeners because it creates the adapter.
        if (viewCreated && userVisible && !initialized) {
            initialized = true;
            listLogic = new NewsListLogic();
            taskSetting = ConfigSingleton.INSTANCE.getTaskSettingBean();
            initView();
            setListeners();
        }
    }

    @Override
    public void onRefresh() {

        // The refresh itself is done by messageHandler case 123, 600 ms later.
        messageHandler.sendEmptyMessageDelayed(123, 600);

        //下拉刷新
        postHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                    }
                },
                800);
    }

    /**
     * 马上加载
     */
    @Override
    public void onLoadMoreRequested() {
        // The same load-more is tracked three times, keyed by tab, by category and by both
        // together.
        ConfigSingleton.INSTANCE.trackEventApp(context, "load_more", "tab", tabType, "tab_category", tabType + "_" + newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "category_load_more_" + newsType, "tab", tabType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_load_more_" + tabType, "category", newsType);
        // For the parent id that initView labels "humor", the reading time since lastRefreshTime
        // is reported before the next page is loaded; the reply comes back as readHumorReward.
        if (newsParentId == 10001) {
            ((NewsPresenter) presenter).reportReadingTime(newsList, lastRefreshTime, "readHumorReward");
        }
        loadMoreNews();
    }

    private void initView() {
        // postHandler is created only here, so onRefresh needs initView to have run first.
        postHandler = new Handler();

        tempLayout.showContent();
        tempLayout.setOnRetryClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Requires the bundle set by newInstance; without arguments, getArguments returns null and
        // this line throws.
        catalogId = getArguments().getString(KEY_NEWS_ID);
        newsType = getArguments().getString(KEY_NEWS_TYPE);
        newsParentId = getArguments().getInt(KEY_NEWS_PARENT_ID);
        channelTag = listLogic.getChannelType(newsParentId);

        // Registered together with the one-time setup; onDestroyView unregisters.
        EventBus.getDefault().register(this);//注册广播
        // Placeholder rows shown until a non-empty first page replaces them through setNewData.
        // Humor and video parents each get their own placeholder list.
        List<NewsListBean> data = listLogic.buildMixedPlaceholderList();//新闻类
        tabType = "news";

        if (10001 == newsParentId) {
            tabType = "humor";
            data = listLogic.buildPlaceholderList17();//趣闻类
        } else if (10041 == newsParentId) {
            tabType = "video";
            data = listLogic.buildPlaceholderList16();//视频类
        }

        adapter = new NewFragmentViewAdapter(getContext(), data);

        recyclerView.setAdapter(adapter);
        recyclerView.getItemAnimator().setAddDuration(200L);
        recyclerView.getItemAnimator().setRemoveDuration(200L);
        recyclerView.getItemAnimator().setMoveDuration(200L);
        recyclerView.getItemAnimator().setChangeDuration(200L);

        // When offline, the error layout is shown and no request is made, so the list, the reason
        // list and load-more all stay unset until a later reload.
        if (!NetWorkUtils.isConnected(context)) {
            tempLayout.showError();
            return;
        }

        loadNewsList();

        // The reason list is requested only while ConfigSingleton holds none; the reasonList
        // branch of onSuccessMsg stores it when the code is 2000.
        if (ConfigSingleton.INSTANCE.getListReasonData() == null) {
            ((NewsPresenter) presenter).loadNoParamData("reasonList");
        }
    }

    /**
     * Wires the adapter callbacks: item, like, share, inner-list, image and generic view clicks.
     * Each records its tracking events before it opens, shares, likes or deletes.
     */
    private void setListeners() {
        adapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NewsListBean item = (NewsListBean) adapter.getItem(position);
                        LogUtils.e("item = " + item.toString());
                        int layoutType = item.getLayoutType();
                        // Rows of layout type 9 act as a refresh trigger: the list scrolls to the
                        // top and refreshes instead of opening anything.
                        if (9 == layoutType) {
                            recyclerView.scrollToPosition(0);
                            onRefresh();
                            return;
                        }
                        // Only open_baidu items get needOpenTime copied on before opening.
                        if ("open_baidu".equals(item.getOpenType())) {

                            item.setNeedOpenTime(needOpenTime);
                        }
                        item.setIsLookAgain("Y");

                        // The clicked title is recoloured as read, checking tv_title first and
                        // video_title second.
                        if (view.findViewById(R.id.tv_title) instanceof TextView) {
                            TextView title = view.findViewById(R.id.tv_title);
                            title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                        } else if (view.findViewById(R.id.video_title) instanceof TextView) {
                            TextView title = view.findViewById(R.id.video_title);
                            title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }

                        // Layout types 1 to 5 are also counted as ad clicks, on top of the content
                        // events below.
                        if (1 == layoutType ||
                                2 == layoutType ||
                                3 == layoutType ||
                                4 == layoutType ||
                                5 == layoutType) {
                            ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click_" + item.getOpenType());
                            ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click");
                        }

                        // Type 6 rows open nothing; if their title is an ExpandableTextView, the
                        // click is passed to it to toggle it.
                        if (6 != layoutType) {
                            item.setIsLookAgain("Y");

                            ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + newsType,
                                    "tab", tabType, "type", item.getOpenType());
                            ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabType,
                                    "category", newsType, "type", item.getOpenType());
                            ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + item.getOpenType(), "category", newsType
                                    , "tap", tabType);

                            ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                            ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                            ConfigSingleton.INSTANCE.setContentEventsType(item.getOpenType());
                            // The tab and category pairs go to handleContentClick as tracking
                            // extras together with the item and channel.
                            listLogic.handleContentClick(context, item, channelTag, "type", item.getOpenType(), "tab", tabType, "tab_category", tabType + "_" + newsType);
                        } else {
                            if (view.findViewById(R.id.tv_title) instanceof ExpandableTextView) {
                                ExpandableTextView expandableTitle = view.findViewById(R.id.tv_title);
                                expandableTitle.onClick(view);
                            }
                        }
                    }
                });

        adapter.setLikeClickListener(new OnRecyclerViewLikeOrDislikeClickListener() {
            @Override
            public void onLikeOrDislikeClick(View view, final NewsListBean item, String operation) {
                // Arms the one-time toast in onSuccessMsg for this like or dislike.
                showToastOnSuccess = "Y";

                ((NewsPresenter) presenter).likeOrDislikeNews(item, operation, new LikeOrDislikeCompleteImpl() {
                    @Override
                    public void onLikeOrDislikeComplete(NewsListBean newsListBean) {
                        newsListBean.setIsLookAgain("Y");
                        // The adapter refreshes the like count of the bean the presenter hands
                        // back.
                        adapter.updateLikeCount(newsListBean);
                    }
                });

            }
        });

        adapter.setShareClickListener(new OnRecyclerViewShareClickListener() {
            @Override
            public void onShareClick(View view, final NewsListBean item) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_share", "type", item.getOpenType(), "tab", tabType, "tab_category", tabType + "_" + newsType);
                ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                ConfigSingleton.INSTANCE.setContentEventsType(item.getOpenType());

                // The popup is anchored to the fragment's root view, at the bottom centre.
                SharePopupWindows sharePopupWindows = new SharePopupWindows(context, item.getTitle(), item.getShareLink());
                sharePopupWindows.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                sharePopupWindows.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
                    @Override
                    public void onItemClick(View view, String platform, String msg) {

                        // Whichever platform is chosen, the share is reported for this news id
                        // under the newsShare tag.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("newsId", item.getNewsId());
                        ((NewsPresenter) presenter).submitMap(params, "newsShare");

                    }
                });

                // Indexes from getData are shifted by the header count, which includes the
                // top-list header once it is added, so they address the row on screen. Every row
                // with the same news id is recoloured, not just the first one.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    NewsListBean newsListBean = adapter.getData().get(i);
                    if (item.getNewsId() == newsListBean.getNewsId()) {
                        item.setIsLookAgain("Y");
                        if (adapter.getViewByPosition(i + adapter.getHeaderLayoutCount(), R.id.tv_title) instanceof TextView) {
                            TextView title = (TextView) adapter.getViewByPosition(i + adapter.getHeaderLayoutCount(), R.id.tv_title);
                            title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                    }
                }

            }
        });

        adapter.setInsideRecyclerClickListener(new OnRecyclerViewInsideRecyclerClickListener() {
            @Override
            public void onInsideRecyclerClick(View view, final NewsListBean item, int param) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click", "type", item.getOpenType(), "tab", tabType, "tab_category", tabType + "_" + newsType);
                ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tabType + "_" + newsType,
                        "type", item.getOpenType(), "tab", tabType);
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabType,
                        "category", newsType, "type", item.getOpenType());
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + item.getOpenType(),
                        "category", newsType, "tap", tabType);

                // Same read marking as for shares, but the view lookup is given recyclerView
                // explicitly.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    NewsListBean newsListBean = adapter.getData().get(i);
                    if (item.getNewsId() == newsListBean.getNewsId()) {
                        item.setIsLookAgain("Y");
                        if (adapter.getViewByPosition(recyclerView, i + adapter.getHeaderLayoutCount(), R.id.tv_title) instanceof TextView) {
                            TextView title = (TextView) adapter.getViewByPosition(recyclerView, i + adapter.getHeaderLayoutCount(), R.id.tv_title);
                            title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                    }
                }

                // Opens the atlas screen with the item's id, detail link and title, the tab name,
                // the channel tag and the value the inner list reported.
                AtlasDetailActivity.start(
                        context,
                        item.getNewsId(),
                        item.getDetailUrl(),
                        item.getTitle(),
                        newsType,
                        channelTag, param);
            }
        });

        adapter.setImageClickListener(new OnRecyclerImageViewClickListener() {
            @Override
            public void onImageClick(int position, String source, int newId, String underTitle) {
                // Matches rows by news id rather than by the given position, so every row with
                // that id is tracked, recoloured and opened.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    NewsListBean newsListBean = adapter.getData().get(i);
                    if (newId == newsListBean.getNewsId()) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tabType + "_" + newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + newsListBean.getOpenType(), "category", newsType
                                , "tap", tabType);

                        ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                        ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                        ConfigSingleton.INSTANCE.setContentEventsType(newsListBean.getOpenType());

                        newsListBean.setIsLookAgain("Y");
                        if (adapter.getViewByPosition(i + adapter.getHeaderLayoutCount(), R.id.tv_title) instanceof TextView) {
                            TextView title = (TextView) adapter.getViewByPosition(i + adapter.getHeaderLayoutCount(), R.id.tv_title);
                            title.setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                        listLogic.handleContentClick(getContext(), newsListBean, channelTag, "type", newsListBean.getOpenType(), "tab", tabType, "tab_category", tabType + "_" + newsType);
                    }

                }

            }
        });

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_commit opens the tagged item like a content click. Any other view that
                // carries this listener is treated as the delete control and needs a NewsListBean
                // tag to act.
                if (v.getId() == R.id.tv_commit) {
                    NewsListBean bean = (NewsListBean) v.getTag();
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tabType + "_" + newsType,
                            "type", bean.getOpenType(),
                            "tap", tabType);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tabType,
                            "type", bean.getOpenType(),
                            "category", newsType);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + bean.getOpenType(), "category", newsType
                            , "tap", tabType);

                    ConfigSingleton.INSTANCE.setNewsEventsType(newsType);
                    ConfigSingleton.INSTANCE.setTapEventsType(tabType);
                    ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());

                    listLogic.handleContentClick(getContext(), bean, channelTag, "type", bean.getOpenType(), "tab", tabType, "tab_category", tabType + "_" + newsType);
                } else {
                    NewsListBean bean = (NewsListBean) v.getTag();//当前的bean
                    if (bean != null) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "delete_click", "type", bean.getOpenType(), "tap", tabType
                                , "tab_category", newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "category_delete_click_" + newsType
                                , "type", bean.getOpenType(), "tab", tabType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_delete_click_" + tabType, "type", bean.getOpenType(), "category", newsType);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "content_delete_click_" + bean.getOpenType(), "tab", tabType,
                                "category", newsType);

                        // The id is kept for onDeleteSuccess, and the dialog reports back through
                        // this fragment's IDeleteItemDialog callbacks.
                        deleteNewsId = bean.getNewsId();
                        DeleteItemDialog deleteItemDialog = new DeleteItemDialog();
                        deleteItemDialog.setNewsId(deleteNewsId);
                        deleteItemDialog.setItemTag(bean.getOpenType());
                        deleteItemDialog.setCallback(NewsRecyclerViewListFragmentTwo.this);
                        deleteItemDialog.show(getChildFragmentManager(), "deleteItemDialog");
                    }

                }

            }
        });
    }

    /**
     * 加载新闻列表
     */
    private void loadNewsList() {
        LogUtils.e("loadNewsList" + catalogId);
        if (null != presenter) {
            // A full load always restarts paging at page 1.
            page = 1;
            HashMap<String, Object> params = new HashMap<>();
            params.put("catalogId", catalogId);
            HashMap<String, Object> paramsPagination = new HashMap<>();
            paramsPagination.put("page", page);

            // Catalog "26" asks for 8 items per page and every other catalog for 20; the pull
            // refresh in messageHandler uses its own sizes.
            if ("26".equals(catalogId)) {
                paramsPagination.put("size", 8);
            } else {
                paramsPagination.put("size", 20);
            }

            ((NewsPresenter) presenter).loadNewsList(params, paramsPagination, "getNewsList");
        }


    }


    /**
     * 加载更多新闻列表
     */
    private void loadMoreNews() {
        if (null != presenter) {
            page++;
            HashMap<String, Object> params = new HashMap<>();
            params.put("catalogId", catalogId);
            HashMap<String, Object> paramsPagination = new HashMap<>();
            paramsPagination.put("page", page);
            // Load-more pages are always 8 items, whatever size the first page used.
            paramsPagination.put("size", 8);
            ((NewsPresenter) presenter).loadNewsList(params, paramsPagination, "getNewsListMore");
        }

    }

    /**
     * 根据catalogId加载任务数据
     */
    private void loadCatalogTasks() {
        if (presenter != null) {
            // Each task load starts the bound count at zero, so the listByCatalog reply binds from
            // zero.
            taskBindCount = 0;
            HashMap<String, Object> params = new HashMap<>();
            params.put("catalogId", catalogId);
            params.put("baiduTaskList", new ArrayList<>());//设置百度使用的list
            ((NewsPresenter) presenter).loadListByCatalog(params, "listByCatalog");
        }
    }

    @Override
    public void onSuccess(Object o, String from) {
        // Every success first switches the temp layout back to content, whatever the tag.
        tempLayout.showContent();
        if ("getNewsList".equals(from)) {
            newsList = (List<NewsListBean>) o;
            int adsCount = 0;
            if (newsList != null && !newsList.isEmpty()) {
                listLogic.assignLayoutTypes(newsParentId, newsList);//公用数据
                // adsCount holds the news count before any ad placeholders are inserted, and that
                // is the number the tip shows.
                adsCount = newsList.size();
                //首页有上插广告，默认都有，需要配置按照什么间隔插入
                if (taskSetting != null && !TextUtils.isEmpty(taskSetting.getAdvertiseInterval())) {
                    // Placeholder i goes to index (interval + 1) * i + interval in the growing
                    // list, so every run of interval news rows is followed by one ad. With
                    // interval 2 and 20 rows, ads land at 2, 5, 8, …, 29, which gives 10 ads and
                    // 30 rows. The loop stops at the first index past the current size (32 > 30).
                    for (int i = 0; i < newsList.size(); i++) {
                        int newsDefineInterval = Integer.valueOf(taskSetting.getAdvertiseInterval());
                        if (i != 0) {
                            newsDefineInterval = newsDefineInterval * (i + 1) + i;//根据倍数设置特定分割不会改变
                        }
                        if (newsDefineInterval <= newsList.size()) {
                            NewsListBean adBean = new NewsListBean(0, 18);
                            adBean.setAdsType("Y");
                            newsList.add(newsDefineInterval, adBean);
                        } else {
                            break;
                        }
                    }
                }

                // Drops tasks from an earlier load. handleRefreshConfig requests them again, and
                // they are bound when the listByCatalog reply arrives.
                catalogBean = null;
                adapter.setNewData(newsList);
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(this, recyclerView);//只有第一次加载了数据，再加载更多
                //根据配置做方法
                handleRefreshConfig();
                ((NewsPresenter) presenter).loadTopNews(catalogId);
            }

            if (newsList != null && !newsList.isEmpty()) {
                tipView.show(getString(R.string.beritasaku_recommend) + " " + adsCount + " " + getString(R.string.message));
            } else {
                tipView.show("没有更新~");
            }

            // The first-page reply opens the fragment to push refreshes 1500 ms later, through
            // message 124.
            messageHandler.sendEmptyMessageDelayed(124, 1500);

        } else if ("getNewsListMore".equals(from)) {

            // newsList is replaced by this page alone.
            newsList = (List<NewsListBean>) o;
            if (newsList != null && !newsList.isEmpty()) {
                listLogic.assignLayoutTypes(newsParentId, newsList);//公用数据

                if (taskSetting != null && !TextUtils.isEmpty(taskSetting.getAdvertiseInterval())) {
                    for (int i = 0; i < newsList.size(); i++) {
                        int newsDefineInterval = Integer.valueOf(taskSetting.getAdvertiseInterval());
                        if (i != 0) {
                            newsDefineInterval = newsDefineInterval * (i + 1) + i;
                        }

                        if (newsDefineInterval <= newsList.size()) {
                            NewsListBean adBean = new NewsListBean(0, 18);
                            adBean.setAdsType("Y");
                            newsList.add(newsDefineInterval, adBean);
                        } else {
                            break;
                        }
                    }
                }

                // Binds tasks into the new page only, using whatever catalogBean is loaded at this
                // point, which can still be null.
                newsList = listLogic.bindAdTasksToList(newsList, catalogBean, "Y", taskBindCount, advertiseInterval, baiduRewardTime, null);

                adapter.addData(newsList);
                // The load-more spinner is finished only if one is running; an empty page calls
                // loadMoreEnd instead.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            } else {
                if (adapter.isLoading()) {
                    adapter.loadMoreEnd();//停在到了底部
                }
            }


        } else if ("listByCatalog".equals(from)) {
            // The bean is kept either way for later batches and events, but tasks are bound into
            // the current data only when the task list is non-empty.
            catalogBean = (ListByCatalogBean) o;
            if (catalogBean.getTaskList() != null && catalogBean.getTaskList().size() > 0) {
                listLogic.bindAdTasksToAdapter(adapter, catalogBean, "Y", taskBindCount, advertiseInterval, baiduRewardTime, null);
            }
        } else if ("readHumorReward".equals(from)) {
            if (o != null) {
                // A new reading period starts at this reply. parseInt throws if readReward is not
                // numeric, and nothing is shown unless the reward is above zero.
                lastRefreshTime = TimeUtil.getCurrentTime(TimeUtil.DEFAULT_FORMAT);
                VideoRewardBean rewardBean = (VideoRewardBean) o;
                String unit = rewardBean.getUnit();
                int coins = Integer.parseInt(rewardBean.getReadReward());
                String rewardCount = rewardBean.getRewardCount();
                String totalCount = rewardBean.getTotalCount();
                if (coins > 0) {
                    SharedPreferenceTool preferenceTool = SharedPreferenceTool.getInstance();
                    String coinsPreference = preferenceTool.getString(CoinsDescriptionDialog.PREF_FILE,
                            CoinsDescriptionDialog.PREF_KEY, getContext());

                    // The coins dialog appears unless its preference is VALUE_CLOSE; in that case
                    // a reward toast is shown instead.
                    if (!TextUtils.equals(coinsPreference, CoinsDescriptionDialog.VALUE_CLOSE)) {
                        CoinsDescriptionDialog coinsDescriptionDialog = new CoinsDescriptionDialog();
                        coinsDescriptionDialog.setShares(coins + "");
                        coinsDescriptionDialog.show(getChildFragmentManager(), "coinsDescriptionDialog");
                    } else {
                        ToastReward.showReward(context, unit, coins, false, rewardCount, totalCount, "other");
                    }
                }
            }
        } else if ("rewardCount".equals(from)) {
            // The dialog and toast show coinsCount, not a value from the reply. The reply supplies
            // only the first-read flag and the two counts.
            RewardCount rewardCount = (RewardCount) o;
            LogUtils.e("rewardCount");
            boolean firstShare = "Y".equals(rewardCount.getFirstReadReward());
            SharedPreferenceTool preferenceTool = SharedPreferenceTool.getInstance();
            String coinsPreference = preferenceTool.getString(CoinsDescriptionDialog.PREF_FILE,
                    CoinsDescriptionDialog.PREF_KEY, getContext());

            if (!TextUtils.equals(coinsPreference, CoinsDescriptionDialog.VALUE_CLOSE)) {
                CoinsDescriptionDialog coinsDescriptionDialog = new CoinsDescriptionDialog();
                coinsDescriptionDialog.setShares(coinsCount + "");
                coinsDescriptionDialog.show(getChildFragmentManager(), "coinsDescriptionDialog");
            } else {
                ToastReward.showRewardCount(context,
                        rewardCount.getRewardCount(),
                        rewardCount.getTotalCount(),
                        coinsCount, firstShare);
            }

        }


    }

    /**
     * 处理刷新实现的配置
     */

    private void handleRefreshConfig() {
        // Without taskSetting nothing happens: advertiseInterval, refreshInterval and
        // baiduRewardTime keep 2, 0 and null, and no tasks are loaded. With refreshInterval 0,
        // every pull in addNewsList takes the rebuild path.
        if (taskSetting != null) {

            baiduRewardTime = taskSetting.getBaiduSetting().getBaiduRewardTime();
            advertiseInterval = Integer.valueOf(taskSetting.getAdvertiseInterval());
            refreshInterval = Integer.valueOf(taskSetting.getRefreshInterval());
            LogUtils.e("refreshInterval=" + refreshInterval);
            // The tasks are requested only after the intervals are parsed, so the listByCatalog
            // bind uses the new spacing.
            loadCatalogTasks();//根据catalogId加载相关的任务
        }
    }

    @Override
    public void reloadData() {
        // Shows the loading state, then repeats a full page-1 load.
        tempLayout.showLoading();
        loadNewsList();
    }

    @Override
    public void onSuccessMsg(int code, String message) {
        super.onSuccessMsg(code, message);
        stopLoading();
        // 2000 is treated as the success code throughout this class. A message is toasted only
        // after a like or dislike and only when the code is not 2000, and then just once.
        if ("Y".equals(showToastOnSuccess) && code != 2000) {
            ToastUtil.showShort(context, message);
            showToastOnSuccess = "N";
        }
    }

    @Override
    public void onError2(int code, String msg) {
        super.onError2(code, msg);
        // An empty list gets the full error layout; a list that already has rows keeps them and
        // only shows a tip.
        if (adapter.getData().isEmpty()) {
            tempLayout.showError();
        } else {
            tipView.show("网络不可用");
        }
        if (adapter.isLoading()) {
            // The page that failed is requested again on the next load-more.
            page--;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onSuccessMsg(int code, String message, Object data, String from) {
        super.onSuccessMsg(code, message, data, from);

        // Pull-refresh reply: the new batch is prepended to the current rows, or the list is
        // rebuilt with all tasks rebound.
        if ("addNewsList".equals(from)) {
            // Any code other than 2000 leaves the list untouched and only shows the network tip.
            if (code != 2000) {
                tipView.show("网络不可用");
            } else {
                newsList = (List<NewsListBean>) data;
                if (newsList != null) {
                    if (!newsList.isEmpty()) {
                        tipView.show(getString(R.string.beritasaku_recommend) + " " + newsList.size() + " " + getString(R.string.message));
                    } else {
                        tipView.show("没有更新~");
                    }

                    // The previous refresh's marker is taken out first, so the marker ends up only
                    // after the batch added now.
                    List<NewsListBean> oldBean = adapter.getData();
                    if (refreshHeaderBean != null) {
                        int headerIndex = oldBean.indexOf(refreshHeaderBean);
                        if (headerIndex >= 0) {
                            adapter.remove(headerIndex);
                        }
                    }

                    listLogic.assignLayoutTypes(newsParentId, newsList);//公用数据

                    // needChangeAll picks between rebinding tasks over the whole list and binding
                    // tasks into the new batch only. It is true when no tasks are loaded, on the
                    // refreshInterval-th pull, or when the count of tasks marked "Y" equals the
                    // task count.
                    boolean needChangeAll = false;

                    if (catalogBean != null) {
                        boolean change = refreshCounter == refreshInterval;
                        if (change) {
                            needChangeAll = true;
                            oldBean = listLogic.filterAdItems(adapter.getData());
                        } else {
                            if (catalogBean.getTaskList() != null && !catalogBean.getTaskList().isEmpty()) {
                                List<TaskListBean> taskList = catalogBean.getTaskList();
                                for (TaskListBean listBean : taskList) {
                                    if (TextUtils.equals("Y", listBean.getIsBindList())) {

                                        // The count starts from zero here because the task load or
                                        // the previous refresh reset it.
                                        taskBindCount = taskBindCount + 1;
                                    }
                                }
                                needChangeAll = taskBindCount == catalogBean.getTaskList().size();

                                if (needChangeAll) {
                                    oldBean = listLogic.filterAdItems(adapter.getData());
                                }
                            }

                        }

                    } else {
                        needChangeAll = true;
                    }

                    // Created once and reused, so indexOf in the next refresh finds the same
                    // instance.
                    if (refreshHeaderBean == null) {
                        refreshHeaderBean = new NewsListBean(0, NewFragmentViewAdapter.TYPE_ORIGIN_POSITION);
                    }

                    //首页有上插广告，默认都有，需要配置按照什么间隔插入
                    if (taskSetting != null && !TextUtils.isEmpty(taskSetting.getAdvertiseInterval())) {
                        // Same ad spacing as in onSuccess. The placeholders are inserted before
                        // the marker is appended, so the marker stays last in the batch.
                        for (int i = 0; i < newsList.size(); i++) {
                            int newsDefineInterval = Integer.valueOf(taskSetting.getAdvertiseInterval());
                            if (i != 0) {
                                newsDefineInterval = newsDefineInterval * (i + 1) + i;//根据倍数设置特定分割不会改变
                            }
                            if (newsDefineInterval <= newsList.size()) {
                                NewsListBean adBean = new NewsListBean(0, 18);
                                adBean.setAdsType("Y");
                                newsList.add(newsDefineInterval, adBean);
                            } else {
                                break;
                            }
                        }
                    }
                    newsList.add(refreshHeaderBean);

                    recyclerView.scrollToPosition(0);
                    // Rebuild path: the new batch goes in front of oldBean and both counters
                    // reset. handleRefreshConfig then reloads the tasks, and its listByCatalog
                    // reply binds them again.
                    if (refreshCounter == refreshInterval) {
                        refreshCounter = 0;
                        taskBindCount = 0;

                        oldBean.addAll(0, newsList);
                        adapter.setNewData(oldBean);
                        handleRefreshConfig();
                    } else {
                        // Prepend path: the counter moves one step toward refreshInterval.
                        refreshCounter++;

                        if (catalogBean != null) {
                            taskBindCount = 0;
                            // When every task is already placed, all tasks are marked unbound and
                            // rebound over the combined list. Otherwise tasks are bound into the
                            // new batch before it is inserted at position 0.
                            if (needChangeAll) {

                                if (catalogBean.getTaskList() != null && !catalogBean.getTaskList().isEmpty()) {
                                    List<TaskListBean> taskList = catalogBean.getTaskList();
                                    for (TaskListBean listBean : taskList) {
                                        listBean.setIsBindList("N");
                                    }
                                }
                                oldBean.addAll(0, newsList);
                                adapter.setNewData(oldBean);
                                listLogic.bindAdTasksToAdapter(adapter, catalogBean, "Y", taskBindCount, advertiseInterval, baiduRewardTime, null);

                            } else {
                                List<NewsListBean> temp = listLogic.bindAdTasksToList(newsList, catalogBean, "Y", taskBindCount, advertiseInterval, baiduRewardTime, null);
                                adapter.addData(0, temp);
                            }
                        } else {
                            // With no tasks loaded, the batch is prepended as it is.
                            adapter.addData(0, newsList);
                        }

                    }
                    // Scrolls again after the change, because the first scroll ran before the new
                    // rows were inserted.
                    recyclerView.scrollToPosition(0);
                }
            }
        } else if ("getNewsListMore".equals(from)) {
            // Load-more replies that arrive here still finish a running spinner.
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else if (TextUtils.equals("getNewsList", from)) {

        } else if (TextUtils.equals(from, "topNewList")) {

            topNewsList = (List<NewsListBean>) data;//topdata
            if (topNewsList != null && !topNewsList.isEmpty()) {

                // The header view and its NewToplistView are created once, and later replies only
                // update them. The added header shifts data rows in adapter positions, which the
                // click listeners offset with getHeaderLayoutCount.
                if (topListView == null) {
                    View topView = LayoutInflater.from(getContext()).inflate(R.layout.item_newslist_top, null);
                    topListView = new NewToplistView(topView, getContext(), newsType, channelTag, (NewsPresenter) presenter, tabType);
                    adapter.addHeaderView(topView);
                }

                listLogic.assignTopLayoutTypes(newsParentId, topNewsList);//公用数据

                topListView.updateNews(topNewsList);

                recyclerView.scrollToPosition(0);
            }

        } else if (TextUtils.equals(from, "reasonList")) {
            // Stored only on code 2000, so initView requests the list again on the next setup.
            if (code == 2000) {
                List listReasonData = (List) data;
                ConfigSingleton.INSTANCE.setListReasonData(listReasonData);
            }
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and drops a pending message 123, so a queued pull refresh does
        // not run after the view is gone.
        EventBus.getDefault().unregister(this);
        messageHandler.removeMessages(123);
    }


    @Override
    public void onDeleteSuccess() {

        // Removes only the first row whose news id matches deleteNewsId; with no match the list is
        // unchanged.
        stopLoading();
        if (deleteNewsId > -1) {
            //do delete task
            int deletePosition = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                NewsListBean newsListBean = adapter.getData().get(i);
                if (deleteNewsId == newsListBean.getNewsId()) {
                    deletePosition = i;
                    break;
                }
            }
            if (deletePosition >= 0) {
                adapter.remove(deletePosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCancelled() {
        startLoading();
    }

    @Override
    public void onDeleteConfirmed(String itemTag) {
        // Only records tracking events; the row is removed later, in onDeleteSuccess.
        ConfigSingleton.INSTANCE.trackEventApp(getContext(), "delete_confirm_click", "type", itemTag, "tab", tabType
                , "tab_category", tabType + "_" + newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "category_delete_confirm_click_" + newsType
                , "type", itemTag, "tab", tabType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "tab_delete_confirm_click_" + tabType, "type", itemTag, "category", newsType);
        ConfigSingleton.INSTANCE.trackEventApp(context, "content_delete_confirm_click_" + itemTag, "tab", tabType, "category", newsType);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. Message 123 runs the pull refresh, and message 124 opens the
     * fragment to push refreshes.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123://刷新顶部事件
                    //用于标记顶部刷新的事件点
                    ConfigSingleton.INSTANCE.trackEventApp(context, "top_fresh", "tab", tabType
                            , "tab_category", tabType + "_" + newsType);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_top_refresh_" + newsType,
                            "tab", tabType);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_top_refresh_" + tabType, "category", newsType);
                    // Humor-tab reading time is reported before every pull refresh, as it is
                    // before every load-more.
                    if (newsParentId == 10001) {
                        ((NewsPresenter) presenter).reportReadingTime(newsList, lastRefreshTime, "readHumorReward");
                    }
                    if (presenter != null) {
                        // With more than 9 rows, page 1 is fetched as addNewsList and prepended.
                        // With 9 or fewer, the whole list is reloaded through loadNewsList.
                        if (!adapter.getData().isEmpty() && adapter.getData().size() > 9) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("catalogId", catalogId);
                            HashMap<String, Object> paramsPagination = new HashMap<>();
                            paramsPagination.put("page", 1);
                            // Catalog "26" and ordinary parents take 8 rows per pull, and the
                            // humor parent takes 20.
                            if ("26".equals(catalogId)) {
                                paramsPagination.put("size", 8);
                            } else if (newsParentId == 10001) {
                                paramsPagination.put("size", 20);
                            } else {
                                paramsPagination.put("size", 8);
                            }
                            ((NewsPresenter) presenter).loadNewsList(params, paramsPagination, "addNewsList");
                        } else {
                            loadNewsList();
                        }
                    }
                    break;
                case 124:
                    readyForPush = true;
                    break;
            }
        }
    };
}
