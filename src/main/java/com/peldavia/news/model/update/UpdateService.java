/*
 * Checks the server for a newer app version each time the service is started, through the
 * presenter from createPresenter. The start call records the "setting" extra and then runs the
 * check. The result arrives in one of three callbacks, and each of them stops the service. When an
 * upgrade is offered and an activity is on top of the AppManager stack, an AppUpgradeDialog is
 * shown over it. Otherwise a string event is posted on the default EventBus, but only for a start
 * that carried a non-empty extra.
 */
package com.peldavia.news.model.update;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velrano.util.tool.AppManager;
import com.peldavia.news.bean.CheckUpgradeDataEntity;
import com.peldavia.news.common.dialog.AppUpgradeDialog;
import com.peldavia.news.common.service.BaseService;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测版本更新：有新版本时弹出更新提示，从设置页检测且无新版本时通知设置页
 */
public class UpdateService extends BaseService<UpdatePresenter> {

    private String settingValue;

    @Override
    public UpdatePresenter createPresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        settingValue = intent != null ? intent.getStringExtra("setting") : null;
        presenter.checkUpgrade();
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        CheckUpgradeDataEntity upgradeData = (CheckUpgradeDataEntity) result;
        Activity activity = AppManager.getInstance().currentActivity();
        // No data, an upgrade flag of 0 and no activity to attach the dialog to are all treated as
        // up to date.
        if (upgradeData == null || upgradeData.getUpgrade() == 0 || activity == null) {
            //已是最新版本
            if (!TextUtils.isEmpty(settingValue)) {
                EventBus.getDefault().post("AppConstacntcheckUpgradeDataEntity");
            }
        } else {
            AppUpgradeDialog dialog = new AppUpgradeDialog(activity);
            dialog.setUpgradeData(upgradeData);
            dialog.build().show();
        }
        stopSelf();
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {
        super.onSuccessMsg(code, msg, object, tag);
        stopSelf();
    }

    @Override
    public void onError2(int error_code, String error) {
        super.onError2(error_code, error);
        stopSelf();
    }
}
