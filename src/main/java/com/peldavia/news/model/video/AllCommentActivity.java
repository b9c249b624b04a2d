/*
 * Shows one root comment with its replies, and lets the signed-in user like the root comment or
 * reply to it or to one of its replies. initData reads the root comment passed in the intent, sets
 * up the list with a header view and the input box, then starts three presenter loads. Their
 * results come back through onSuccess, routed by the tag string passed with each request. The
 * input box's tag holds the reply being answered, with null meaning the root comment; the focus
 * listener, the send handler and the post result all read or reset it. Paging of the reply list
 * runs through onLoadMoreRequested and the page-size checks in onSuccess.
 */
package com.peldavia.news.model.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.KeyBordUtil;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.comment.CommentPresent;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends CommonActivity implements View.OnClickListener,
        View.OnTouchListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.module_video_detail_comment_item_replylist)
    RecyclerView rv_allSubComment;//回复评论列表
    @BindView(R.id.icon_return)
    ImageView iv_return;//返回键
    @BindView(R.id.module_allcomment_edt)//输入框
    EditText et_add_comment;
    @BindView(R.id.module_video_detail_comment_add_comment_send)//发送评论
    TextView btn_send_comment;
    @BindView(R.id.module_video_detail_comment_textLength)
    //输入字数计算
            TextView tv_textLength;
    @BindView(R.id.module_video_detail_comment_control_edited)
    //编辑框的父布局
            RelativeLayout rl_edited;

    /*
    * 所有回复的适配器
    * */
    private ReplyCommentAdapter replyAdapter;
    /*
    * 头布局
    * */
    private AllCommentDetailContentView detailContentView;
    /*
    * 上个页面带过来的数据
    * */
    private DetailCommentBean commentBean = new DetailCommentBean();
    /*
    * 根评论id得到所有回复
    * */
    private int rootCommentId;
    /*
    * 新闻的id
    * */
    private int newsId;
    /*
    * 点赞后刷新点赞数量
    * */
    private int likeNum;
    /*标志：评论是否点过赞*/
    private boolean hasLiked = false;
    /*首次加载,和后面加载更多的页数*/
    private int pageIndex = 1;
    /*默认评论昵称*/
    private String nickname = "";
    /*默认评论是否是自己的*/
    private String hasCurrentUser = "N";
    /*评论是否可见*/
    private boolean listVisible = false;
    /*首次加载的数据*/
    private List<DetailCommentBean> latestComments = new ArrayList<>();
    /*加载更多的数据*/
    private List<DetailCommentBean> moreComments = new ArrayList<>();
    /*hint 提示*/
    private String commentHint = "";

    /**
     * Fetched in initData. dispatchTouchEvent hides the keyboard through it only when it is not
     * null.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Collects the replies from the first page only; pages loaded later go straight to the adapter
     * and not into this list.
     */
    private List<DetailCommentBean> allComments = new ArrayList<>();

    //获得presenter
    @Override
    public BasePresenter createPresenter() {
        // Returns a CommentPresent, which is what allows the rest of the class to cast presenter
        // to CommentPresent.
        return newCommentPresenter();
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_allcomment;
    }

    //presenter
    public CommentPresent newCommentPresenter() {
        return new CommentPresent(this);
    }

    @Override
    public void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 加载根评论
        commentBean = (DetailCommentBean) getIntent().getSerializableExtra("detailCommentBean");
        // Without the intent extra, the method returns before the adapter, the click and text
        // listeners and the three loads are set up, so the screen stays empty and the return icon
        // does nothing.
        if (commentBean == null) {
            return;
        }
        rootCommentId = commentBean.getRootCommentId();
        newsId = commentBean.getNewsId();

        // 评论的viewholder,头布局
        detailContentView = new AllCommentDetailContentView();
        detailContentView.setClickListener(this);

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_allSubComment.setLayoutManager(layoutManager);
        replyAdapter = new ReplyCommentAdapter();
        // The header is added before the adapter is attached, so it stays above every reply the
        // adapter later receives.
        replyAdapter.addHeaderView(detailContentView.createView(context));
        replyAdapter.setOnItemClickListener(this);
        rv_allSubComment.setAdapter(replyAdapter);
        // 返回
        iv_return.setOnClickListener(this);
        // 发送评论
        btn_send_comment.setOnClickListener(this);
        // 输入框
        et_add_comment.setOnTouchListener(this);
        // 输入框监听
        et_add_comment.addTextChangedListener(commentWatcher);
        // Every gain or loss of focus wipes the draft and resets the counter to 0/250, so text
        // typed for one reply target never carries over to another.
        et_add_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                et_add_comment.setText("");
                tv_textLength.setText("0/250");

                if (hasFocus) {
                    LogUtils.e("hasFocus = true");
                    rl_edited.setVisibility(View.VISIBLE);
                    // A null tag means the reply goes to the root comment, so the hint names the
                    // root comment's author. Otherwise it names the author of the reply that
                    // onItemClick stored in the tag.
                    if (et_add_comment.getTag() == null) {
                        et_add_comment.setHint("@" + nickname);
                    } else {
                        DetailCommentBean bean = (DetailCommentBean) et_add_comment.getTag();
                        et_add_comment.setHint("@" + bean.getNickname());
                    }

                } else {
                    // Losing focus drops the reply target, so the next focus without a tapped
                    // reply falls back to the root comment. The hint returns to the news
                    // placeholder saved by the newsDetail result.
                    et_add_comment.setTag(null);
                    et_add_comment.setHint(commentHint);
                    LogUtils.e("hasFocus = false");
                    rl_edited.setVisibility(View.GONE);
                }
            }
        });

        // 加载数据
        ((CommentPresent) presenter).loadCommentDetail(rootCommentId);
        ((CommentPresent) presenter).loadReplies(pageIndex, rootCommentId, "getAllComment");
        ((CommentPresent) presenter).loadCommentSummary("newsDetail", newsId);
    }

    /**
     * @param params 网络请求数据
     * @param msg    请求类型
     */
    @Override
    public void onSuccess(Object params, String msg) {
        // Each case must match the tag string passed with the request, so a new request type needs
        // the same string here; a tag with no case is ignored.
        switch (msg) {
            //加载评论列表
            case "getAllComment":
                latestComments = (List<DetailCommentBean>) params;
                if (latestComments != null && !latestComments.isEmpty()) {
                    if (!listVisible) {
                        listVisible = true;
                        rv_allSubComment.setVisibility(View.VISIBLE);
                    }
                    allComments.addAll(latestComments);

                    // A first page of 20 or more replies turns paging on, matching the load-more
                    // branch, which treats fewer than 20 as the last page. For example, 20 replies
                    // here enables load-more, while 8 leaves it off.
                    if (latestComments.size() > 19) {
                        replyAdapter.setOnLoadMoreListener(this, rv_allSubComment);
                    }
                }
                // Runs even when the result is empty, replacing whatever the adapter held before.
                replyAdapter.setNewData(latestComments);
                break;
            //加载评论更多列表
            case "getAllLoadCommentList":
                moreComments = (List<DetailCommentBean>) params;
                if (moreComments != null && !moreComments.isEmpty()) {
                    // A page shorter than 20 is the last one: with 7 replies the footer is ended
                    // and those 7 are still appended. A full page of 20 completes this load so
                    // that the next page can be requested.
                    if (moreComments.size() < 20) {
                        // 没有更多的评论了
                        replyAdapter.loadMoreEnd();
                    } else {
                        if (replyAdapter.isLoadMoreEnable()) {
                            replyAdapter.loadMoreComplete();
                        }
                    }
                    replyAdapter.addData(moreComments);

                } else {
                    // An empty or null page also ends paging, leaving pageIndex one past the last
                    // page that had data.
                    replyAdapter.loadMoreEnd();
                }
                break;
            //表头评论
            case "getCommentDetail":
                DetailCommentBean bean = (DetailCommentBean) params;
                if (bean != null) {
                    detailContentView.bindComment(bean);
                    // Stored as the count before any like; updateLikeCount adds one when it shows
                    // the count after a successful like.
                    likeNum = bean.getLikeNum();
                    nickname = bean.getNickname();
                    hasCurrentUser = bean.getHasCurrentUser();
                    // Any value other than N, including null, counts as already liked, which
                    // blocks the like request in onClick.
                    if (TextUtils.equals(bean.getClickLike(), "N"))
                        hasLiked = false;
                    else
                        hasLiked = true;
                }
                break;
            //根据新闻id 得到评论提示
            case "newsDetail":
                NewsDetailBean detailBean = (NewsDetailBean) params;
                LogUtils.e("newsDetail -> " + detailBean);
                if (detailBean != null) {
                    // Stored so that the focus listener can restore it when focus is lost. It is
                    // applied now only while the box has no focus, so an @nickname hint on an
                    // active draft is not overwritten.
                    commentHint = detailBean.getCmtHolder();
                    if (!et_add_comment.hasFocus())
                        et_add_comment.setHint(detailBean.getCmtHolder());
                }
                break;
        }
    }

    @Override
    public void onSuccessMsg(int type, String con, Object params, String method) {
        switch (method) {
            case "AddComment":
                dismissProgressDialog();
                DetailCommentBean bean = (DetailCommentBean) params;
                // 2000 is treated as the success code for both the post result and the like
                // result.
                if (type == 2000 && bean != null) {
                    ToastUtil.showShort(this, "Sukses mengumumkan");
                    if (bean != null) {
                        // Clearing focus triggers the focus listener, which also empties the text,
                        // drops the reply target and hides the edit bar.
                        et_add_comment.clearFocus();
                        et_add_comment.setText("");
                        tv_textLength.setText("0/250");
                    }

                    // The new comment is appended after the loaded replies, whichever comment it
                    // answered.
                    replyAdapter.addData(bean);

                    KeyBordUtil.hideSoftInput(et_add_comment);
                } else {
                    ToastUtil.showShort(this, con);
                }
                break;
            case "ClickCommentLike"://点赞
                if (type == 2000) {
                    LogUtils.e("clickCommentLike onSuccessMsg");
                    // Set only after the server confirms the like, so a like that fails can be
                    // tried again. likeNum itself stays unchanged, and the header shows likeNum
                    // plus one.
                    hasLiked = true;
                    detailContentView.updateLikeCount(likeNum);
                } else {
                    ToastUtil.showShort(this, con);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_return:
                finish();
                break;
            // The like icon lives in the header view, which passes its clicks here through the
            // listener set in initData.
            case R.id.module_video_detail_comment_item_like:
                if (!hasLiked) { // 没有点过赞
                    LogUtils.e("Has not click like");
                    ((CommentPresent) presenter).likeComment("ClickCommentLike", rootCommentId, "Y");
                }
                break;
            case R.id.module_video_detail_comment_add_comment_send:
                String commentStr = et_add_comment.getText().toString();
                // Only an empty string is rejected; text made only of whitespace is still posted.
                if (commentStr.isEmpty())
                    ToastUtil.showShort(context, "Komentar tak boleh kosong");
                else {
                    showProgressDialog();
                    // The tag decides the parent id: null posts under the root comment, otherwise
                    // under the tapped reply's id. The progress dialog is dismissed when the
                    // AddComment result reaches onSuccessMsg.
                    if (et_add_comment.getTag() == null) {
                        ((CommentPresent) presenter).postComment("AddComment", newsId, rootCommentId, commentStr);
                    } else {
                        DetailCommentBean bean = (DetailCommentBean) et_add_comment.getTag();
                        ((CommentPresent) presenter).postComment("AddComment", newsId, bean.getId(), commentStr);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.module_allcomment_edt:
                // Only the press-down is checked, so the login and self-reply checks run once per
                // tap, before the EditText can take focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 跳转登录
                    ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                    // A false result means the user does not count as logged in, and the touch is
                    // consumed so the box never gains focus.
                    boolean hasLogin = ConfigSingleton.INSTANCE.openLogin(context);
                    if (hasLogin) {
                        LogUtils.e("likj -> " + hasCurrentUser);
                        // hasCurrentUser comes from the root comment, so users cannot start typing
                        // under their own root comment. Returning true keeps focus away from the
                        // box.
                        if (TextUtils.equals(hasCurrentUser, "Y")) {
                            ToastUtil.showShort(context, "Anda tak boleh balas komentar sendiri");
                            return true;
                        } else {
                            rl_edited.setVisibility(View.VISIBLE);
                        }
                    } else {
                        return true;
                    }
                }
                break;
        }
        // Returning false for an allowed press lets the EditText still take the touch for focus and cursor placement.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down while the input has focus is examined; any other event passes through
        // unchanged.
        if (et_add_comment.hasFocus() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEdit(v, ev)) {
                LogUtils.e("should hide input1");
                if (inputMethodManager != null) {
                    et_add_comment.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(et_add_comment.getWindowToken(), 0);
                }
                // Returning true swallows the press that closed the keyboard, so the same tap does
                // not also act on the view beneath it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside the box that runs from
     * the view's left and top edges to the screen's right edge and the view's bottom. Any other
     * focused view counts as inside. For a view at top 1800 with height 120, a touch at y 1700 is
     * outside and one at y 1850 is inside.
     */
    private boolean isTouchOutsideEdit(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            LogUtils.e("should hide input" + screenWidth);

            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < screenWidth &&
                    event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Called after the reply target is stored in the tag, so the focus listener fired by
     * requestFocus can read that target for the hint.
     */
    private void focusCommentInput() {
        et_add_comment.setFocusable(true);
        et_add_comment.setFocusableInTouchMode(true);
        et_add_comment.requestFocus();
        et_add_comment.findFocus();
        KeyBordUtil.showSoftInput(et_add_comment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("AllCommentActivity -> onItemClick:" + position);
        DetailCommentBean bean = (DetailCommentBean) adapter.getData().get(position);
        LogUtils.e("AllCommentActivity -> onItemClick:" + bean.toString());
        // Only items with layout type 0 accept replies. Taps on other item types, and taps while
        // the box already has focus, are ignored, so the target is not swapped during a draft.
        if (bean.getLayoutType() == 0) {
            if (TextUtils.equals(bean.getHasCurrentUser(), "Y")) {
                ToastUtil.showShort(context, "Anda tak boleh balas komentar sendiri");
            } else if (!et_add_comment.hasFocus()) {
                et_add_comment.setTag(bean);
                focusCommentInput();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex starts at 1 for the first load, so the first load-more asks for page 2, the
        // next for page 3, and so on.
        ++pageIndex;
        ((CommentPresent) presenter).loadReplies(pageIndex, rootCommentId, "getAllLoadCommentList");
    }

    /**
     * 评论的输入监听
     */
    TextWatcher commentWatcher = new TextWatcher() {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int end) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            tv_textLength.setText(temp.length() + "/250");
        }


    };
}
