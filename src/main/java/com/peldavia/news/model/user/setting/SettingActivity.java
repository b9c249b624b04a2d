/*
 * Settings screen that shows the app version and cache size, and shows the password-change and
 * logout rows once it finds a user logged in. Each row click goes to a service, another screen, a
 * cache clear, or a presenter logout, and then records a tracking event. Logout runs through
 * SettingPresenter, which reloads login data and calls back onUserInfoLoaded. That callback hides
 * the login-only rows, stores the new data, posts EventBus events and navigates away. The activity
 * registers on EventBus in initData and unregisters in onDestroy.
 */
package com.peldavia.news.model.user.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.AppTools;
import com.peldavia.news.R;
import com.peldavia.news.model.setting.PrivacyActivity;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.cache.CacheUtils;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.FileUtils;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.push.UMengPushManager;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.upgrade.UpgradeService;
import com.peldavia.news.model.uploaddata.UploadAppService;
import com.peldavia.news.model.user.UserUtils;
import com.peldavia.news.model.user.login.UpdatePwdActivity;
import com.peldavia.news.model.web.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingActivity extends CommonActivity implements SettingContract.View {

    /**
     * The password-change and logout rows are set visible only in initData for a logged-in user,
     * and set gone again in onUserInfoLoaded.
     */
    @BindView(R.id.rlay_update_pwd)
     View rlay_update_pwd;
    @BindView(R.id.rlay_logout)
     View rlay_logout;
    @BindView(R.id.tv_version_name)
     TextView tv_version_name;
    @BindView(R.id.tv_cache_size)
     TextView tv_cache_size;

    @Override
    public BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    /**
     * Returns the concrete type and passes this activity in both roles, as SettingContract.View
     * and as the IView given to the base presenter. doOnClick casts the presenter back to
     * SettingPresenter, so createPresenter must keep returning this.
     */
    public SettingPresenter createSettingPresenter() {
        return new SettingPresenter(this, this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy. onUserEvent is the subscriber method EventBus
        // finds on this class.
        EventBus.getDefault().register(this);
        tv_version_name.setText("V" + AppTools.getVersionName(this));
        long cacheSize = CacheUtils.getCacheSize(this);
        // A zero size shows the "cleared" string in light gray instead of a formatted size. Any
        // other size is formatted and shown in black.
        if (cacheSize==0) {
            tv_cache_size.setText(ResUtils.getString(R.string.setting_clear_success));
            tv_cache_size.setTextColor(getResources().getColor(R.color.color_zebra_light_gray));
        } else {
            tv_cache_size.setText(FileUtils.formatFileSize(cacheSize));
            tv_cache_size.setTextColor(getResources().getColor(R.color.color_zebra_black));
        }
        // There is no else branch, so a logged-out user keeps whatever visibility the layout gives
        // these rows.
        if (UserUtils.isLoggedIn()) {
            rlay_update_pwd.setVisibility(View.VISIBLE);
            rlay_logout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where the toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object object) {
        if (object==null) return;
        try {
            if (object instanceof String) {
                if (TextUtils.equals("AppConstacntcheckUpgradeDataEntity",(String)(object))) {
                    ToastUtils.show(R.string.setting_version_latest);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.rlay_version, R.id.rlay_user_agreement, R.id.rlay_privacy, R.id.rlay_font_size, R.id.rlay_clear_cache, R.id.rlay_update_pwd, R.id.rlay_logout})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_version :
                // Starts UpgradeService with the extra "setting" set to "setting"; the
                // version-latest toast in onUserEvent is driven by a separate string event.
                Intent intent = new Intent(SettingActivity.this, UpgradeService.class);
                intent.putExtra("setting", "setting");
                startService(intent);
                TrackUtils.trackSettingClick("版本号");
                break;
            case R.id.rlay_logout :
                ((SettingPresenter) presenter).logout();
                TrackUtils.trackSettingClick("退出登录");
                break;
            case R.id.rlay_user_agreement :
                WebActivity.startWebActivity(this, IHttpUrl.USER_AGREEMENT_URL);
                TrackUtils.trackSettingClick("用户协议");
                break;
            case R.id.rlay_privacy :
                IntentTool.openActivity(this, PrivacyActivity.class);
                TrackUtils.trackSettingClick("隐私协议");
                break;
            case R.id.rlay_font_size :
                IntentTool.openActivity(this, TextSizeActivity.class);
                TrackUtils.trackSettingClick("字体大小");
                break;
            case R.id.rlay_update_pwd :
                // Opens the screen only when requireLogin returns true. The tracking event below
                // is recorded either way.
                if (UserUtils.requireLogin(context)) {
                    IntentTool.openActivity(this, UpdatePwdActivity.class);
                }
                TrackUtils.trackSettingClick("修改密码");
                break;
            case R.id.rlay_clear_cache :
                clearCache();
                TrackUtils.trackSettingClick("清除缓存");
                break;
        }
    }

    /**
     * Clearing runs synchronously on the calling thread. The "cleared" text, the hidden loading
     * state and the toast then appear after a fixed 2000 ms delay, however long the clear took.
     */
    private void clearCache() {
        showLoading();
        CacheUtils.clearCache(SettingActivity.this);
        // The delayed update is posted to the main looper because it changes views.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_cache_size.setText(ResUtils.getString(R.string.setting_clear_success));
                tv_cache_size.setTextColor(getResources().getColor(R.color.color_zebra_light_gray));
                hideLoading();
                ToastUtils.show(R.string.setting_clear_success);
            }
        }, 2000);
    }

    /**
     * These overrides only delegate to CommonActivity. As public methods they implement
     * SettingContract.View for the presenter.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Reached after a successful logout, once the presenter's login request returns. A null bean
     * leaves the screen unchanged.
     */
    @Override
    public void onUserInfoLoaded(LoginNewBean loginBean) {
        if (loginBean ==null) {
            return;
        }
        // After logout the login-only rows are hidden, the reverse of what initData does for a
        // logged-in user.
        rlay_update_pwd.setVisibility(View.GONE);
        rlay_logout.setVisibility(View.GONE);

        // 更新缓存
        UserUtils.setLoginBean(loginBean);
        // Posts the plain string "logut" for other subscribers. onUserEvent here receives it too
        // but ignores it, since it does not match.
        EventBus.getDefault().post("logut");
        // Stores the new user id under "SIM_KEY" in the "saveFileAppData" preference file.
        SharedPreferenceTool.getInstance().saveValue("saveFileAppData", "SIM_KEY", loginBean.getUserId(), this);
        // Registers the new user id and registration type as a push alias.
        UMengPushManager.getInstance().addAlias(loginBean.getUserId(), loginBean.getRegType());
        LogUtils.e(loginBean.getUserId());
        startService(new Intent(this, UploadAppService.class));
        // Posts a BaseEventBean carrying "HumorReData" to other subscribers.
        EventBus.getDefault().post(new BaseEventBean<>("HumorReData"));

        // Opens category selection when the bean asks for it. Otherwise it returns to MainActivity
        // through AppManager.
        if (loginBean.isShowCustomizeCatalog()) {
            IntentTool.openActivity(this, ChooseTypeActivity.class);
        } else {
            AppManager.getInstance().returnToActivity(MainActivity.class);
        }

    }


}
