/*
 * Shows one episode item: a header view with the text, a share/like view and a comment list with a
 * posting bar. Loading is a chain of presenter requests whose action strings match the cases in
 * onSuccess and onSuccessMsg. The chain runs from the "newsDetail" trace, through the detail
 * result, to the hot comments and then the first page of newest comments. Those pieces build
 * allComments and feed the adapter in one setNewData. The comment EditText's tag holds the comment
 * being replied to. Its focus listener swaps the collapsed and expanded bars and resets draft
 * text, tag and hint. Taps outside the field, a successful post, list item clicks and EventBus
 * comment events all drive that focus.
 */
package com.peldavia.news.model.episode;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.KeyBordUtil;
import com.velrano.util.LogUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.google.gson.JsonObject;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.newsdetail.DetailTextSizeDialog;
import com.peldavia.news.model.newsdetail.IDetailTextSizeDialog;
import com.peldavia.news.model.newsdetail.NewDetailLogic;
import com.peldavia.news.model.newsdetail.NewsDetailShareView;
import com.peldavia.news.model.share.ShareTools;
import com.peldavia.news.model.video.CommentAdapter;
import com.peldavia.news.model.video.VideoPresent;
import com.peldavia.news.model.web.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the click, touch, adapter item, load-more and text-size dialog listener,
 * so the adapter, the bound views and the dialog all call back into it.
 */
