/*
 * Shows one news item with a comment list below it. start packs the news id, trace info and isTop
 * into the Intent; initData reads them, builds the RecyclerView with two header views and calls
 * reportTrace with the tag newsDetail. Responses arrive in onSuccess and onSuccessMsg keyed by
 * tag, and each stage requests the next: detail, then hot comments, then the first newest page,
 * after which allComments is given to the adapter. The comment box's tag holds the comment being
 * replied to; item clicks and EventBus events set it, and losing focus clears it.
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

public class AltasActivity extends CommonActivity implements View.OnClickListener,View.OnTouchListener
, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener ,IDetailTextSizeDialog {

    /**
     * These Intent extra keys are shared by start and initData. Being public static and non-final,
     * any reassignment changes both sides at once.
     */
    public static String traceTypeKey = "traceType";
    public static String traceIdKey = "traceId";
    /**
     * Kept so the haveReport response can dismiss the dialog opened from the more button.
     */
    private DetailTextSizeDialog textSizeDialog;
    @Override
    public BasePresenter createPresenter() {
        return createVideoPresent();
    }

    /**
     * isTop picks the toolbar in initData: true gives a back button with text only, false adds the
     * report icon with this activity as listener. msgId is not put here, so the open-message
     * request only happens when a caller adds that extra itself.
     */
    public static void start(Context context, int newsId,String traceType,String traceId,boolean isTop){
        Intent intent = new Intent(context, AltasActivity.class);
        intent.putExtra("news_id",newsId);
        intent.putExtra(traceTypeKey,traceType);
        intent.putExtra(traceIdKey,traceId);
        intent.putExtra("isTop",isTop);
        context.startActivity(intent);
    }

    /**
     * Every presenter call in this class casts presenter to VideoPresent, so createPresenter must
     * keep returning this type.
     */
    public VideoPresent createVideoPresent() {
        return new VideoPresent(this);
    }
    private AltasHeadView headView;

    @BindView(R.id.newsdetail_recyclerview)
    RecyclerView newsdetail_recyclerview;
    LinearLayoutManager layoutManager;
    private CommentAdapter commentAdapter;
    //先只显示 标题label
    private DetailCommentBean hotHeader;
    /**
     * hotHeader, newHeader and emptyHeader are fixed rows reused each time allComments is rebuilt.
     * emptyHeader is added only when the newest list is null or empty.
     */
    private DetailCommentBean newHeader;
    private DetailCommentBean emptyHeader;
    private List<DetailCommentBean> hotComments = new ArrayList<>();
    private List<DetailCommentBean> newestComments = new ArrayList<>();
    /**
     * Built as hotHeader, the hot comments, newHeader, then either the newest comments or
     * emptyHeader. The hot part is present only when hot comments came back. reloadHotComments
     * swaps in a new list.
     */
    private List<DetailCommentBean> allComments = new ArrayList<>();
    /**
     * The newest-comments page last requested. It starts at 1, onLoadMoreRequested advances it,
     * and a reload resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Size of the last non-empty hot list. After posting, it is used to work out where the newest
     * section starts for scrolling.
     */
    private int hotCommentCount = 0;
    /**
     * Data index of the comment whose like request is in flight. The ClickCommentLike response
     * reads it, so a second like tapped before the first returns overwrites it.
     */
    private int likePosition;
    private NewsDetailShareView shareView;

    @BindView(R.id.module_video_detail_add_comment)
    EditText et_add_comment;
    @BindView(R.id.module_video_detail_comment_textLength)
    TextView tv_textLength;
    @BindView(R.id.module_video_detail_comment_control_non_edit)
    RelativeLayout rl_not_edit;
    @BindView(R.id.module_video_detail_comment_control_edited)
    RelativeLayout rl_edited;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    @BindView(R.id.module_video_comment_icon_redpoint)
    TextView tv_redpoint;
    @BindView(R.id.module_video_comment_collect)
    ImageView  iv_collect;
    private int newsId;
    private String msgId;
    private NewsDetailBean newsDetail;
    /**
     * Placeholder from the detail's cmtHolder. It is restored whenever the box loses focus or has
     * no reply target.
     */
    private String hintText ="";

    private NewDetailLogic newDetailLogic;
    private String traceType;
    private String traceId;

    private ShareTools shareTools;

    /**
     * Mirrors the server's store state. It is flipped only after a cancelPersonalCollection
     * response with code 2000.
     */
    private boolean isCollected = false;
    /**
     * Cleared while a report-record request from the toolbar button is pending, so repeat taps
     * send nothing. The haveReport response sets it back whatever its code.
     */
    private boolean canReport = true;


    @Override
    public Object getContentLayout() {
        return R.layout.activity_newdetail;
    }

    private InputMethodManager inputMethodManager;
    @Override
    public void initData() {
        if (getIntent().getBooleanExtra("isTop",false)){
            configureToolbarRightText(R.id.toolbar_fixed,R.drawable.icon_back_left,"Altas");
        }else {
            configureToolbarFull(R.id.toolbar_fixed,R.drawable.icon_back_left,0,"Altas", R.drawable.module_detail_title_report_icon,this);
        }
        headView = new AltasHeadView();
        // The loading view stays up until the newest-comments stage calls showContent.
        tempLayout.showLoading();

        // Registering lets onUserEvent receive reply requests posted on the default bus.
        EventBus.getDefault().register(this);

        newDetailLogic = new NewDetailLogic();
        hotHeader = new DetailCommentBean(StringTool.getStringResource(this,R.string.module_video_detail_hot_comment_title),1);
        newHeader = new DetailCommentBean(StringTool.getStringResource(this,R.string.module_video_detail_new_comment_title),1);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        emptyHeader = new DetailCommentBean(3);

        // A missing news_id yields 0, and that value then goes into every request.
        newsId = getIntent().getIntExtra("news_id",0);
        msgId = getIntent().getStringExtra("msgId");
        traceType = getIntent().getStringExtra(traceTypeKey);
        traceId = getIntent().getStringExtra(traceIdKey);
        shareView = new NewsDetailShareView();
        layoutManager = new LinearLayoutManager(this);
        newsdetail_recyclerview.setLayoutManager(layoutManager);
        // The adapter starts with no data. The two header views are added before setAdapter and
        // stay above all comment rows.
        commentAdapter = new CommentAdapter(this,null);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.addHeaderView(headView.inflateView(this));
        commentAdapter.addHeaderView(shareView.createView(this,(VideoPresent) presenter));
        newsdetail_recyclerview.setAdapter(commentAdapter);

        ((VideoPresent) presenter).reportTrace("newsDetail",newsId,traceType,traceId);

        // onTouch only checks login and swaps the bars. It returns false, so the box still takes
        // focus and the focus listener below runs.
        et_add_comment.setOnTouchListener(this);
        et_add_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Any focus change, gained or lost, wipes the draft and resets the counter to
                // 0/250.
                et_add_comment.setText("");
                tv_textLength.setText("0/250");
                if (hasFocus) {
                    LogUtils.e("hasFocus = true");
                    rl_not_edit.setVisibility(View.GONE);
                    rl_edited.setVisibility(View.VISIBLE);
                    // A tag means a reply, so the hint becomes @ followed by the tagged comment's
                    // nickname; with no tag the news placeholder is shown.
                    if(et_add_comment.getTag()==null){
                        et_add_comment.setHint(hintText);
                    }else{
                        et_add_comment.setHint("@"+((DetailCommentBean)et_add_comment.getTag()).getNickname());
                    }

                } else {
                    LogUtils.e("hasFocus = false");
                    // Losing focus drops the reply target, so the next send posts a top-level
                    // comment.
                    et_add_comment.setTag(null);
                    et_add_comment.setHint(hintText);
                    rl_not_edit.setVisibility(View.VISIBLE);
                    rl_edited.setVisibility(View.GONE);
                }
            }
        });
        et_add_comment.addTextChangedListener(textWatcher);
    }

    @Override
    public void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // Each tag is the one passed with the matching presenter request, so a new request needs
        // its own case here for its result to be used.
        switch (tag) {
            case "OpenMsg":
                OpenMsgBean openMsgBean = (OpenMsgBean) data;
                if(openMsgBean!=null&&!TextUtils.isEmpty(openMsgBean.getRewardInfo())){
                    ToastReward.showReward(context, openMsgBean.getRewardInfo());
                }
                break;
            case "newsDetail":
                // This tracking event fires on every detail response, before the null check below.
                if (!TextUtils.isEmpty(ConfigSingleton.INSTANCE.getNewsEventsType())) {
                    ConfigSingleton.INSTANCE.trackEventApp(this, "content_expose_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                }
                newsDetail = (NewsDetailBean)data;
                // Only a non-null detail leads on to the hot-comment request, so a null response
                // stops the chain before any comments load.
                if(newsDetail!=null){
                    // Y marks the item as already collected; any other value shows the
                    // not-collected icon.
                    if(newsDetail.getStoreStateStr().equals("Y")){
                        isCollected = true;
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    }else{
                        isCollected = false;
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                    hintText = newsDetail.getCmtHolder();
                    // Counts above 999 are capped, so 1200 shows 999+. A count of 0 hides the
                    // badge but keeps its space, because INVISIBLE views are still laid out.
                    if(newsDetail.getCommentCount()>999){
                        tv_redpoint.setText("999+");
                    }else{
                        tv_redpoint.setText(String.valueOf(newsDetail.getCommentCount()));
                    }

                    if(newsDetail.getCommentCount()==0){
                        tv_redpoint.setVisibility(View.INVISIBLE);
                    }else{
                        tv_redpoint.setVisibility(View.VISIBLE);
                    }



                    et_add_comment.setHint(newsDetail.getCmtHolder());
                    headView.bindData(newsDetail);
                    shareView.showNewsDetail(newsDetail);


                    // Each successful detail load saves the current time, formatted with
                    // DATE_PATTERN, as the last open time.
                    String format = TimeUtil.formatCurrentTime(TimeUtil.DATE_PATTERN);
                    SharedPreferenceTool.getInstance().saveFileOpenTime(context,format);
                    // The open-message request goes out only when an msgId extra was supplied. Its
                    // OpenMsg response may show a reward toast.
                    if(!TextUtils.isEmpty(msgId)){
                        ((VideoPresent) presenter).requestMessageDetail("OpenMsg",msgId);
                    }

                    ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList",newsId);
                }
                break;
            case "clicklike":
                // clicklike and clickunlike pass the returned integer count straight to the share
                // header view.
                shareView.showLikeCount((int) data);
                break;
            case "clickunlike":
                shareView.showUnlikeCount((Integer) data);
                break;
            case "GetHotCommentList":
                // Hot comments go in at the front with their header. A null or empty list adds
                // nothing, but the first newest page is requested either way, so both sections
                // stay in this order.
                hotComments = (List<DetailCommentBean>)data;
                if(hotComments!=null&&!hotComments.isEmpty()){
                    hotCommentCount = hotComments.size();
                    allComments.add(0,hotHeader);
                    allComments.addAll(hotComments);
                }

                ((VideoPresent) presenter).requestCommentList(pageIndex,"GetNewestCommentList",newsId);
                break;

            case "GetNewestCommentList":
                newestComments = (List<DetailCommentBean>)data;
                if(newestComments!=null&&!newestComments.isEmpty()){
                    allComments.add(newHeader);
                    allComments.addAll(newestComments);
                    // A first page of 20 or more rows turns on paging; with 19 or fewer, no
                    // further page is ever requested.
                    if(newestComments.size()>19){
                        commentAdapter.setOnLoadMoreListener(this);
                    }
                }else{
                    // With no newest comments, the section still gets its header, followed by the
                    // empty placeholder row.
                    allComments.add(newHeader);
                    allComments.add(emptyHeader);
                }
                // The adapter receives the list only after both sections are assembled, and only
                // then does the loading view give way to content.
                commentAdapter.setNewData(allComments);
                tempLayout.showContent();
                break;

            case "GetNewestLoadCommentList":
                 newestComments = (List<DetailCommentBean>)data;
                 if(newestComments!=null){
                     // A later page of 10 or more rows keeps paging open; fewer rows, or a null
                     // page, ends it. For example, a page of 7 calls loadMoreEnd but still appends
                     // its 7 rows.
                     if(newestComments.size()>9){
                         if(commentAdapter.isLoadMoreEnable()){
                             commentAdapter.loadMoreComplete();
                         }
                     }else{
                         commentAdapter.loadMoreEnd();
                     }
                     commentAdapter.addData(newestComments);
                 }else{
                     commentAdapter.loadMoreEnd();
                 }
                break;

            case "AddComment":
                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object data, String tag) {
        switch (tag) {
            case "ClickCommentLike":
                // 2000 is the success code that each response handled in this method checks.
                if (code == 2000) {
                    //如果点赞返回成功，修改本地的点赞状态
                    LogUtils.e("likj -> "+likePosition);
                    // likePosition is a data index for getItem. The +1 in notifyItemChanged skips
                    // the header row, which BaseQuickAdapter puts at adapter position 0.
                    DetailCommentBean bean = (DetailCommentBean) commentAdapter.getItem(likePosition);
                    bean.setClickLike("Y");
                    bean.setLikeNum(bean.getLikeNum() + 1);
                    commentAdapter.notifyItemChanged(likePosition + 1);
                } else {
                    ToastUtil.showShort(this, msg);
                }
                break;
            case "AddComment":
                dismissProgressDialog();
                if (code == 2000) {
                    ToastUtil.showShort(this, "Sukses mengumumkan");
                    DetailCommentBean detailCommentBean = (DetailCommentBean) data;
                    // A top-level comment (root id 0) scrolls to the start of the newest section.
                    // That is adapter position 1 with no hot comments, otherwise hotCommentCount +
                    // 2: with 3 hot comments, newHeader sits at data index 4, which is adapter
                    // position 5.
                    if(detailCommentBean!=null&&detailCommentBean.getRootCommentId()==0){
                        if (hotCommentCount == 0) {
                            ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                        } else {
                            ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(hotCommentCount + 2, 0);
                        }
                    }
                    if(detailCommentBean!=null){
                        et_add_comment.setText("");
                        tv_textLength.setText("0/250");
                    }


                    // Focus moves to tempLayout so the box loses it. That fires the focus
                    // listener, which clears the reply tag and restores the collapsed bar.
                    KeyBordUtil.hideSoftInput(et_add_comment);
                    tempLayout.setFocusable(true);
                    tempLayout.setFocusableInTouchMode(true);
                    et_add_comment.clearFocus();
                    tempLayout.requestFocus();

                    // The whole comment list is fetched again, so the new comment appears as the
                    // server returns it.
                    reloadHotComments();
                } else {
                    KeyBordUtil.hideSoftInput(et_add_comment);
                    tempLayout.setFocusable(true);
                    tempLayout.setFocusableInTouchMode(true);
                    et_add_comment.clearFocus();
                    tempLayout.requestFocus();
                    ToastUtil.showShort(this, msg);
                }

                break;

            case "cancelPersonalCollection":
                ToastUtil.showShort(this, (String)data);
                if (code == 2000) {
                    // The icon flips only on success, while the toast shows the returned data as a
                    // string whatever the code.
                    isCollected = !isCollected;
                    if(isCollected){
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    }else{
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                }
                break;
            case "haveReport":
                // Reset first, so the toolbar button works again whatever the outcome.
                canReport = true;
                if (textSizeDialog != null) {
                    textSizeDialog.dismiss();
                }

                if (code == 2000) {
                    JsonObject test = (JsonObject) data;
                    if (test != null) {
                        // If there is no earlier report, the complaint page opens with this item's
                        // id as the query, for example complaintUrl?newsId=42; otherwise the
                        // returned reportResult is shown.
                        if (!test.get("haveReport").getAsBoolean()) {
                            WebActivity.startWebActivity(this, IHttpUrl.complaintUrl + "?newsId=" + newsId);
                        } else {
                            ToastUtil.showShort(this, test.get("reportResult").getAsString());
                        }
                    }
                }else{
                    ToastUtil.showShort(this, msg);
                }
                break;
        }

    }

    private void reloadHotComments() {
        // Clearing first makes the hot -> newest chain rebuild the list from scratch instead of
        // appending a second copy of both sections.
        // 新建列表：适配器仍持有旧列表，清空它而不通知会让重新加载期间的布局崩溃（Inconsistency detected）
        allComments = new ArrayList<>();
        // Resetting the page makes the chain fetch the first newest page again, not the page after
        // the last one loaded.
        pageIndex = 1;
        ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList", newsId);
    }

    /**
     * The task runs 60 ms later on the Timer's own thread. It cancels the timer, so that thread
     * ends after one run.
     */
    private void hideKeyboardDelayed() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                KeyBordUtil.toggleSoftInput(context, et_add_comment, false);
            }
        }, 60);
    }


    @Override
    @OnClick({R.id.module_video_comment_more,R.id.module_video_comment_share,R.id.module_video_comment_icon
    ,R.id.module_video_detail_comment_add_comment_send,R.id.module_video_comment_collect})
    public void onClick(View v) {
        // Dispatches on view id: five ids come from the binder's click targets. btnRight comes
        // from the toolbar, because initData passes this activity as a listener to
        // configureToolbarFull.
        switch (v.getId()) {

            case R.id.module_video_comment_more:
                // A new dialog is created on each tap. It gets newsId as its size index, and this
                // activity listens for size picks and complaint clicks.
                textSizeDialog = new DetailTextSizeDialog();
                textSizeDialog.setTextSizeIndex(newsId);
                textSizeDialog.setListener(this);
                textSizeDialog.show(getSupportFragmentManager(), "DetailTextSizeDialog");
                break;

            case R.id.module_video_comment_share:
              // Share does nothing until the detail has loaded. ShareTools is created once and
              // then reused.
              if(newsDetail!=null){
                  if(shareTools==null){
                      shareTools = new ShareTools();
                  }
                  ConfigSingleton.INSTANCE.trackEventApp(context, "content_share", "type",
                          ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType(), "tab_category",
                          ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                  shareTools.showVideoSharePopup(this, newsDetail.getTitle()
                          , newsDetail.getShareLink(),(VideoPresent) presenter,newsId);
              }
                break;

            // Jumps to adapter position 2, the data row at index 1, just below the first section
            // header.
            case R.id.module_video_comment_icon:
                ((LinearLayoutManager) newsdetail_recyclerview.getLayoutManager()).scrollToPositionWithOffset(2, 0);
                break;

            case R.id.module_video_comment_collect:
                ConfigSingleton.INSTANCE.trackEventApp(this, "collect_click", "type",
                        ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                        "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType()
                );
                ConfigSingleton.INSTANCE.trackEventApp(this, "category_collect_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType()
                );
                // ifHasCollect records 1 when the tap will collect and 0 when it will uncollect,
                // the same value later sent to cancelCollection.
                ConfigSingleton.INSTANCE.trackEventApp(this, "tap_collect_click_" + ConfigSingleton.INSTANCE.getTapEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(), "category",
                        ConfigSingleton.INSTANCE.getNewsEventsType(), "ifHasCollect", (isCollected ? 0 : 1) + ""
                );
                ConfigSingleton.INSTANCE.trackEventApp(this, "content_collect_click_" + ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tap", ConfigSingleton.INSTANCE.getTapEventsType(), "category",
                        ConfigSingleton.INSTANCE.getNewsEventsType()
                );

                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                // openLogin gates the request: when it returns false, nothing is sent and the icon
                // stays as it is.
                if(ConfigSingleton.INSTANCE.openLogin(context)){
                    // collection_key is written on the first collect tap made while logged in, and
                    // left alone after that.
                    String string =  SharedPreferenceTool.getInstance().getString("redpoint_setting","collection_key",this);
                    if(TextUtils.isEmpty(string)){
                        SharedPreferenceTool.getInstance().saveValue("redpoint_setting","collection_key","Y",this);
                    }
                    ((VideoPresent) presenter).cancelCollection( newsId,isCollected ? 0 : 1 );
                }
                break;

            case R.id.btnRight:
                // Blocks repeat taps until the haveReport response sets canReport back to true.
                if (!canReport) {
                    return;
                }
                canReport = false;
                ConfigSingleton.INSTANCE.trackEventApp(this, "report_click", "type",
                        ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                        "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType()
                );
                ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType()
                );
                ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_" + ConfigSingleton.INSTANCE.getTapEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(), "category",
                        ConfigSingleton.INSTANCE.getNewsEventsType()
                );
                ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_" + ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tap", ConfigSingleton.INSTANCE.getTapEventsType(), "category",
                        ConfigSingleton.INSTANCE.getNewsEventsType()
                );
                //举报记录查询
                ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");

                break;

            case R.id.module_video_detail_comment_add_comment_send:
                String commentStr = et_add_comment.getText().toString();
                // An empty draft only shows a toast, but text made only of spaces passes this
                // check.
                if (commentStr.isEmpty()) {
                    ToastUtil.showShort(context,"Komentar tak boleh kosong");
                } else {
                    showProgressDialog();
                    // With no tag, parent id 0 is sent for a top-level comment; with a tag, the
                    // tagged comment's id is sent as the parent.
                    if(et_add_comment.getTag()==null){
                        ((VideoPresent) presenter).submitComment("AddComment", newsId, 0, commentStr);

                    }else{
                        DetailCommentBean detailCommentBean = (DetailCommentBean) et_add_comment.getTag();
                        ((VideoPresent) presenter).submitComment("AddComment", newsId, detailCommentBean.getId() , commentStr);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The counter shows lastText's length over 250, where lastText is the sequence handed to
     * beforeTextChanged.
     */
    TextWatcher textWatcher = new TextWatcher() {

        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_textLength.setText(lastText.length()+"/250");
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down while the comment box has focus is examined. When isTouchInsideView
        // returns true, the box loses focus, the keyboard hides and the event is consumed, so the
        // touched view never receives it.
        if (et_add_comment.hasFocus() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球）
            if (isTouchInsideView(getCurrentFocus(), ev)) {
                LogUtils.e("should hide input1");
                if (inputMethodManager != null) {
                    et_add_comment.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(et_add_comment.getWindowToken(), 0);
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isTouchInsideView(View v, MotionEvent event) {
        // Returns false for a touch inside the box's band, which runs from its left edge to the
        // screen's right edge and from its top to its bottom, and true outside it. For example,
        // with a box at top 1500 and height 120, y 1550 gives false and y 400 gives true.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            LogUtils.e("should hide input"+screenWidth);
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = v.getWidth();
            if (event.getX() > left && event.getX() < screenWidth && event.getY() > top && event.getY() < bottom) {
                // 点击位置如果是EditText的区域，忽略它，不收起键盘。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }


    /**
     * Only DetailCommentBean events with a non-zero root comment id open a reply, and only while
     * the box is unfocused. Any exception is printed instead of being thrown back into the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object event){
        try {
            if(event!=null&&event instanceof DetailCommentBean){
                DetailCommentBean detailCommentBean = (DetailCommentBean) event;
                if(detailCommentBean!=null){
                    LogUtils.e("onUserEvent -> "+detailCommentBean.toString());
                    if(detailCommentBean.getRootCommentId()!=0){
                        LogUtils.e("onUserEvent RootCommentID != 0");
                        if(TextUtils.equals(detailCommentBean.getHasCurrentUser(),"Y")){
                            ToastUtil.showShort(context,"Anda tak boleh balas komentar sendiri");
                        }else{
                            if(!et_add_comment.hasFocus())
                            {
                                et_add_comment.setTag(detailCommentBean);
                            showSoftInput();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The tag must be set before this call, because requesting focus fires the focus listener,
     * which reads the tag to build the hint.
     */
    private void showSoftInput() {
        LogUtils.e("VideoDetailActivity -> showSoftInputFromWindow");
        et_add_comment.setFocusable(true);
        et_add_comment.setFocusableInTouchMode(true);
        et_add_comment.requestFocus();
        et_add_comment.findFocus();
        KeyBordUtil.showSoftInput(et_add_comment);
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Login is checked only on touch-down on the comment box; on success the editing bar
        // replaces the collapsed one.
        if(v.getId()==R.id.module_video_detail_add_comment && event.getAction() == MotionEvent.ACTION_DOWN){
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                if(ConfigSingleton.INSTANCE.openLogin(context)){
                    rl_not_edit.setVisibility(View.GONE);
                    rl_edited.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume schedules the delayed keyboard toggle, including the first resume after
        // creation.
        hideKeyboardDelayed();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is advanced before the request, for example from 1 to 2 after the first page.
        // The results arrive under GetNewestLoadCommentList.
        pageIndex++;
        ((VideoPresent) presenter).requestCommentList(pageIndex,"GetNewestLoadCommentList",newsId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("onItemClick:"+position);
        // position indexes the adapter's data. Only rows of layout type 0 open a reply, and only
        // after login, never for the user's own comment, and only while the box is unfocused.
        DetailCommentBean detailCommentBean = (DetailCommentBean) adapter.getData().get(position);
        LogUtils.e("onItemClick:"+detailCommentBean.toString());
        if(detailCommentBean.getLayoutType()==0){
            ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
            if(ConfigSingleton.INSTANCE.openLogin(context)){
                if(TextUtils.equals(detailCommentBean.getHasCurrentUser(),"Y")){
                    ToastUtil.showShort(context,"Anda tak boleh balas komentar sendiri");
                }else{
                    if(!et_add_comment.hasFocus())
                    {
                        et_add_comment.setTag(detailCommentBean);
                        showSoftInput();
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("onItemChildClick -> "+position);
        DetailCommentBean detailCommentBean = (DetailCommentBean) adapter.getData().get(position);
        // Only comments not yet liked (N) send a like. The stored position is read when
        // ClickCommentLike returns.
        if(TextUtils.equals(detailCommentBean.getClickLike(),"N")){
            likePosition = position;
            ((VideoPresent) presenter).likeComment("ClickCommentLike", detailCommentBean.getId(), "Y");

        }
    }

    @Override
    public void onTextSizeSelected(int index) {
        // The index picked in the dialog is applied to the head view only.
        headView.applyTextSize(index);
    }

    @Override
    public void onComplaintClick() {
        // Sends the same four tracking events and report-record request as the toolbar button, but
        // neither checks nor clears canReport. Its response also dismisses textSizeDialog.
        ConfigSingleton.INSTANCE.trackEventApp(this, "report_click", "type",
                ConfigSingleton.INSTANCE.getContentEventsType(),
                "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType()
        );
        ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "tab", ConfigSingleton.INSTANCE.getTapEventsType()
        );
        ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_" + ConfigSingleton.INSTANCE.getTapEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(), "category",
                ConfigSingleton.INSTANCE.getNewsEventsType()
        );
        ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_" + ConfigSingleton.INSTANCE.getContentEventsType(),
                "tap", ConfigSingleton.INSTANCE.getTapEventsType(), "category",
                ConfigSingleton.INSTANCE.getNewsEventsType()
        );
        //举报记录查询
        ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");
    }
}
