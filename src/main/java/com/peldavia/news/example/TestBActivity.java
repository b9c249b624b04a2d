/*
 * Shows a news list for one fixed catalog in a pull-to-refresh RecyclerView, starting from
 * placeholder rows and replacing them with fetched pages. initView wires the views, registers with
 * EventBus and issues the first load. Presenter requests carry a tag (getNewsList,
 * getNewsListMore, addNewsList), and the replies are routed by that tag in onSuccess and
 * onSuccessMsg. Pull-to-refresh goes through a Handler message, so it runs after a short delay,
 * and it either reloads from page 1 or prepends fresh rows above a refresh marker row. Row taps,
 * likes, shares, image taps and delete taps record tracking events, and a delete removes the row
 * by the news id kept in deleteNewsId.
 */
package com.peldavia.news.example;

import android.content.Context;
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
import com.peldavia.news.R;
import com.peldavia.news.base.BaseActivity;
import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.bean.eventbus.EventTest;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.view.TipView;
import com.peldavia.news.config.ConfigSingleton;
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
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh, load-more and delete-dialog listener, so the SwipeRefreshLayout, the
 * adapter and DeleteItemDialog call straight back into the methods below.
 */
public class TestBActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, IView, IDeleteItemDialog, IResultAdmobBean {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_fragment_news_list)
    RecyclerView recyclerView;
    @BindView(R.id.tip_view)
    TipView tipView;

    /**
     * Last page loaded successfully; loadNewsList resets it to 1.
     */
    private int page = 1;
    /**
     * Created in initView and null-checked before each load, so a load requested before initView
     * does nothing.
     */
    public NewsPresenter presenter;
    /**
     * Holds the most recent reply list of whichever tag arrived last; each success branch
     * overwrites it, and the addNewsList branch appends the refresh marker to it.
     */
    private List<NewsListBean> newsList;
    private NewFragmentViewAdapter adapter;

    private List<NewsListBean> newsListCache = new ArrayList<>();
    private NewToplistView topListView;
    private NewsListLogic logic;
    private Context context;
    /**
     * Marker row of layout type TYPE_ORIGIN_POSITION that separates freshly prepended rows from
     * older ones; it is created on the first successful prepend and moved on each later one, so
     * the list holds one copy at most.
     */
    private NewsListBean refreshItem;
    private ListByCatalogBean catalogBean;
    /**
     * News id of the row whose delete dialog was last opened; -1 means no delete is pending, and
     * both removal paths reset it to -1 after use.
     */
    private int deleteNewsId = -1;


    private static final String newsIdKey = "newsId";
    private static final String newsTypeKey = "newsType";
    private static final String newsParentIdKey = "newsParentId";
    /**
     * Set to true by handler message 124, which is posted 1500 ms after each getNewsList reply.
     */
    private boolean delayFinished = false;

    private String catalogId;
    private String category;
    private String tab;
    /**
     * Selects the tab name, the placeholder rows and the layout assignment for the first page;
     * 10001 and 10041 are the two values with their own branches in initView.
     */
    private int listType;

    @Override
    public void initView() {
        context = this;
        logic = new NewsListLogic();
        presenter = new NewsPresenter( this);
        // Pull gestures call onRefresh on this activity, which only schedules the work on the
        // handler.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.color_FFD10A, R.color.color_FFD10A, R.color.color_FFD10A, R.color.color_FFD10A);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The spinner shows at once for the initial load, and the getNewsList reply turns it off.
        mRefreshLayout.setRefreshing(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Catalog, category and listType are fixed here, so with listType 10201 neither branch
        // below matches: tab stays news and the mixed placeholder list is shown.
        catalogId = "71";
        category = "情感";
        listType = 10201;
        List<NewsListBean> mockPlaceholderList ;
        // Registered here and unregistered in onDestroy; onDeleteEvent receives EventTest posts
        // only between these two points.
        EventBus.getDefault().register(this);
        mockPlaceholderList = logic.buildMixedPlaceholderList();
        tab = "news";
        if (listType == 10001) {
            tab = "humor";//笑话
            mockPlaceholderList = logic.buildPlaceholderList17();
        }else if(listType == 10041){
            tab = "video";//视频
            mockPlaceholderList = logic.buildPlaceholderList16();
        }
        // The adapter starts with placeholder rows so the list has content while the first page
        // loads; setNewData in onSuccess replaces them.
        adapter = new NewFragmentViewAdapter(context, mockPlaceholderList);
        recyclerView.setAdapter(adapter);

        //设置动画时间
        recyclerView.getItemAnimator().setAddDuration(200);
        recyclerView.getItemAnimator().setRemoveDuration(200);
        recyclerView.getItemAnimator().setMoveDuration(200);
        recyclerView.getItemAnimator().setChangeDuration(200);

        loadNewsList();
        //获取不喜欢反馈列表
        if (ConfigSingleton.INSTANCE.getListReasonData() == null) {
            // The reason list is requested only when ConfigSingleton does not already hold one.
            presenter.loadNoParamData("reasonList");
        }
        // Listeners are attached only after the adapter exists, because setListeners dereferences
        // adapter directly.
        setListeners();


    }


    @Override
    public void onRefresh() {
        // Posts message 123 with a 600 ms delay instead of loading directly; tapping the refresh
        // marker row also calls this after turning the spinner on.
        handler.sendEmptyMessageDelayed(123, 600);
    }

    @Override
    public void onLoadMoreRequested() {
        // Logs three tracking events keyed by tab and category (with tab news the third name is
        // tap_load_more_news), then asks for the next page.
        ConfigSingleton.INSTANCE.trackEventApp(context, "load_more",
                "tab", tab,
                "tab_category", tab + "_" + category);
        ConfigSingleton.INSTANCE.trackEventApp(context, "category_load_more_" + category,
                "tab", tab);
        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_load_more_" + tab,
                "category", category);
        loadMoreNews();
    }

    /**
     * 删除列表项
     * 删除成功
     */
    @Override
    public void onDeleteSuccess() {
        // Runs only when a delete is pending; the loop keeps the last row whose id matches, so if
        // several rows share the id only that one is removed.
        if (deleteNewsId > -1) {
            int removeIndex = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (deleteNewsId == adapter.getData().get(i).getNewsId()) {
                    removeIndex = i;
                }
            }
            if (removeIndex > -1) {
                adapter.getData().remove(removeIndex);
                adapter.notifyDataSetChanged();
            }
            // Cleared even when no row matched, so a later onDeleteEvent for the same delete finds
            // nothing to do.
            deleteNewsId = -1;
        }

    }


    /**
     * Uses the thread that creates the activity, and runs message 123 (the delayed refresh) and
     * message 124 (the first-load delay flag).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123: {
                    //下拉刷新
                    ConfigSingleton.INSTANCE.trackEventApp(context, "top_fresh",
                            "tab", tab,
                            "tab_category", tab + "_" + category);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_top_refresh_" + category,
                            "tab", tab);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_top_refresh_" + tab,
                            "category", category);


                    if (presenter != null) {
                        // A list of nine rows or fewer (2 * 4 + 1), or an empty one, is reloaded
                        // from page 1: for example, 9 rows reload, while 10 rows take the prepend
                        // path below.
                        if (adapter.getData().isEmpty() || adapter.getData().size() <= (2 * 4) + 1) {
                            loadNewsList();
                        } else {
                            // Always requests page 1 tagged addNewsList; onSuccessMsg prepends
                            // that reply above the refresh marker instead of replacing the list,
                            // and page is left unchanged.
                            HashMap<String,Object> paramsMap=new HashMap<>();
                            paramsMap.put("catalogId", TestBActivity.this.catalogId);
                          HashMap<String,Object> reqMap=new HashMap<>();
                            reqMap.put("page",1);
                            // Size is 8 unless the catalog is not 26 and listType is 10001, in
                            // which case it is 20; with listType 10201 this gives 8.
                            if("26".equals(TestBActivity.this.catalogId)||listType!=10001){
                                reqMap.put("size", 4 * 2);
                            }else{
                                reqMap.put("size", 20 );
                            }


                            //下拉刷新依然使用loadNewsList
                            presenter.loadNewsList(paramsMap,reqMap,"addNewsList");

                        }
                    }
                    break;
                }
                case 124: {
                    delayFinished = true;
                    break;
                }
            }
        }
    };

    /**
     * 加载
     */
    private void loadNewsList() {
        // Resets page to 1 and requests it with tag getNewsList; catalog 26 asks for 8 rows and
        // any other catalog for 20, so the fixed catalog 71 gets 20.
        LogUtils.e("loadNewsList" +catalogId);
        if (presenter != null) {
            page = 1;
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("catalogId", catalogId);
            HashMap<String,Object> mapPageSize=new HashMap<>();
            mapPageSize.put("page", page);
            if("26".equals(catalogId)){
                mapPageSize.put("size", 4 * 2);
            }else{
                mapPageSize.put("size", 20 );
            }

            presenter.loadNewsList(paramsMap, mapPageSize, "getNewsList");
        }
    }

    private void loadMoreNews() {
        if (presenter != null) {
            // The next page is requested; page advances only when its rows arrive.
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("catalogId", catalogId);
            HashMap<String,Object> mapPage=new HashMap<>();
            // For example, with page 1 this requests page 2 of 8 rows, tagged getNewsListMore.
            mapPage.put("page", page + 1);
            mapPage.put("size", 4 * 2);

            presenter.loadNewsList(paramsMap, mapPage, "getNewsListMore");
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {

        // The tag separates the first page from load-more replies; addNewsList has no branch here
        // and is handled in onSuccessMsg.
        if ("getNewsList".equals(tag)) {
            newsList = (List<NewsListBean>) data;
            if (newsList != null && !newsList.isEmpty()) {
                // Layout types come from listType before the rows reach the adapter, and load-more
                // and the top-news request start only once a non-empty first page exists.
                logic.assignLayoutTypes(listType,newsList);
                adapter.setNewData(newsList);
                adapter.setEnableLoadMore(true);
                adapter.setOnLoadMoreListener(this, recyclerView);
                presenter.loadTopNews(catalogId);


            }

            // The spinner is cleared whether or not rows arrived, so an empty or null reply still
            // ends the initial loading state.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            handler.sendEmptyMessageDelayed(124, 1500);
        } else if ("getNewsListMore".equals(tag)) {
            newsList = (List<NewsListBean>) data;
            if (newsList != null && !newsList.isEmpty()) {
                // Load-more rows always get the layout types for 10041, whatever listType is.
                logic.assignLayoutTypes(10041,newsList);
                page += 1;
                adapter.addData(newsList);
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            } else {

                // An empty or null page calls loadMoreEnd, which marks the list as having no more
                // data.
                if (adapter.isLoading()) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }






    private void setListeners() {
        //设置recyclerView的条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsListBean item = (NewsListBean) adapter.getItem(position);
              LogUtils.e( "item = " + item.toString());
                int layoutType = item.getLayoutType();
                // The refresh marker row short-circuits into a scroll-to-top refresh before any
                // read marking or tracking.
                if (NewFragmentViewAdapter.TYPE_ORIGIN_POSITION == layoutType) {//刷新按钮
                    recyclerView.scrollToPosition(0);
                    mRefreshLayout.setRefreshing(true);
                    onRefresh();
                    return;
                }

                if ("open_baidu".equals(item.getOpenType())) {

                }
                // Marks the row as read and recolours its title; rows use either tv_title or
                // video_title, and the instanceof checks skip rows that have neither.
                item.setIsLookAgain("Y");

                if (view.findViewById(R.id.tv_title) instanceof TextView) {
                    ((TextView)view.findViewById(R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                } else if (view.findViewById(R.id.video_title) instanceof TextView) {
                    ((TextView)view.findViewById(R.id.video_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                }
                // Ad layout types log ad_click events in addition to the content events below.
                if (NewFragmentViewAdapter.TYPE_AD_SMALL == layoutType
                        || NewFragmentViewAdapter.TYPE_AD_BIG == layoutType
                        || NewFragmentViewAdapter.TYPE_BAIDU_AD_SMALL == layoutType
                        || NewFragmentViewAdapter.TYPE_FB_NATIVE_AD == layoutType
                        || NewFragmentViewAdapter.TYPE_FB_NATIVE_AD_BIG == layoutType) {
                    ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click_" + item.getOpenType());
                    ConfigSingleton.INSTANCE.trackEventApp(context, "ad_click");

                }
                // Every type except TYPE_HUMOR_EPISODE logs content-click events and stores
                // category, tab and open type in ConfigSingleton; humor episode rows instead
                // forward the click to their ExpandableTextView title.
                if (NewFragmentViewAdapter.TYPE_HUMOR_EPISODE != layoutType) {

                    item.setIsLookAgain("Y");
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + category,
                            "tab", tab,
                            "type", item.getOpenType());
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tab,
                            "category", category,
                            "type", item.getOpenType());
                    ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + item.getOpenType(),
                            "category", category,
                            "tap", tab);
                    ConfigSingleton.INSTANCE.setNewsEventsType(category);
                    ConfigSingleton.INSTANCE.setTapEventsType(tab);
                    ConfigSingleton.INSTANCE.setContentEventsType(item.getOpenType());

                } else if (view.findViewById(R.id.tv_title) instanceof ExpandableTextView) {
                    ((ExpandableTextView)view.findViewById(R.id.tv_title)).onClick(view );
                }


            }
        });
        //条目控件的点击事件
        adapter.setLikeClickListener(new OnRecyclerViewLikeOrDislikeClickListener() {
            @Override
            public void onLikeOrDislikeClick(View view, final NewsListBean bean, String type) {
                // The presenter returns the updated bean, which is marked read and has its like
                // count refreshed in its row.
                presenter.likeOrDislikeNews(bean, type, new LikeOrDislikeCompleteImpl() {
                    @Override
                    public void onLikeOrDislikeComplete(NewsListBean newsListBean) {
                        newsListBean.setIsLookAgain("Y");
                        adapter.updateLikeCount(newsListBean);
                    }
                });
            }
        });
        adapter.setShareClickListener(new OnRecyclerViewShareClickListener() {
            @Override
            public void onShareClick(View view, final NewsListBean bean) {

                ConfigSingleton.INSTANCE.trackEventApp(context, "content_share",
                        "type", bean.getOpenType(),
                        "tab", tab,
                        "tab_category", tab + "_" + category);
                ConfigSingleton.INSTANCE.setNewsEventsType(category);
                ConfigSingleton.INSTANCE.setTapEventsType(tab);
                ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());

                // The popup reports the chosen platform, and each choice submits the news id under
                // tag newsShare.
                SharePopupWindows popupWindow = new SharePopupWindows(context, bean.getTitle(), bean.getShareLink());
                popupWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
                    @Override
                    public void onItemClick(View view, String platform, String title) {

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("newsId", bean.getNewsId());
                        /**
                         * 分享回调
                         */
                        presenter.submitMap(map, "newsShare");
                    }
                });
                // Every adapter row with the shared bean's id gets its title recoloured;
                // instanceof is false for null, so rows with no bound title view are left
                // untouched.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (bean.getNewsId() == adapter.getData().get(i).getNewsId()) {
                        bean.setIsLookAgain("Y");

                        if (adapter.getViewByPosition(i, R.id.tv_title) instanceof TextView) {
                            ((TextView)adapter.getViewByPosition(i, R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                    }
                }

            }
        });
        adapter.setInsideRecyclerClickListener(new OnRecyclerViewInsideRecyclerClickListener() {
            @Override
            public void onInsideRecyclerClick(View view, NewsListBean bean, int insidePosition) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click",
                        "type", bean.getOpenType(),
                        "tab", tab,
                        "tab_category", tab + "_" + category);
                ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tab + "_" + category,
                        "type", bean.getOpenType(),
                        "tab", tab);
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tab,
                        "category", category,
                        "type", bean.getOpenType());
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + bean.getOpenType(),
                        "category", category,
                        "tap", tab);

                // Uses the same id match as the share path, but the view lookup passes
                // recyclerView explicitly.
                for (int i = 0; i < adapter.getData().size(); i++) {

                    if (bean.getNewsId() == adapter.getData().get(i).getNewsId()) {
                        bean.setIsLookAgain("Y");
                        if (adapter.getViewByPosition(recyclerView, i, R.id.tv_title) instanceof TextView) {
                            ((TextView)adapter.getViewByPosition(recyclerView, i, R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                    }
                }


            }
        });


        adapter.setImageClickListener(new OnRecyclerImageViewClickListener() {
            @Override
            public void onImageClick(int imgPosition, String imgUrl, int newsId, String newsTitle) {
                //遍历所有Item找到newsId所在的位置
                for (int i = 0; i < adapter.getData().size(); i++) {
                    // Image taps carry only a news id, so the row is found by scanning for that
                    // id, and tracking runs once for each matching row.
                    NewsListBean newsBean = adapter.getData().get(i);
                    if (newsId == newsBean.getNewsId()) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tab + "_" + category);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tab);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + newsBean.getOpenType(),
                                "category", category,
                                "tap", tab);
                        ConfigSingleton.INSTANCE.setNewsEventsType(category);
                        ConfigSingleton.INSTANCE.setTapEventsType(tab);
                        ConfigSingleton.INSTANCE.setContentEventsType(newsBean.getOpenType());

                        newsBean.setIsLookAgain("Y");

                        if (adapter.getViewByPosition(i, R.id.tv_title) instanceof TextView) {
                            ((TextView)adapter.getViewByPosition(i, R.id.tv_title)).setTextColor(context.getResources().getColor(R.color.title_cilck));
                        }
                    }
                }



            }
        });




        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tv_commit tap only records tracking and sets the event context; any other view
                // reaching this listener is treated as a delete tap that carries its bean in the
                // view tag.
                if (view.getId() == R.id.tv_commit) {
                    NewsListBean bean = (NewsListBean) view.getTag();
                    ConfigSingleton.INSTANCE.trackEventApp(context, "category_content_click_" + tab + "_" + category,
                            "type", bean.getOpenType(),
                            "tap", tab);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "tap_content_click_" + tab,
                            "type", bean.getOpenType(),
                            "category", category);
                    ConfigSingleton.INSTANCE.trackEventApp(context, "content_click_" + bean.getOpenType(),
                            "category", category,
                            "tap", tab);
                    ConfigSingleton.INSTANCE.setNewsEventsType(category);
                    ConfigSingleton.INSTANCE.setTapEventsType(tab);
                    ConfigSingleton.INSTANCE.setContentEventsType(bean.getOpenType());

                } else {



                    NewsListBean bean = (NewsListBean) view.getTag();
                    // A view without a bean tag is ignored: no dialog opens and deleteNewsId keeps
                    // its value.
                    if (bean != null) {
                        ConfigSingleton.INSTANCE.trackEventApp(context, "delete_click",
                                "type", bean.getOpenType(),
                                "tap", tab,
                                "tab_category", category);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "category_delete_click_" + category,
                                "type", bean.getOpenType(),
                                "tab", tab);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "tap_delete_click_" + tab,
                                "type", bean.getOpenType(),
                                "category", category);
                        ConfigSingleton.INSTANCE.trackEventApp(context, "content_delete_click_" + bean.getOpenType(),
                                "tab", tab,
                                "category", category);

                        // The id is kept so a later delete result can find the row; the dialog
                        // gets this activity as its IDeleteItemDialog callback.
                        deleteNewsId = bean.getNewsId();
                        //不喜欢弹窗
                        DeleteItemDialog dialog = new DeleteItemDialog();
                        dialog.setNewsId(deleteNewsId);
                        dialog.setItemTag(bean.getOpenType());
                        dialog.setCallback(TestBActivity.this);
                        dialog.show(getSupportFragmentManager(), "deleteItemDialog");
                    }
                }





            }
        });
    }

    @Override
    public void onSuccessMsg(int status, String msg, Object object, String tag) {
        // Calls the BaseActivity handler first; for addNewsList only status 2000 counts as
        // success, and any other status shows a network tip and leaves the list as it is.
        super.onSuccessMsg(status, msg, object, tag);
        if ("addNewsList".equals(tag)) {
            if (status != 2000) {
                tipView.show("网络不可用");
            } else {

                newsList = (List<NewsListBean>) object;
                if (newsList != null) {
                    if (newsList.isEmpty()) {
                        tipView.show("没有更新~");
                    } else {
                        tipView.show(getString(R.string.beritasaku_recommend) + " " + newsList.size() + " " + getString(R.string.message));
                    }
                    // Prepending works on the adapter's own list: the old marker is removed, the
                    // marker is appended to the new rows, and the combined rows go in front; for
                    // example, 8 new rows over 10 old give 8 new rows, the marker, then the 10 old
                    // rows.
                    List<NewsListBean> newsListOld = adapter.getData();
                    if (refreshItem != null) {
                        newsListOld.remove(refreshItem);
                    }
                    logic.assignLayoutTypes(10041,newsList);
                    if (refreshItem == null) {
                        refreshItem = new NewsListBean(0, NewFragmentViewAdapter.TYPE_ORIGIN_POSITION);
                    }
                    newsList.add(refreshItem);
                    recyclerView.scrollToPosition(0);
                    newsListOld.addAll(0, newsList);
                    adapter.setNewData(newsListOld);
                    recyclerView.scrollToPosition(0);


                }
            }

            // Ending a refresh also posts colseTabNewsLoading on EventBus, but only if the spinner
            // was still showing.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                EventBus.getDefault().post(new BaseEventBean<String>("colseTabNewsLoading"));
            }
        } else if ("getNewsListMore".equals(tag)) {
            // Completes load-more without adding rows; rows are added in onSuccess.
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else if (TextUtils.equals("getNewsList", tag)) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
                EventBus.getDefault().post(new BaseEventBean<String>("colseTabNewsLoading"));
            }

        }

    }

    /**
     * Handles delete EventTest pushes on the main thread with the same last-match removal as
     * onDeleteSuccess; events that are not pushes, or that have another type, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(EventTest event) {
        if (event.isPush()) {
            if (event.getType().equals("delete")) {
                if (deleteNewsId > -1) {
                    int removeIndex = -1;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (deleteNewsId == adapter.getData().get(i).getNewsId()) {
                            removeIndex = i;
                        }
                    }
                    if (removeIndex > -1) {
                        LogShowE("success");
                        adapter.getData().remove(removeIndex);
                        adapter.notifyDataSetChanged();
                    }
                    deleteNewsId = -1;
                }
            }
        }
    }

    /**
     * Does nothing, so after a cancel deleteNewsId keeps its value until the next delete tap
     * overwrites it.
     */
    @Override
    public void onCancelled() {

    }

    @Override
    public void onDeleteConfirmed(String str) {

    }

    @Override
    public void onComplete(int p, String requestType) {

    }

    @Override
    public void onError2(int p, String requestType) {

    }

    @Override
    public void onFailure2(int status, String msg, String tag) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain the three ids that the binder requires, or binding throws.
        return R.layout.activity_test_b;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSuccessMsg(int status, String msg) {

    }
}
