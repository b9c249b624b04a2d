/*
 * Routes push messages and banner or activity jumps to the matching screen, times app-open tasks,
 * and hashes package names. handlePushMsg and handleSkip first check whether the target needs a
 * registered user and, if the saved login says otherwise, open the login page. Otherwise both pass
 * the bean to openPushMessage, which picks the screen from skipType. trackOpenApp and
 * cancelAppTimer share a static map from package name to its TimerTask, so starting a new timer
 * for a package first cancels the old one.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.baidu.IOpenAppImpl;
import com.peldavia.news.model.episode.AltasActivity;
import com.peldavia.news.model.episode.EpisodeActivity;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;
import com.peldavia.news.model.web.WebActivity;
import com.velrano.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用工具：资源文字、推送 / 活动跳转、打开应用计时、应用包名摘要
 */
public class CommonUtil {

    /**
     * 打开应用任务计时的间隔（毫秒），每个间隔回调一次 IOpenAppImpl
     */
    private static final long OPEN_APP_PERIOD = 1000;

    /**
     * 各应用包名对应的计时任务
     */
    private static final Map<String, TimerTask> openAppTasks = new HashMap<>();

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getResString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * 是否注册用户（isLoginType 为 "Y"）
     */
    private static boolean isLogin(Context context) {
        // Reads the saved login record; no record counts as not logged in, and only an exact "Y"
        // counts as registered.
        LoginNewBean loginBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
        return loginBean != null && TextUtils.equals("Y", loginBean.getIsLoginType());
    }

    private static boolean needLogin(PushMsgInfoBean bean) {
        // Case-insensitive, so "y" and "Y" both mark the target as needing login; any other value,
        // or null, means no login is needed.
        return "y".equalsIgnoreCase(bean.getLogined());
    }

    /**
     * 处理推送消息：需要登录而未登录时先保存推送并打开登录页，登录后（MainActivity 取回保存的推送）再打开；
     * 保存的推送只处理一次；未登录时保存的推送保留到登录（MainActivity 打开登录页后紧接着的 onResume
     * 会再取回它，此时不能丢弃，也不再打开登录页）
     */
    public static void handlePushMsg(Context context, PushMsgInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Example: push A arrives while logged out with nothing stored, so A is saved and the
        // login page opens. A repeat call with A finds A stored with the same msgId, saves it
        // again and skips the login page. Once the user is logged in, the next call clears the
        // stored copy and opens A.
        PushMsgInfoBean stored = SharedPreferenceTool.getInstance().getPushMsgInfo(context);
        // Cleared before the check, so a bean that is opened is never left behind to be handled a
        // second time.
        SharedPreferenceTool.getInstance().savePushMsgInfo(context, null);
        if (needLogin(bean) && !isLogin(context)) {
            SharedPreferenceTool.getInstance().savePushMsgInfo(context, bean);
            // Compared by msgId only; a different message replaces the stored one and opens the
            // login page again.
            if (stored == null || !TextUtils.equals(stored.getMsgId(), bean.getMsgId())) {
                IntentTool.openActivity(context, LoginActivity.class);
            }
            return;
        }
        openPushMessage(context, bean);
    }

