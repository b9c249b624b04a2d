/*
 * Shows the user's saved news or saved videos in a pull-to-refresh, paged list, with an edit mode
 * for selecting several items and deleting them. Setup waits until the view exists and the
 * fragment is visible. It then registers on EventBus, reads the type from the arguments and asks
 * the CollectionPresenter for the first page. Results come back through the
 * CollectionContract.View methods showNews, appendNews, showEmpty, showError and onDeleteSuccess,
 * and most of them end in updateBottomBar, which keeps the host CollectionActivity's edit button
 * and the bottom selection bar in step. Selection is stored on the NewsListBean items themselves,
 * and pendingDeleteIds carries the confirmed ids from the delete dialog to onDeleteSuccess.
 */
package com.peldavia.news.model.user.collection;

import android.os.Bundle;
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
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.news.common.ListFragmentAdapter;
import com.peldavia.news.model.news.common.helper.CollectListAdapterHelper;
import com.peldavia.news.model.news.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.news.videodetail.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏列表的view
 */
public class CollectListFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, CollectionContract.View {

    /**
     * 0 新闻收藏
     */
    public static final int TYPE_NEWS = 0;
    /**
     * 1 视频收藏
     */
    public static final int TYPE_VIDEO = 1;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_collect_news)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_temp)
    TempLayout layout_temp;

    @BindView(R.id.rlay_bottombar)
    View rlay_bottombar;
    @BindView(R.id.ckb_all_selected)
    CheckBox ckb_all_selected;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Stays TYPE_NEWS until initView reads the "TYPE" argument. It decides which presenter type is
     * loaded and which EventBus event names this instance reacts to.
     */
    private int mType = TYPE_NEWS;
    /**
     * Flipped only by the matching edit-button event. showNews and appendNews copy it onto
     * incoming items so that new rows render in the current mode.
     */
    private boolean mEditMode = false;
    /**
     * Ids sent with the latest delete request; onDeleteSuccess removes exactly these.
     */
    private List<Integer> pendingDeleteIds = new ArrayList<>();

    /**
     * Null until initView runs. updateBottomBar checks for null, but updateSelectedCount,
     * onItemClick, doOnClick and the presenter callbacks use it directly.
     */
    private ListFragmentAdapter mAdapter;


    @Override
    public BasePresenter createPresenter() {
        // The casts of presenter to CollectionPresenter throughout this class rely on this
        // factory.
        return createCollectionPresenter();
    }

    /**
     * 创建CollectListFragment实例
     *
     * @param type 收藏的类型，只能是TYPE_NEWS(0)或TYPE_VIDEO(1)
     * @return CollectListFragment的实例
     */
    public static CollectListFragment newInstance(int type) {
        // The type is stored under the "TYPE" key, which initView reads back with TYPE_NEWS as the
        // default.
        CollectListFragment fragment = new CollectListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    public CollectionPresenter createCollectionPresenter() {
        return new CollectionPresenter(this, this);
    }

    @Override
    protected void lazyLoad() {
        // Setup needs both a created view and visibility. If either is missing, the call does
        // nothing and a later call has to repeat the check.
        LogUtils.log("lazyLoad1");
        // initialized is set before initView, so view setup, including the EventBus registration,
        // runs at most once.
        if (viewCreated && userVisible && !initialized) {
            initialized = true;
            LogUtils.log("lazyLoad2");
            initView();
        }
    }
    /**
     * Does nothing; the first load starts from initView instead.
     */
    public void initData() {

    }

    /**
     * Drives the select-all checkbox: it marks every item selected or unselected, redraws the list
     * and recounts. updateSelectedCount detaches this listener while it sets the checkbox itself,
     * so a recount cannot loop back here and overwrite individual selections.
     */
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtils.e("onCheckedChanged " + isChecked);
            CollectListAdapterHelper.setSelectedAll(mAdapter.getData(), isChecked);
            mAdapter.notifyDataSetChanged();
            updateSelectedCount();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_list;
    }

    private void initView() {
        // Paired with the unregister in onDestroy. Until this point the fragment receives no edit
        // or refresh events.
        EventBus.getDefault().register(this);

        // Read here, so mType is only meaningful after the first visible lazyLoad.
        mType = getArguments().getInt("TYPE", TYPE_NEWS);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.color_FFD10A, R.color.color_FFD10A,
                R.color.color_FFD10A, R.color.color_FFD10A);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The spinner starts at once and is stopped by the no-network branch below, or later by
        // showNews, appendNews, showError or showEmpty.
        mRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts without data, and updateBottomBar treats that as an empty list.
        mAdapter = new ListFragmentAdapter(context, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.getItemAnimator().setAddDuration(200);
        mRecyclerView.getItemAnimator().setRemoveDuration(200);
        mRecyclerView.getItemAnimator().setMoveDuration(200);
        mRecyclerView.getItemAnimator().setChangeDuration(200);

        mAdapter.setOnItemClickListener(this);


        // When offline, no request is made and the no-network view is shown; reloadData loads the
        // first page again later.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            layout_temp.showNoNetworkView();
            mRefreshLayout.setRefreshing(false);
            return;
        }
        showLoading();
        ((CollectionPresenter) presenter).loadFirstPage(mType);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Refreshed on every show, so the host's edit button and the bottom bar match this
        // fragment's list and mode.
        updateBottomBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateBottomBar() {
        /*
         * 没有依附的activity时不处理；
         * 当adatper中的数据为null，或者为空时，隐藏 编辑按钮，隐藏 底部的编辑栏
         **/
        if (getActivity() == null) {
            return;
        }
        // The host activity is cast to CollectionActivity here and below, so this fragment only
        // works inside that activity.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            ((CollectionActivity) getActivity()).setEditVisible(false);
            rlay_bottombar.setVisibility(View.GONE);
            return;
        }

        ((CollectionActivity) getActivity()).setEditVisible(true);
        ((CollectionActivity) getActivity()).updateEditText(mEditMode);
        // The count is refreshed when the bar appears, so the select-all checkbox and the delete
        // label are current.
        if (mEditMode) {
            rlay_bottombar.setVisibility(View.VISIBLE);
            updateSelectedCount();
        } else {
            rlay_bottombar.setVisibility(View.GONE);
        }
    }

    /**
     * 响应收藏页面的编辑按钮的点击事件和刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object event) {
        // Events that are not Strings are ignored. Because && binds tighter than ||, each event
        // name is tied to one type. For example, with mType TYPE_VIDEO,
        // "collectlist_edit_btn_click1" toggles edit mode while "collectlist_edit_btn_click0" is
        // ignored.
        if (event instanceof String) {
            String eventName = (String) event;
            if (TextUtils.equals("collectlist_edit_btn_click0", eventName) && mType == TYPE_NEWS
                    || TextUtils.equals("collectlist_edit_btn_click1", eventName) && mType == TYPE_VIDEO) {
                // The mode flips even when the list is empty; in that case items are left
                // untouched and updateBottomBar hides the bar.
                mEditMode = !mEditMode;

                if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    CollectListAdapterHelper.setEditingAll(mAdapter.getData(), mEditMode);
                    // Every switch into or out of edit mode starts with nothing selected.
                    CollectListAdapterHelper.setSelectedAll(mAdapter.getData(), false);
                    // If the checkbox was checked, this fires mCheckedChangeListener, which clears
                    // selections again and updates the delete label.
                    ckb_all_selected.setChecked(false);
                    mAdapter.notifyDataSetChanged();
                }

                updateBottomBar();
            } else if (TextUtils.equals("refresh_collectlist_news", eventName) && mType == TYPE_NEWS
                    || TextUtils.equals("refresh_collectlist_video", eventName) && mType == TYPE_VIDEO) {
                ((CollectionPresenter) presenter).loadFirstPage(mType);
            }
        }
    }

    @Override
    public void onRefresh() {
        ((CollectionPresenter) presenter).loadFirstPage(mType);
    }

    @Override
    public void onLoadMoreRequested() {
        ((CollectionPresenter) presenter).loadMoreNews(mType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into the adapter's data list.
        NewsListBean item = (NewsListBean) mAdapter.getData().get(position);

        if (mEditMode) {
            // In edit mode a tap only toggles selection and never opens a detail screen.
            item.setSelected(!item.isSelected());
            mAdapter.notifyDataSetChanged();
            updateSelectedCount();

        } else if (mType == TYPE_NEWS) {
            // A news item opens the article screen with its id and trace fields; a video item
            // opens the video screen below with its URL and rule as well.
            NewsDetailActivity.startDetail(getActivity(), item.getNewsId(), item.getTraceType(), item.getTraceId(), false, false);


        } else if (mType == TYPE_VIDEO) {
            VideoDetailActivity.start(getActivity(), item.getNewsId(), item.getVideoUrl(), item.getVideoRule(),
                    null, item.getTraceType(), item.getTraceId(), false, false);
        }
        LogUtils.e("onItemClick " + position);
    }

    @OnClick({R.id.tv_delete})
    public void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // With no items there is nothing to delete, so no dialog is shown.
                if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                    return;
                }
                // Items are identified by news id rather than position, and onDeleteSuccess
                // removes by these ids.
                final List<Integer> selectedIds = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected()) {
                        selectedIds.add(mAdapter.getData().get(i).getNewsId());
                    }
                }

                if (selectedIds.isEmpty()) {
                    ToastUtils.show(R.string.collect_no_item_selected);
                    return;
                }

                // The selected count fills the confirmation text; for example, three selected
                // items give 3. A request is sent only from the positive button.
                new MaterialDialog.Builder(context).content(String.format(ResUtils.getString(R.string.collect_ensure_delete), selectedIds.size()))
                        .positiveText(R.string.delete)
                        .negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Stored before the request so onDeleteSuccess removes this batch. A later
                        // confirmed dialog replaces it.
                        pendingDeleteIds = selectedIds;
                        ((CollectionPresenter) presenter).deleteNews(selectedIds);
                    }
                }).onNegative((MaterialDialog.SingleButtonCallback) null).show();


                break;
        }
    }

    /**
     * Counts selected items and syncs the select-all checkbox. For example, 2 of 5 selected leaves
     * it unchecked, and 5 of 5 checks it. On an empty list the checkbox is left alone and the
     * label shows 0.
     */
    public void updateSelectedCount() {
        int count = 0;
        if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).isSelected()) {
                    ++count;
                }
            }


            // The listener is detached so that setting the checkbox here does not select or clear
            // every item.
            ckb_all_selected.setOnCheckedChangeListener(null);
            ckb_all_selected.setChecked(count == mAdapter.getData().size());
            ckb_all_selected.setOnCheckedChangeListener(mCheckedChangeListener);
        }
        tv_delete.setText(String.format(ResUtils.getString(R.string.collect_delete), count));
    }

    /**
     * 显示loading状态, 调用{@link #hideLoading()}后消失
     */
    @Override
    public void showLoading() {
        layout_temp.showLoadingView();
    }

    /**
     * 隐藏loading状态
     */
    @Override
    public void hideLoading() {
        layout_temp.hideAllViews();
    }

    /**
     * 显示错误状态，请调用{@link #hideLoading()}后消失
     */
    @Override
    public void showError() {
        layout_temp.showErrorView();
        mRefreshLayout.setRefreshing(false);
        // The retry click reloads the first page only when the clicked view is the error layout.
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_error) {
                    ((CollectionPresenter) presenter).loadFirstPage(mType);
                }
            }
        });

        // On error the bottom bar is updated against whatever data the adapter still holds.
        updateBottomBar();
    }

    /**
     * 显示空页面，请调用{@link #hideLoading()}后消失
     */
    @Override
    public void showEmpty() {
        layout_temp.showEmptyView();
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });

        mRefreshLayout.setRefreshing(false);
        updateBottomBar();
    }

    @Override
    public void showNews(List<NewsListBean> news) {

        // A null or empty first page goes to showEmpty instead.
        if (news != null && !news.isEmpty()) {
            CollectListAdapterHelper.assignCollectLayoutTypes(news);
            CollectListAdapterHelper.setEditingAll(news, mEditMode);

            // A refresh in edit mode keeps selections by matching news ids. For example, if ids 7
            // and 9 were selected and the new page holds 9 and 12, only 9 stays selected.
            if (mEditMode && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                // 编辑模式下，保留之前的选择状态
                List<Integer> selectedIds = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected()) {
                        selectedIds.add(mAdapter.getData().get(i).getNewsId());
                    }
                }
                for (int i = 0; i < news.size(); i++) {
                    news.get(i).setSelected(selectedIds.contains(news.get(i).getNewsId()));
                }
            }

            // Replaces the whole list with the first page.
            mAdapter.setNewData(news);
            rlay_bottombar.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            hideLoading();
            // Load-more is enabled again after each successful first page, so onLoadMoreRequested
            // can fetch the next page through loadMoreNews.
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }

            updateBottomBar();

        } else {
            //数据为空
            showEmpty();
        }
    }

    @Override
    public void appendNews(List<NewsListBean> news) {

        // Appended items get layout types and the current editing flag, but no selection is copied
        // onto them.
        if (news != null && !news.isEmpty()) {
            CollectListAdapterHelper.assignCollectLayoutTypes(news);
            CollectListAdapterHelper.setEditingAll(news, mEditMode);

            mAdapter.addData(news);

            updateBottomBar();

        } else {
            //数据为空
            ToastUtils.show(R.string.collect_no_more_data);
            // An empty page ends paging, so the adapter stops asking for more.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreEnd();
            }
        }
        // The refresh spinner and the load-more state are cleared in both branches.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // An empty list leaves nothing to remove, so only the empty view is shown.
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            showEmpty();
            return;
        }

        // Walks backwards so removing index i only shifts items already visited; with selected
        // items at 2 and 3, a forward loop would miss the old index 3 after it moved to 2.
        // Removal follows the ids sent to deleteNews, not the current selected flags.
        for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
            // An id absent from pendingDeleteIds keeps its item, even if that item is marked
            // selected.
            if (pendingDeleteIds.contains(mAdapter.getData().get(i).getNewsId())) {
                mAdapter.getData().remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();

        // If the batch removed every item, the empty view replaces the list.
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            showEmpty();
        }

        updateBottomBar();
    }

    /** 无网络重试：重新加载第一页 */
    @Override
    public void reloadData() {
        ((CollectionPresenter) presenter).loadFirstPage(mType);
    }
}
