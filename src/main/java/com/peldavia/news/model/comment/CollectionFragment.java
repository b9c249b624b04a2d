/*
 * Lists the user's collected news page by page and supports an edit mode for selecting entries and
 * removing them. lazyLoad requests the first page and builds the list once. Presenter replies come
 * back through onSuccessMsg, keyed by api name: "GetCollectionList" pages go through
 * renderNewsList, and "cancelCollection" replies trigger a reload from page 1. pageIndex is shared
 * state, advanced after each non-empty page and reset after a removal. The parent activity
 * switches edit mode through setEditMode. In edit mode an item click toggles its selection, and
 * the bottom bar offers select-all and confirm.
 */
package com.peldavia.news.model.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.news.NewsListLogic;
import com.peldavia.news.model.news.listener.OnRecyclerImageViewClickListener;
import com.peldavia.news.model.user.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionFragment extends CommonFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.module_user_collection_recyclerview)
    RecyclerView rv_collection;
    private CollectionAdapter adapter;
    @BindView(R.id.module_user_collection_bottom_layout)
    RelativeLayout rl_bottom;
    @BindView(R.id.module_user_collection_bottom_click)
    ImageView iv_allSelected;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    private NewsListLogic newsLogic;

    /**
     * The number of the next page to request. It starts at 1, and page 1 replaces the list instead
     * of appending to it.
     */
    private int pageIndex = 1;
    private List<NewsListBean> newsList = new ArrayList<>();
    private List<NewsListBean> cachedList = new ArrayList<>();
    private List<NewsListBean> selectedList = new ArrayList<>();
    /**
     * A page shorter than this ends paging. For example, a page of 12 items calls loadMoreEnd,
     * while a page of 20 calls loadMoreComplete and allows another request.
     */
    private int pageSize = 20;

    /**
     * Mirrors the adapter's editing flag. Because toggleEditing flips rather than sets,
     * setEditMode only calls it when this value really changes, keeping the two in step.
     */
    private boolean editMode = false;
    private boolean allSelected = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void reloadData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return newUserPresenter();
    }
    /**
     * Other methods cast presenter to UserPresenter, which holds because this is what
     * createPresenter returns.
     */
    public UserPresenter newUserPresenter() {
        return new UserPresenter(this);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collection.setLayoutManager(linearLayoutManager);
        // Starts with no data. renderNewsList fills it with setNewData on page 1 and addData on
        // later pages.
        adapter = new CollectionAdapter(getContext(), null);
        // Scrolling to the end calls onLoadMoreRequested, which asks for the current pageIndex.
        adapter.setOnLoadMoreListener(this, rv_collection);
        adapter.setOnItemClickListener(this);
        rv_collection.setAdapter(adapter);
        adapter.setImageClickListener(new OnRecyclerImageViewClickListener() {
            @Override
            public void onImageClick(int position, String viewType, int newsId, String title) {
                if (editMode) {

                } else {
                    // Finds the clicked entry by a linear search on newsId and opens only the
                    // first match.
                    for (int index = 0; index < adapter.getData().size(); index++) {
                        NewsListBean newsInfo = (NewsListBean) adapter.getData().get(index);
                        if (newsId == newsInfo.getNewsId()) {
                            newsLogic.handleContentClick(getContext(), newsInfo, "");
                            break;
                        }
                    }
                }
            }
        });
        // Created at the end of initView. The click handlers and renderNewsList both depend on it
        // existing.
        newsLogic = new NewsListLogic();
    }

    public void setEditMode(boolean editMode) {
        if (editMode) {
            if (!this.editMode) {
                this.editMode = true;
                // The adapter itself is redrawn so every row switches to its selectable form.
                adapter.toggleEditing();
                adapter.notifyDataSetChanged();
                rl_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.editMode) {
                this.editMode = false;
                rl_bottom.setVisibility(View.GONE);
                adapter.toggleEditing();
                // Leaving edit mode clears all selections. setAllSelected(false) also performs the
                // redraw needed after toggleEditing.
                allSelected = false;
                iv_allSelected.setImageResource(R.drawable.module_user_comment_item_isnotselected);
                adapter.setAllSelected(allSelected);
            }
        }
    }

    @OnClick({R.id.module_user_collection_bottom_click,R.id.module_user_collection_bottom_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.module_user_collection_bottom_click:
                // Toggles select-all and swaps the bottom icon to match before pushing the state
                // into every item.
                allSelected = !allSelected;
                if (allSelected) {
                    iv_allSelected.setImageResource(R.drawable.module_user_comment_item_selected);
                } else {
                    iv_allSelected.setImageResource(R.drawable.module_user_comment_item_isnotselected);
                }
                adapter.setAllSelected(allSelected);
                break;
            case R.id.module_user_collection_bottom_confirm:
                // Gathers every selected item and its id. The removal request goes out only when
                // at least one item is selected, and the reply comes back tagged
                // "cancelCollection".
                List<NewsListBean> newsInfos = adapter.getData();
                List<Integer> selectedNewsIds = new ArrayList<Integer>();
                selectedList.clear();
                for (NewsListBean info : newsInfos) {
                    if (info.isSelected()) {
                        selectedList.add(info);
                        selectedNewsIds.add(Integer.valueOf(info.getNewsId()));
                    }
                }
                if (selectedNewsIds.size() > 0) {
                    showLoading();
                    ((UserPresenter) presenter).loadNewsByIdList(selectedNewsIds, "cancelCollection");
                }
                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object obj, String api) {
        switch (api) {
            case "GetCollectionList":
                // An unchecked cast. The presenter is expected to deliver a list of NewsListBean
                // for this api name.
                newsList = (List<NewsListBean>) obj;
                renderNewsList(newsList);
                break;
            case "cancelCollection":
                // The message is toasted whatever the code. Only a code of 2000 reloads the list.
                ToastUtil.showShort(getContext(), msg);
                if (code == 2000) {
                    // Reset so the reloaded first page replaces the list instead of being
                    // appended.
                    pageIndex = 1;
                    ((UserPresenter) presenter).loadPagedList(pageIndex, "GetCollectionList");
                }

                break;
        }
    }

    @Override
    public void onFailure2(int errorCode, String error, String api) {
        switch (api) {
            case "GetCollectionList":
                // Load-more is re-enabled after a failed page, so scrolling can request the same
                // pageIndex again.
                adapter.setEnableLoadMore(true);
                break;
        }
    }

    /**
     * pageIndex has already been advanced by renderNewsList, so this asks for the page after the
     * last one shown.
     */
    @Override
    public void onLoadMoreRequested() {
        ((UserPresenter) presenter).loadPagedList(pageIndex, "GetCollectionList");
    }

    private void renderNewsList(List<NewsListBean> newsList) {
        // An empty reply on page 1 clears the list, while on a later page it only ends paging. The
        // empty view is shown only if the adapter ends up holding nothing.
        if (newsList == null || newsList.isEmpty() || newsList.size() <= 0) {
            if (pageIndex == 1) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd();
            }
            if (adapter.getData().isEmpty()){
                tempLayout.showEmpty();
                tempLayout.findViewById(R.id.comment_open_mian).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the event first, then returns to MainActivity.
                        EventBus.getDefault().post(new BaseEventBean<>("back_mian"));
                        AppManager.getInstance().returnToActivity(MainActivity.class);
                    }
                });
            }
        } else {
            tempLayout.showContent();
            // newsLogic processes the page before the items reach the adapter, which picks each
            // row layout from getLayoutType.
            newsLogic.assignLayoutTypes(10041, newsList);
            int requestSize = (newsList == null) ? 0 : newsList.size();
            if (pageIndex == 1) {
                adapter.setNewData(newsList);
            } else {
                adapter.addData(newsList);
            }

            if (requestSize < pageSize)
                adapter.loadMoreEnd();
            else
                adapter.loadMoreComplete();
            // Advanced only for non-empty pages, so an empty reply leaves the index where it was.
            pageIndex++;
        }
    }

    /**
     * In edit mode a click flips the item's selection and updates the clicked row's check image
     * directly, with no redraw. Otherwise items flagged "Y" for deletion show a toast instead of
     * opening.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e(this.getClass().getSimpleName() + ":" + position);
        NewsListBean newsInfo = (NewsListBean) adapter.getItem(position);
        if (editMode) {
            newsInfo.setSelected(!newsInfo.isSelected());
            ImageView check = (ImageView) view.findViewById(R.id.module_user_collection_item_checkImage);
            if (newsInfo.isSelected()) {
                check.setImageResource(R.drawable.module_user_comment_item_selected);
            } else {
                check.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            }
        } else {
            String delFlag = newsInfo.getDeleteFlag();
            if (TextUtils.equals("Y", delFlag)) {
                ToastUtil.showShort(getContext(), "Konten tsb telah dihapus atau offline");
            } else {
                newsLogic.handleContentClick(getContext(), newsInfo, null);
            }
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Runs only once the view exists and the fragment is visible. The initialized flag keeps
        // later calls from repeating the first request or rebuilding the list.
        if (viewCreated && userVisible && !initialized) {
            initialized = true;
            tempLayout.showLoading();
            ((UserPresenter) presenter).loadPagedList(pageIndex, "GetCollectionList");
            // The views are built right after the request is issued, so the adapter and newsLogic
            // must exist before the reply reaches renderNewsList.
            initView();
        }
    }
}
