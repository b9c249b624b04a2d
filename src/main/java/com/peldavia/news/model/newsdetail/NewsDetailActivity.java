/*
 * Drives the news detail screen, where an article header and a share bar sit as two header views
 * above a RecyclerView. That list's data holds a recommendation row, hot comments and newest
 * comments, and a comment box sits below it. Loading is a chain of presenter requests, each
 * started from onSuccess when the previous reply arrives: newsDetail, then detailRecommend,
 * GetHotCommentList and GetNewestCommentList, after which the list is shown. The comment box
 * switches between a collapsed and an editing panel by focus, and a reply targets the comment
 * stored in its tag. Replies for comments, likes, collecting and report checks come back through
 * onSuccessMsg, and EventBus events can open a reply or start a report check.
 */
package com.peldavia.news.model.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.eventbus.NewsDetailReportEvent;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.LogeUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.customview.ShareHelper;
import com.peldavia.news.model.news.CoinsDescriptionDialog;
import com.peldavia.news.model.share.ShareTools;
import com.peldavia.news.model.video.CommentAdapter;
import com.peldavia.news.model.video.VideoPresent;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends CommonActivity implements View.OnClickListener, View.OnTouchListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, IDetailTextSizeDialog {
    private NewDetailLogic newDetailLogic;
    LinearLayoutManager layoutManager;
    private CommentAdapter commentAdapter;
    /**
     * Read from the "isTop" extra; it only decides which share dialog variant showReportShare
     * opens.
     */
    private boolean isTop;
    @BindView(R.id.newsdetail_recyclerview)
    RecyclerView newsdetail_recyclerview;
    private NewsDetailContentHeadView contentHeadView;
    private NewsDetailShareView shareView;
    @BindView(R.id.module_video_detail_add_comment)
    EditText et_add_comment;
    private InputMethodManager inputMethodManager;
    /**
     * Title rows for the hot and newest sections and a footer row used when there are no newest
     * comments; all three are built once in initData and reused on every reload.
     */
    private DetailCommentBean hotTitleComment;
    private DetailCommentBean newTitleComment;
    private DetailCommentBean footerComment;
    @BindView(R.id.module_video_detail_comment_textLength)
    TextView tv_textLength;
    @BindView(R.id.module_video_detail_comment_control_non_edit)
    RelativeLayout rl_not_edit;
    @BindView(R.id.module_video_detail_comment_control_edited)
    RelativeLayout rl_edited;
    private int newsId;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    private NewsDetailBean newsDetail;
    private ShareTools shareTools;
    private List<DetailCommentBean> hotComments = new ArrayList<>();
    private List<DetailCommentBean> newestComments = new ArrayList<>();
    /**
     * The list handed to the adapter; onSuccess builds it from the recommendation row and the hot
     * and newest comments, and reloadHotComments replaces it with a fresh list.
     */
    private List<DetailCommentBean> allComments = new ArrayList<>();
    private String msgId;
    /**
     * Becomes true the first time scrolling settles with the share header or anything below it in
     * view, so scrolling reports reading time at most once per activity.
     */
    private boolean rewardRequested = false;
    /**
     * Newest-comments page number: 1 for the first page, incremented by each load-more request and
     * reset to 1 on reload.
     */
    private int pageIndex = 1;
    /**
     * Data index of the comment whose like button was pressed last, read when the ClickCommentLike
     * reply arrives.
     */
    private int clickedPosition;
    /**
     * Count of data rows before the newest-comments title, that is the hot comments plus their
     * title; it stays 0 when there are no hot comments and sets where a newly posted comment
     * scrolls to.
     */
    private int newCommentOffset = 0;
    List<NewsListBean> recommendList;
    /**
     * Placeholder for the empty comment box, filled from the detail reply and restored whenever
     * the box loses focus.
     */
    private String commentHint = "";
    @BindView(R.id.module_video_comment_collect)
    ImageView iv_collect;
    /**
     * Whether the article is in the user's collection; set from the detail reply and flipped only
     * when a collect request succeeds.
     */
    private boolean isCollected = false;
    /**
     * Intent extra keys shared by both start methods and initData.
     */
    public static String traceTypeKey = "traceType";
    public static String traceIdKey = "traceId";
    private String traceType;
    private String traceId;
    @BindView(R.id.module_video_comment_icon_redpoint)
    TextView tv_redpoint;
    private DetailTextSizeDialog textSizeDialog;
    /**
     * Starts true and is set back to true whenever a haveReport reply arrives.
     */
    private boolean reportReady = true;

    /**
     * The presenter is a VideoPresent, and every request in this class casts presenter to that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    public VideoPresent createVideoPresenter() {
        return new VideoPresent(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_newdetail;
    }

    /**
     * Starts the screen with every extra; a non-empty msgId makes the detail reply also request
     * that message, so its reward text can be shown.
     */
    public static void startWithOpenType(Context context, int newsId, String openType, String column, String msgId, String traceType, String traceId, boolean isTop) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("open_type", openType);
        intent.putExtra("column", column);
        intent.putExtra("msgId", msgId);
        intent.putExtra(traceTypeKey, traceType);
        intent.putExtra(traceIdKey, traceId);
        intent.putExtra("isTop", isTop);
        context.startActivity(intent);
    }

    /**
     * Same as startWithOpenType but without open_type, column or msgId, so msgId reads as null and
     * no message request is made.
     */
    public static void startWithTrace(Context context, int newsId, String traceType, String traceId, boolean isTop) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra(traceTypeKey, traceType);
        intent.putExtra(traceIdKey, traceId);
        intent.putExtra("isTop", isTop);
        context.startActivity(intent);
    }

    /**
     * Sets up views, listeners and the adapter in an order the rest of the class relies on; a
     * missing news_id extra becomes 0.
     */
    @Override
    public void initData() {
        BaseApplication.getInstance().addActivity(this);
        isTop = getIntent().getBooleanExtra("isTop", false);
        configureToolbarFull(R.id.toolbar_fixed, R.drawable.icon_back_left, 0, "", Integer.valueOf(R.mipmap.detail_icon_share), this);
        // The loading state stays until the newest comments arrive and showContent is called in
        // onSuccess.
        tempLayout.showLoading();
        // Registration here is paired with unregister in onDestroy; both subscriber methods below
        // depend on it.
        EventBus.getDefault().register(this);
        newDetailLogic = new NewDetailLogic();
        hotTitleComment = new DetailCommentBean(StringTool.getStringResource(NewsDetailActivity.this, R.string.module_video_detail_hot_comment_title), 1);
        newTitleComment = new DetailCommentBean(StringTool.getStringResource(NewsDetailActivity.this, R.string.module_video_detail_new_comment_title), 1);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        footerComment = new DetailCommentBean(3);
        newsId = getIntent().getIntExtra("news_id", 0);
        msgId = getIntent().getStringExtra("msgId");
        traceType = getIntent().getStringExtra(traceTypeKey);
        traceId = getIntent().getStringExtra(traceIdKey);
        contentHeadView = new NewsDetailContentHeadView();
        shareView = new NewsDetailShareView();
        layoutManager = new LinearLayoutManager(this);
        newsdetail_recyclerview.setLayoutManager(layoutManager);
        // The adapter starts with no data, and the two headers are added before setAdapter, so
        // adapter positions 0 and 1 are the article and share headers and data index 0 sits at
        // position 2.
        commentAdapter = new CommentAdapter(this, null);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.addHeaderView(contentHeadView.createView(this, (VideoPresent) presenter));
        commentAdapter.addHeaderView(shareView.createView(this, (VideoPresent) presenter));
        newsdetail_recyclerview.setAdapter(commentAdapter);
        ((VideoPresent) presenter).reportTrace("newsDetail", newsId, traceType, traceId);
        et_add_comment.setOnTouchListener(this);
        et_add_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (et_add_comment != null) {
                    // Any focus change empties the box and resets the counter, so a draft is
                    // dropped when the box loses focus.
                    et_add_comment.setText("");
                    if (tv_textLength != null) {
                        tv_textLength.setText("0/250");
                    }
                    if (b) {
                        LogUtils.e("hasFocus = true");
                        rl_not_edit.setVisibility(View.GONE);
                        rl_edited.setVisibility(View.VISIBLE);
                        // The tag holds the comment being replied to; when it is set the hint
                        // becomes "@" plus its nickname, otherwise the article's placeholder is
                        // used.
                        if (et_add_comment.getTag() == null) {
                            et_add_comment.setHint(commentHint);
                        } else {
                            et_add_comment.setHint("@" + ((DetailCommentBean) et_add_comment.getTag()).getNickname());
                        }
                    } else {
                        LogUtils.e("hasFocus = false");
                        // Clearing the tag on focus loss makes the next edit a root comment unless
                        // a reply target is set again first.
                        et_add_comment.setTag(null);
                        et_add_comment.setHint(commentHint);
                        rl_not_edit.setVisibility(View.VISIBLE);
                        rl_edited.setVisibility(View.GONE);
                    }
                }
            }
        });
        et_add_comment.addTextChangedListener(commentTextWatcher);
        newsdetail_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.e("newState=" + layoutManager.findFirstVisibleItemPosition() + "newState=" +
                        layoutManager.getItemCount() + "newState=" + layoutManager.findLastVisibleItemPosition());
                switch (newState) {
                    // Position 1 is the share header, so the check passes once scrolling stops
                    // with that header or anything below it visible; rewardRequested then blocks
                    // any repeat report.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 屏幕停止滚动
                        if (layoutManager.findLastVisibleItemPosition() >= 1 &&
                                !rewardRequested) {
                            rewardRequested = true;
                            reportReadTime();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of the sharing screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(Object response, String msgTwo) {
        super.onSuccess(response, msgTwo);
        // Each msgTwo tag names the presenter request the reply belongs to, and the cast applied
        // to response depends on that tag.
        switch (msgTwo) {
            case "newsDetail":
                if (!TextUtils.isEmpty(ConfigSingleton.INSTANCE.getNewsEventsType())) {
                    ConfigSingleton.INSTANCE.trackEventApp(this, "content_expose_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                }
                newsDetail = (NewsDetailBean) response;
                if (newsDetail != null) {
                    // "Y" means the article is already collected; the icon and isCollected follow
                    // it.
                    if (newsDetail.getStoreStateStr().equals("Y")) {
                        isCollected = true;
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    } else {
                        isCollected = false;
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                    commentHint = newsDetail.getCmtHolder();
                    // Badge examples: 1200 comments shows "999+", 42 shows "42", and 0 hides the
                    // badge while keeping its space.
                    if (newsDetail.getCommentCount() > 999) {
                        tv_redpoint.setText("999+");
                    } else {
                        tv_redpoint.setText(String.valueOf(newsDetail.getCommentCount()));
                    }
                    if (newsDetail.getCommentCount() == 0) {
                        tv_redpoint.setVisibility(View.INVISIBLE);
                    } else {
                        tv_redpoint.setVisibility(View.VISIBLE);
                    }
                    et_add_comment.setHint(newsDetail.getCmtHolder());
                    contentHeadView.showNewsDetail(newsDetail);
                    shareView.showNewsDetail(newsDetail);
                    /**
                     * 阅读进入时间
                     */
                    String nowDateTime = TimeUtil.getCurrentTime(TimeUtil.DATE_TIME_PATTERN);
                    // The read start saved here is the moment the detail reply arrived, not when
                    // the screen opened; reportReadTime measures from it.
                    SharedPreferenceTool.getInstance().saveFileOpenTime(context, nowDateTime);
                    // 与进入时间一起保存新闻 id，网页 JS uploadTimeGetReward 按这两项领取阅读奖励
                    SharedPreferenceTool.getInstance().saveValue("file_setting", "news_id", newsId, context);
                    // The message request runs only when a msgId was passed in; either way the
                    // chain continues with the recommendations, whose reply lands in
                    // detailRecommend.
                    if (!TextUtils.isEmpty(msgId)) {
                        ((VideoPresent) presenter).requestMessageDetail("OpenMsg", msgId);
                    }
                    ((VideoPresent) presenter).requestNewsInfo("detailRecommend", newsId);
                }
                break;
            case "detailRecommend":
                // The recommendation list is held until the hot comments arrive, where it becomes
                // the first data row; that reply also asks for the hot comments.
                recommendList = (List<NewsListBean>) response;
                ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList", newsId);
                break;
            case "clicklike":
                int likeRe = (Integer) response;
                shareView.showLikeCount(likeRe);
                break;
            case "clickunlike":
                int unlikeRe = (Integer) response;
                shareView.showUnlikeCount(unlikeRe);
                break;
            case "AddComment":
                break;
            case "OpenMsg":
                OpenMsgBean msgBean = ((OpenMsgBean) response);
                if (msgBean != null) {
                    if (!TextUtils.isEmpty(msgBean.getRewardInfo())) {
                        ToastReward.showRewardInfo(context, msgBean.getRewardInfo());
                    }
                }
                break;
            case "GetHotCommentList":
                hotComments = (List<DetailCommentBean>) response;
                DetailCommentBean hotRecommend = new DetailCommentBean(2);
                hotRecommend.setNewsListBeans(recommendList);
                // The recommendation row is inserted at index 0, so it always comes before the hot
                // section.
                allComments.add(0, hotRecommend);
                // 热门评论与最新评论各带标题（原缺少把列表放进 allComments 的几行，页面只显示推荐）
                if (hotComments != null && !hotComments.isEmpty()) {
                    // Example: 5 hot comments give 6. The data then runs recommendation 0, hot
                    // title 1, comments 2 to 6 and newest title 7, which with the two headers is
                    // adapter position 9, that is 6 + 3. After this the newest comments are
                    // requested with the current pageIndex.
                    newCommentOffset = hotComments.size() + 1;
                    allComments.add(hotTitleComment);
                    allComments.addAll(hotComments);
                }
                ((VideoPresent) presenter).requestCommentList(pageIndex, "GetNewestCommentList", newsId);
                break;
            case "GetNewestCommentList":
                newestComments = (List<DetailCommentBean>) response;
                // The newest title is added even when there are no newest comments; in that case
                // the footer row follows it instead.
                allComments.add(newTitleComment);
                if (newestComments != null && !newestComments.isEmpty()) {
                    allComments.addAll(newestComments);
                    // Only a first page of 20 or more items turns on load-more; with 19 or fewer,
                    // no further pages are requested.
                    if (newestComments.size() > 19) {
                        commentAdapter.setOnLoadMoreListener(this);
                    }
                } else {
                    allComments.add(footerComment);
                }
                // The adapter takes allComments as its data in place of whatever it held, and the
                // loading state gives way to the list.
                commentAdapter.setNewData(allComments);
                tempLayout.showContent();
                break;
            case "uploadTimeGetReward":
                if (response != null) {
                    VideoRewardBean videoRewardBean = (VideoRewardBean) response;
                    String coinDesc = videoRewardBean.getUnit();
                    // parseInt throws on a reward string that is not a number, and only a positive
                    // count shows anything.
                    int coinCnt = Integer.parseInt(videoRewardBean.getReadReward());
                    String currentCount = videoRewardBean.getRewardCount();
                    String totalCount = videoRewardBean.getTotalCount();
                    if (coinCnt > 0) {
                        rewardRequested = true;
                        // The dialog appears unless the close value is stored under the dialog's
                        // preference key; otherwise a toast shows the reward with its unit and
                        // counts.
                        boolean showReward = !TextUtils.equals(SharedPreferenceTool.getInstance().getString(CoinsDescriptionDialog.PREF_FILE, CoinsDescriptionDialog.PREF_KEY, BaseApplication.getContext()), CoinsDescriptionDialog.VALUE_CLOSE);
                        if (showReward) {
                            CoinsDescriptionDialog coinsDescriptionDialog = new CoinsDescriptionDialog();
                            coinsDescriptionDialog.setShares("" + coinCnt);
                            coinsDescriptionDialog.show(getSupportFragmentManager(), "coinsDescriptionDialog");
                        } else {
                            ToastReward.showReward(context, coinDesc, coinCnt, false, currentCount, totalCount, "other");
                        }
                    }
                }
                break;
            case "GetNewestLoadCommentList":
                newestComments = (List<DetailCommentBean>) response;
                if (newestComments != null) {
                    // Example: a page of 10 keeps load-more going, while 9 or fewer marks the end
                    // so no more pages are requested. The items are appended in both cases.
                    if (newestComments.size() > 9) {
                        if (commentAdapter.isLoadMoreEnable()) {
                            commentAdapter.loadMoreComplete();
                        }
                    } else {
                        commentAdapter.loadMoreEnd();
                    }
                    commentAdapter.addData(newestComments);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends newsId and the seconds the helper computes between the saved open time and now; the
     * reply arrives as uploadTimeGetReward. Both times go through the same pattern string before
     * being turned into milliseconds.
     */
    public void reportReadTime() {
        String orginDateTime = SharedPreferenceTool.getInstance().getFileOpenTime(context);
        String todayDateTime = TimeUtil.getCurrentTime(TimeUtil.DATE_TIME_PATTERN);
        long originMill = TimeUtil.parseToMillis(TimeUtil.DATE_TIME_PATTERN, orginDateTime);
        long todayMill = TimeUtil.parseToMillis(TimeUtil.DATE_TIME_PATTERN, todayDateTime);
        int readTime = TimeUtil.diffSeconds(todayMill, originMill);
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("seconds", readTime);
        ((VideoPresent) presenter).requestByParams(params, "uploadTimeGetReward");
    }

    @Override
    @OnClick({R.id.module_video_comment_icon, R.id.module_video_comment_collect,
            R.id.module_video_comment_share, R.id.module_video_detail_comment_add_comment_send,
            R.id.module_video_comment_more})
    public void onClick(View view) {
        // Handles the five ids bound by the ViewBinder plus btnRight, which is not in the @OnClick
        // list and reaches here only through a view that has this activity set as its listener;
        // initData passes this to configureToolbarFull.
        switch (view.getId()) {
            case R.id.btnRight:
                showReportShare();
                break;
            // Adapter position 2 is the first data row, the recommendation row just below the two
            // headers.
            case R.id.module_video_comment_icon:
                ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(2, 0);
                break;
            case R.id.module_video_comment_collect:
                // The four events carry tab, category and content type from ConfigSingleton;
                // ifHasCollect is "0" when the article is already collected and "1" otherwise.
                ConfigSingleton.INSTANCE.trackEventApp(this, "collect_click",
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),"tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "category_collect_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),"tab", ConfigSingleton.INSTANCE.getTapEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "tap_collect_click_" + ConfigSingleton.INSTANCE.getTapEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType(), "ifHasCollect", "" + (isCollected ? 0 : 1));
                ConfigSingleton.INSTANCE.trackEventApp(this, "content_collect_click_" + ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tap", ConfigSingleton.INSTANCE.getTapEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                // When openLogin returns false, the click stops here and nothing is sent.
                if (!ConfigSingleton.INSTANCE.openLogin(context)) {
                    return;
                }
                // The flag is written only when nothing is stored yet, so it is set once. The
                // request that follows sends 0 when already collected and 1 otherwise, and the
                // icon changes only when the reply succeeds in onSuccessMsg.
                if (TextUtils.isEmpty(SharedPreferenceTool.getInstance().getString("redpoint_setting", "collection_key", this))) {
                    SharedPreferenceTool.getInstance().saveValue("redpoint_setting", "collection_key", "Y", this);
                }
                ((VideoPresent) presenter).cancelCollection(newsId, (isCollected ? 0 : 1));
                break;
            case R.id.module_video_comment_share:
                // Sharing needs the loaded detail for its title and link; ShareTools is created on
                // first use and then reused.
                if (newsDetail == null) {
                    return;
                }
                if (shareTools == null) {
                    shareTools = new ShareTools();
                }
                ConfigSingleton.INSTANCE.trackEventApp(context, "content_share", "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                shareTools.showVideoSharePopup(this, newsDetail.getTitle(), newsDetail.getShareLink(), (VideoPresent) presenter, newsId);
                break;
            case R.id.module_video_detail_comment_add_comment_send:
                String content = et_add_comment.getText().toString();
                // Only a zero-length string is rejected, so text made only of spaces is still
                // sent; the progress dialog opened here is closed in onSuccessMsg under
                // AddComment.
                if (content.isEmpty()) {
                    ToastUtil.show(context, "Komentar tak boleh kosong");
                    return;
                } else {
                    showProgressDialog();
                }
                // The parent id is 0 for a root comment and otherwise the id of the comment held
                // in the tag; the reply comes back as AddComment.
                if (et_add_comment.getTag() == null) {
                    //根评论
                    ((VideoPresent) presenter).submitComment("AddComment", newsId, 0, content);
                } else {
                    //子评论
                    DetailCommentBean replyComment = (DetailCommentBean) et_add_comment.getTag();
                    ((VideoPresent) presenter).submitComment("AddComment", newsId, replyComment.getId(), content);
                }
                break;
            case R.id.module_video_comment_more:
                // A new dialog is made each time, and this activity as its listener receives
                // onTextSizeSelected and onComplaintClick.
                textSizeDialog = new DetailTextSizeDialog();
                textSizeDialog.setTextSizeIndex(newsId);
                textSizeDialog.setListener(this);
                textSizeDialog.show(getSupportFragmentManager(), "DetailTextSizeDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the web share dialog for the toolbar button; nothing happens until the detail with a
     * non-empty share link has loaded. The four tracking events match those sent by
     * onComplaintClick.
     */
    private void showReportShare() {
        if (newsDetail == null || TextUtils.isEmpty(newsDetail.getShareLink())) {
            return;
        }
        ConfigSingleton.INSTANCE.trackEventApp(this, "report_click",
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_"+ConfigSingleton.INSTANCE.getNewsEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_"+ConfigSingleton.INSTANCE.getTapEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_"+ConfigSingleton.INSTANCE.getContentEventsType(),
                "tap", ConfigSingleton.INSTANCE.getTapEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
        // The sid is added to the stored share link with '&' as an extra query parameter, and the
        // same URL is used both for the web card and as the dialog's link.
        String url = newsDetail.getShareLink() + "&sid=" + ConfigSingleton.INSTANCE.getSid();
        UMWeb web = new UMWeb(url);
        web.setTitle(newsDetail.getTitle());
        web.setThumb(null);
        web.setDescription("看热点内容，做股东分红，每天能提现！");
        // isTop selects showShareDialogTwoFlagged; otherwise the plain showShareDialogTwo opens.
        if (isTop) {
            LogeUtils.print("isTop隐藏举报按钮" + isTop);
            ShareHelper.showShareDialogTwoFlagged(NewsDetailActivity.this, web, url, umShareListener);
        } else {
            LogeUtils.print("有举报按钮" + isTop);
            ShareHelper.showShareDialogTwo(NewsDetailActivity.this, web, url, umShareListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the keyboard shortly after the screen comes back to the front.
        hideKeyboardDelayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentHeadView != null) {
            contentHeadView.unbindViews();
        }
        BaseApplication.getInstance().removeActivity(this);
        // Pairs with the register call in initData, so this activity receives no bus events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribed to Object, so every event posted on the default bus reaches this method. Only a
     * DetailCommentBean with a non-zero root id is acted on, and exceptions are caught and printed
     * so a bad event stops here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object object) {
        try {
            if (object != null && object instanceof DetailCommentBean) {
                DetailCommentBean commentBean = (DetailCommentBean) object;
                LogUtils.e("onUserEvent -> " + commentBean.toString());
                if (commentBean != null && commentBean.getRootCommentId() != 0) {
                    LogUtils.e("onUserEvent RootCommentId != 0");
                    if (TextUtils.equals(commentBean.getHasCurrentUser(), "Y")) {
                        ToastUtil.show(context, "Anda tak boleh balas komentar sendiri");
                    } else {
                        // While the box already has focus the tag is left as it is, so a reply in
                        // progress keeps its target.
                        if (!et_add_comment.hasFocus()) {
                            et_add_comment.setTag(commentBean);
                            showSoftInput();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the counter under the box in step with the text: the sequence passed before each
     * change is stored, and after the change its length is shown as "n/250".
     */
    TextWatcher commentTextWatcher = new TextWatcher() {
        private CharSequence s;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            s = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            tv_textLength.setText(s.length() + "/250");
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A press on the comment box asks for login, and the editing panel opens only when
        // openLogin returns true.
        if (view.getId() == R.id.module_video_detail_add_comment && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
            if (ConfigSingleton.INSTANCE.openLogin(context)) {
                rl_not_edit.setVisibility(View.GONE);
                rl_edited.setVisibility(View.VISIBLE);
            }
        }
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page; the reply arrives as GetNewestLoadCommentList.
        pageIndex = pageIndex + 1;
        ((VideoPresent) presenter).requestCommentList(pageIndex, "GetNewestLoadCommentList", newsId);
    }


    @Override
    public void onSuccessMsg(int code, String msg, Object response, String msgTwo) {
        switch (msgTwo) {
            case "AddComment":
                dismissProgressDialog();
                // 2000 is the success code checked by every case here.
                if (code == 2000) {
                    ToastUtil.show(NewsDetailActivity.this, "Sukses mengumumkan");
                    DetailCommentBean detailCommentBean = (DetailCommentBean) response;
                    // Only a root comment, one with rootCommentId 0, scrolls the list: to
                    // newCommentOffset + 3, the newest title row, when there are hot comments, and
                    // to position 2 otherwise.
                    if (detailCommentBean != null && detailCommentBean.getRootCommentId() == 0) {
                        if (newCommentOffset == 0) {
                            ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(2, 0);
                        } else {
                            ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(newCommentOffset + 3, 0);
                        }
                    }
                    if (detailCommentBean != null) {
                        et_add_comment.setText("");
                        tv_textLength.setText("0/250");
                    }
                    // Focus moves to tempLayout so the box loses it and its listener clears the
                    // reply tag and collapses the panel; the failure branch runs the same steps.
                    KeyBordUtil.hideSoftInput(et_add_comment);
                    tempLayout.setFocusable(true);
                    tempLayout.setFocusableInTouchMode(true);
                    et_add_comment.clearFocus();
                    tempLayout.requestFocus();
                    // Rebuilds the hot and newest sections so the new comment appears.
                    reloadHotComments();
                } else {
                    KeyBordUtil.hideSoftInput(et_add_comment);
                    tempLayout.setFocusable(true);
                    tempLayout.setFocusableInTouchMode(true);
                    et_add_comment.clearFocus();
                    tempLayout.requestFocus();
                    ToastUtil.show(NewsDetailActivity.this, msg);
                }
                break;
            case "ClickCommentLike":
                if (code == 2000) {
                    LogUtils.e("likj -> " + clickedPosition);
                    // getItem takes the data index saved in onItemChildClick; the like is shown
                    // locally by marking the item "Y" and adding one to its count.
                    DetailCommentBean clickItem = (DetailCommentBean) commentAdapter.getItem(clickedPosition);
                    clickItem.setClickLike("Y");
                    clickItem.setLikeNum(clickItem.getLikeNum() + 1);
                    commentAdapter.notifyItemChanged(clickedPosition + 1);
                } else {
                    ToastUtil.show(NewsDetailActivity.this, msg);
                }
                break;
            case "cancelPersonalCollection":
                String result = (String) response;
                ToastUtil.show(this, result);
                if (code == 2000) {
                    // The state flips only on success, while the toast shows the server's text in
                    // both cases.
                    isCollected = !isCollected;
                    if (isCollected) {
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    }else {
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                }
                break;
            case "haveReport":
                // The dialog that started the check is dismissed whatever the result.
                reportReady = true;
                if (textSizeDialog != null) {
                    textSizeDialog.dismiss();
                }
                if (code == 2000) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (jsonObject != null) {
                        // A haveReport of false opens the complaint page with newsId as its query;
                        // true shows the server's reportResult text instead.
                        boolean haveReport = jsonObject.get("haveReport").getAsBoolean();
                        if (!haveReport) {
                            WebActivity.startWebActivity(this,IHttpUrl.complaintUrl + "?newsId=" + newsId);
                        } else {
                            String resultStr = jsonObject.get("reportResult").getAsString();
                            ToastUtil.show(this, resultStr);
                        }
                    }
                } else {
                    ToastUtil.show(this, msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the box has focus, a press that NewDetailLogic judges outside it clears the focus
        // and hides the keyboard.
        if (et_add_comment.hasFocus() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            boolean isOutSide = newDetailLogic.isTouchOutsideEditText(this, view, ev);
            if (isOutSide) {
                LogUtils.e("should hide input1");
                if (inputMethodManager != null) {
                    et_add_comment.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(et_add_comment.getWindowToken(), 0);
                }
                // Returning true consumes that press, so the view beneath it does not receive it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("onItemClick:" + position);
        // position indexes the adapter's data list, not counting the headers.
        DetailCommentBean item = (DetailCommentBean) adapter.getData().get(position);
        LogUtils.e("onItemClick:" + item.toString());
        // Only type 0 rows open a reply; the title, recommendation and footer rows this class
        // builds pass 1, 2 and 3 to their constructors. Login is required, and the user's own
        // comments are refused.
        if (item.getLayoutType() == 0) {
            ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
            if (!ConfigSingleton.INSTANCE.openLogin(context)) {
                return;
            }
            if (TextUtils.equals(item.getHasCurrentUser(), "Y")) {
                ToastUtil.show(context, "Anda tak boleh balas komentar sendiri");
            } else {
                if (!et_add_comment.hasFocus()) {
                    et_add_comment.setTag(item);
                    showSoftInput();
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("onItemChildClick -> " + position);
        DetailCommentBean item = (DetailCommentBean) adapter.getData().get(position);
        // Only an item not yet liked ("N") sends a like, so pressing an already liked comment does
        // nothing.
        if (TextUtils.equals(item.getClickLike(), "N")) {
            clickedPosition = position;
            ((VideoPresent) presenter).likeComment("ClickCommentLike", item.getId(), "Y");
        }
    }

    private void showSoftInput() {
        LogUtils.e("VideoDetailActivity -> showSoftInputFromWindow");
        et_add_comment.setFocusable(true);
        et_add_comment.setFocusableInTouchMode(true);
        et_add_comment.requestFocus();
        et_add_comment.findFocus();
        KeyBordUtil.showSoftInput(et_add_comment);
    }

    private void hideKeyboardDelayed() {
        // Fires once after 60 ms; cancelling inside the task ends the Timer, so its thread does
        // not linger.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                KeyBordUtil.toggleSoftInput(context, et_add_comment, false);
            }
        }, 60);
    }

    private void reloadHotComments() {
        // 新建列表：适配器仍持有旧列表，清空它而不通知会让重新加载期间的布局崩溃（Inconsistency detected）
        allComments = new ArrayList<>();
        // pageIndex is reset so that load-more after a reload starts again from page 2. The hot
        // and newest chain runs again and also re-adds the recommendation row from the stored
        // recommendList.
        pageIndex = 1;
        ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList", newsId);
    }

    @Override
    public void onTextSizeSelected(int type) {
        // Passes the chosen size type on to the article header.
        contentHeadView.applyTextSizes(type);
    }

    /**
     * Called from the text size dialog; it sends the same four report events as showReportShare,
     * then asks whether this article was already reported, with the answer arriving as haveReport.
     */
    @Override
    public void onComplaintClick() {
        ConfigSingleton.INSTANCE.trackEventApp(this, "report_click",
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_"+ConfigSingleton.INSTANCE.getNewsEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_"+ConfigSingleton.INSTANCE.getTapEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_"+ConfigSingleton.INSTANCE.getContentEventsType(),
                "tap", ConfigSingleton.INSTANCE.getTapEventsType(), "category", ConfigSingleton.INSTANCE.getNewsEventsType());

        ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportRequested(NewsDetailReportEvent event) {
        // Only events whose isPush is true start the report check.
        if (event.isPush()) {
            ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");
        }
    }
}
