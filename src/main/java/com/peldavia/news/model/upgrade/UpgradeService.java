/*
 * Asks the server whether a newer app version exists and acts on the answer. Each start request
 * fires the check, and handleUpgrade then handles the result. It either stops the service, posts
 * an event when a setting extra was passed and nothing is new, or shows an UpgradeDialog on the
 * current FragmentActivity. That dialog's buttons open a browser or start DownloadService, then
 * stop this service.
 */
package com.peldavia.news.model.upgrade;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.peldavia.news.bean.UpgradeBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.service.BaseService;
import com.peldavia.news.common.utils.IntentTool;

import org.greenrobot.eventbus.EventBus;

public class UpgradeService extends BaseService {

  /**
   * Holds the "setting" extra from the latest start; when it is non-empty, a no-upgrade result is
   * reported through EventBus.
   */
  private String settingValue;

  public BasePresenter initPresenter() {
    return createPresenter();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      settingValue = intent.getStringExtra("setting");
    }
    // Runs on every start, including a sticky restart with a null intent, which keeps the previous
    // settingValue.
    requestUpgradeInfo();
    return START_STICKY;
  }


  public SimplePresenter createPresenter() {
    return new SimplePresenter(this);
  }



  /**
   * Casts the inherited presenter to SimplePresenter, the type createPresenter builds, and sends a
   * request built from null. A failed call is handled like a null answer and stops the service.
   */
  private void requestUpgradeInfo() {
    ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.checkUpgrade(JSONNetData.build(null)),
        new ZebraSubscriber<UpgradeBean>() {
          @Override
          public void onSuccess(UpgradeBean upgradeBean) {
            handleUpgrade(upgradeBean);
          }

          @Override
          public void onFail(String errorMsg, int errorCode) {
            handleUpgrade(null);
          }
        });
  }

  public void handleUpgrade(final UpgradeBean bean) {
    if (bean == null) {
      stopSelf();
      return;
    }
    // Upgrade codes: 0 means nothing to install, 1 shows a forced dialog and 2 an optional one.
    // Any other value shows no dialog and reaches no stopSelf here.
    if (bean.getUpgrade() == 0) {
      if (!TextUtils.isEmpty(settingValue)) {
        EventBus.getDefault().post("AppConstacntcheckUpgradeDataEntity");
      }
      stopSelf();
      return;
    }
    // The dialog needs a support FragmentManager, so any other top activity, or none, ends the
    // check.
    if (!(AppManager.getInstance().currentActivity() instanceof FragmentActivity)) {
      stopSelf();
      LogUtils.e("最后一个Activity不是FragmentActivity");
      return;
    }
    FragmentActivity activity = (FragmentActivity) AppManager.getInstance().currentActivity();
    final FragmentActivity finalActivity = activity;
    UpgradeDialog.OnBtnClickListener listener = new UpgradeDialog.OnBtnClickListener() {
      @Override
      public void onClose() {
        LogUtils.debug("关闭");
        stopSelf();
      }

      @Override
      public void onUpgrade() {
        LogUtils.debug("下载更新");
        // An openBrowser value of exactly "Y" opens the URL externally; anything else, including
        // null, downloads it in the app.
        if (TextUtils.equals(bean.getOpenBrowser(), "Y")) {
          IntentTool.openUri(finalActivity, bean.getUrl());
          LogUtils.debug("浏览器打开");
        } else {
          Intent intent = new Intent(finalActivity, DownloadService.class);
          intent.putExtra(DownloadService.EXTRA_DOWNLOAD_URL, bean.getUrl());
          finalActivity.startService(intent);
          LogUtils.debug("启动下载服务");
        }
        // In both branches this service's work ends once the choice is handed off.
        stopSelf();
      }
    };
    if (bean.getUpgrade() == 1) {
      UpgradeDialog.show(
          activity.getSupportFragmentManager(),
          true,
          bean.getVersion(),
          bean.getAlertMsg(),
          listener);
    } else if (bean.getUpgrade() == 2) {
      UpgradeDialog.show(
          activity.getSupportFragmentManager(),
          false,
          bean.getVersion(),
          bean.getAlertMsg(),
          listener);
    }
  }
}
