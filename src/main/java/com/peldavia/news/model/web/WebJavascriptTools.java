/*
 * Exposes native actions to JavaScript in an X5WebView through @JavascriptInterface methods. The
 * owner builds it with a Context, then injects the web view, Handler, LoginLogic, NewsPresenter
 * and share callback through setters. Bridge methods act in one of three ways: directly (starting
 * screens, dialogs, clipboard, local database), by sending a numbered Message to the injected
 * Handler for the host to carry out, or by posting EventBus events. Share popups reuse one lazily
 * created ShareTools. createCallback turns HTTP results into calls to hook methods that are empty
 * here.
 */
package com.peldavia.news.model.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.velrano.util.LogUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.db.DbConfigs;
import com.velrano.util.db.DbException;
import com.velrano.util.db.x;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.peldavia.news.base.BaseProtocol;
import com.peldavia.news.bean.AutoPage;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.bean.eventbus.CustomerServiceEvent;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.dialog.ShareDialog;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.LogeUtils;
import com.peldavia.news.common.utils.NetworkUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.login.LoginLogic;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.news.NewsListLogic;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.share.ShareTools;
import com.peldavia.news.model.user.PhoneActivity;
import com.peldavia.news.model.user.UserBillListActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebJavascriptTools {
    /**
     * Several methods cast this to Activity (closePage, doOpenApp), so those need an Activity
     * context.
     */
    private Context context;
    private X5WebView webView;
    /**
     * Receives the numbered messages (what 1 to 7 and 12) that many bridge methods send. It has to
     * be set before any of them is called.
     */
    private Handler handler;
    /**
     * Created on first use by a share method and then kept for later shares.
     */
    private ShareTools shareTools;
    private LoginLogic loginLogic;
    /**
     * Passed to the reward and invite share popups and used by submitReadTime to upload reading
     * time.
     */
    private NewsPresenter newsPresenter;
    private ShareDialog.IShareDialog shareDialogCallback;

    /**
     * The newssaku bridge serves the pages the app opens: a link from the page shown to another
     * site (http or https, another host) leaves the web view for the browser.
     */
    public static boolean isOtherSite(String pageUrl, String url) {
        Uri target = Uri.parse(url);
        return pageUrl != null && ("http".equals(target.getScheme()) || "https".equals(target.getScheme()))
                && !TextUtils.equals(target.getHost(), Uri.parse(pageUrl).getHost());
    }

    public WebJavascriptTools(Context context) {
        this.context = context;
    }

    public void setWebView(X5WebView webView) {
        this.webView = webView;
    }

    public void setShareDialogCallback(ShareDialog.IShareDialog shareDialogCallback) {
        this.shareDialogCallback = shareDialogCallback;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setLoginLogic(LoginLogic loginLogic) {
        this.loginLogic = loginLogic;
    }

    public void setNewsPresenter(NewsPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
    }

    @JavascriptInterface
    public void openBindGoogle() {
    }

    @JavascriptInterface
    public void openBindFacebook() {
    }

    /**
     * 跳转到手机号码界面
     */
    @JavascriptInterface
    public void openBindPhone(String phone) {
        // Message 7 is sent before the phone screen opens. An empty or null phone opens it without
        // an extra string.
        handler.sendEmptyMessage(7);
        if (TextUtils.isEmpty(phone))
            IntentTool.openActivity(context, PhoneActivity.class);
        else
            IntentTool.openActivityWithString(context, PhoneActivity.class, phone);
    }

    /**
     * js调用native方法，设置用户是否可以提现
     *
     * @param ifWithdraw
     */
    @JavascriptInterface
    public void changeIfWithdraw(int ifWithdraw) {
        LogUtils.e("changeIfWithdraw");
        // Message 1 carries the withdraw flag boxed as an Integer in obj.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = ifWithdraw;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void openVideoActivity(String url, String comeForm, String fromType, String title, String videoUrl) {
        LogUtils.e("openVideoActivity" +videoUrl);
        // 视频地址放在 videoUrl 参数位置（原来传的是 title，播放器拿标题当地址播放失败）
        VideoDetailActivity.start(context, Integer.valueOf(comeForm), videoUrl, null, "", "", "", false);
    }

    /**
     * 打开网页
     * @param url
     */
    @JavascriptInterface
    public void openActivity(String url) {
        LogUtils.e("openURL=" + url);
        WebActivity.startWebActivity(context, url);
    }

    /**
     * 跳转到新闻列表
     * @param cm 页码和频道id，以逗号分隔
     */
    @JavascriptInterface
    public void openNewList(String cm){
        // Expects "page,channel" with both parts integers, e.g. "3,12" gives page 3 and channel
        // 12.
        String [] cmS = cm.split(",");
        int page = Integer.parseInt(cmS[0]);
        int channelId = Integer.parseInt(cmS[1]);
        AutoPage autoPage = new AutoPage();
        autoPage.setPage(page);
        autoPage.setChannelId(channelId);
        // The AutoPage event is posted before returning to MainActivity, so it is already queued
        // when that screen comes back.
        EventBus.getDefault().post(new BaseEventBean<>(autoPage));
        AppManager.getAppManager().returnToActivity(MainActivity.class);
    }

    @JavascriptInterface
    public void PhotoSwipe(int atlas, int position) {
        AtlasDetailActivity.start(context, atlas, "", "", "", "", position);
    }

    @JavascriptInterface
    public void openUserBill() {
        // The login type is stored before checkLogin, so any login flow that check starts sees
        // "AtlasLogin".
        ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
        if (LoginLogic.checkLogin(context)) {
            // The no-argument form opens the bill list on the "inviteCashByDate" tab.
            IntentTool.openActivityWithString(context, UserBillListActivity.class, "inviteCashByDate");
        }
    }

    @JavascriptInterface
    public void openUserBill(String tabFlag) {
        ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
        if (LoginLogic.checkLogin(context)) {
            IntentTool.openActivityWithString(context, UserBillListActivity.class, tabFlag);
        }
    }

    @JavascriptInterface
    public void openLogin() {
        // Message 2 with obj true is the same message openRefresh, openLogin and both shareInvite
        // forms send.
        Message msg = new Message();
        msg.obj = true;
        msg.what = 2;
        handler.sendMessage(msg);
        ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
        // The boolean result is not used; only checkLogin's own effect matters here.
        LoginLogic.checkLogin(context);
    }

    @JavascriptInterface
    public void openRefresh() {
        Message msg = new Message();
        msg.obj = true;
        msg.what = 2;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void openLoad(String content) {
        // Message 3 carries the page's string unchanged.
        Message msg = new Message();
        msg.obj = content;
        msg.what = 3;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void shareCoins(String content, String comeFrom, String urlImg) {
        // The dialog only gets a listener when a share callback was injected; otherwise it is
        // shown without one.
        ShareDialog dialog = new ShareDialog(context, content, comeFrom,urlImg);
        if (shareDialogCallback != null) {
            dialog.setListener(shareDialogCallback);
        }
        dialog.build().show();
    }

    /**
     * 分享邀请码
     */
    @JavascriptInterface
    public void shareInvite(String inviteCode, String shareUrl, String shareType) {
        LogeUtils.logErrorAlt("shareInvite3");
        ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
        // Message 2 is sent before the login check, so the handler gets it even when the user is
        // not logged in.
        Message msg = new Message();
        msg.obj = true;
        msg.what = 2;
        handler.sendMessage(msg);
        if (LoginLogic.checkLogin(context)) {
            LogUtils.e("shareUrl=" + shareUrl);
            if (shareTools == null)
                shareTools = new ShareTools();
            // "nomalShare" opens the plain share popup with shareType in its last slot, and
            // "ShareType" opens the reward popup. Any other value, including null, opens the
            // invite popup.
            if (TextUtils.equals(shareType,"nomalShare")){
                shareTools.showSharePopup(context, inviteCode, shareUrl, shareType);
            }
            else if (TextUtils.equals(shareType,"ShareType")){
                shareTools.showShareRewardPopup(context, inviteCode, shareType, shareUrl, newsPresenter);
            }else {
                shareTools.showInviteSharePopup(context, inviteCode, shareType, shareUrl, newsPresenter);
            }
        }
    }

    @JavascriptInterface
    public void shareInvite(String inviteCode,String friendMsg,String shareUrl, String shareType) {
        LogeUtils.logErrorAlt("shareInvite4");
        ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
        Message msg = new Message();
        msg.obj = true;
        msg.what = 2;
        handler.sendMessage(msg);
        if (LoginLogic.checkLogin(context)) {
            LogUtils.e("shareUrl=" + shareUrl);
            if (shareTools == null)
                shareTools = new ShareTools();
            // Same routing as the three-argument form, except friendMsg takes the slot that
            // shareType fills there.
            if (TextUtils.equals(shareType, "nomalShare")) {
                shareTools.showSharePopup(context, inviteCode, shareUrl, friendMsg);
            } else if (TextUtils.equals(shareType, "ShareType")) {
                shareTools.showShareRewardPopup(context, inviteCode, friendMsg, shareUrl, newsPresenter);
            } else {
                shareTools.showInviteSharePopup(context, inviteCode, friendMsg, shareUrl, newsPresenter);
            }
        }
    }

    @JavascriptInterface
    public void openShareClick(String comeForm, String url, String getTitle) {
        if (shareTools == null)
            shareTools = new ShareTools();
        // Shares the ShareTools instance with shareInvite. The web view passed here is the one
        // injected through setWebView.
        shareTools.showWebSharePopup(webView, context, comeForm, getTitle, url);
    }

    @JavascriptInterface
    public void openNewDetail(String contentType, String contentTitle, String contentId, String traceId, String url, String aid) {
        // Only contentId is used and it must parse as an int; the other arguments are ignored.
        NewsDetailActivity.startWithTrace(context, Integer.parseInt(contentId), "", "", false);
    }

    @JavascriptInterface
    public void backMain() {
        // Posts the plain string "back_mian" as the event, then returns to MainActivity.
        EventBus.getDefault().post("back_mian");
        AppManager.getAppManager().returnToActivity(MainActivity.class);
    }

    @JavascriptInterface
    public void closePage() {
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void closeBack() {
        Message msg = new Message();
        // Message 4 has no payload; the handler owner decides what it does.
        msg.what = 4;
        handler.sendMessage(msg);
    }

    /**
     * 判断客户端是否安装app
     * @param pkgName 需要展示的app包名
     * @return 是否
     */
    @JavascriptInterface
    public boolean checkPackage(String pkgName) {
        // Null or empty names return false without asking IntentTool.
        if (pkgName == null || TextUtils.isEmpty(pkgName))
            return false;
        return IntentTool.isAppInstalled(context, pkgName);
    }

    @JavascriptInterface
    public void doOpenApp(String pkgName) {
        // Any exception from looking up or starting the launch intent is caught and dropped, so
        // the page receives no error.
        try {
            Intent intent = ((Activity) context).getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 打开第三方app
     * @param pkgName app包名
     * @param taskId  任务id
     * @param seconds 时长
     */
    @JavascriptInterface
    public void doOpenAppWithTime(String pkgName, int taskId, int seconds) {
        // Message 5 carries the package under "pkgName", the task id under "taskId" and the
        // duration under "time".
        Map<String,Object> params = new HashMap<>();
        params.put("pkgName", pkgName);
        params.put("taskId", taskId);
        params.put("time", seconds);
        Message msg = new Message();
        msg.obj = params;
        msg.what = 5;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void doOpenGooglePlay(String pkgName) {
        // The argument is handed to openUri as it is. doOpenGooglePlayWithPkg first turns a
        // package name into a store address.
        IntentTool.openUri(context, pkgName);
    }

    @JavascriptInterface
    public void doOpenGooglePlayWithPkg(String pkgName) {
        LogUtils.e( "pkgName: " + pkgName);
        String gpUrl = IntentTool.getGooglePlayUrlById(context, pkgName);
        LogUtils.e( "pkgName gpUlr: " + gpUrl);
        IntentTool.openUri(context, gpUrl);
    }

    @JavascriptInterface
    public String getClientData() {
        // Returns the JSON string built from the standard request data with an empty parameter
        // map.
        return JSONNetData.buildRequestData(new HashMap()).toString();
    }

    @JavascriptInterface
    public void refreshPage() {
        // reload is posted to the view's message queue instead of being run on the thread that
        // made the bridge call.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    @JavascriptInterface
    public void showLockUser() {
        LockDialog dialog = new LockDialog(context, new LockDialog.ActionCallback() {
            @Override
            public void onAction() {
                AppManager.getAppManager().exitApp();
            }
        });
        // The dialog is built with false. Its action callback exits the whole app through
        // AppManager.
        dialog.build(false).show();
    }

    @JavascriptInterface
    public void trackEvent(String event) {}

    @JavascriptInterface
    public void uploadTimeGetReward() {
        submitReadTime();
    }

    public void submitReadTime(){
        // The start time is read from preferences and the end time is now. Both are parsed with
        // TIME_FORMAT and the difference in seconds is taken from the two millisecond values.
        String startTime = SharedPreferenceTool.getInstance().getFileOpenTime(context);
        String endTime = TimeUtil.getCurrentTime(TimeUtil.TIME_FORMAT);
        long min = TimeUtil.parseToMillis(TimeUtil.TIME_FORMAT, startTime);
        long max = TimeUtil.parseToMillis(TimeUtil.TIME_FORMAT, endTime);
        int seconds = TimeUtil.diffSeconds(max, min);
        // The news id comes from the "file_setting" preferences under "news_id". It is sent with
        // the seconds under the tag "uploadTimeGetReward".
        int newsId = SharedPreferenceTool.getInstance().getInt("file_setting", "news_id", context);
        HashMap<String,Object> params = new HashMap<>();
        params.put("newsId",newsId);
        params.put("seconds",seconds);
        newsPresenter.loadVideoReward((Map) params, "uploadTimeGetReward");
    }
    @JavascriptInterface
    public String getSidData() {
       return ConfigSingleton.INSTANCE.getSid();

    }

    @JavascriptInterface
    public String getArea() {
        // Always returns the fixed locale "zh-CN", whatever the device setting.
        return "zh-CN";
    }

    @JavascriptInterface
    public void copyData(String copyData) {
        // The toast is shown before the copy takes place.
        ToastUtil.showShort(context, "复制成功");
        StringTool.copyToClipboard(context, copyData);
    }

    @JavascriptInterface
    public void googlePay(String productId, String orderId, String sid,String paymentNo) {
        // Names are remapped for the handler: productId becomes "googleId" and sid becomes "ext".
        // Message 6 carries the map.
        Map<String,Object> params = new HashMap<>();
        params.put("googleId", productId);
        params.put("orderId", orderId);
        params.put("ext", sid);
        params.put("paymentNo", paymentNo);
        Message msg = new Message();
        msg.obj = params;
        msg.what = 6;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void setEventString(String eventString) {
        ConfigSingleton.INSTANCE.trackEventApp(context, eventString);
    }

    @JavascriptInterface
    public void toastUtil(String content){
        ToastUtil.showShort(context, content);
    }

    @JavascriptInterface
    public void openCustomerService0(){//联系客服
        // Nothing happens unless checkLogin reports a logged-in user.
        if (LoginLogic.checkLogin(context)){
            FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
            freshchatConfig.setCameraCaptureEnabled(true);
            freshchatConfig.setGallerySelectionEnabled(true);
            Freshchat.getInstance(context).init(freshchatConfig);
            FreshchatUser freshchatUser = Freshchat.getInstance(context).getUser();
            LoginNewBean loginBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
            if (loginBean != null){
                // A nickname becomes the first name and clears the last name, but a non-empty user
                // id then overwrites the last name.
                if (!TextUtils.isEmpty(loginBean.getNickName())) {
                    freshchatUser.setFirstName(loginBean.getNickName());
                    freshchatUser.setLastName("");
                }
                if (!TextUtils.isEmpty(loginBean.getUserId())){
                    freshchatUser.setLastName(loginBean.getUserId());
                }
                // Email and phone are added only when the login type is "Y". The phone is set with
                // an empty country code.
                if("Y".equals(loginBean.getIsLoginType())){
                    if(!TextUtils.isEmpty(loginBean.getEmail())){
                        freshchatUser.setEmail(loginBean.getEmail());
                    }
                    if(!TextUtils.isEmpty(loginBean.getPhone())){
                        freshchatUser.setPhone("", loginBean.getPhone());
                    }
                }
            }
            Freshchat.getInstance(context).setUser(freshchatUser);
            Map<String, String> properties = new HashMap<>();
            // The property map may be empty. It is set whether or not a user id exists, before the
            // conversation view opens.
            if (loginBean != null && !TextUtils.isEmpty(loginBean.getUserId())) {
                properties.put("userId", loginBean.getUserId());
            }
            Freshchat.getInstance(context).setUserProperties(properties);
            Freshchat.showConversations(context);
        }

    }

    @JavascriptInterface
    public void openNewsDetail(String json){
        // Parses with the shared Gson from ConfigSingleton and passes the bean on with the source
        // tag "web".
        NewsListBean bean = ConfigSingleton.INSTANCE.getGson().fromJson(json,NewsListBean.class);
        new NewsListLogic().handleContentClick(context,bean,"web");
    }

    @JavascriptInterface
    public void saveTaskListBean(String str) {
        TaskListBean bean = ConfigSingleton.INSTANCE.getGson().fromJson(str,TaskListBean.class);
        try {
            // Stores the parsed bean in the HTTP database config; a DbException is printed and
            // otherwise ignored.
            x.getDb(DbConfigs.HTTP.getConfig()).save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public long getTaskListBeanCount(String str) {
        long count = 0;
        TaskListBean bean = ConfigSingleton.INSTANCE.getGson().fromJson(str,TaskListBean.class);
        try {
            // Counts stored rows whose taskId equals the parsed bean's task id. It returns 0 when
            // the query throws DbException.
            count = x.getDb(DbConfigs.HTTP.getConfig()).selector(TaskListBean.class).where("taskId", "=", Integer.valueOf(bean.getTaskId())).count();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }


    @JavascriptInterface
    public boolean ifHasNewMessages(){
        LogUtils.e("ifHasNewMessages : " + (ConfigSingleton.INSTANCE.getNumOfUnreadMessage_CustomerService() > 0));
        // True only when ConfigSingleton's unread customer-service count is above zero.
        return ConfigSingleton.INSTANCE.getNumOfUnreadMessage_CustomerService() > 0;
    }

    @JavascriptInterface
    public  void openClassActivity(String classActivity)
    {
        Class activity = null;
        try {
            // An unknown name prints the exception and leaves activity null, so the check below
            // returns.
            activity = Class.forName(classActivity);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Only this app's own screens open; an unknown name opens nothing
        if (activity == null || !Activity.class.isAssignableFrom(activity)
                || !activity.getName().startsWith(context.getPackageName() + ".")) {
            return;
        }

        IntentTool.openActivity(context,activity);

    }

    @JavascriptInterface
    public void openRightIcon(String url,String urlTarget){
        Message msg = new Message();
        Map<String,Object> params = new HashMap<>();
        params.put("url", url);
        // urlTarget is stored under the key "title". Message 12 carries both values.
        params.put("title", urlTarget);
        msg.obj = params;
        msg.what = 12;
        handler.sendMessage(msg);
    }

    /**
     * 打开客服功能
     */
    @JavascriptInterface
    public void openCustomerService(){
        // The event is posted with true, which WebActivity's subscriber treats as a push and
        // answers by requesting the customer-service link.
        EventBus.getDefault().post(new CustomerServiceEvent(true));

    }

    public BaseProtocol.OnHttpCallback createCallback(boolean log, boolean showNetError) {
        // Uses an empty tag.
        return createCallback("", log, showNetError);
    }

    public BaseProtocol.OnHttpCallback createCallback(final String tag, final boolean log, final boolean showNetError) {
        return new BaseProtocol.OnHttpCallback() {
            @Override
            public void onHttpSuccess(int id, String message) {
                handleHttpSuccess(id, message);
            }

            @Override
            public void onHttpFail(int id, Message msg) {
                // When log is true the failure payload is read as a String but not used further.
                // Either way, handleHttpFail then receives the message.
                if (log) {
                    String result = (String) msg.obj;
                }
                handleHttpFail(id, msg);
            }

            @Override
            public void onHttpError(int id, Throwable ex) {
                // The network error is shown before handleHttpError runs, and only when
                // showNetError is true.
                if (showNetError) {
                    NetworkUtils.showNetworkError(context);
                }
                handleHttpError(id, ex);
            }

            @Override
            public void onHttpSuccess(int id, Object data) {
            }
        };
    }

    /**
     * This hook and the success, error and result hooks below are empty here, so HTTP results have
     * no effect unless a subclass overrides them.
     */
    public void handleHttpFail(int id, Message msg) {
    }

    public void handleHttpSuccess(int id, String message) {
    }

    public void handleHttpError(int id, Throwable ex) {
    }

    public void handleHttpResult(int id, String result) {
    }

}
