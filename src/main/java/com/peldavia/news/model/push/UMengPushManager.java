/*
 * Wraps the UMeng SDK setup as a lazily created singleton. initPush configures analytics, sharing
 * and the push agent, registers the device and installs a click handler. It must run before
 * addAlias or addTags2, because both return quietly while the push agent is still null. A
 * successful registration saves the device token through SharedPreferenceTool. Notification clicks
 * are counted through TrackUtils, and custom-action clicks are parsed into a PushMsgInfoBean and
 * handed to MainActivity as an intent extra.
 */
package com.peldavia.news.model.push;

import android.content.Context;
import android.content.Intent;

import com.velrano.util.LogUtils;
import com.google.gson.Gson;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.http.HttpConfig;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.main.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMShareAPI;

public class UMengPushManager {

    /**
     * Set only by initPush, so it stays null until then; the guards in addAlias and addTags2
     * depend on that.
     */
    private PushAgent pushAgent;
    private static UMengPushManager instance;

    private UMengPushManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UMengPushManager getInstance() {
        if(instance == null){
            instance = new UMengPushManager();
        }
        return instance;
    }

    public void initPush() {
        UMConfigure.init(BaseApplication.getContext(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APPKEY");
        UMShareAPI.get(BaseApplication.getContext());
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(BaseApplication.getContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        // The agent is kept in the field so that addAlias and addTags2 can reach it after
        // initialization.
        pushAgent = PushAgent.getInstance(BaseApplication.getContext());
        //注册推送服务
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.print("友盟注册成功, deviceToken=" + deviceToken);
                // 登录后 uploadDeviceToken 上传的就是这里保存的 token
                SharedPreferenceTool.getInstance().savePushToken(BaseApplication.getContext(), deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failure is only logged and nothing is saved, so any token stored earlier stays
                // as it was.
                LogUtils.print("友盟注册失败 s:" + s + ", s1:" + s1);
            }
        });

        //前台的时候推送消息也在通知栏显示
        pushAgent.setNotificaitonOnForeground(true);
        // 通知栏最多同时存在10条通知
        pushAgent.setDisplayNotificationNumber(10);
        // 推送信息点击后做的处理
        UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // Each of the three standard open actions keeps the SDK's default behaviour by
                // calling super first, then records a push_open event whose label tells which
                // action ran.
                super.launchApp(context, msg);
                LogUtils.print("launchApp");
                TrackUtils.trackEvent("main_event", "push_open", "推送打开_启动APP");
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                LogUtils.print("openUrl");
                TrackUtils.trackEvent("main_event", "push_open", "推送打开_打开链接");
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                LogUtils.print("openActivity");
                TrackUtils.trackEvent("main_event", "push_open", "推送打开_打开指定页面");
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // msg.custom is expected to hold JSON for PushMsgInfoBean. Any parse or launch
                // exception is caught and printed, so a bad payload does nothing instead of
                // breaking the click handling.
                try {
                    LogUtils.print("dealWithCustomAction: " + msg.custom);
                    PushMsgInfoBean bean = new Gson().fromJson(msg.custom, PushMsgInfoBean.class);
                    // When Gson returns null for the payload, no activity is started.
                    if (bean != null) {
                        Intent intent = new Intent(BaseApplication.getContext(), MainActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The bean travels under the push_type key; putExtra accepts it only
                        // because PushMsgInfoBean is Serializable or Parcelable.
                        intent.putExtra("push_type", bean);
                        BaseApplication.getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pushAgent.setNotificationClickHandler(mClickHandler);
    }

    /**
     * 添加别名
     * @param alias        别名
     * @param aliasType    别名类型
     */
    public void addAlias(String alias, String aliasType) {
        if (pushAgent == null) {
            return;
        }
        // The alias type is passed through HttpConfig.HttpConfig.getCurrentEnvironment before
        // registering. The asynchronous result is only logged, so the caller never learns about a
        // failure.
        pushAgent.addAlias(alias, HttpConfig.HttpConfig.getCurrentEnvironment(aliasType), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.print("addAlias -> isSuccess=" + isSuccess + " message=" + message);
            }
        });
    }

    /**
     * 添加tags
     * @param tags
     */
    public void addTags2(String ... tags) {
        // Like addAlias, this returns quietly when initPush has not run yet.
        if (pushAgent == null) {
            return;
        }
        // All tags are added in one TagManager call. Only the success flag is logged, and the
        // ITagManager.Result is ignored.
        pushAgent.getTagManager()
            .addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    LogUtils.print("addTags -> isSuccess=" + isSuccess);
                }
            }, tags);
    }
}
