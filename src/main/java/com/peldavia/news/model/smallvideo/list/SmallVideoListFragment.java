/*
 * Shows small-video news as rows of up to two cards, taken from preloaded data, the cache or the
 * server through a SmallVideoListPresenter that is given this fragment as its View. On the first
 * visible load it picks the first news type, preloaded or fetched, and loads that type's list.
 * After that, pull-down, a refresh event on the bus and scrolling near the end ask for newer or
 * older items. The fields dataType and newsTypeId are shared by these paths: dataType decides
 * which result may replace the list and which refresh request is sent. The EventBus registration
 * runs from lazyLoad to onDestroyView and delivers preload, refresh and like events on the main
 * thread.
 */
package com.peldavia.news.model.smallvideo.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.NewsTypeBean;
import com.peldavia.news.bean.SmallVideoListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.bean.eventbus.LikeEventBean;
import com.peldavia.news.common.data.PreloadData;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.RepeatedClickUtils;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;
import com.peldavia.news.model.news.list.DataType;
import com.peldavia.news.model.smallvideo.SmallVideoUtils;
import com.peldavia.news.model.smallvideo.detail.SmallVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小视频列表
 */
public class SmallVideoListFragment extends CommonFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        SmallVideoListContract.View {
    @BindView(R.id.recycler_small_video_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_temp)
    TempLayout mTempLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tip_view)
    TipView tipView;
    /**
     * Key into PreloadData for this list's channel; every preload lookup and reset here uses it.
     */
    private int channelType = 10243;

    /**
     * Created in initViews, so the callbacks that touch it rely on lazyLoad having run.
     */
    private SmallVideoListFragmentAdapter adapter;
    /**
     * -2 means no news type has been chosen yet. reloadData uses it to reload the types before any
     * list.
     */
    private int newsTypeId = -2;
    /**
     * Last list accepted by showNewsList; appends and refreshes change only the adapter, not this
     * field.
     */
    private List<NewsListBean> newsList;

    /**
     * Source of the list on screen, starting as FAKE; only showNewsList updates it, and
     * refreshList uses it to choose a request.
     */
    private DataType dataType = DataType.FAKE;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public static SmallVideoListFragment newInstance() {
        SmallVideoListFragment fragment = new SmallVideoListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    public SmallVideoListPresenter newPresenter() {
        return new SmallVideoListPresenter(this, this);
    }


    @Override
    protected void lazyLoad() {
        // Runs once only, and only when the view exists and the page is visible; the initialized
        // flag stops a second call from registering on EventBus twice.
        if (!viewCreated || !userVisible || initialized) {
            return;
        }
        initialized = true;
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        mTempLayout.hide();
        mTempLayout.setOnRetryClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                R.color.color_FFD10A,
                R.color.color_FFD10A,
                R.color.color_FFD10A,
                R.color.color_FFD10A);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Starts with no rows; rows arrive later through setNewData or addData.
        adapter = new SmallVideoListFragmentAdapter(getContext(), null);
        // Asks for more when two rows remain below the screen, but only after showNewsList has
        // enabled load-more.
        adapter.setPreLoadNumber(2);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getItemAnimator().setAddDuration(200);
        mRecyclerView.getItemAnimator().setRemoveDuration(200);
        mRecyclerView.getItemAnimator().setMoveDuration(200);
        mRecyclerView.getItemAnimator().setChangeDuration(200);

        // Preloaded types skip the type request; the first type is used, just as in showNewsTypes.
        List<NewsTypeBean> list = PreloadData.getNewsTypes(channelType);
        if (list != null && !list.isEmpty()) {
            LogUtils.log("已有预加载类型数据");
            newsTypeId = list.get(0).getId();
            loadNewsList();
        } else {
            ((SmallVideoListPresenter) presenter).loadNewsTypes();
        }
    }

    /**
     * 加载新闻列表
     */
    private void loadNewsList() {
        // Preloaded items for this channel and type are shown at once as PRELOAD, with no request.
        if (PreloadData.isPreloaded(channelType, newsTypeId)) {
            LogUtils.log("已有预加载列表数据");
            showNewsList(DataType.PRELOAD, PreloadData.getNewsList(channelType));
        } else {
            requestStartTime = System.currentTimeMillis();

            ((SmallVideoListPresenter) presenter).loadCachedNewsList(newsTypeId);
            // The cache is requested before this check, so an offline start can still fill the
            // list; offline, the server request and the spinner are skipped.
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                mTempLayout.showError();
                return;
            }
            mRefreshLayout.setRefreshing(true);
            ((SmallVideoListPresenter) presenter).loadServerNewsList(newsTypeId);
        }
    }


    private void initListeners() {
        // The adapter registers both cards of a row as click children and tags each card with its
        // NewsListBean, so the tag identifies the tapped card; position is the row, not the item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (RepeatedClickUtils.isFastClick()) {
                    return;
                }
                if (view.getTag() != null && view.getTag() instanceof NewsListBean) {
                    NewsListBean newsListBean0 = (NewsListBean) view.getTag();
                    // Changes the bean object held in the adapter row itself, before the detail
                    // screen opens.
                    newsListBean0.setOpenType("smallvideo");
                    SmallVideoDetailActivity.start(context, newsTypeId, newsListBean0);
                    TrackUtils.trackEventWithParam("small_video_event", "action", "小视频列表—点击进入");
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean event) {
        if (event != null) {
            try {
                // Handles three payloads: the preload-completed string, the list-refresh string
                // and a LikeEventBean.
                if (event.getT() instanceof String) {
                    String type = (String) event.getT();
                    if (TextUtils.equals(type, "preload_news_data_completed")) {
                        // Preloading may have finished for another type, so the data is shown only
                        // if it matches newsTypeId.
                        if (PreloadData.isPreloaded(channelType, newsTypeId)) {
                            LogUtils.log("预加载列表数据完成");
                            showNewsList(DataType.PRELOAD, PreloadData.getNewsList(channelType));
                        }
                    } else if (TextUtils.equals(type, "refresh_snall_video_list")) {
                        // Ignored while a refresh is already running, so a second refresh request
                        // is not sent on top of it.
                        if (!mRefreshLayout.isRefreshing()) {
                            mRecyclerView.scrollToPosition(0);
                            mRefreshLayout.setRefreshing(true);
                            refreshList();
                            TrackUtils.trackEventWithParam("small_video_event", "action", "小视频列表—点击底部按钮刷新");
                        }

                    }
                } else if (event.getT() instanceof LikeEventBean) {
                    LikeEventBean likeEventBean = (LikeEventBean) event.getT();
                    if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                        // A row holds up to two items, so both slots are checked; the loop stops
                        // at the first match and redraws only that row.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            SmallVideoListBean listBean = adapter.getItem(i);
                            // An event with newsId 42 and num 7 that matches the left card sets
                            // that bean to liked with a count of 7.
                            if (listBean.getNewsListBean0() != null && listBean.getNewsListBean0().getNewsId() == likeEventBean.getNewsId()) {
                                listBean.getNewsListBean0().setClickLikeOrDislike("like");
                                listBean.getNewsListBean0().setLikeNum(likeEventBean.getNum());
                                adapter.notifyItemChanged(i);
                                break;
                            }
                            if (listBean.getNewsListBean1() != null && listBean.getNewsListBean1().getNewsId() == likeEventBean.getNewsId()) {
                                listBean.getNewsListBean1().setClickLikeOrDislike("like");
                                listBean.getNewsListBean1().setLikeNum(likeEventBean.getNum());
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // An exception here is printed and not rethrown, so a bad event does not escape
                // the main-thread subscriber.
                e.printStackTrace();
            }
        }
    }


    /**
     * Only loadNewsList sets this; the timing log in showNewsList reads it.
     */
    long requestStartTime;


    @Override
    public void onRefresh() {
        refreshList();
        TrackUtils.trackEventWithParam("small_video_event", "action", "小视频列表—下拉刷新");
    }


    private void refreshList() {
        // Once data of PRELOAD rank or higher is shown, only newer items are requested; below that
        // rank the whole server list is reloaded.
        if (dataType.getDataType() >= DataType.PRELOAD.getDataType()) {
            ((SmallVideoListPresenter) presenter).refreshNews(newsTypeId);
        } else {
            ((SmallVideoListPresenter) presenter).loadServerNewsList(newsTypeId);
        }
    }

    /**
     * The adapter calls this only after showNewsList has enabled load-more with this fragment as
     * its listener.
     */
    @Override
    public void onLoadMoreRequested() {
        ((SmallVideoListPresenter) presenter).loadMoreNews(newsTypeId);
        TrackUtils.trackEventWithParam("small_video_event", "action", "小视频列表—上拉加载更多");
    }

    @Override
    public void reloadData() {
        mTempLayout.showLoading();
        // With no type chosen yet the types are fetched again; otherwise the full server list for
        // the current type is fetched.
        if (newsTypeId == -2) {
            ((SmallVideoListPresenter) presenter).loadNewsTypes();
        } else {
            ((SmallVideoListPresenter) presenter).loadServerNewsList(newsTypeId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNewsTypes(List<NewsTypeBean> newsTypes) {
        // Only the first type is used; a null or empty list leaves newsTypeId unchanged and ends
        // in showLoadError.
        if (newsTypes != null && !newsTypes.isEmpty()) {
            newsTypeId = newsTypes.get(0).getId();
            loadNewsList();
        } else {
            showLoadError();
        }
    }

    @Override
    public void showNewsList(DataType dataType, List<NewsListBean> newsList) {
        LogUtils.log("dataType=" + dataType + "  网络请求时间：" + (System.currentTimeMillis() - requestStartTime));
        // A result ranked below the shown data is dropped; for example, after SERVER data a later
        // lower-ranked result changes nothing.
        if (dataType.getDataType() < this.dataType.getDataType()) {
            return;
        }
        if (dataType == DataType.CACHE) {
            // An empty cache result must not blank a list that is already shown.
            if (newsList == null || newsList.isEmpty()) {
                return;
            }
        }

        SmallVideoListFragmentAdapter.markVideoLayout(newsList);

        this.newsList = newsList;
        // Rows are built from a new copy of the accepted list; a null list gives no rows.
        List<NewsListBean> list = new ArrayList<>();
        if (this.newsList != null && !this.newsList.isEmpty()) {
            list.addAll(this.newsList);
        }

        adapter.setNewData(SmallVideoUtils.toSmallVideoList(list));
        // Only server results report a count: 12 items show the refresh message with 12 and scroll
        // to the top, while zero shows the other message.
        if (dataType == DataType.SERVER) {
            //展示刷新提示语
            int count = 0;
            if (this.newsList != null && !this.newsList.isEmpty()) {
                count = this.newsList.size();
            }
            if (count > 0) {
                String msg = String.format(ResUtils.getString(R.string.news_list_refresh_msg), count);
                tipView.show(msg);
                mRecyclerView.scrollToPosition(0);
            } else {
                tipView.show(ResUtils.getString(R.string.news_list_refresh_no_msg));
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        // From PRELOAD rank upward, the preload for this channel is reset so it is not shown
        // again, and paging is turned on.
        if (dataType.getDataType() >= DataType.PRELOAD.getDataType()) {
            PreloadData.resetPreload(channelType);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        // Stored last, because the rank check above must compare against the previous value.
        this.dataType = dataType;
        mTempLayout.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendNewsList(List<NewsListBean> newsList) {
        SmallVideoListFragmentAdapter.markVideoLayout(newsList);

        if (newsList != null && !newsList.isEmpty()) {

            // If the last row has only a left card, the first new item becomes its right card and
            // the rest become new rows.
            if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                int index = adapter.getData().size() - 1;
                SmallVideoListBean listBean = adapter.getItem(index);
                if (listBean.getNewsListBean1() == null) {
                    adapter.getItem(index).setNewsListBean1(newsList.get(0));
                    adapter.notifyItemChanged(index);
                    // Removes the placed item from the caller's list so it is not added a second
                    // time.
                    newsList.remove(0);
                    if (!newsList.isEmpty()) {
                        adapter.addData(SmallVideoUtils.toSmallVideoList(newsList));
                    }
                } else {
                    adapter.addData(SmallVideoUtils.toSmallVideoList(newsList));
                }

            } else {
                adapter.addData(SmallVideoUtils.toSmallVideoList(newsList));
            }
        } else {
            // An empty page tells the adapter that there is nothing more to load.
            if (adapter.isLoading()) {
                adapter.loadMoreEnd();
            }
        }
        // Otherwise the load-more step is finished so the adapter can ask again.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }

        PreloadData.resetPreload(channelType);
    }

    @Override
    public void refreshNewsList(List<NewsListBean> newsList) {
        SmallVideoListFragmentAdapter.markVideoLayout(newsList);

        if (newsList != null && !newsList.isEmpty()) {
            String msg = String.format(ResUtils.getString(R.string.news_list_refresh_msg), newsList.size());
            tipView.show(msg);
            List<NewsListBean> tempList = new ArrayList<>();
            // Rows are flattened back to items and all rebuilt with the new items first, since
            // putting items in front shifts every pair; 3 new items before 4 old ones give 7 items
            // to pair again.
            List<NewsListBean> listData = SmallVideoUtils.toNewsList(adapter.getData());
            if (newsList != null && !newsList.isEmpty()) {
                tempList.addAll(newsList);
            }
            if (listData != null && !listData.isEmpty()) {
                tempList.addAll(listData);
            }
            adapter.setNewData(SmallVideoUtils.toSmallVideoList(tempList));
            mRecyclerView.scrollToPosition(0);
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            PreloadData.resetPreload(channelType);
        } else {
            tipView.show(ResUtils.getString(R.string.news_list_refresh_no_msg));
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showLoadError() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // With nothing on screen the full error layout is shown; otherwise only a tip appears and
        // the current list stays.
        if (adapter.getData().isEmpty()) {
            mTempLayout.showError();
        } else {
            tipView.show(ResUtils.getString(R.string.news_list_no_net));
        }
        // Ends a pending load-more so that it can be requested again.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_video_list;
    }
}
