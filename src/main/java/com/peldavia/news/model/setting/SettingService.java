/*
 * Background service that fetches the app settings and stores them locally. On each start, if the
 * stored login data parses to a bean with a non-empty sid, it also starts UploadAppService. It
 * then asks ScreenPresenter to load the settings. When the result arrives, it records the fetch
 * time, stores the activity_open flag and the whole SettingBean serialized to a string in
 * "file_setting", and stops itself.
 */
package com.peldavia.news.model.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.BeanClassTool;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.SettingBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.service.BaseService;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.uploaddata.UploadAppService;

/**
 * 获取设置信息并保存到本地
 */
public class SettingService extends BaseService {


    /**
     * onStartCommand casts presenter to ScreenPresenter, which relies on this method returning
     * one.
     */
    @Override
    public BasePresenter createPresenter() {
        return createScreenPresenter();
    }

    public ScreenPresenter createScreenPresenter() {
        return new ScreenPresenter(SettingService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String user_login_data = SharedPreferenceTool.getInstance().getString("user_login_data", "login_data", BaseApplication.appContext);
        // When no login data is stored the upload is skipped, but the settings are still
        // requested.
        if (user_login_data != null) {
            LoginNewBean loginNewBean = (LoginNewBean) BeanClassTool.stringToBean(user_login_data);
            if (loginNewBean!=null&&!TextUtils.isEmpty(loginNewBean.getSid())) {
                Intent ntr = new Intent(SettingService.this, UploadAppService.class);
                startService(ntr);
            }
        }

        //获取设置信息
        ((ScreenPresenter) presenter).loadSettings();
        // START_NOT_STICKY means the system does not restart the service on its own if it is
        // killed before stopSelf.
        return START_NOT_STICKY;
    }


    @Override
    public void onSuccess(Object s, String import_tag) {
        super.onSuccess(s, import_tag);
        // The time is written before the null check, so it is updated even when the result is
        // null.
        SharedPreferenceTool.getInstance().saveValue("file_setting", "is_loaddata_time", System.currentTimeMillis(), this);
        SettingBean beans = (SettingBean) s;
        if (beans != null) {
            LogUtils.e("option data: "+beans.getOption().toString());
            // The option's activity_open value is also stored as its own key, alongside the full
            // serialized bean below.
            SharedPreferenceTool.getInstance().saveValue("file_setting", "activity_open", beans.getOption().getActivityOpen(), BaseApplication.getInstance().getApplicationContext());
            String setting = BeanClassTool.beanToString(beans);

            SharedPreferenceTool.getInstance().saveValue("file_setting", "uvt_setting_key", setting, this);
        }
        // The service stops after every result, whether or not a bean was saved.
        stopSelf();
    }
}