public class EpisodeActivity extends CommonActivity
        implements View.OnClickListener, View.OnTouchListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, IDetailTextSizeDialog {

    @Override
    public BasePresenter createPresenter() {
        // Every later presenter call casts presenter to VideoPresent, so this must keep returning
        // a VideoPresent or a subclass.
        return getVideoPresent();
    }


    public VideoPresent getVideoPresent() {
        return new VideoPresent(this);
    }

    /**
     * initData reads these extras back by the same keys. msgId is never put here, so screens
     * opened this way see a null msgId and skip the "OpenMsg" request.
     */
    public static void start(Context context, int newsId, String traceType, String traceId, boolean isTop) {
        Intent intent = new Intent(context, EpisodeActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra(traceTypeKey, traceType);
        intent.putExtra(traceIdKey, traceId);
        intent.putExtra(traceIdKey, traceId);
        intent.putExtra("isTop", isTop);
        context.startActivity(intent);
    }

    //*************************基础属性*************************************************
    private EpisodeHeadView headView;
    private NewDetailLogic newsDetailLogic;
    @BindView(R.id.newsdetail_recyclerview)
    RecyclerView newsdetail_recyclerview;
    private ShareTools shareTools;
    /**
     * The data index of the comment whose like request is in flight, read back when
     * "ClickCommentLike" answers. Only one pending like is tracked, so a second tap before the
     * reply overwrites it.
     */
    private int likedPosition;


    //**************************头部*****************************************************
    private String commentHint = "";
    private String msgId;//消息ID
    /**
     * Mirrors the server's store state. It is set from the detail result and flipped only when a
     * collection request answers with code 2000.
     */
    private boolean collected = false;

    //**************************评论列表***************************************************
    //热门评论列表
    private List<DetailCommentBean> hotComments = new ArrayList<>();
    //最近评论列表
    private List<DetailCommentBean> newestComments = new ArrayList<>();
    //所有评论
    private List<DetailCommentBean> allComments = new ArrayList<>();
    private int newsId;
    /**
     * A 1-based page number for the newest-comment list. It is incremented before each load-more
     * request and reset to 1 by reloadHotComments.
     */
    private int commentPage = 1;
    /**
     * The size of the last non-empty hot list. After a successful top-level post it sets how far
     * down to scroll to reach the newest section.
     */
    private int hotCount = 0;
    private InputMethodManager inputMethodManager;
    private CommentAdapter commentAdapter;
    LinearLayoutManager layoutManager;
    //文本占位图
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    //直接发表评论布局
    @BindView(R.id.module_video_detail_comment_control_non_edit)
    RelativeLayout rl_not_edit;
    //编辑中的发表评论布局
    @BindView(R.id.module_video_detail_comment_control_edited)
    RelativeLayout rl_edited;
    @BindView(R.id.module_video_detail_add_comment)
    EditText et_add_comment;
    @BindView(R.id.module_video_comment_collect)
    ImageView iv_collect;
    //输入框后面显示文字长度的textvew
    @BindView(R.id.module_video_detail_comment_textLength)
    TextView tv_textLength;
    @BindView(R.id.linearlayout_f)
    LinearLayout linearlayout_f;
    @BindView(R.id.module_video_comment_icon_redpoint)
    TextView tv_redpoint;
    //热门评论
    private DetailCommentBean hotHeader;
    //最近评论
    private DetailCommentBean newestHeader;
    //没有评论
    private DetailCommentBean emptyHeader;
    private NewsDetailBean newsDetail;


    /**
     * Static, non-final keys shared by start and initData; both sides must use the same values.
     */
    public static String traceTypeKey = "traceType";
    public static String traceIdKey = "traceId";
    private String traceType;
    private String traceId;
    private DetailTextSizeDialog textSizeDialog;
    private NewsDetailShareView shareView;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_newdetail;
    }

    @Override
    public void initData() {
        // With isTop set, the toolbar uses the right-text variant. Otherwise it gets a report
        // icon, and this activity is passed as that toolbar's listener.
        if (getIntent().getBooleanExtra("isTop", false)) {
            configureToolbarRightText(R.id.toolbar_fixed, R.drawable.icon_back_left, "Episode");
        } else {
            configureToolbarFull(R.id.toolbar_fixed, R.drawable.icon_back_left, 0, "Episode", Integer.valueOf(R.drawable.module_detail_title_report_icon), this);
        }
        headView = new EpisodeHeadView();
        // The loading placeholder stays up until the "GetNewestCommentList" result calls
        // showContent.
        tempLayout.showLoading();

        // Registration lets onUserEvent receive objects posted on the default EventBus.
        EventBus.getDefault().register(this);
        newsDetailLogic = new NewDetailLogic();
        // Header rows use layout type 1 and the empty marker uses type 3. onItemClick acts only on
        // type 0, so taps on these pseudo-rows are ignored.
        hotHeader = new DetailCommentBean(StringTool.getStringResource(this, R.string.module_video_detail_hot_comment_title), 1);
        newestHeader = new DetailCommentBean(StringTool.getStringResource(this, R.string.module_video_detail_new_comment_title), 1);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        emptyHeader = new DetailCommentBean(3);
        // A missing extra leaves newsId at 0, which is then sent as the item ID in every request.
        newsId = getIntent().getIntExtra("news_id", 0);
        msgId = getIntent().getStringExtra("msgId");
        traceType = getIntent().getStringExtra(traceTypeKey);
        traceId = getIntent().getStringExtra(traceIdKey);
        shareView = new NewsDetailShareView();
        layoutManager = new LinearLayoutManager(this);
        //设置recyclerview的layout
        newsdetail_recyclerview.setLayoutManager(layoutManager);
        //新建空adapter
        commentAdapter = new CommentAdapter(this, null);
        // Whole-row clicks open a reply, and child clicks (the like control) send a like.
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        //加载头部View
        commentAdapter.addHeaderView(headView.inflateView(this));
        // Both header views are added before any data. Elsewhere the code treats data index i as
        // adapter position i + 1.
        commentAdapter.addHeaderView(shareView.createView(this, (VideoPresent) presenter));
        newsdetail_recyclerview.setAdapter(commentAdapter);

        ((VideoPresent) presenter).reportTrace("newsDetail", newsId, traceType, traceId);
        // onTouch gates expansion of the edit bar behind a login check on touch down.
        et_add_comment.setOnTouchListener(this);
        // Text and counter are reset on both focus gain and focus loss, so no draft survives a
        // focus change.
        et_add_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                et_add_comment.setText("");
                tv_textLength.setText("0/250");
                if (hasFocus) {
                    LogUtils.e("hasFocus = true");
                    rl_not_edit.setVisibility(View.GONE);
                    rl_edited.setVisibility(View.VISIBLE);
                    // A tagged comment means reply mode, so the hint becomes "@" plus its
                    // nickname. An untagged field shows the detail's comment placeholder.
                    if (et_add_comment.getTag() == null) {
                        et_add_comment.setHint(commentHint);
                    } else {
                        et_add_comment.setHint("@" + ((DetailCommentBean) et_add_comment.getTag()).getNickname());
                    }
                } else {
                    LogUtils.e("hasFocus = false");
                    // Dropping the tag on focus loss means the next send without a new reply
                    // target posts a top-level comment.
                    et_add_comment.setTag(null);
                    et_add_comment.setHint(commentHint);
                    rl_not_edit.setVisibility(View.VISIBLE);
                    rl_edited.setVisibility(View.GONE);
                }
            }
        });
        //评论输入框TEXT监视
        et_add_comment.addTextChangedListener(commentTextWatcher);
    }

    /**
     * Dispatches results by action string. "newsDetail" triggers "GetHotCommentList", which
     * triggers "GetNewestCommentList", so the three arrive in that order on first load and after
     * each reload.
     */
    @Override
    public void onSuccess(Object t, String action) {
        super.onSuccess(t, action);
        switch (action) {
            case "GetHotCommentList":
                //热门评论列表
                hotComments = (List<DetailCommentBean>) t;
                // A null or empty hot list adds nothing, so the hot header appears only with hot
                // comments. With 2 hot and 3 newest, the list becomes [hotHeader, h1, h2,
                // newestHeader, n1, n2, n3].
                if (hotComments != null && !hotComments.isEmpty()) {
                    hotCount = hotComments.size();
                    allComments.add(0, hotHeader);
                    allComments.addAll(hotComments);
                }
                ((VideoPresent) presenter).requestCommentList(commentPage, "GetNewestCommentList", newsId);
                break;
            case "GetNewestCommentList":
                //最近评论列表
                newestComments = (List<DetailCommentBean>) t;
                if (newestComments != null && !newestComments.isEmpty()) {
                    allComments.add(newestHeader);
                    allComments.addAll(newestComments);
                    // Load-more is enabled only when the first page holds 20 or more items. A
                    // shorter first page is taken to be the whole list.
                    if (newestComments.size() > 19) {
                        commentAdapter.setOnLoadMoreListener(this);
                    }
                } else {
                    // With no newest comments, the section still shows its header followed by the
                    // type 3 empty marker.
                    allComments.add(newestHeader);
                    allComments.add(emptyHeader);
                }
                //adapter设为评论列表
                commentAdapter.setNewData(allComments);
                // The placeholder is swapped for the list only here, after both hot and newest
                // results have been merged.
                tempLayout.showContent();
                break;
            case "GetNewestLoadCommentList":
                newestComments = (List<DetailCommentBean>) t;
                if (newestComments != null) {
                    // A follow-up page of 10 or more keeps load-more open. A page of 7, for
                    // example, calls loadMoreEnd, but its items are still appended below.
                    if (newestComments.size() > 9) {
                        if (commentAdapter.isLoadMoreEnable()) {
                            commentAdapter.loadMoreComplete();
                        }
                    } else {
                        commentAdapter.loadMoreEnd();
                    }
                    commentAdapter.addData(newestComments);
                } else {
                    commentAdapter.loadMoreEnd();
                }
                break;

            case "OpenMsg":
                OpenMsgBean openMsgBean = (OpenMsgBean) t;
                if (openMsgBean != null && !TextUtils.isEmpty(openMsgBean.getRewardInfo())) {
                    ToastReward.showReward(context, openMsgBean.getRewardInfo());
                }
                break;
            // The detail result fills the collect icon, comment hint, comment badge, header text
            // and share view. Only then does it start the comment chain, so the comment list waits
            // for a non-null detail.
            case "newsDetail":
                if (!TextUtils.isEmpty(ConfigSingleton.INSTANCE.getNewsEventsType())) {
                    //内容曝光
                    ConfigSingleton.INSTANCE.trackEventApp(this, "content_expose_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                }
                //获取newsDetail
                newsDetail = (NewsDetailBean) t;

                if (newsDetail != null) {
                    // Only the exact string "Y" counts as collected; any other value shows the
                    // not-collected icon.
                    if (newsDetail.getStoreStateStr().equals("Y")) {
                        collected = true;
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    } else {
                        collected = false;
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                    //评论框的提示语
                    commentHint = newsDetail.getCmtHolder();
                    // The badge is capped as text: 1500 comments shows "999+" and 42 shows "42".
                    if (newsDetail.getCommentCount() > 999) {
                        tv_redpoint.setText("999+");
                    } else {
                        tv_redpoint.setText(String.valueOf(newsDetail.getCommentCount()));
                    }
                    // A zero count still sets the text "0" but hides the badge; INVISIBLE keeps
                    // its layout space.
                    if (newsDetail.getCommentCount() == 0) {
                        tv_redpoint.setVisibility(View.INVISIBLE);
                    } else {
                        tv_redpoint.setVisibility(View.VISIBLE);
                    }

                    et_add_comment.setHint(newsDetail.getCmtHolder());
                    headView.setTitle(newsDetail.getContent());
                    shareView.showNewsDetail(newsDetail);
                    String dateStr = TimeUtil.formatCurrentTime(TimeUtil.DATE_FORMAT);
                    SharedPreferenceTool.getInstance().saveFileOpenTime(context, dateStr);
                    // The message-detail request is made only when the launching intent carried a
                    // non-empty msgId.
                    if (!TextUtils.isEmpty(msgId)) {
                        ((VideoPresent) presenter).requestMessageDetail("OpenMsg", msgId);
                    }
                    ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList", newsId);
                }

                break;
            // Like and unlike results carry an Integer count that is handed to the share view.
            case "clicklike":
                shareView.showLikeCount((Integer) t);
                break;
            case "clickunlike":
                shareView.showUnlikeCount((Integer) t);
                break;


        }
    }


    /**
     * Handles responses that carry a status code. In each case here, code 2000 is the success
     * branch and any other code shows msg or the returned text.
     */
    @Override
    public void onSuccessMsg(int code, String msg, Object t, String action) {
        switch (action) {

            case "cancelPersonalCollection":
                ToastUtil.showShort(this, (String) t);

                if (code == 2000) {
                    // The local state flips only on success, so a failed request leaves both the
                    // icon and collected unchanged.
                    collected = !collected;
                    if (collected) {
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    } else {
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                }
                break;
            case "ClickCommentLike":
                if (code == 2000) {
                    LogUtils.e("likj -> " + likedPosition);
                    // getItem takes the data index, while the change notice uses that index plus
                    // one. A like on data index 4 refreshes adapter position 5.
                    DetailCommentBean head = (DetailCommentBean) commentAdapter.getItem(likedPosition);
                    head.setClickLike("Y");
                    head.setLikeNum(head.getLikeNum() + 1);
                    commentAdapter.notifyItemChanged(likedPosition + 1);
                } else {
                    ToastUtil.showShort(this, msg);
                }
                break;
            case "AddComment":
                dismissProgressDialog();
                if (code == 2000) {//success
                    DetailCommentBean returnBean = (DetailCommentBean) t;
                    // Only top-level posts (root ID 0) scroll the list. With hotCount 0 the target
                    // is position 1. With hotCount 3 it is 3 + 1 + 1 = 5, which under the i + 1
                    // mapping is the newestHeader row after hotHeader and three hot rows.
                    if (returnBean != null && returnBean.getRootCommentId() == 0) {
                        if (hotCount == 0) {
                            ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                        } else {
                            ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(hotCount + 1 + 1, 0);
                        }
                    }
                    if (returnBean != null) {
                        et_add_comment.setText("");
                        tv_textLength.setText("0/250");
                    }
                    // The delayed toggle fires about 60 ms later on a timer thread. The hide calls
                    // below run at once.
                    showKeyboardDelayed();
                    hideKeyboard(this, tempLayout);
                    inputMethodManager.hideSoftInputFromWindow(et_add_comment.getWindowToken(), 0);
                    // Making tempLayout focusable and giving it focus pulls focus off the editor.
                    // That fires the focus listener, which collapses the bar and clears the reply
                    // tag.
                    tempLayout.setFocusable(true);
                    tempLayout.setFocusableInTouchMode(true);
                    et_add_comment.clearFocus();
                    tempLayout.requestFocus();
                    // Rebuilds the list through the full hot-then-newest chain so the new comment
                    // appears in place.
                    reloadHotComments();
                    ToastUtil.showShort(this, "Sukses mengumumkan");
                } else {
                    KeyBordUtil.hideSoftInput(et_add_comment);
                    tempLayout.setFocusable(true);
                    tempLayout.setFocusableInTouchMode(true);
                    et_add_comment.clearFocus();
                    tempLayout.requestFocus();
                    ToastUtil.showShort(this, msg);
                }
                break;
            case "haveReport":
                // The guard is reopened on any answer, success or not, so the report action can be
                // tried again.
                reportEnabled = true;
                if (textSizeDialog != null) {
                    // The dialog is dismissed here because onComplaintClick can start the same
                    // request from inside it.
                    textSizeDialog.dismiss();
                }
                if (code == 2000) {
                    final JsonObject jsonObject = (JsonObject) t;
                    if (jsonObject != null) {
                        //是否已经举报
                        if (!jsonObject.get("haveReport").getAsBoolean()) {
                            //没有举报 去举报
                            WebActivity.startWebActivity(this, IHttpUrl.complaintUrl + "?newsId=" + newsId);
                        } else {
                            // Already reported: the server's reportResult text is shown instead of
                            // opening the complaint page.
                            ToastUtil.showShort(this, jsonObject.get("reportResult").getAsString());
                        }
                    }
                } else {
                    ToastUtil.showShort(this, msg);
                }

                break;
        }

    }

    //刷新热门列表
    private void reloadHotComments() {
        // 新建列表：适配器仍持有旧列表，清空它而不通知会让重新加载期间的布局崩溃（Inconsistency detected）
        allComments = new ArrayList<>();
        // The newest list restarts from page 1, matching the fresh allComments list above.
        commentPage = 1;
        ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList", newsId);
    }

    //---评论区域键盘的状态
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A one-shot java.util.Timer. Cancelling it inside run ends its thread after the single call.
     * The toggle runs on that timer thread, not the main thread.
     */
    private void showKeyboardDelayed() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                KeyBordUtil.toggleSoftInput(context, et_add_comment, false);
            }
        }, 60);
    }



    @OnClick({R.id.module_video_comment_share, R.id.module_video_comment_icon, R.id.module_video_detail_comment_add_comment_send, R.id.module_video_comment_more, R.id.module_video_comment_collect})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.module_video_comment_share:
                // Sharing needs the loaded detail for title and link, so taps before "newsDetail"
                // arrives do nothing.
                if (newsDetail != null) {
                    if (shareTools == null) {
                        shareTools = new ShareTools();
                    }
                    ConfigSingleton.INSTANCE.trackEventApp(context, "content_share", "type",
                            ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category"
                            , ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                    shareTools.showVideoSharePopup(this, newsDetail.getTitle(), newsDetail.getShareLink(), (VideoPresent) presenter, newsId);
                }
                break;
            // Jumps so that adapter position 2 (data index 1 under the i + 1 mapping) sits at the
            // top.
            case R.id.module_video_comment_icon:
                //跳转到评论区域
                ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(2, 0);
                break;
            case R.id.module_video_detail_comment_add_comment_send://发送评论
                // Only an empty string is rejected here, so text made only of spaces is still
                // submitted.
                String content = et_add_comment.getText().toString();
                if (content.isEmpty()) {
                    ToastUtil.showShort(context, "Komentar tak boleh kosong");
                } else {
                    showProgressDialog();
                    // An untagged field posts with parent ID 0 (top level). A tagged one posts as
                    // a reply to the tagged comment's ID.
                    if (et_add_comment.getTag() == null) {
                        ((VideoPresent) presenter).submitComment("AddComment", newsId, 0, content);
                    } else {
                        DetailCommentBean appComment = (DetailCommentBean) et_add_comment.getTag();
                        ((VideoPresent) presenter).submitComment("AddComment", newsId, appComment.getId(), content);
                    }
                }

                break;

            case R.id.module_video_comment_more:
                // A new dialog is built on each tap. Its complaint and size callbacks come back to
                // this activity.
                textSizeDialog = new DetailTextSizeDialog();
                textSizeDialog.setTextSizeIndex(newsId);
                textSizeDialog.setListener(this);
                textSizeDialog.show(getSupportFragmentManager(), "DetailTextSizeDialog");
                break;
            case R.id.btnRight:
                // This blocks repeat report taps until "haveReport" answers and resets the flag.
                if (!reportEnabled) {
                    return;
                }
                reportEnabled = false;
                //举报点击
                ConfigSingleton.INSTANCE.trackEventApp(this, "report_click", "type",
                        ConfigSingleton.INSTANCE.getContentEventsType(), "tab"
                        , ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category",
                        ConfigSingleton.INSTANCE.getTapEventsType() +
                                "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(), "type"
                        , ConfigSingleton.INSTANCE.getContentEventsType(), "tab"
                        , ConfigSingleton.INSTANCE.getTapEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_" + ConfigSingleton.INSTANCE.getTapEventsType(), "type",
                        ConfigSingleton.INSTANCE.getContentEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_" + ConfigSingleton.INSTANCE.getContentEventsType(), "tap", ConfigSingleton.INSTANCE.getTapEventsType(),
                        "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");
                break;
            case R.id.module_video_comment_collect:
                //collect_click
                ConfigSingleton.INSTANCE.trackEventApp(this, "collect_click", "type",
                        ConfigSingleton.INSTANCE.getContentEventsType(), "tab"
                        , ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category"
                        , ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "category_collect_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(), "type",
                        ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType());
                // ifHasCollect is sent as "0" when the item is already collected and "1" when it
                // is not, the reverse of the flag's true/false.
                ConfigSingleton.INSTANCE.trackEventApp(this, "tap_collect_click_" + ConfigSingleton.INSTANCE.getTapEventsType(), "type",
                        ConfigSingleton.INSTANCE.getContentEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType(), "ifHasCollect", (collected ? "0" : "1"));
                ConfigSingleton.INSTANCE.trackEventApp(this, "content_collect_click_" + ConfigSingleton.INSTANCE.getContentEventsType(), "tap",ConfigSingleton.INSTANCE.getTapEventsType(),
                        "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                //收藏/取消收藏
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                // The request runs only when openLogin returns true. The collection red-point
                // setting is written as "Y" just once, while the key is still empty.
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    if (TextUtils.isEmpty(SharedPreferenceTool.getInstance().getString("redpoint_setting", "collection_key", this))) {
                        SharedPreferenceTool.getInstance().saveValue("redpoint_setting", "collection_key", "Y", this);
                    }
                    ((VideoPresent) presenter).cancelCollection(newsId, collected ? 0 : 1);
                }
                break;
        }
    }

    /**
     * Starts open. It is cleared on a report tap and reopened by the "haveReport" response.
     */
    private boolean reportEnabled = true;


    //点击输入框外部隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the editor has focus, a touch down outside it clears focus and hides the keyboard.
        // Returning true consumes that touch, so the view underneath does not get it.
        if (et_add_comment.hasFocus() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
                LogUtils.e("should hide input1");
                if (inputMethodManager != null) {
                    et_add_comment.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(et_add_comment.getWindowToken(), 0);
                }
                //自动隐藏键盘
                return true;
            }
        }
        // All other touches, and every touch while the editor is unfocused, go through normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch against the view's window position. Horizontally the bound runs from the
     * view's left edge to the screen width, not to the view's right edge. If the view sits at (0,
     * 1800) and is 120 px tall, a touch at y 1700 counts as outside and one at (300, 1850) as
     * inside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if ((view != null) && (view instanceof EditText)) {
            int[] location = new int[]{0, 0};
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            LogUtils.e("should hide input" + width);
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as x equal to left,
            // counts as outside.
            return (!(motionEvent.getX() > left)) || (!(motionEvent.getX() < width)) || (!(motionEvent.getY() > top) || !(motionEvent.getY() < bottom));
        }
        return false;
    }

    /**
     * The counter shows the length of the sequence captured in beforeTextChanged, for example
     * "12/250". It only displays the length and does not cap input.
     */
    TextWatcher commentTextWatcher = new TextWatcher() {
        private CharSequence text;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_textLength.setText(text.length() + "/250");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            text = s;
        }
    };

    //**************************点击事件************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object object) {
        // Every object posted on the EventBus arrives here on the main thread. Anything other than
        // a DetailCommentBean is ignored, and exceptions are caught and printed.
        try {
            if (object == null) {
                return;
            }
            if (object instanceof DetailCommentBean) {
                DetailCommentBean comment = (DetailCommentBean) object;
                LogUtils.e("onUserEvent -> " + comment.toString());

                if (comment == null) {
                    return;
                }

                // Comments with root ID 0 are ignored, so only comments with a non-zero root ID
                // open a reply from an event.
                if (comment.getRootCommentId() == 0) {
                    return;
                }

                LogUtils.e("onUserEvent RootCommentId != 0");

                // Replying to your own comment is refused with a toast.
                if (TextUtils.equals(comment.getHasCurrentUser(), "Y")) {
                    ToastUtil.showShort(context, "Anda tak boleh balas komentar sendiri");
                    return;
                }

                //弹出键盘并且显示提示
                if (!et_add_comment.hasFocus()) {
                    // Tagging happens only when the editor is unfocused. Gaining focus then clears
                    // the text and sets the "@nickname" hint.
                    et_add_comment.setTag(comment);
                    showInput();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus is requested before the keyboard is shown, so the focus listener switches to the edit
     * bar and applies the reply hint first.
     */
    private void showInput() {
        LogUtils.e("VideoDetailActivity -> showSoftInputFromWindow");
        et_add_comment.setFocusable(true);
        et_add_comment.setFocusableInTouchMode(true);
        et_add_comment.requestFocus();
        et_add_comment.findFocus();
        KeyBordUtil.showSoftInput(et_add_comment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch down on the comment field opens the login check, and the bar expands only when
        // openLogin returns true.
        if (v.getId() == R.id.module_video_detail_add_comment) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    rl_not_edit.setVisibility(View.GONE);
                    rl_edited.setVisibility(View.VISIBLE);
                }
            }
        }
        // Returning false lets the EditText still handle the touch and take focus as usual.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, so the first load-more asks for page 2.
        commentPage += 1;
        ((VideoPresent) presenter).requestCommentList(commentPage, "GetNewestLoadCommentList", newsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules the delayed keyboard toggle for the comment field.
        showKeyboardDelayed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        LogUtils.e("onItemClick:" + position);
        // Only type 0 rows start a reply; header (1) and empty (3) rows fall through the switch.
        DetailCommentBean temp = (DetailCommentBean) adapter.getData().get(position);
        LogUtils.e("onItemClick:" + temp.toString());
        switch (temp.getLayoutType()) {
            case 0: //弹出评论窗
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    if (TextUtils.equals(temp.getHasCurrentUser(), "Y")) {
                        ToastUtil.showShort(context, "Anda tak boleh balas komentar sendiri");
                        return;
                    }
                    // A tap while the editor already has focus keeps the current reply target and
                    // draft, since a new focus change would clear the draft.
                    if (!et_add_comment.hasFocus()) {
                        et_add_comment.setTag(temp);
                        showInput();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("onItemChildClick -> " + position);
        DetailCommentBean temp = (DetailCommentBean) adapter.getData().get(position);
        // Only comments marked "N" send a like. The position is stored so the response can update
        // that row.
        if (TextUtils.equals(temp.getClickLike(), "N")) {
            likedPosition = position;
            ((VideoPresent) presenter).likeComment("ClickCommentLike", temp.getId(), "Y");
        }
    }

    @Override
    public void onTextSizeSelected(int progress) {
        // The size chosen in the text-size dialog is applied only to the header view.
        headView.applyTextSize(progress);
    }


    /**
     * Sends the same four tracking events as the toolbar report tap and then the same "haveReport"
     * request. It does not check or change reportEnabled.
     */
    @Override
    public void onComplaintClick() {
        //举报点击
        ConfigSingleton.INSTANCE.trackEventApp(this, "report_click", "type",
                ConfigSingleton.INSTANCE.getContentEventsType(), "tab"
                , ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category",
                ConfigSingleton.INSTANCE.getTapEventsType() +
                        "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(), "type"
                , ConfigSingleton.INSTANCE.getContentEventsType(), "tab"
                , ConfigSingleton.INSTANCE.getTapEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_" + ConfigSingleton.INSTANCE.getTapEventsType(), "type",
                ConfigSingleton.INSTANCE.getContentEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_" + ConfigSingleton.INSTANCE.getContentEventsType(), "tap", ConfigSingleton.INSTANCE.getTapEventsType(),
                "category", ConfigSingleton.INSTANCE.getNewsEventsType());
        ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");
    }
    //*********************************点击 end*************************************************/
}
