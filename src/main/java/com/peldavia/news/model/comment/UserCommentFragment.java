/*
 * Shows the current user's comments with paging and batch delete. lazyLoad runs once, when the
 * view exists and is visible: it builds the list and adapter and asks CommentPresent for page 1.
 * Results come back through onSuccess, keyed by request tag: the first page replaces the data or
 * shows an empty view, and later pages are appended through load-more. setSelectMode, called from
 * outside, shows the bottom bar and puts the adapter into select mode. The bar's select-all image
 * and confirm button both route to onClick. A delete that returns status 2000 resets paging and
 * reloads page 1.
 */
package com.peldavia.news.model.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserCommentFragment extends CommonFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled in by the view binder and set back to null when unbinding.
     */
    @BindView(R.id.module_user_comment)
    RecyclerView rv_comment;

    @BindView(R.id.module_user_comment_bottom_layout)
    RelativeLayout rl_bottom;

    @BindView(R.id.module_user_comment_bottom_click)
    ImageView iv_allSelect;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    private UserCommentAdapter adapter;

    /**
     * Holds only the most recent page response. The adapter holds the full accumulated list.
     */
    private List<DetailCommentBean> comments = new ArrayList<>();

    /**
     * Rebuilt from scratch on each confirm tap.
     */
    private List<DetailCommentBean> selectedComments = new ArrayList<>();

    /**
     * The fragment's own copy of select mode. It must stay in step with the adapter's copy,
     * because the adapter's can only be flipped, not set.
     */
    private boolean selectMode = false;

    private boolean allSelected = false;

    /**
     * The page most recently requested. Load-more increments it, and a successful delete resets it
     * to 1.
     */
    private int pageNum = 1;
    @Override
    public BasePresenter createPresenter() {
        return createPresenter3();
    }

    public CommentPresent createPresenter3(){
        return new CommentPresent(this);
    }

    @Override
    public void onSuccess(Object respValue, String reqTag) {
        switch (reqTag){
            case "GetMyCommentList":
            {
                // Unchecked cast; the presenter is expected to deliver a list of comment beans for
                // this tag.
                comments = ((List<DetailCommentBean>) respValue);
                if(comments ==null || comments.isEmpty()){
                    tempLayout.showEmptyView();
                    // The empty view must contain this id. Tapping it posts back_mian and returns
                    // to MainActivity.
                    View view = tempLayout.findViewById(R.id.comment_open_mian);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new BaseEventBean<>("back_mian"));
                            AppManager.getAppManager().returnToActivity(MainActivity.class);
                        }
                    });
                }else{
                    tempLayout.showContentView();
                    // More than 9 rows is taken to mean more pages may follow, so load-more is
                    // attached. With 10 rows it is attached; with 9 it is not, and no further page
                    // is ever requested.
                    if(comments.size()>9){
                        adapter.setOnLoadMoreListener(this,rv_comment);
                    }
                    adapter.setNewData(comments);
                }
            }
                break;
            case "GetLoadMyCommentList":{
                comments = ((List<DetailCommentBean>) respValue);
                if(comments !=null && !comments.isEmpty()) {
                    // The same threshold applies to later pages. More than 9 rows completes this
                    // load and keeps load-more open. Fewer rows end it, and they are still
                    // appended; for example, a page of 4 calls loadMoreEnd and then adds the 4
                    // rows. An empty or null page only ends loading.
                    if(comments.size()>9){
                        if(adapter.isLoadMoreEnable()){
                            adapter.loadMoreComplete();
                        }
                    }else{
                        adapter.loadMoreEnd();
                    }
                        adapter.addData(comments);
                }else{
                    adapter.loadMoreEnd();
                }

            }break;

            default:break;
        }
    }

    @Override
    public void onSuccessMsg(int status, String HttpStatus, Object msg, String reqTag) {
        super.onSuccessMsg(status, HttpStatus, msg, reqTag);
        switch (reqTag) {
            case "DeleteUserComment": {
                // The server's message is shown as a toast whatever the status.
                ToastUtil.showShort(getContext() ,HttpStatus);

                if(status == 2000){
                    // The reload uses the first-page tag, so onSuccess replaces the list through
                    // setNewData instead of appending.
                    pageNum = 1;
                    ((CommentPresent)presenter).loadCommentPage(pageNum,"GetMyCommentList");
                }

            }break;
            default:break;
        }
    }

    /**
     * Entering happens only if not already in select mode. Leaving always hides the bar, resets
     * the select-all icon and clears every bean's selection.
     */
    public void setSelectMode(boolean select){
        if(select){
            if(!selectMode){
                selectMode = true;
                // toggleSelectMode does not redraw, so the full notify is needed for the check
                // images to show.
                adapter.toggleSelectMode();
                adapter.notifyDataSetChanged();
                rl_bottom.setVisibility(View.VISIBLE);
            }else{
                ToastUtil.showShort(getContext() ,"You have enter select mode");
            }
        }else{
            rl_bottom.setVisibility(View.GONE);
            // Guarded because toggling flips the adapter's mode, and calling it when not selecting
            // would turn select mode on.
            if(selectMode){
                adapter.toggleSelectMode();
            }
            selectMode = false;
            allSelected = selectMode;
            iv_allSelect.setImageResource(R.drawable.module_user_comment_item_isnotselected);
            adapter.setAllSelected(selectMode);
        }
    }

    @OnClick({R.id.module_user_comment_bottom_click,R.id.module_user_comment_bottom_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.module_user_comment_bottom_click:
                // Flips the select-all state, updates its icon, and pushes the new state to every
                // row.
                allSelected = !allSelected;
                if(allSelected){
                    iv_allSelect.setImageResource(R.drawable.module_user_comment_item_selected);
                }else{
                    iv_allSelect.setImageResource(R.drawable.module_user_comment_item_isnotselected);
                }
                adapter.setAllSelected(allSelected);
                break;
            case R.id.module_user_comment_bottom_confirm:
                // Collects the ids of the selected beans. Nothing is sent when none are selected.
                // The result arrives in onSuccessMsg under DeleteUserComment.
                List<Integer> list = new ArrayList<>();
                selectedComments.clear();
                for(DetailCommentBean bean : adapter.getData()){
                    if(bean.isSelected()){
                        selectedComments.add(bean);
                        list.add(bean.getId());
                    }
                }
                if(list.size() > 0) {
                    showLoading();
                    ((CommentPresent)presenter).deleteComments("DeleteUserComment",list);
                }
                break;

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. The load-more tag routes the result to the append branch
        // of onSuccess.
        pageNum++;
        ((CommentPresent)presenter).loadCommentPage(pageNum,"GetLoadMyCommentList");
    }

    @Override
    protected void lazyLoad() {
        // Setup runs only once. The adapter stays null until then, so setSelectMode and onSuccess
        // depend on this having run.
        if (viewCreated && userVisible && !initialized) {
            initialized = true;
            tempLayout.showLoadingView();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_comment.setLayoutManager(linearLayoutManager);

            // Starts with no data; the first response fills it.
            adapter = new UserCommentAdapter(null,getContext());
            rv_comment.setAdapter(adapter);

            ((CommentPresent)presenter).loadCommentPage(pageNum,"GetMyCommentList");

            // In select mode a row tap flips its bean and updates the check image directly on the
            // tapped view, without a notify. Outside select mode, a row tap only logs; navigation
            // comes from the card listener in the adapter.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtils.e("UserCommentActivity -> onItem");
                    if(selectMode){
                        DetailCommentBean bean = (DetailCommentBean) adapter.getItem(position);
                        bean.setSelected(!bean.isSelected());
                        ImageView iv_checkImage = (ImageView) view.findViewById(R.id.module_user_comment_item_checkImage);
                        if(bean.isSelected()){
                            iv_checkImage.setImageResource(R.drawable.module_user_comment_item_selected);
                        }else{
                            iv_checkImage.setImageResource(R.drawable.module_user_comment_item_isnotselected);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment, holding the list, the bottom bar and the temp layout.
        return R.layout.activity_comment;
    }

    @Override
    public void reloadData() {

    }


}
