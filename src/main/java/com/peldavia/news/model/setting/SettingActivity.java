/*
 * Settings screen that shows the image-cache size and app version, and shows the logout and
 * password rows only when the stored login type is "Y". doOnClick dispatches row taps to an update
 * check, password change, cache clearing, privacy, text size and logout. Logout goes through
 * UserPresenter; when it succeeds, the stored user data and sid are cleared and, if tourist mode
 * is enabled, tourist data is loaded. That load's onSuccess saves the new session, posts events
 * and schedules navigation. Cache clearing and the delayed navigation both run as numbered
 * messages on messageHandler. EventBus registration in initData is paired with unregistration in
 * onDestroy.
 */
package com.peldavia.news.model.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.AppTools;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.velrano.util.tool.glide.GlideCacheUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.forget.UpdatePassActivity;
import com.peldavia.news.model.login.LoginLogic;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.update.UpdateService;
import com.peldavia.news.model.uploaddata.UploadAppService;
import com.peldavia.news.model.user.UserPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends CommonActivity {

    /**
     * 登录退出按钮
     */
    @BindView(R.id.login_out)
    TextView login_out;
    /**
     * This row and reset_pas_line are made visible in initData only for login type "Y".
     */
    @BindView(R.id.setting_UbahPassword)
    RelativeLayout rl_resetPas;
    /**
     * 重置密码分割线
     */
    @BindView(R.id.reset_pas_line)
    View reset_pas_line;

    @BindView(R.id.setting_cacheSize)
    TextView setting_cacheSize;
    @BindView(R.id.version_name)
    TextView version_name;
    @BindView(R.id.login_out_line_top)
    View login_out_line_top;
    @BindView(R.id.login_out_line_bottom)
    View login_out_line_bottom;


    /**
     * doOnClick and refreshUserData cast presenter to UserPresenter, which relies on this method
     * returning one.
     */
    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    public UserPresenter createUserPresenter() {
        return new UserPresenter(this);
    }


    @Override
    public Object getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        //注册广播
        EventBus.getDefault().register(this);
        initToolbar(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.string_pengaturan);


        //缓存大小
        setting_cacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this));
        //版本号
        version_name.setText("V" + AppTools.getVersionName(this));
        // The match must be exact. TextUtils.equals tolerates a null login type, and in that case
        // these five views keep whatever visibility the layout gives them.
        if (TextUtils.equals("Y",ConfigSingleton.INSTANCE.getLoginType(context))){
            login_out.setVisibility(View.VISIBLE);
            login_out_line_bottom.setVisibility(View.VISIBLE);
            login_out_line_top.setVisibility(View.VISIBLE);
            rl_resetPas.setVisibility(View.VISIBLE);
            reset_pas_line.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听 EventBus 接收的信息
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object data) {
        // Any exception is printed and swallowed, so one bad event cannot crash this main-thread
        // subscriber.
        try {
            if (data != null) {
                if (data instanceof String) {
                    String eventName = (String) data;
                    /**
                     * 版本检测信息
                     */
                    if (TextUtils.equals("AppConstacntcheckUpgradeDataEntity", eventName)) {
                        ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.version_string));

                    }
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }


    /**
     * A single handler serves all six ids and branches on the clicked view's id.
     */
    @OnClick({R.id.update_version, R.id.setting_clear, R.id.setting_openSecurity, R.id.setting_textSize, R.id.login_out,
            R.id.setting_UbahPassword})
    void doOnClick(View v) {
        switch (v.getId()) {
            // Starts UpdateService with a "setting" extra; there is no dialog or result here.
            case R.id.update_version:
                //检测版本更新
                Intent updateIntent = new Intent(SettingActivity.this, UpdateService.class);
                updateIntent.putExtra("setting", "setting");
                startService(updateIntent);
                break;
            case R.id.setting_UbahPassword:
                // The password screen opens only when openLogin returns true; otherwise the tap
                // does nothing.
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    IntentTool.openActivity(SettingActivity.this, UpdatePassActivity.class);
                }
                break;
            // Clearing is handed to messageHandler as message 0, which then chains to message 1.
            case R.id.setting_clear:
                // 清除缓存相关

                messageHandler.sendEmptyMessage(0);
                break;
            case R.id.setting_openSecurity:
                //隐私模式
                IntentTool.openActivity(SettingActivity.this, PrivacyActivity.class);
                break;
            case R.id.setting_textSize:
                //文字设置
                IntentTool.openActivity(SettingActivity.this, TextSizeActivity.class);
                break;
            // The button is disabled and a loading view is shown until the presenter reports back
            // under the "logut" tag, where onSuccessMsg re-enables the button.
            case R.id.login_out:
                //退出登录
                login_out.setEnabled(false);
                showLoading();
                ((UserPresenter) presenter).logout();
                break;
        }
    }


    /**
     * Replacement tourist data is requested only when tourist mode is enabled; otherwise the user
     * stays logged out with no further step.
     */
    private void refreshUserData() {
        if (LoginLogic.isTouristEnabled()) {
            //游客登录，显示默认的信息
            ((UserPresenter) presenter).loadTouristsData();
        }
    }



    /**
     * For the "logut" tag, code 2000 clears the "user_login_data" prefs file and the sid, then
     * calls refreshUserData; any other code shows msg. For other tags, msg is shown only when the
     * code is not 2000.
     */
    @Override
    public void onSuccessMsg(int code, String msg, Object data, String import_tag) {
        super.onSuccessMsg(code, msg, data, import_tag);
        switch (import_tag) {
            case "logut":
                // The button is re-enabled on every logout reply, successful or not, so a failed
                // logout can be retried.
                login_out.setEnabled(true);
                if (code == 2000) {
                    //清除本地保存用户信息
                    SharedPreferenceTool.getInstance().clearPrefs("user_login_data", SettingActivity.this);
                    ConfigSingleton.INSTANCE.clearSid();
                    refreshUserData();
                } else {
                    ToastUtil.showShort(SettingActivity.this, msg);
                }
                break;
            default:
                if (code != 2000) {
                    ToastUtil.showShort(SettingActivity.this, msg);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object s, String import_tag) {
        super.onSuccess(s, import_tag);

        switch (import_tag) {
            case "getTouristsData":
                // The cast relies on the presenter delivering a LoginNewBean under the
                // "getTouristsData" tag.
                LoginNewBean loginBean = (LoginNewBean) s;
                //1.如果成功，保存游客信息
                ConfigSingleton.INSTANCE.saveSid(loginBean.getSid());
                ///保存登录信息到本地
                SharedPreferenceTool.getInstance().saveLoginInfo(SettingActivity.this, loginBean);
                // The sid and login info are saved before this event is posted, so subscribers
                // that read stored data see the tourist session.
                EventBus.getDefault().post("logut");

                //保存app数据到本地
                SharedPreferenceTool.getInstance().saveValue("saveFileAppData", "SIM_KEY", loginBean.getUserId(), SettingActivity.this);
                //绑定推送userId
                BaseApplication.getInstance().addPushAlias(loginBean.getUserId(), loginBean.getRegType());

                LogUtils.e(loginBean.getUserId());
                startService(new Intent(SettingActivity.this, UploadAppService.class));
                //通知刷新数据
                EventBus.getDefault().post(new BaseEventBean("HumorReData"));

                // Navigation runs about 1000 ms later through message 3, after the events above
                // have been posted.
                scheduleDelayedExit();
                break;
            default:
                break;
        }
    }

    /**
     * 清除缓存
     */
    Handler messageHandler = new Handler() {
        // Messages: 0 shows loading, clears the image cache and schedules 1; 1 hides loading,
        // shows a toast and sets the size label; 3 hides loading and navigates. The Handler uses
        // the looper of the thread that creates the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showLoading();
                    // 清除已经缓存的图片
                    GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                    // The success toast fires 2000 ms after this call, however quickly the
                    // clearing returned, so the loading view stays up for at least two seconds.
                    messageHandler.sendEmptyMessageDelayed(1, 2000);
                    break;
                case 1:
                    hideLoading();
                    ToastUtil.showShort(SettingActivity.this, StringTool.getStringResource(SettingActivity.this, R.string.clear_success));
                    // The label is set to "0M" directly rather than measuring the cache again.
                    setting_cacheSize.setText("0M");
                    break;
                case 3:
                    hideLoading();

                    // The destination depends on the login info saved in onSuccess just before
                    // this message was scheduled.
                    if (SharedPreferenceTool.getInstance().getLoginInfo(SettingActivity.this).isShowCustomizeCatalog()) {
                        IntentTool.openActivity(SettingActivity.this, ChooseTypeActivity.class);

                    } else {
                        AppManager.getInstance().returnToActivity(MainActivity.class);

                    }
                    break;
            }
        }
    };

    /**
     * 延时退出
     */
    private void scheduleDelayedExit() {
        // Message 3 is handled in messageHandler after a 1000 ms delay.
        messageHandler.sendEmptyMessageDelayed(3, 1000);
    }

}
