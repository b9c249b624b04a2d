/*
 * Shows one video news item: plays its video, shows the article header, a like and share row and a
 * paged comment list, and lets the user comment, reply, like, collect, share and report. Startup
 * reads the intent extras, asks the presenter for reward settings, and either plays the link
 * directly, opens it in WebActivity, or fetches the page and extracts a stream url that the
 * Handler passes to setupPlayer. Presenter replies arrive in onSuccess and onSuccessMsg keyed by a
 * tag string, and the list loads as a chain in which each reply sends the next request:
 * newsDetail, detailRecommend, GetHotCommentList, GetNewestCommentList. onProgress adds up watched
 * milliseconds and requests the watch reward once the configured seconds are reached.
 * commentItems, pageIndex and the tag on the comment box are state shared across these callbacks.
 */
package com.peldavia.news.model.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.peldavia.news.R;
import com.peldavia.news.bean.DetailCommentBean;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.RewardCount;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.VideoRewardTimeBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.http.OkhttpUtils;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.StatusBarUtil;
import com.peldavia.news.common.utils.ToastReward;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.CoinsDescriptionDialog;
import com.peldavia.news.model.newsdetail.DetailTextSizeDialog;
import com.peldavia.news.model.newsdetail.IDetailTextSizeDialog;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.newsdetail.NewsDetailShareView;
import com.peldavia.news.model.share.SharePopupWindows;
import com.peldavia.news.model.web.WebActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends CommonActivity implements View.OnClickListener,
        View.OnTouchListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, GSYVideoProgressListener,
        LockClickListener, IDetailTextSizeDialog {

    private final static String TAG = "VideoDetailActivity";
    /**
     * Static, so the last extracted stream url is shared by every instance of this screen.
     */
    private static String parsedVideoUrl = "";
    /**
     * Static reference to the current screen, used as the context for toasts, login checks and the
     * adapter; onDestroy clears it only if it still points to that instance, so a newer screen's
     * value survives.
     */
    private static Context appContext;
    /**
     * Extracts the playable stream url from a fetched page; replaced by the "video_rule" extra once a page is loaded.
     */
    private static Pattern videoUrlPattern = Pattern.compile("url=(http(?:(?!http).)*?googlevideo(?:(?!http).)*?((itag%3D18(?:(?!http).)*?signature)|(signature(?:(?!http).)*?itag%3D18))(?:(?!http).)*?)(,|&|\\\\u0026|\\\\\\\\u0026|\"|\\\\\"|\\\\\\\\\")");
    private CommentAdapter commentAdapter;
    /**
     * Title rows use layout type 1, the empty placeholder type 3 and the recommended-news row type
     * 2; onItemClick acts only on type 0 rows, the real comments.
     */
    private DetailCommentBean hotCommentTitle;
    private DetailCommentBean newCommentTitle;
    private DetailCommentBean emptyCommentItem;
    private List<NewsListBean> recommendNews;
    private VideoDetailContentView contentView;
    private NewsDetailShareView shareView;
    private NewsDetailBean newsDetail;
    private String traceType;
    private String column;
    private InputMethodManager inputMethodManager;
    private OkhttpUtils okhttpUtils;
    private Call requestCall;
    /**
     * Position of the comment whose like button was last clicked
     */
    private int clickedCommentPosition;
    /**
     * Kept so the haveReport reply can dismiss the dialog that started the report.
     */
    private DetailTextSizeDialog textSizeDialog;
    /**
     * Created in onResume and cancelled in onPause, so a keyboard toggle cannot run after the
     * screen is paused.
     */
    private Timer keyboardTimer;
    @BindView(R.id.module_video_detail_comment_add_comment_send)
    TextView btn_send_comment;
    @BindView(R.id.module_video_detail_add_comment)
    EditText et_add_comment;
    @BindView(R.id.module_video_comment_collect)
    ImageView iv_collect;
    @BindView(R.id.module_video_comment_icon)
    ImageView iv_comment;
    @BindView(R.id.module_video_comment_share)
    ImageView iv_comment_share;
    @BindView(R.id.iv_off_the_shelf)
    ImageView iv_off_the_shelf;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    private OrientationUtils orientationUtils;
    /**
     * Set in onPrepared; until then onConfigurationChanged is not passed on to the player.
     */
    private boolean isVideoPrepared;
    private boolean isPaused;
    private String videoLink;
    @BindView(R.id.web_player)
    StandardGSYVideoPlayer player;
    /**
     * 0 when the launching intent has no news_id extra.
     */
    private int newsId;
    private String videoRule;

    private String msgId;

    @BindView(R.id.module_video_detail_comment_control_edited)
    RelativeLayout rl_edited;
    @BindView(R.id.module_video_detail_comment_control_non_edit)
    RelativeLayout rl_not_edit;

    @BindView(R.id.module_video_detail_recyclerView)
    RecyclerView rv_detail;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.module_video_comment_icon_redpoint)
    TextView tv_redpoint;

    @BindView(R.id.module_video_detail_comment_textLength)
    TextView tv_textLength;
    private GSYVideoOptionBuilder optionBuilder;
    private ImageView coverImage;
    /**
     * Seconds of watching needed for the reward
     */
    private int rewardWatchSeconds = 50;
    /**
     * "Y" or other value from the TotalRewardCount reply; ToastReward is told whether it equals
     * "Y".
     */
    private String firstReadReward = "";
    /**
     * Whether the watch reward has already been requested
     */
    private boolean rewardGiven = false;
    /**
     * Makes the VideoStartTime notice request happen on the first onPrepared only, not again when
     * the player prepares a second time.
     */
    private boolean isFirstStart = true;
    /**
     * Playback counters in milliseconds, driven by onProgress: lastProgress is the previous
     * position, frameDelta the step between two callbacks, and watchedMillis the sum of accepted
     * steps.
     */
    private double watchedMillis = 0;
    private double frameDelta = 0;
    private double lastProgress = 0;
    private double currentProgress = 0;

    private List<DetailCommentBean> hotComments = new ArrayList<>();
    private List<DetailCommentBean> newestComments = new ArrayList<>();
    /**
     * The list handed to the adapter; the hot and newest handlers build it in place, so it must be
     * empty before a fresh GetHotCommentList request.
     */
    private List<DetailCommentBean> commentItems = new ArrayList<>();
    /**
     * 1-based page of newest comments; load more increments it before asking, and
     * reloadHotComments resets it.
     */
    private int pageIndex = 1;
    /**
     * Number of hot comments in the list, used to compute the scroll target after a new comment is
     * posted.
     */
    private int hotCommentCount = 0;
    private boolean isCollected = false;
    private String commentHint = "";
    /**
     * Cleared when the share icon starts a report request and set again when the haveReport reply
     * arrives, so repeat taps in between send nothing.
     */
    private boolean isShareEnabled = true;
    /**
     * 0: start playback, 1: show the off-the-shelf image, 2: play the parsed url
     */
    private Handler handler = new Handler() {
        // Runs on the thread that created the activity, so the fetch callback can hand its result
        // here before the player or views are touched.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Autoplay happens only on Wi-Fi; on other networks the player waits for the
                    // user to press start.
                    if (NetWorkUtils.isWifiConnected(appContext) && player != null) {
                        player.startPlayLogic();
                    }
                    break;
                case 1:
                    // Message 1 means no stream url could be extracted: the cover gets the
                    // off-the-shelf image, the player is hidden and the off-the-shelf view shown.
                    if (coverImage != null) {
                        coverImage.setImageResource(R.drawable.image_video_off_the_shelf);
                    }
                    if (player != null) {
                        player.setVisibility(View.GONE);
                    }
                    if (iv_off_the_shelf != null) {
                        iv_off_the_shelf.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // setupPlayer installs videoListener as the player callback, so the url is
                    // dropped if that listener is null.
                    String url = (String) msg.obj;
                    if (videoListener == null) {
                        return;
                    }
                    setupPlayer(url);
                    break;
            }
        }
    };

    /**
     * The extras written here are the ones readIntentExtras reads; passing the string "isTop" as
     * isTop hides the share icon in initData.
     */
    public static void startVideoDetail(Context context, int newsId, String videoLink, String videoRule, String msgId, String traceType, String column, String isTop) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("video_url", videoLink);
        intent.putExtra("video_rule", videoRule);
        intent.putExtra("msgId", msgId);
        intent.putExtra(NewsDetailActivity.traceTypeKey, traceType);
        intent.putExtra(NewsDetailActivity.traceIdKey, column);
        intent.putExtra("isTop", isTop);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller start this screen from a context that is not an
     * activity; no video_rule is passed, so the default extraction pattern applies.
     */
    public static void startVideoDetailFromWeb(Context context, String webUrl, String title, int newsId, String shareUrl, String type, String column, String videoLink) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("open_type", type);
        intent.putExtra("column", column);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("video_url", videoLink);
        intent.putExtra("web_title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return createVideoPresent();
    }

    public VideoPresent createVideoPresent() {
        return new VideoPresent(this);
    }

    /**
     * appContext is set before readIntentExtras, initPlayer and initComments because the handler,
     * login checks and adapter use it; the EventBus registration made here is undone in onDestroy.
     */
    @Override
    public void initData() {
        // Compared with TextUtils.equals, so a missing isTop extra (null) simply keeps the share
        // icon visible.
        if (TextUtils.equals("isTop", getIntent().getStringExtra("isTop"))) {
            iv_share.setVisibility(View.GONE);
        }

        appContext = this;
        StatusBarUtil.setColor(this, Color.BLACK);
        EventBus.getDefault().register(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        readIntentExtras();
        initPlayer();
        initComments();
    }

    private void readIntentExtras() {
        // Missing string extras come back as null; initPlayer calls endsWith on videoLink, so the
        // launcher must supply video_url.
        newsId = getIntent().getIntExtra("news_id", 0);
        videoLink = getIntent().getStringExtra("video_url");
        videoRule = getIntent().getStringExtra("video_rule");
        msgId = getIntent().getStringExtra("msgId");
        traceType = getIntent().getStringExtra(NewsDetailActivity.traceTypeKey);
        column = getIntent().getStringExtra(NewsDetailActivity.traceIdKey);
    }

    /**
     * Chooses how to play by the link's ending: neither .html nor .mp4 means fetch the page and
     * extract a url, .html opens WebActivity, and .mp4 goes straight to setupPlayer; for example
     * "a/b.mp4" takes the last branch.
     */
    private void initPlayer() {
        ((VideoPresent) presenter).requestAppConfig("VideoWatchRewardTime");
        ((VideoPresent) presenter).requestUserInfo("TotalRewardCount");
        BaseApplication.getInstance().addActivity(this);
        // The cover view is only built here; the handler's message 1 later swaps its drawable.
        coverImage = new ImageView(this);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setImageResource(com.peldavia.news.R.drawable.ic_launcher);
        hideVideoTitleAndBack();
        orientationUtils = new OrientationUtils(this, player);
        // rotation stays off until the video is prepared
        orientationUtils.setEnable(false);

        optionBuilder = new GSYVideoOptionBuilder();

        if (!videoLink.endsWith(".html") && !videoLink.endsWith(".mp4")) {
            // the link is a page: fetch it and extract the stream url
            okhttpUtils = new OkhttpUtils(this);
            // The fetch result is never used to touch views directly: handleResult turns it into
            // handler message 1 or 2.
            requestCall = okhttpUtils.requestAsync("", videoLink, 0, null, new OkhttpUtils.ReqCallBack() {

                @Override
                public void onSuccess(Object response) {
                    String result = (String) response;
                    handleResult(result);
                }

                public void handleResult(String result) {
                    LogUtils.e("OkhttpUtils=result" + result);
                    // A video_rule extra replaces the static pattern, so it also stays in effect
                    // for later screens launched without a rule.
                    if (videoRule != null) {
                        videoUrlPattern = Pattern.compile(videoRule);
                    }
                    // parseVideoUrl returns null for an empty page and "" when nothing matches;
                    // TextUtils.isEmpty treats both as failure and sends message 1.
                    parsedVideoUrl = parseVideoUrl(result);
                    if (TextUtils.isEmpty(parsedVideoUrl)) {
                        LogUtils.e("IjkPlayer(result)isEmpty -> " + parsedVideoUrl);
                        handler.sendEmptyMessage(1);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = parsedVideoUrl;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    LogUtils.e("OkhttpUtils=errorMsg" + errorMsg);
                }
            });
        } else if (videoLink.endsWith(".html")) {
            WebActivity.startWebActivity(VideoDetailActivity.this, videoLink);
        } else {
            setupPlayer(videoLink);
        }
        // Rotates the screen through orientationUtils, then asks the player to open its
        // full-window copy, which getActivePlayer later targets for pause and resume.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
    }

    /**
     * The loading view stays up until the GetNewestCommentList reply calls showContent.
     */
    private void initComments() {
        tempLayout.showLoading();
        hotCommentTitle = new DetailCommentBean(StringTool.getStringResource(this, R.string.module_video_detail_hot_comment_title),
                1);
        newCommentTitle = new DetailCommentBean(StringTool.getStringResource(this, R.string.module_video_detail_new_comment_title),
                1);
        emptyCommentItem = new DetailCommentBean(3);
        contentView = new VideoDetailContentView();
        shareView = new NewsDetailShareView();
        LinearLayoutManager manager = new LinearLayoutManager(appContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_detail.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(appContext, null);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        // Both header views are added to the adapter, which holds them at adapter position 0, so
        // list item i shows at position i + 1; the scroll targets and notifyItemChanged below
        // depend on this offset.
        commentAdapter.addHeaderView(contentView.inflateView(this, (VideoPresent) presenter));
        commentAdapter.addHeaderView(shareView.createView(this, (VideoPresent) presenter));
        rv_detail.setAdapter(commentAdapter);
        et_add_comment.setOnTouchListener(this);
        et_add_comment.addTextChangedListener(textWatcher);
        // Text and the "0/250" counter are reset on every focus change; on gain a reply target
        // stored in the tag shows as "@nickname" in the hint, and on loss the tag is cleared so
        // the next comment is top-level.
        et_add_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                et_add_comment.setText("");
                tv_textLength.setText("0/250");
                if (hasFocus) {
                    LogUtils.e("hasFocus = true");
                    rl_not_edit.setVisibility(View.GONE);
                    rl_edited.setVisibility(View.VISIBLE);
                    if (et_add_comment.getTag() == null) {
                        et_add_comment.setHint(commentHint);
                    } else {
                        et_add_comment.setHint("@" + ((DetailCommentBean) et_add_comment.getTag()).getNickname());
                    }
                } else {
                    LogUtils.e("hasFocus = false");
                    et_add_comment.setTag(null);
                    et_add_comment.setHint(commentHint);
                    rl_not_edit.setVisibility(View.VISIBLE);
                    rl_edited.setVisibility(View.GONE);
                }
            }
        });
        ((VideoPresent) presenter).reportTrace("newsDetail", newsId, traceType, column);
    }

    /**
     * Returns the screen to portrait before the normal back handling closes it.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        super.onBackPressed();
    }

    /**
     * getActivePlayer pauses the full-window player when one is showing; the keyboard timer is
     * cancelled so its pending toggle does not run after the pause.
     */
    @Override
    protected void onPause() {
        getActivePlayer().onVideoPause();
        super.onPause();
        isPaused = true;
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
            keyboardTimer = null;
        }
    }

    /**
     * Every resume schedules the delayed keyboard toggle again, paired with the cancel in onPause.
     */
    @Override
    protected void onResume() {
        getActivePlayer().onVideoResume();
        super.onResume();
        isPaused = false;
        showKeyboardDelayed();
    }

    /**
     * Releases the shared media player and removes queued handler messages so a late message 0, 1
     * or 2 cannot act on this screen after it is destroyed; pending HTTP calls, orientation
     * listening, EventBus and the app's activity list are also released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.instance().releaseMediaPlayer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (okhttpUtils != null) {
            okhttpUtils.cancelAll();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().removeActivity(this);
        if (appContext == this) {
            appContext = null;
        }
    }

    /**
     * Forwarded to the player only after it is prepared and while the screen is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isVideoPrepared && !isPaused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Uses the static pattern, so a video_rule compiled on an earlier screen is reused here; group
     * 1 is URL-decoded with the platform default charset.
     */
    private String parseVideoUrl(String webPage) {
        if (TextUtils.isEmpty(webPage)) {
            return null;
        }
        Matcher matcher = videoUrlPattern.matcher(webPage);
        if (!matcher.find()) {
            return "";
        }
        return URLDecoder.decode(matcher.group(1));
    }

    private void hideVideoTitleAndBack() {
        if (player != null) {
            player.getTitleTextView().setVisibility(View.GONE);
            player.getBackButton().setVisibility(View.GONE);
        }
    }

    /**
     * While fullscreen, the full-window player is a separate object, and pause and resume must go
     * to it instead of the embedded one.
     */
    private GSYVideoPlayer getActivePlayer() {
        if (player != null && player.getFullWindowPlayer() != null) {
            return player.getFullWindowPlayer();
        }
        return player;
    }

    /**
     * One handler for all seven views bound with click listeners, told apart by id.
     */
    @OnClick({R.id.module_video_detail_comment_add_comment_send, R.id.iv_return,
            R.id.iv_share, R.id.module_video_comment_icon,
            R.id.module_video_comment_collect, R.id.module_video_comment_share, R.id.module_video_comment_more})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.module_video_detail_comment_add_comment_send:
                String content = et_add_comment.getText().toString();
                // Only a zero-length text is rejected; spaces alone pass.
                if (content.isEmpty()) {
                    ToastUtil.showShort(appContext, "Komentar tak boleh kosong");
                    return;
                }
                // The progress dialog is dismissed when the AddComment reply reaches onSuccessMsg,
                // on success or failure.
                showProgressDialog();
                // a tagged comment box replies to that comment
                if (et_add_comment.getTag() == null) {
                    ((VideoPresent) presenter).submitComment("AddComment", newsId, 0, content);
                } else {
                    // A top-level comment is sent with parent id 0, a reply with the tagged
                    // comment's id.
                    DetailCommentBean tag = (DetailCommentBean) et_add_comment.getTag();
                    ((VideoPresent) presenter).submitComment("AddComment", newsId, tag.getId(), content);
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_share:
                // This icon starts the report flow: four tracking events, then a haveReport
                // request whose reply opens the complaint page or shows the earlier result.
                if (isShareEnabled) {
                    isShareEnabled = false;
                    ConfigSingleton.INSTANCE.trackEventApp(this, "report_click",
                            "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                            "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                            "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                    ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(),
                            "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                            "tab", ConfigSingleton.INSTANCE.getTapEventsType());
                    ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_" + ConfigSingleton.INSTANCE.getTapEventsType(),
                            "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                            "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                    ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_" + ConfigSingleton.INSTANCE.getContentEventsType(),
                            "tap", ConfigSingleton.INSTANCE.getTapEventsType(),
                            "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                    ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");
                }
                break;
            case R.id.module_video_comment_icon:
                // Position 2 is the first row after the header and the recommended-news row: the
                // hot title when hot comments exist, otherwise the newest title.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv_detail.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(2, 0);
                break;
            case R.id.module_video_comment_collect:
                // The ifHasCollect value is "1" when the item is not yet collected and "0" when it
                // is, since "" + 0 gives "0".
                ConfigSingleton.INSTANCE.trackEventApp(this, "collect_click",
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                        "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "category_collect_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tab", ConfigSingleton.INSTANCE.getTapEventsType());
                ConfigSingleton.INSTANCE.trackEventApp(this, "tap_collect_click_" + ConfigSingleton.INSTANCE.getTapEventsType(),
                        "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                        "category", ConfigSingleton.INSTANCE.getNewsEventsType(),
                        "ifHasCollect", !isCollected ? "1" : "" + 0);
                ConfigSingleton.INSTANCE.trackEventApp(this, "content_collect_click_" + ConfigSingleton.INSTANCE.getContentEventsType(),
                        "tap", ConfigSingleton.INSTANCE.getTapEventsType(),
                        "category", ConfigSingleton.INSTANCE.getNewsEventsType());
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                // Only a logged-in user continues; the first collect tap stores "Y" for the
                // collection red point, then 1 asks to collect and 0 to remove, and the
                // cancelPersonalCollection reply flips isCollected.
                if (ConfigSingleton.INSTANCE.openLogin(appContext)) {
                    if (TextUtils.isEmpty(SharedPreferenceTool.getInstance().getString("redpoint_setting", "collection_key", this))) {
                        SharedPreferenceTool.getInstance().saveValue("redpoint_setting", "collection_key", "Y", this);
                    }
                    ((VideoPresent) presenter).cancelCollection(newsId, !isCollected ? 1 : 0);
                }
                break;
            case R.id.module_video_comment_share:
                showSharePopup();
                break;
            case R.id.module_video_comment_more:
                // The dialog reports back through onTextSizeSelected and onComplaintClick.
                textSizeDialog = new DetailTextSizeDialog();
                textSizeDialog.setTextSizeIndex(newsId);
                textSizeDialog.setListener(this);
                textSizeDialog.show(getSupportFragmentManager(), "DetailTextSizeDialog");
                break;
        }
    }

    /**
     * Returns false so the comment box still handles the touch and takes focus; on ACTION_DOWN a
     * logged-in user gets the edit bar shown.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.module_video_detail_add_comment:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                    if (ConfigSingleton.INSTANCE.openLogin(appContext)) {
                        rl_not_edit.setVisibility(View.GONE);
                        rl_edited.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The tracking event is sent even before the news detail has loaded, but the popup opens only
     * once newsDetail is set; picking an item reports a newsShare request for this news id.
     */
    private void showSharePopup() {
        ConfigSingleton.INSTANCE.trackEventApp(appContext, "content_share",
                "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
        if (newsDetail != null) {
            SharePopupWindows menuWindow = new SharePopupWindows(appContext, newsDetail.getTitle(), newsDetail.getShareLink());
            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            menuWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {
                @Override
                public void onItemClick(View view, String title, String url) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("newsId", newsId);
                    ((VideoPresent) presenter).requestWithMap(params, "newsShare");
                }
            });
        }
    }

    /**
     * Dispatches presenter replies by tag; several cases send the next request so the page data
     * loads in a fixed order.
     */
    @Override
    public void onSuccess(Object obj, String tag) {
        switch (tag) {
            case "VideoWatchRewardTime":
                VideoRewardTimeBean result = (VideoRewardTimeBean) obj;
                // Replaces the 50-second default used by onProgress; a value of 0 turns the
                // progress-based reward off.
                rewardWatchSeconds = result.getReadRewardTime();
                break;
            case "VideoWatchReward":
                VideoRewardBean videoReward = (VideoRewardBean) obj;
                String unit = videoReward.getUnit();
                int readReward = Integer.parseInt(videoReward.getReadReward());
                String totalBonus = videoReward.getRewardCount();
                String totalCount = videoReward.getTotalCount();
                // A positive reward shows the coins dialog unless the user closed it earlier
                // (stored value equals VALUE_CLOSE), in which case a reward toast is shown.
                if (readReward > 0) {
                    String preValue = SharedPreferenceTool.getInstance().getString(CoinsDescriptionDialog.PREF_FILE, CoinsDescriptionDialog.PREF_KEY, BaseApplication.getContext());
                    if (!TextUtils.equals(preValue, CoinsDescriptionDialog.VALUE_CLOSE)) {
                        CoinsDescriptionDialog coinsDescriptionDialog = new CoinsDescriptionDialog();
                        coinsDescriptionDialog.setShares("" + readReward);
                        coinsDescriptionDialog.show(getSupportFragmentManager(), "coinsDescriptionDialog");
                    } else {
                        ToastReward.showReward(appContext, unit, readReward, firstReadReward.equals("Y"), totalBonus, totalCount, "video");
                    }
                }
                break;
            case "TotalRewardCount":
                RewardCount model = (RewardCount) obj;
                firstReadReward = model.getFirstReadReward();
                break;
            case "GetHotCommentList":
                // commentItems is expected to be empty here. reloadHotComments replaces it with an
                // empty list before asking again.
                hotComments = (List<DetailCommentBean>) obj;
                // For example with 3 hot comments this yields [hot title, h1, h2, h3], and
                // hotCommentCount becomes 3; an empty or null list adds no hot section.
                if (hotComments != null && !hotComments.isEmpty()) {
                    hotCommentCount = hotComments.size();
                    commentItems.add(0, hotCommentTitle);
                    commentItems.addAll(hotComments);
                }
                // recommended news go on top of the comment list
                DetailCommentBean recommendNewsComment = new DetailCommentBean(2);
                recommendNewsComment.setNewsListBeans(recommendNews);
                commentItems.add(0, recommendNewsComment);
                ((VideoPresent) presenter).requestCommentList(pageIndex, "GetNewestCommentList", newsId);
                break;
            case "GetNewestCommentList":
                newestComments = (List<DetailCommentBean>) obj;
                if (newestComments != null && !newestComments.isEmpty()) {
                    // Appends the newest title and page 1, or the title and the empty placeholder
                    // when there are none, so the newest section always has a title row.
                    commentItems.add(newCommentTitle);
                    commentItems.addAll(newestComments);
                    // a full first page means more pages may follow
                    if (newestComments.size() > 19) {
                        commentAdapter.setOnLoadMoreListener(this, rv_detail);
                    }
                } else {
                    commentItems.add(newCommentTitle);
                    commentItems.add(emptyCommentItem);
                }
                // setNewData hands the whole rebuilt list to the adapter, replacing what was shown
                // before.
                commentAdapter.setNewData(commentItems);
                tempLayout.showContent();
                break;
            case "newsDetail":
                newsDetail = (NewsDetailBean) obj;
                if (newsDetail != null) {
                    // The stored state "Y" means collected and sets both the flag and the icon,
                    // which the collect toggle later relies on.
                    if (newsDetail.getStoreStateStr().equals("Y")) {
                        isCollected = true;
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    } else {
                        isCollected = false;
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                    commentHint = newsDetail.getCmtHolder();
                    // Counts above 999 show as "999+"; a count of 0 hides the badge with
                    // INVISIBLE, which keeps its layout space.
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
                    contentView.bindDetail(newsDetail);
                    contentView.setReadCount(newsDetail.getOurReadCount());
                    shareView.showNewsDetail(newsDetail);
                    et_add_comment.setHint(newsDetail.getCmtHolder());
                }
                ((VideoPresent) presenter).requestNewsInfo("detailRecommend", newsId);
                if (!TextUtils.isEmpty(msgId)) {
                    ((VideoPresent) presenter).requestMessageDetail("OpenMsg", msgId);
                }
                break;
            case "OpenMsg":
                OpenMsgBean openMsgBean = (OpenMsgBean) obj;
                if (openMsgBean != null && !TextUtils.isEmpty(openMsgBean.getRewardInfo())) {
                    ToastReward.showRewardInfo(appContext, openMsgBean.getRewardInfo());
                }
                break;
            case "detailRecommend":
                // Stored here and attached to the recommended row when the hot comments arrive.
                recommendNews = (List<NewsListBean>) obj;
                ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList", newsId);
                break;
            case "clicklike":
                int likeCount = (Integer) obj;
                shareView.showLikeCount(likeCount);
                break;
            case "clickunlike":
                int unlikeCount = (int) obj;
                shareView.showUnlikeCount(unlikeCount);
                break;
            case "GetNewestLoadCommentList":
                // A page of 10 or more comments keeps load more going, while a shorter page ends
                // it; either way the page is appended to the adapter.
                newestComments = (List<DetailCommentBean>) obj;
                if (newestComments != null) {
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
        }
    }

    /**
     * Configures the shared option builder, binds it to the player with this activity as progress
     * and lock listener, then posts message 0 so playback starts from the handler, subject to the
     * Wi-Fi check.
     */
    private void setupPlayer(String parsedVideoUrl) {
        if (optionBuilder != null && player != null) {
            optionBuilder
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setNeedShowWifiTip(false)
                    .setUrl(parsedVideoUrl)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setSeekRatio(1)
                    .setCacheWithPlay(false)
                    .setEnlargeImageRes(R.drawable.icon_video_fullscreen)
                    .setShrinkImageRes(R.drawable.icon_video_quit_fullscreen)
                    .setLockClickListener(this)
                    .setVideoAllCallBack(videoListener)
                    .setGSYVideoProgressListener(this)
                    .build(player);
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Player callbacks: preparation enables rotation and resets the watch counters, completion can
     * report watch time, and leaving fullscreen returns to portrait; the rest only log.
     */
    public SampleListener videoListener = new SampleListener() {

        @Override
        public void onPrepared(String url, Object... objects) {
            LogUtils.e("onPrepared " + objects[0]);
            LogUtils.e("onPrepared " + objects[1]);
            super.onPrepared(url, objects);
            // Rotation was disabled in initPlayer and is enabled here once the video is ready.
            orientationUtils.setEnable(true);
            isVideoPrepared = true;
            if (isFirstStart) {
                ((VideoPresent) presenter).requestNotices("VideoStartTime");
                isFirstStart = false;
            }
            // Counters restart at each preparation, but rewardGiven is not reset, so the
            // progress-based reward is requested at most once per screen.
            watchedMillis = 0;
            frameDelta = 0;
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            LogUtils.e("onPrepared=onEnterFullscreen " + objects[0]);
            LogUtils.e("onPrepared=onEnterFullscreen " + objects[1]);
            super.onEnterFullscreen(url, objects);
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            LogUtils.e("onPrepared=onAutoComplete " + objects[0]);
            LogUtils.e("onPrepared=onAutoComplete " + objects[1]);
            // When the video ends before the reward threshold, the whole seconds actually watched
            // are reported, e.g. 32500 ms becomes 32.5 and is sent as 32.
            if (!rewardGiven) {
                double watchTime = watchedMillis / 1000;
                ((VideoPresent) presenter).reportWatchTime("VideoWatchReward", newsId, (int) watchTime);
            }
            watchedMillis = 0;
            frameDelta = 0;
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            super.onClickStartError(url, objects);
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            LogUtils.e("onPrepared=onClickStop " + objects[0]);
            LogUtils.e("onPrepared=onClickStop " + objects[1]);
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            LogUtils.e("onPrepared=onClickStopFullscreen " + objects[0]);
            LogUtils.e("onPrepared=onClickStopFullscreen " + objects[1]);
            super.onClickStopFullscreen(url, objects);
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            LogUtils.e("onPrepared=onClickResume " + objects[0]);
            LogUtils.e("onPrepared=onClickResume " + objects[1]);
            LogUtils.e("onPrepared=currentMillis -> " + player.getCurrentPositionWhenPlaying());
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            LogUtils.e("onPrepared=onClickResumeFullscreen " + objects[0]);
            LogUtils.e("onPrepared=onClickResumeFullscreen " + objects[1]);
            super.onClickResumeFullscreen(url, objects);
        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {
            LogUtils.e("onPrepared=onClickSeekbar " + objects[0]);
            LogUtils.e("onPrepared=onClickSeekbar " + objects[1]);
            super.onClickSeekbar(url, objects);
        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
            super.onClickSeekbarFullscreen(url, objects);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            LogUtils.e("onPrepared=onQuitFullscreen " + objects[0]);
            LogUtils.e("onPrepared=onQuitFullscreen " + objects[1]);
            super.onQuitFullscreen(url, objects);
            // Leaving fullscreen also restores portrait, matching the rotation done by the
            // fullscreen button.
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
            LogUtils.e("onPrepared=onClickStartIcon " + objects[0]);
            LogUtils.e("onPrepared=onClickStartIcon " + objects[1]);
        }
    };

    /**
     * The event is always dispatched to the views first; afterwards, on ACTION_DOWN while the
     * comment box has focus and the helper reports the touch outside it, focus and keyboard are
     * dropped and true is returned, otherwise false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        if (et_add_comment != null && et_add_comment.hasFocus() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v.getId() == R.id.module_video_detail_add_comment && isTouchInsideEditText(v, ev)) {
                LogUtils.e("should hide input1");
                if (inputMethodManager != null) {
                    et_add_comment.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(et_add_comment.getWindowToken(), 0);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the touch lies outside the comment box, i.e. the keyboard should be hidden.
     */
    private boolean isTouchInsideEditText(View v, MotionEvent ev) {
        // The box spans from its left edge to the screen width horizontally and from its top to
        // top plus height vertically; e.g. a box at top 1800 with height 120 and a touch at y 1000
        // counts as outside, so true is returned.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            LogUtils.e("should hide input" + screenWidth);
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < screenWidth && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Rotation is disabled while the player is locked
     */
    @Override
    public void onClick(View view, boolean lock) {
        if (orientationUtils != null) {
            orientationUtils.setEnable(!lock);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("onItemClick:" + position);
        DetailCommentBean comment = (DetailCommentBean) adapter.getData().get(position);
        LogUtils.e("onItemClick:" + comment.toString());
        if (comment.getLayoutType() == 0) {
            ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
            if (ConfigSingleton.INSTANCE.openLogin(appContext)) {
                if (TextUtils.equals(comment.getHasCurrentUser(), "Y")) {
                    ToastUtil.showShort(appContext, "Anda tak boleh balas komentar sendiri");
                    return;
                } else {
                    // If the box already has focus the reply target is left unchanged, since the
                    // focus listener would not run again to update the hint.
                    if (!et_add_comment.hasFocus()) {
                        et_add_comment.setTag(comment);
                        showSoftInput();
                    }
                }
            }
        }
    }

    /**
     * Any child click on a row counts as a like, sent only while the comment is not yet liked
     * ("N"); the position is kept for the ClickCommentLike reply.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("onItemChildClick -> " + position);
        DetailCommentBean comment = (DetailCommentBean) adapter.getData().get(position);
        if (TextUtils.equals(comment.getClickLike(), "N")) {
            clickedCommentPosition = position;
            ((VideoPresent) presenter).likeComment("ClickCommentLike", comment.getId(), "Y");
        }
    }

    private void showSoftInput() {
        LogUtils.e("VideoDetailActivity -> showSoftInputFromWindow");
        // The box is made focusable in touch mode before requestFocus so the focus change, and
        // with it the edit bar and hint, takes effect.
        et_add_comment.setFocusable(true);
        et_add_comment.setFocusableInTouchMode(true);
        et_add_comment.requestFocus();
        et_add_comment.findFocus();
        KeyBordUtil.showSoftInput(et_add_comment);
    }

    /**
     * Runs the toggle 60 ms later on the Timer's own thread; onPause cancels it if the screen
     * leaves first.
     */
    private void showKeyboardDelayed() {
        keyboardTimer = new Timer();
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                KeyBordUtil.toggleSoftInput(appContext, et_add_comment, false);
            }
        }, 60);
    }

    /**
     * Accumulates watched time; jumps backwards or over one second (seeks) are not counted.
     */
    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        // For example positions 4000 then 4900 add 900 ms, while a jump from 4900 to 30000 gives
        // 25100, which is over 1000 and adds nothing.
        currentProgress = currentPosition;
        frameDelta = currentProgress - lastProgress;
        if (frameDelta < 0 || frameDelta > 1000) {
            frameDelta = 0;
        }
        watchedMillis += frameDelta;
        lastProgress = currentProgress;
        // With the 50-second default the reward is requested once watchedMillis reaches 50 * 1000
        // = 50000; rewardGiven then stops both this path and the one in onAutoComplete.
        if (!rewardGiven && rewardWatchSeconds != 0) {
            if (watchedMillis >= rewardWatchSeconds * 1000) {
                rewardGiven = true;
                ((VideoPresent) presenter).reportWatchTime("VideoWatchReward", newsId, rewardWatchSeconds);
            }
        }
    }

    /**
     * Receives every object posted on EventBus, on the main thread; only comments with a non-zero
     * root id, that is replies inside a thread, become the reply target, and any exception is
     * printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object object) {
        try {
            if (object != null) {
                if (object instanceof DetailCommentBean) {
                    DetailCommentBean comment = (DetailCommentBean) object;
                    LogUtils.e("onUserEvent -> " + comment.toString());
                    if (comment != null) {
                        if (comment.getRootCommentId() != 0) {
                            LogUtils.e("onUserEvent RootCommentId != 0");
                            if (TextUtils.equals(comment.getHasCurrentUser(), "Y")) {
                                ToastUtil.showShort(appContext, "Anda tak boleh balas komentar sendiri");
                                return;
                            } else {
                                if (!et_add_comment.hasFocus()) {
                                    et_add_comment.setTag(comment);
                                    showSoftInput();
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the first load more asks for page 2.
        pageIndex++;
        ((VideoPresent) presenter).requestCommentList(pageIndex, "GetNewestLoadCommentList", newsId);
    }

    /**
     * Code 2000 means success; replies that need the presenter's message or a status code arrive
     * here instead of in onSuccess.
     */
    @Override
    public void onSuccessMsg(int code, String msg, Object obj, String tag) {
        switch (tag) {
            case "AddComment":
                dismissProgressDialog();
                if (code == 2000) {
                    ToastUtil.showShort(this, "Sukses mengumumkan");
                    DetailCommentBean comment = (DetailCommentBean) obj;
                    // a new top-level comment: scroll to the newest comments
                    if (comment != null && comment.getRootCommentId() == 0) {
                        if (hotCommentCount == 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_detail.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(2, 0);
                        } else {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_detail.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(hotCommentCount + 3, 0);
                        }
                    }
                    if (comment != null) {
                        et_add_comment.setText("");
                        tv_textLength.setText("0/250");
                    }
                    // Both branches hide the keyboard and move focus to tempLayout, which fires
                    // the box's focus listener and switches back to the non-edit bar.
                    KeyBordUtil.hideSoftInput(et_add_comment);
                    tempLayout.setFocusable(true);
                    tempLayout.setFocusableInTouchMode(true);
                    et_add_comment.clearFocus();
                    tempLayout.requestFocus();

                    // The whole list is rebuilt from the hot comments down so the new comment
                    // appears in its section.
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
            case "ClickCommentLike":
                if (code == 2000) {
                    LogUtils.e("likj -> " + clickedCommentPosition);
                    // The stored position indexes adapter data, so the bean is updated in place
                    // and the row refreshed at position + 1, which skips the header.
                    DetailCommentBean clickedComment = (DetailCommentBean) commentAdapter.getItem(clickedCommentPosition);
                    clickedComment.setClickLike("Y");
                    clickedComment.setLikeNum(clickedComment.getLikeNum() + 1);
                    commentAdapter.notifyItemChanged(clickedCommentPosition + 1);
                } else {
                    ToastUtil.showShort(this, msg);
                }
                break;
            case "cancelPersonalCollection":
                // The message is shown whatever the code; the collected flag and icon flip only on
                // success.
                ToastUtil.showShort(this, (String) obj);
                if (code == 2000) {
                    isCollected = !isCollected;
                    if (isCollected) {
                        iv_collect.setImageResource(R.drawable.module_video_comment_iscollect);
                    } else {
                        iv_collect.setImageResource(R.drawable.module_video_comment_isnotcollect);
                    }
                }
                break;
            case "haveReport":
                // Re-enables the share icon and dismisses the text-size dialog whether or not the
                // request succeeded.
                isShareEnabled = true;
                if (textSizeDialog != null) {
                    textSizeDialog.dismiss();
                }
                if (code == 2000) {
                    JsonObject result = (JsonObject) obj;
                    if (result != null) {
                        // A false haveReport opens the complaint page for this news id; true shows
                        // the earlier report's result text.
                        if (!result.get("haveReport").getAsBoolean()) {
                            WebActivity.startWebActivity(this, IHttpUrl.complaintUrl + "?newsId=" + newsId);
                        } else {
                            ToastUtil.showShort(this, result.get("reportResult").getAsString());
                        }
                    }
                } else {
                    ToastUtil.showShort(this, msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starting from an empty list matters because the hot and newest handlers insert into and
     * append to commentItems.
     */
    private void reloadHotComments() {
        commentItems = new ArrayList<>();
        // Together with the new list this restores the state the hot and newest handlers expect,
        // and the next load more asks for page 2 again.
        pageIndex = 1;
        ((VideoPresent) presenter).requestNewsDetail("GetHotCommentList", newsId);
    }

    @Override
    public void onComplaintClick() {
        ConfigSingleton.INSTANCE.trackEventApp(this, "report_click",
                "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                "tab", ConfigSingleton.INSTANCE.getTapEventsType(),
                "tab_category", ConfigSingleton.INSTANCE.getTapEventsType() + "_" + ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "category_report_click_" + ConfigSingleton.INSTANCE.getNewsEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                "tab", ConfigSingleton.INSTANCE.getTapEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "tap_report_click_" + ConfigSingleton.INSTANCE.getTapEventsType(),
                "type", ConfigSingleton.INSTANCE.getContentEventsType(),
                "category", ConfigSingleton.INSTANCE.getNewsEventsType());
        ConfigSingleton.INSTANCE.trackEventApp(this, "content_report_click_" + ConfigSingleton.INSTANCE.getContentEventsType(),
                "tap", ConfigSingleton.INSTANCE.getTapEventsType(),
                "category", ConfigSingleton.INSTANCE.getNewsEventsType());
        ((VideoPresent) presenter).requestNewsRecord(newsId, "haveReport");
    }

    @Override
    public void onTextSizeSelected(int index) {
        contentView.applyTextSize(index);
    }

    /**
     * Shows the comment length out of 250
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the sequence given before the change; afterTextChanged builds the counter text
            // from its length out of 250.
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_textLength.setText(lastText.length() + "/250");
        }
    };
}
