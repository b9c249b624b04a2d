/*
 * Runs the launch screen. It records the open time, then takes one of two paths. If the intent
 * extras hold a push payload, it forwards that payload straight to MainActivity. Otherwise it
 * fetches a session through SplashPresenter, as tourist data or a sid refresh, and after a success
 * waits one second and opens the welcome guide, the type chooser or MainActivity. Presenter
 * results return through the tagged onSuccess and onSuccessMsg callbacks, and failures re-run the
 * fetch after three seconds through handler. The flags navigated and permissionPending are shared
 * by these callbacks.
 */
package com.peldavia.news.model.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrano.util.LogUtils;
import com.google.gson.Gson;
import com.peldavia.news.R;
import com.peldavia.news.base.SharedPreUtil;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.LoginSid;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.login.LoginLogic;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.setting.SettingService;
import com.peldavia.news.model.type.ChooseTypeActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SplashActivity extends CommonActivity {
    //创建prensent层对象
    @Override
    public BasePresenter createPresenter() {
        // fetchSession casts the base presenter to SplashPresenter, so this must keep returning
        // that type.
        return createPresenter11();
    }

    /**
     * Data URI of the launching intent, captured in dispatchLaunch and handed only to MainActivity
     * when navigating; null when the intent carried none.
     */
    Uri launchUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before any view of this
        // activity is created.
        setTheme(R.style.NotitleTheme);
        super.onCreate(savedInstanceState);
    }

    public SplashPresenter createPresenter11() {
        return new SplashPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        //保存当前的打开时间
        SharedPreferenceTool.getInstance().saveValue("af_open_time_file", "opentime_key", System.currentTimeMillis(), this);
        dispatchLaunch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("AppsFlyer=S=onResume");
    }

    /**
     * Method to access the values from bundle or intent.
     */
    public Map<String, Object> extractPushData(Map<String, Object> originalMap, Bundle bundle) {
        Map<String, Object> resultantMap;
        // Returns originalMap unchanged when one is given. Otherwise it keeps only the String
        // extras and drops keys the messaging framework adds (google.*, gcm.*, from, message_type,
        // collapse_key). For example, a bundle with google.message_id, from and type=news yields
        // just {type=news}. On this path bundle must be non-null.
        if (originalMap == null) {
            resultantMap = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String valueStr = (String) value;
                    if (!(key.startsWith("google.") || key.startsWith("gcm.")
                            || key.equals("from")
                            || key.equals("message_type")
                            || key.equals("collapse_key"))) {
                        resultantMap.put(key, valueStr);
                    }
                }
            }
        } else {
            resultantMap = originalMap;
        }
        return resultantMap;
    }

    @Override
    public void onSuccess(Object o, String tag) {
        super.onSuccess(o, tag);
        LogUtils.e("refreshSidsuccessData");
        // The tag names the presenter request that succeeded, and both handled cases end in
        // scheduleNavigation, so either session path leads to the same delayed navigation.
        switch (tag) {
            case "getTouristsData":// 游客数据获取成功
                // The sid and login record are stored before navigation is scheduled because the
                // navigate handler reads the saved login info. The user id is also kept under
                // SIM_KEY, and SettingService is started.
                LoginNewBean sidBean = (LoginNewBean) o;
                // 保存sid
                ConfigSingleton.INSTANCE.saveSid(sidBean.getSid());
                // 保存登录信息
                SharedPreferenceTool.getInstance().saveLoginInfo(SplashActivity.this, sidBean);
                LogUtils.e("setTagAndAlias");
                Set<String> localSet = new HashSet();
                if (sidBean != null) {
                    LogUtils.e("LiginNewBean不为空");
                    localSet.add(sidBean.getUserId());
                }
                LogUtils.e(sidBean.getUserId());
                BaseApplication.getInstance().addPushAlias(sidBean.getUserId(),sidBean.getRegType());
                SharedPreferenceTool.getInstance().saveValue("saveFileAppData", "SIM_KEY", sidBean.getUserId(), this);
                Intent operationdata = new Intent(SplashActivity.this, SettingService.class);
                startService(operationdata);
                scheduleNavigation();
                break;
            case "refreshUserSid":// Sid刷新成功
                // 更新登录数据中的sid及自定义界面的boolean字段
                LoginSid loginSid = (LoginSid) o;
                // Only the sid and the three customize flags are copied onto the stored login
                // record, and the rest is kept. Navigation is scheduled even when loginSid is
                // null, using the record saved earlier.
                if (null != loginSid) {
                    // 更新登录数据
                    LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(SplashActivity.this);
                    bean.setSid(loginSid.getSid());
                    bean.setShowCustomizeCatalog(loginSid.isShowCustomizeCatalog());
                    bean.setShowCustomizeAge(loginSid.isShowCustomizeAge());
                    bean.setShowCustomizeGender(loginSid.isShowCustomizeGender());
                    // 保存sid
                    ConfigSingleton.INSTANCE.saveSid(loginSid.getSid());
                    // 保存登录信息
                    SharedPreferenceTool.getInstance().saveLoginInfo(SplashActivity.this, bean);
                }
                scheduleNavigation();

                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);
        // Presenter requests report completion as (0, "") and failures through this method, so
        // after each response permissionPending is set again and a later granted permission result
        // may re-run dispatchLaunch.
        permissionPending = true;
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {
        super.onSuccessMsg(code, msg, object, tag);
        // Status 2000 is left alone. Any other status tagged refreshUserSid drops the stored login
        // data and sid and fetches again; fetchSession checks LoginLogic.isTourist anew on each
        // call.
        switch (code) {
            case 2000:
                break;
            default:
                if (TextUtils.equals("refreshUserSid", tag)) {
                    SharedPreferenceTool.getInstance().clearPrefs("user_login_data", this);
                    ConfigSingleton.INSTANCE.clearSid();
                    fetchSession();
                }
                break;
        }
    }

    /**
     * error时回调
     */
    @Override
    public void onError2(int errorCode, String errorMessage) {
        super.onError2(errorCode, errorMessage);
        // Every error starts another fetch after a pause; no attempt count is kept here.
        handler.postDelayed(retryFetchSession, SESSION_RETRY_DELAY_MS);
    }

    /**
     * Pause in milliseconds before a failed session fetch runs again.
     */
    private static final long SESSION_RETRY_DELAY_MS = 3000;

    /**
     * Posted on handler by onError2 and removed in onDestroy, so a pending retry does not run
     * after the activity is destroyed.
     */
    private final Runnable retryFetchSession = new Runnable() {
        @Override
        public void run() {
            fetchSession();
        }
    };

    private void scheduleNavigation() {
        // Sends message 1 after 1000 ms, so the splash stays up for that second after a successful
        // fetch.
        navigateHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private Handler navigateHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // The navigated flag makes this run once even if several navigation messages were
            // queued. A first install opens the welcome guide and clears the install flag so later
            // launches skip it. Otherwise the saved showCustomizeCatalog flag chooses between the
            // type chooser and MainActivity.
            if (!navigated) {
                navigated = true;
                LoginNewBean loginNewBean = SharedPreferenceTool.getInstance().getLoginInfo(SplashActivity.this);
                //用户id添加到推送
                BaseApplication.getInstance().addPushAlias(loginNewBean.getUserId(), loginNewBean.getRegType());
                if (isFirstInstall()) {
                    IntentTool.openActivity(SplashActivity.this, WelcomeActivity.class);
                    SharedPreUtil.saveFirstInstallBoolean(false);
                } else {
                    if (loginNewBean.isShowCustomizeCatalog())
                        IntentTool.openActivity(SplashActivity.this, ChooseTypeActivity.class);
                    else
                        IntentTool.openActivityWithUri(SplashActivity.this, launchUri, MainActivity.class);
                }
                finish();
            }
        }
    };

    private boolean navigated = false;
    /**
     * True while a granted permission result may re-run dispatchLaunch. It is cleared right before
     * that re-run and set again by onSuccessMsg.
     */
    private boolean permissionPending = true;
    /**
     * Message 0 re-runs dispatchLaunch and message 1 calls proceedAfterPermission. The delayed
     * session retries are also posted on this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dispatchLaunch();
                    break;
                case 1:
                    proceedAfterPermission();
                    break;
                case 2:
                    break;

            }
        }
    };

    private void proceedAfterPermission() {
    }

    private Boolean isFirstInstall() {
        return SharedPreUtil.getFirstInstallBoolean();
    }

    /**
     * 获取sid
     */
    private void fetchSession() {
        // Tourists request new tourist data, and registered users only refresh their sid. Each
        // result returns to onSuccess tagged getTouristsData or refreshUserSid.
        if (LoginLogic.isTourist()) { // 游客
            ((SplashPresenter) presenter).loadTourists();
        } else { // 注册的用户
            ((SplashPresenter) presenter).refreshSid();
        }
    }

    private void dispatchLaunch() {
        // Push extras take priority. If usable keys remain after filtering, Gson turns them into a
        // PushMsgInfoBean by matching key names to fields, and MainActivity opens with it under
        // push_type without fetching a session.
        if (getIntent().getExtras() != null) {
            Map<String, Object> data = null;
            data = extractPushData(data, getIntent().getExtras());
            if (data != null && !data.isEmpty()) {
                LogUtils.e("map===" + data.toString());
                //获得Gson对象
                Gson gson = new Gson();
                String json = gson.toJson(data);
                if (TextUtils.isEmpty(json))
                    return;
                PushMsgInfoBean pushBean = gson.fromJson(json, PushMsgInfoBean.class);
                if (pushBean != null) {
                    Intent broadIntent = new Intent(SplashActivity.this, MainActivity.class);
                    broadIntent.putExtra("push_type", pushBean);
                    startActivity(broadIntent);
                    finish();
                    return;
                }
            }
        }
        launchUri = getIntent().getData();
        // 该Activity如果不是应用的根Activity，且由桌面图标启动，就finish掉
        // 避免多次点击快捷方式时出现多余的界面
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        fetchSession();
    }

    /**
     * Stays true until a granted permission reports that its rationale would no longer be shown;
     * once false it is not queried again.
     */
    boolean showRationale = true;
    Dialog permissionDialog;
    List<String> pendingPermissions = new ArrayList<>();
    // 权限所有相关的key
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Set when any permission in a 1001 result is denied; nothing here clears it.
     */
    private boolean permissionDenied = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request 1001 is handled. An empty result array, which Android delivers when the
        // request is interrupted, is ignored.
        if (requestCode == 1001 && grantResults.length > 0) {
            LogUtils.e("1001");
            boolean ifAllow = true;
            // The name permissions here refers to the parameter, which shadows the field. For
            // example, results [GRANTED, DENIED] leave ifAllow false, so permissionDenied is set
            // and the launch is not re-run.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ifAllow = false;
                } else {
                    if (showRationale) {
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        LogUtils.e("ifHasClickNoMoreDisplay=" + permissions[i] + showRationale);
                    }
                }
            }
            if (ifAllow == false) {
                permissionDenied = true;
            } else {
                // Clearing the flag first allows only one re-dispatch per presenter response.
                if (permissionPending) {
                    permissionPending = false;
                    dispatchLaunch();
                }
            }

        }
    }

    /**
     * 提示开启权限
     */
    private void showPermissionPrompt() {
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        TextView continueTV = (TextView) view.findViewById(R.id.module_permission_continue);
        // Because it is not cancelable, back presses and outside touches do not close the dialog.
        permissionDialog = builder.create();
        permissionDialog.setCancelable(false);
        permissionDialog.show();
        // The custom view is set after show because AlertDialog installs its own window content
        // when first shown, which would replace a view set earlier.
        permissionDialog.getWindow().setContentView(view);
        permissionDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_white_linearlayout);

        continueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissionDialog.dismiss();

                // The first tap only records first_click_permission and continues. Every later tap
                // opens this app's system settings page in a new task instead.
                if (!SharedPreferenceTool.getInstance().getBooleanValue("user_data", "first_click_permission", BaseApplication.getInstance().getApplicationContext())) {
                    SharedPreferenceTool.getInstance().saveValue("user_data", "first_click_permission", true, BaseApplication.getInstance().getApplicationContext());
                    proceedAfterPermission();
                } else {
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(retryFetchSession);
    }
}