    /**
     * 按 skipType 打开推送 / 活动指向的页面
     */
    public static void openPushMessage(Context context, PushMsgInfoBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getSkipType())) {
            return;
        }
        LogUtils.e("openPushMessage: " + bean.getSkipType());
        // -1 marks a missing or unparsable functionId such as "12a", and the id-based skip types
        // then do nothing; a functionId of "-1" is treated the same way.
        int id = -1;
        if (!TextUtils.isEmpty(bean.getFunctionId())) {
            try {
                id = Integer.parseInt(bean.getFunctionId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // skipType is non-empty here, so the string switch never receives null.
        switch (bean.getSkipType()) {
            case "news":
                if (id != -1) {
                    NewsDetailActivity.startWithOpenType(context, id, bean.getOpenType(), "", bean.getMsgId(),
                            bean.getTraceType(), bean.getTraceId(), false);
                }
                break;
            case "video":
                if (id != -1) {
                    VideoDetailActivity.start(context, id, bean.getVideoUrl(), bean.getVideoRule(), bean.getMsgId(),
                            bean.getTraceType(), bean.getTraceId(), false);
                }
                break;
            case "episode":
                if (id != -1) {
                    EpisodeActivity.start(context, id, bean.getTraceType(), bean.getTraceId(), false);
                }
                break;
            case "atlas":
                if (id != -1) {
                    AltasActivity.start(context, id, bean.getTraceType(), bean.getTraceId(), false);
                }
                break;
            case "beauty":
                if (id != -1) {
                    AtlasDetailActivity.start(context, id, bean.getShareUrl(), bean.getTitle(), bean.getOpenType(), "push", 0);
                }
                break;
            case "task":
            case "task_detail":
                if (id != -1) {
                    TaskDetailActivity.start(context, id, bean.getImage());
                }
                break;
            case "invite":
                // Opens the fixed invite page and ignores the bean's url.
                WebActivity.startWebActivity(context, IHttpUrl.inviteUrl);
                break;
            case "web_phone":
            case "system_browser":
                IntentTool.openUri(context, bean.getUrl());
                break;
            case "web_app":
            case "app_webview":
                WebActivity.startWebActivity(context, bean.getUrl());
                break;
            default:
                // Unknown skip types fall back to the bean's url and do nothing when it is empty.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    WebActivity.startWebActivity(context, bean.getUrl());
                }
                break;
        }
    }

    /**
     * 活动 / banner 跳转：需要登录（logined 为 "y"）而未登录时打开登录页，否则打开对应页面
     */
    public static void handleSkip(Context context, PushMsgInfoBean skipInfo) {
        if (skipInfo == null) {
            return;
        }
        // Unlike handlePushMsg, the skip info is not saved here, so it is not opened again after
        // the user logs in.
        if (needLogin(skipInfo) && !isLogin(context)) {
            IntentTool.openActivity(context, LoginActivity.class);
            return;
        }
        openPushMessage(context, skipInfo);
    }

    public static void handleSkipInfo(MainActivity activity, PushMsgInfoBean skipInfo) {
        handleSkip(activity, skipInfo);
    }

    public static void jumpBySkipInfo(Context context, PushMsgInfoBean skipInfo) {
        handleSkip(context, skipInfo);
    }

    /**
     * 获得奖励后通知刷新用户信息（余额）
     */
    public static void notifyReward(Context context) {
        // Posts the plain string "getUserInfo" on the default EventBus; only subscribers whose
        // event type accepts a String receive it.
        EventBus.getDefault().post("getUserInfo");
    }

    /**
     * 打开应用后开始计时：每个间隔在主线程回调一次 callBack（参数为该应用进程是否在运行），
     * 直到 cancelAppTimer；同一应用重新计时会替换之前的计时
     */
    public static void trackOpenApp(final String packageName, boolean isOpenApp, Timer timer, final IOpenAppImpl callBack) {
        if (timer == null || callBack == null) {
            return;
        }
        // Cancels any earlier task for the same package first, so the map holds at most one task
        // per package.
        cancelAppTimer(packageName, isOpenApp, timer, null);
        // Bound to the main looper so callBack always runs on the main thread, while the process
        // check runs on the Timer's own thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                final boolean running = AppInfo.isProcessRunning(packageName, Integer.MAX_VALUE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onAppOpened(running);
                    }
                });
            }
        };
        // The map is static and shared by callers on any thread, so every access locks it.
        synchronized (openAppTasks) {
            openAppTasks.put(packageName, task);
        }
        // First run 1000 ms after scheduling, then repeated with fixed-delay timing, each run
        // about 1000 ms after the previous one actually started. A Timer that has already been
        // cancelled throws IllegalStateException here.
        timer.schedule(task, OPEN_APP_PERIOD, OPEN_APP_PERIOD);
    }

    /**
     * 停止该应用的打开计时（Timer 本身保留，可再次计时）
     */
    public static void cancelAppTimer(String packageName, boolean isOpenApp, Timer timer, IOpenAppImpl callBack) {
        TimerTask task;
        synchronized (openAppTasks) {
            // Removing under the same lock keeps the map consistent with trackOpenApp.
            task = openAppTasks.remove(packageName);
        }
        if (task != null) {
            // Cancelling stops future runs; a run already in progress finishes, and a callback it
            // has already posted to the main thread still arrives.
            task.cancel();
        }
        if (timer != null) {
            // purge removes cancelled tasks from the Timer's queue, and the Timer itself stays
            // usable for new tasks.
            timer.purge();
        }
    }

    /**
     * 应用包名的摘要：md5(sha1(包名))，小写十六进制，上报安装 / 打开的应用时使用
     */
    public static String getAppMd5Sha1(Context context, String packageName) {
        // A null package name returns null instead of a digest.
        if (packageName == null) {
            return null;
        }
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            StringBuilder hex = new StringBuilder();
            // Hashes the UTF-8 bytes of the name into the 20-byte SHA-1 digest.
            for (byte b : sha1.digest(packageName.getBytes("UTF-8"))) {
                // b & 0xff turns the signed byte into 0–255, so each byte prints as exactly two
                // lowercase hex digits; 20 bytes give the 40-character string that MD5Util.md5
                // receives.
                hex.append(String.format("%02x", b & 0xff));
            }
            return MD5Util.md5(hex.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Alias for getAppMd5Sha1; resolvePackageName below also returns the digest, not a package
     * name.
     */
    public static String getPackageMd5Sha1(Context context, String packageName) {
        return getAppMd5Sha1(context, packageName);
    }

    public static String resolvePackageName(Context context, String packageName) {
        return getAppMd5Sha1(context, packageName);
    }
}
