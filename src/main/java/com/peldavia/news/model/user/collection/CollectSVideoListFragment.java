/*
 * Shows the user's collected small videos as rows of up to two cards inside a CollectionActivity,
 * loads them page by page through CollectionPresenter, and lets the user select and delete
 * entries. Nothing is set up until lazyLoad runs. It registers for EventBus events and asks for
 * the first page, and the presenter then answers through showNews, appendNews, showEmpty,
 * showError or onDeleteSuccess. Edit state is kept twice: in editMode and in the editing and
 * selected flags of each NewsListBean. The beans are flattened out of and regrouped into
 * SmallVideoListBean rows whenever the list changes. updateEditState keeps the activity's edit
 * button and the bottom delete bar in step with the data.
 */
package com.peldavia.news.model.user.collection;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.SmallVideoListBean;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.smallvideo.SmallVideoUtils;
import com.peldavia.news.model.smallvideo.detail.SmallVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectSVideoListFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, CollectionContract.View {
    @BindView(R.id.layout_temp)
    TempLayout layout_temp;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_collect_news)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlay_bottombar)
    View rlay_bottombar;
    @BindView(R.id.ckb_all_selected)
    CheckBox ckb_all_selected;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private CollectSVideoListFragmentAdapter adapter;

    /**
     * Value sent to the presenter as the collection type; the event handler and the click handler
     * also compare collectType against it.
     */
    public static final int SMALL_VIDEO_TYPE = 2;
    private int collectType = SMALL_VIDEO_TYPE;//2 小视频
    /**
     * Flipped only by the edit-button event, then pushed into each bean with setEditing so the
     * adapter can show or hide the checkboxes.
     */
    private boolean editMode = false;
    /**
     * Ids sent with the latest delete request; onDeleteSuccess removes exactly these.
     */
    private List<Integer> pendingDeleteIds = new ArrayList<>();

    /**
     * Must keep returning a CollectionPresenter: every later use casts presenter to that type and
     * would throw ClassCastException otherwise.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public static CollectSVideoListFragment newInstance() {
        CollectSVideoListFragment news = new CollectSVideoListFragment();
        return news;
    }

    public CollectionPresenter newPresenter() {
        return new CollectionPresenter(this, this);
    }

    @Override
    protected void lazyLoad() {
        LogUtils.log("lazyLoad1");
        // Setup runs at most once per instance and needs both the view and visibility.
        // initialized is set before initViews, so a later visibility change cannot register with
        // EventBus a second time.
        if (!viewCreated || !userVisible || initialized) {
            return;
        }
        LogUtils.log("lazyLoad2");
        initialized = true;
        initViews();

    }

    /**
     * Runs once, from lazyLoad. The adapter must exist before setItemClickListener, which
     * dereferences it.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                R.color.color_FFD10A,
                R.color.color_FFD10A,
                R.color.color_FFD10A,
                R.color.color_FFD10A);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The spinner stays on until showNews, appendNews or showError turns it off, or until the
        // no-network branch below does.
        mRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(manager);

        // Starts with no rows; showNews supplies them with setNewData.
        adapter = new CollectSVideoListFragmentAdapter(context, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getItemAnimator().setAddDuration(200);
        mRecyclerView.getItemAnimator().setRemoveDuration(200);
        mRecyclerView.getItemAnimator().setMoveDuration(200);
        mRecyclerView.getItemAnimator().setChangeDuration(200);

        setItemClickListener();
        // With no connection the presenter is never called; only the no-network view is shown and
        // the spinner is stopped.
        if (!NetWorkUtils.isConnected(context)) {
            layout_temp.showNoNetwork();
            mRefreshLayout.setRefreshing(false);
        } else {
            showLoading();
            ((CollectionPresenter) presenter).loadFirstPage(collectType);
        }
    }

    /**
     * Leaving the page re-syncs the activity's edit button with this list's data and mode.
     */
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        updateEditState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Casts the host to CollectionActivity, so the fragment must live in one. With no rows, both
     * the edit button and the bottom bar are hidden. Otherwise the button shows the text for the
     * current mode, and the bar appears, with its count refreshed, only while editing.
     */
    private void updateEditState() {
        if (getActivity() == null) return;
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            ((CollectionActivity) getActivity()).setEditVisible(false);
            rlay_bottombar.setVisibility(View.GONE);
        } else {
            ((CollectionActivity) getActivity()).setEditVisible(true);
            ((CollectionActivity) getActivity()).updateEditText(editMode);
            if (editMode) {
                rlay_bottombar.setVisibility(View.VISIBLE);
                updateSelectedCount();
            } else {
                rlay_bottombar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_list;
    }

    public void initData() {

    }

    /**
     * The parameter type is Object, so every posted event arrives here on the main thread; only
     * String tags are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object event) {
        if (event instanceof String) {
            String tag = (String) event;
            if (TextUtils.equals("collectlist_edit_btn_click2", tag) && collectType == SMALL_VIDEO_TYPE) {
                // Toggling marks every bean with the new mode and clears all selections, so each
                // edit session starts with nothing chosen.
                editMode = !editMode;
                if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                    adapter.setEditing(SmallVideoUtils.toNewsList(adapter.getData()), editMode);
                    adapter.setSelected(SmallVideoUtils.toNewsList(adapter.getData()), false);
                    // If allCheckedListener has already been attached by updateSelectedCount, this
                    // call fires it, which clears the selection again and recounts.
                    ckb_all_selected.setChecked(false);
                    adapter.notifyDataSetChanged();
                }
                updateEditState();
            } else if (TextUtils.equals("refresh_collectlist_smallvideo", tag) && collectType == SMALL_VIDEO_TYPE) {
                ((CollectionPresenter) presenter).loadFirstPage(collectType);
            }
        }
    }

    @Override
    public void onRefresh() {
        ((CollectionPresenter) presenter).loadFirstPage(collectType);
    }

    @Override
    public void onLoadMoreRequested() {
        ((CollectionPresenter) presenter).loadMoreNews(collectType);
    }

    /**
     * Child clicks are used because one row holds two cards. Each card's tag is its own bean, set
     * in bindVideoCards, so the tag tells which video was tapped. i is the row index, not the bean
     * index.
     */
    private void setItemClickListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getTag() == null || !(view.getTag() instanceof NewsListBean)) return;
                NewsListBean newsListBean = (NewsListBean)view.getTag();
                // In edit mode a tap only toggles that bean's selection and recounts; outside edit
                // mode it opens the detail screen.
                if (editMode) {
                    newsListBean.setSelected(!newsListBean.isSelected());
                    adapter.notifyDataSetChanged();
                    updateSelectedCount();
                } else if (collectType == SMALL_VIDEO_TYPE) {
                    SmallVideoDetailActivity.start(getActivity(), 0, newsListBean, false);
                }
                LogUtils.e("onItemClick " + i);
            }
        });
    }

    @OnClick({R.id.tv_delete})
    public void doOnClick(View view){
        switch (view.getId()){
            case R.id.tv_delete:
                if(adapter.getData() == null || adapter.getData().isEmpty())
                    return;
                // Final because the dialog callback captures it; it holds news ids, not positions.
                final List<Integer> selectedIds = new ArrayList<>();
                List<NewsListBean>newsListBeanList = SmallVideoUtils.toNewsList(adapter.getData());
                for(int i = 0; i< newsListBeanList.size(); i++){
                    if(newsListBeanList.get(i).isSelected()) {
                        selectedIds.add(newsListBeanList.get(i).getNewsId());
                    }
                }
                if (selectedIds.isEmpty()) {
                    ToastUtils.show(R.string.collect_no_item_selected);
                    return;
                }
                // The message is formatted with the number of selected ids. Cancelling does
                // nothing, so pendingDeleteIds keeps its previous value.
                new MaterialDialog.Builder(context)
                        .content(String.format(ResUtils.getString(R.string.collect_ensure_delete),selectedIds.size()))
                        .positiveText(R.string.delete)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                pendingDeleteIds = selectedIds;
                                ((CollectionPresenter) presenter).deleteNews(selectedIds);
                            }
                        })
                        .onNegative((MaterialDialog.SingleButtonCallback) null)
                        .show();
                break;
        }
    }

    /**
     * Select-all checkbox: applies its new state to every bean, redraws, and recounts.
     */
    private CompoundButton.OnCheckedChangeListener allCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtils.e("onCheckedChanged " + isChecked);
            adapter.setSelected(SmallVideoUtils.toNewsList(adapter.getData()), isChecked);
            adapter.notifyDataSetChanged();
            updateSelectedCount();
        }
    };

    /**
     * Counts the selected beans and writes the count into the delete label. With no data the count
     * stays 0 and the checkbox is left alone.
     */
    public void updateSelectedCount() {
        int selectedCount = 0;
        if(adapter.getData() != null && !adapter.getData().isEmpty()){
            List<NewsListBean> newsListBeanList = SmallVideoUtils.toNewsList(adapter.getData());
            for (int i = 0; i< newsListBeanList.size(); i++) {
                if (newsListBeanList.get(i).isSelected()) {
                    selectedCount++;
                }
            }
            // The listener is detached while the box is synced. Otherwise, unchecking it because 4
            // of 5 beans are selected would fire allCheckedListener and clear those 4.
            ckb_all_selected.setOnCheckedChangeListener(null);
            // Checked only when every bean is selected, for example 5 of 5.
            ckb_all_selected.setChecked(selectedCount == newsListBeanList.size());
            ckb_all_selected.setOnCheckedChangeListener(allCheckedListener);
        }

        tv_delete.setText(String.format(ResUtils.getString(R.string.collect_delete), selectedCount));
    }

    @Override
    public void showLoading() {
        layout_temp.showLoading();
    }

    @Override
    public void hideLoading() {
        layout_temp.showContent();
    }

    /**
     * Stops the spinner and makes only the error view retry, by reloading the first page.
     */
    @Override
    public void showError() {
        layout_temp.showError();
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_error: {
                        ((CollectionPresenter) presenter).loadFirstPage(collectType);
                    }
                    break;
                    case R.id.layout_empty:

                        break;
                }
            }
        });
        updateEditState();

    }

    /**
     * Shows the empty view, then lets updateEditState decide the edit button from the rows the
     * adapter still holds.
     */
    @Override
    public void showEmpty() {
        layout_temp.showEmpty();
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_error: {

                    }
                    break;
                    case R.id.layout_empty:

                        break;
                }
            }
        });
        updateEditState();
    }

    /**
     * Replaces the whole list with a first page. Load-more is re-enabled and its listener attached
     * each time, which re-arms it after an earlier loadMoreEnd.
     */
    @Override
    public void showNews(List<NewsListBean> data) {
        // A null or empty first page shows the empty state, stops the spinner and returns before
        // the load-more reset below.
        if (data != null && !data.isEmpty()) {
            // Tags beans whose openType is videoshort with the video layout type before they are
            // grouped into rows.
            adapter.markVideoLayout(data);
            adapter.setEditing(data, editMode);
            // In edit mode the selection survives a reload by news id. If ids 7 and 9 were
            // selected and the new page holds 7 and 12, then 7 stays selected and 12 does not.
            if (editMode && adapter.getData() != null && !adapter.getData().isEmpty()) {
                List<Integer> selectedIds = new ArrayList<>();
                List<NewsListBean>newsListBeanList = SmallVideoUtils.toNewsList(adapter.getData());
                for(int i = 0; i< newsListBeanList.size(); i++){
                    if(newsListBeanList.get(i).isSelected()) {
                        selectedIds.add(newsListBeanList.get(i).getNewsId());
                    }
                }
                for(int i = 0; i< data.size(); i++){
                    data.get(i).setSelected(selectedIds.contains(data.get(i).getNewsId()));
                }
            }
            adapter.setNewData(SmallVideoUtils.toSmallVideoList(data));
            rlay_bottombar.setVisibility(editMode ? View.VISIBLE : View.GONE);
            hideLoading();
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        } else {
            showEmpty();
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            return;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Also closes a load-more that was in progress when the first page arrived.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        updateEditState();
    }

    /**
     * Adds a further page to the end of the list. It does not restore selections by id the way
     * showNews does; new beans only receive the current editing flag.
     */
    @Override
    public void appendNews(List<NewsListBean> data) {
        if (data != null && !data.isEmpty()) {
            adapter.markVideoLayout(data);
            adapter.setEditing(data, editMode);
            if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                int lastIndex = adapter.getData().size() - 1;
                SmallVideoListBean lastSmallVideoListBean = (SmallVideoListBean) adapter.getItem(lastIndex);
                // fill the empty second slot of the last row first
                if (lastSmallVideoListBean.getNewsListBean1() == null) {
                    // Example: if the last row holds only video 5 and the page brings a, b and c,
                    // then a fills that row's empty slot and b and c are grouped into new rows.
                    lastSmallVideoListBean.setNewsListBean1(data.get(0));
                    adapter.notifyItemChanged(lastIndex);
                    // Removing the bean that was placed (this changes the caller's list) keeps it
                    // from being added a second time below.
                    data.remove(0);
                    if (!data.isEmpty()) {
                        adapter.addData(SmallVideoUtils.toSmallVideoList(data));
                    }
                } else {
                    adapter.addData(SmallVideoUtils.toSmallVideoList(data));
                }
            } else {
                adapter.addData(SmallVideoUtils.toSmallVideoList(data));
            }
            updateEditState();
        } else {
            // An empty page means the end of the list: a toast is shown, and loadMoreEnd stops
            // further load-more requests.
            ToastUtils.show(R.string.collect_no_more_data);
            if (adapter.isLoading()) {
                adapter.loadMoreEnd();
            }
        }

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Flattens the rows to beans, drops the deleted ones, and rebuilds the rows from what remains
     * rather than patching them, so later cards move up into freed slots.
     */
    @Override
    public void onDeleteSuccess() {
        // Local removal follows the ids sent to deleteNews, not the current selected flags.
        if(adapter.getData() != null && !adapter.getData().isEmpty()){
            List<NewsListBean> list = SmallVideoUtils.toNewsList(adapter.getData());
            // Walks backwards so removing index i does not shift the indexes still to be checked.
            for(int i = list.size()-1; i>=0;i--){
                if(pendingDeleteIds.contains(list.get(i).getNewsId())) {
                    list.remove(i);
                }
            }
            adapter.setNewData(SmallVideoUtils.toSmallVideoList(list));
            adapter.notifyDataSetChanged();
            // If every item was deleted, the empty view is shown before updateEditState hides the
            // edit button and bar.
            if(adapter.getData() == null || adapter.getData().isEmpty()){
                showEmpty();
            }
            updateEditState();
        }else{
            showEmpty();
        }
    }

    /** 无网络重试：重新加载第一页 */
    @Override
    public void reloadData() {
        ((CollectionPresenter) presenter).loadFirstPage(collectType);
    }
}
