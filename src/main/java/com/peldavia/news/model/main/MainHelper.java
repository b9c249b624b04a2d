/*
 * Collects main-screen logic: a two-press exit on back, a one-shot Baidu location request whose
 * result goes into shared preferences, a delayed privacy dialog on first start, and routing of an
 * opened push message by its skip type. The methods work independently. Only onBackPressed keeps
 * state between calls, in exitArmed.
 */
package com.peldavia.news.model.main;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.peldavia.news.R;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.db.DBManager;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.news.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.news.videodetail.VideoDetailActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.user.UserUtils;
import com.peldavia.news.model.user.setting.PrivacyDialog;
import com.peldavia.news.model.web.WebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:封装主页面的一些逻辑
 */

public class MainHelper {
    /**
     * Set by the first back press and reset by a Handler 2000 ms later; a press while it is true
     * exits the app.
     */
    private boolean exitArmed = false;

    /**
     * 处理back事件
     * 在第一次back的时候显示一个toast
     * 通过判断是否按两次,然后调用AppManager的退出方式退出应该
     *
     * @param activity
     */
    public void onBackPressed(Context activity) {
        // 是否退出应用
        if (exitArmed == false) {
            exitArmed = true;

            ToastUtils.show(ResUtils.getString(R.string.main_click_again_closed) + ResUtils.getString(R.string.app_name));
            // new Handler() uses the calling thread's looper, so this must run on a looper thread.
            // Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms show the toast twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 2000);
        } else {
            // The database is closed before the app exits.
            DBManager.getInstance().close();
            AppManager.getInstance().exitApp(activity);
        }
    }

    public void startLocation(Context p_context) {
        if (p_context == null) {
            return;
        }
        // The client is a local variable; the listener captures it so it can stop the client
        // itself.
        final LocationClient mLocClient = new LocationClient(p_context);
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The longitude is checked as text. A fix whose longitude string contains "4.9E"
                // is ignored, the client keeps running, and a later callback can still save a fix.
                String temp = "" + location.getLongitude();
                LogUtils.e("Address=" + temp);

                if (temp.indexOf("4.9E") == -1) {
                    LogUtils.e("Address=" + location.getAddress());
                    // Every value goes into the "lbs_file" preferences file; a rejected fix saves
                    // nothing.
                    SharedPreferenceTool.getInstance().saveString("lbs_file", "City", location.getCity(), BaseApplication.instance);
                    SharedPreferenceTool.getInstance().saveString("lbs_file", "Province", location.getProvince(), BaseApplication.instance);
                    SharedPreferenceTool.getInstance().saveString("lbs_file", "Longitude", location.getLongitude() + "", BaseApplication.instance);
                    SharedPreferenceTool.getInstance().saveString("lbs_file", "Latitude", location.getLatitude() + "", BaseApplication.instance);
                    SharedPreferenceTool.getInstance().saveString("lbs_file", "address", location.getAddress().address + "", BaseApplication.instance);
                    SharedPreferenceTool.getInstance().saveString("lbs_file", "cityCode", location.getCityCode() + "", BaseApplication.instance);

                    // The client stops only after a saved fix, so it runs until one accepted
                    // result arrives.
                    mLocClient.stop();
                }
            }
        });

        // Requests high-accuracy mode with GPS, bd09ll coordinates, and address, location
        // description and POI results.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        //需要地址信息
        option.setIsNeedAddress(true);
        option.setOpenGps(true);  //使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true); //需要位置语义化结果
        option.setIsNeedLocationPoiList(true);  //需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public void showPrivacyDialog(final FragmentManager fragmentManager) {
        // After 500 ms the dialog is shown only when UserCache reports a first start. The flag is
        // cleared only from the dialog's click listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserCache.isFirstStart(true)) {
                    PrivacyDialog dialog = new PrivacyDialog();
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserCache.setFirstStart(false);
                        }
                    });
                    dialog.show(fragmentManager, "privacyDialog");
                }
            }
        }, 500);
    }

    /**
     * bean must not be null, because toString is called on it before any check. A null or empty
     * skip type is tracked as a plain app launch and opens nothing.
     */
    public void openPush(Context context, PushMsgInfoBean bean) {
        LogUtils.e("openPush : " + bean.toString());
        String skipType = bean.getSkipType();
        if (skipType == null || TextUtils.isEmpty(skipType)) {
            TrackUtils.trackEventWithParam("main_event", "push_open", "推送打开_启动APP");
            return;
        }
        TrackUtils.trackEventWithParam("main_event", "push_open", "推送打开_" + skipType);
        String url = bean.getUrl();
        LogUtils.e("skipType : " + skipType);
        switch (skipType) {
            case "news":
                LogUtils.e("TYPE_NEWS");
                // The news, video and task cases need a numeric function id. A non-numeric id
                // throws NumberFormatException, and nothing in these cases catches it.
                if (TextUtils.isEmpty(bean.getFunctionId())) return;

                NewsDetailActivity.startWithMsg(context, Integer.valueOf(bean.getFunctionId()),
                        "", "", bean.getMsgId(), bean.getTraceType(),bean.getTraceId(), false);
                break;
            case "video":
                if (TextUtils.isEmpty(bean.getFunctionId())) return;
                VideoDetailActivity.start(context, Integer.parseInt(bean.getFunctionId()),
                        bean.getVideoUrl(), bean.getVideoRule(), bean.getMsgId(), bean.getTraceType(), bean.getTraceId(), false);

                break;
            case "invite":
                LogUtils.e("TYPE_INVITE");
                // Opens the fixed invite URL and ignores the push's own url.
                WebActivity.startWebActivity(context, IHttpUrl.INVITE_URL);
                break;

            case "task":
                LogUtils.e("TYPE_TASK");
                if (TextUtils.isEmpty(bean.getFunctionId())) return;
                TaskDetailActivity.start(context, Integer.parseInt(bean.getFunctionId()), "");
                break;
            case "balance":
                LogUtils.e("TYPE_BALANCE");
                // Posts a "switch_to_me" event on the default EventBus for a subscriber to handle.
                EventBus.getDefault().post(new BaseEventBean<>("switch_to_me"));
                break;

            case "web_phone":
                LogUtils.e("TYPE_WEB_PHONE");
                IntentTool.openUri(context, bean.getUrl());
                break;
            case "web_app":
                WebActivity.startWebActivity(context, url);
                break;

            // Only logs; nothing is opened.
            case "beautiful":
                LogUtils.e("TYPE_BEAUTIFUL");
                break;
            case "beautiful_subscription":
                LogUtils.e("TYPE_BEAUTIFUL_SUBSCRIPTION");
                UserUtils.requireLogin(context);
                break;
            default:
                // Any other skip type is taken as a class name under com.peldavia.news.model and
                // opened as an activity, with the function id passed along when it is present. A
                // missing class or any other exception is printed and ignored.
                try {
                    Class<?> cls = Class.forName("com.peldavia.news.model." + bean.getSkipType());
                    if (!TextUtils.isEmpty(bean.getFunctionId()))
                        IntentTool.openActivityWithString(context, cls, bean.getFunctionId());
                    else
                        IntentTool.openActivity(context, cls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
