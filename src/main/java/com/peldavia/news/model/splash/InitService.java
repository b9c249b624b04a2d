/*
 * Runs two startup requests, for app settings and beginner tasks, stores their results in AppData
 * and shared preferences, and stops itself once both have answered. startedCount counts finished
 * requests, success or failure alike, and finishIfDone stops the service when the count reaches 2.
 * The task-answer-shown flag in AppData is cleared at start and set again as soon as either
 * request fails or both are done. A logged-in user also starts UploadAppService.
 */
package com.peldavia.news.model.splash;

import android.content.Intent;
import android.text.TextUtils;

import com.velrano.util.tool.BeanClassTool;
import com.peldavia.news.bean.BeginnerTaskBean;
import com.peldavia.news.bean.SettingBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.data.AppData;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.service.BaseService;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.uploaddata.UploadAppService;
import com.peldavia.news.model.user.UserUtils;

import java.util.List;

public class InitService extends BaseService {
    private int startedCount = 0;

    @Override
    public BasePresenter createPresenter() {
        return createSimplePresenter();
    }

    public SimplePresenter createSimplePresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset on each start command, so the count covers only the two requests started here.
        startedCount = 0;
        AppData.getInstance().setTaskAnswerShown(false);
        loadSettings();
        loadBeginnerTasks();
        boolean isLoggedIn = UserUtils.isLoggedIn();
        if (isLoggedIn) {
            startService(new Intent(this, UploadAppService.class));
        }
        // The service stops itself once the requests end, and START_NOT_STICKY keeps Android from
        // recreating it if the process is killed.
        return START_NOT_STICKY;
    }

    private void loadSettings() {
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.getSetting(JSONNetData.buildParams(null)), new ZebraSubscriber<SettingBean>() {
            @Override
            public void onSuccess(SettingBean data) {
                // A null bean saves nothing but still counts toward the two finished requests.
                if (data != null) {
                    AppData.getInstance().setOption(data.getOption());
                    SharedPreferenceTool.getInstance().saveValue("file_setting",
                            "activity_open",
                            data.getOption().getActivityOpen(), BaseApplication.getInstance().getApplicationContext());

                    // The whole bean is also stored as JSON, next to the single activity-open
                    // value.
                    String json = BeanClassTool.toJson(data);
                    SharedPreferenceTool.getInstance().saveValue("file_setting",
                            "uvt_setting_key", json, InitService.this);
                }
                finishIfDone();
            }
            @Override
            public void onFail(String msg, int code) {
                AppData.getInstance().setTaskAnswerShown(true);
                finishIfDone();
            }
        });
    }

    private void loadBeginnerTasks() {
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.getBeginnerTasks(JSONNetData.buildParams(null)), new ZebraSubscriber<List<BeginnerTaskBean>>() {
            @Override
            public void onSuccess(List<BeginnerTaskBean> data) {
                // Only the first task named "answerReward" is used; if none matches, or the list
                // is null or empty, the answer-skipped flag keeps its old value.
                if (data != null && !data.isEmpty()) {
                    for (BeginnerTaskBean bean : data) {
                        if (TextUtils.equals(bean.getTaskName(), "answerReward")) {
                            AppData.getInstance().setAnswerSkipped(bean.isDoneTask());
                            break;
                        }
                    }
                }
                finishIfDone();
            }
            @Override
            public void onFail(String msg, int code) {
                AppData.getInstance().setTaskAnswerShown(true);
                finishIfDone();
            }
        });
    }

    private void finishIfDone() {
        startedCount ++;
        // Example: settings succeed (count 1) and tasks fail (count 2), so the flag is set and the
        // service stops.
        if (startedCount >= 2) {
            AppData.getInstance().setTaskAnswerShown(true);
            stopSelf();
        }
    }
}
