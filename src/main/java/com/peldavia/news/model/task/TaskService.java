/*
 * Keeps a task list for one catalog refreshed in the background. onStartCommand reads the catalog
 * id and the interval from the start intent and asks TaskServicePresenter for a first load. Each
 * successful load calls back startTimer, which replaces any running Timer with a new one that
 * reloads every refreshInterval milliseconds. catalogId and refreshInterval are shared between the
 * start path and the timer thread. onDestroy stops the timer so that no further reload follows.
 */
package com.peldavia.news.model.task;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.service.BaseService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务清单后台刷新服务
 */
public class TaskService extends BaseService implements TaskServiceContract.View {

    /**
     * These are the extra keys the service reads; REFRESH_INTERVAL is read as a string of seconds.
     */
    public static final String CATALOG_ID = "catalogId";
    public static final String REFRESH_INTERVAL = "refresh_interval";

    private Timer timer = null;
    private RequestTimerTask timerTask = new RequestTimerTask();

    private String catalogId;
    private int refreshInterval;//刷新时间间隔，默认5秒

    @Override
    public BasePresenter createPresenter() {
        return newTaskPresenter();
    }

    public TaskServicePresenter newTaskPresenter() {
        return new TaskServicePresenter(this, this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without a catalog id, skips loading, so this call starts no timer.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        catalogId = intent.getStringExtra(CATALOG_ID);
        if (TextUtils.isEmpty(catalogId)) {
            return super.onStartCommand(intent, flags, startId);
        }

        try {
            // parseInt throws on a missing or non-numeric extra, and the catch turns that into 0,
            // which the next step maps to the 5000 ms default.
            refreshInterval = Integer.parseInt(intent.getStringExtra(REFRESH_INTERVAL));
        } catch (Exception e) {
            e.printStackTrace();
            refreshInterval = 0;
        }
        // Converts seconds to milliseconds: "3" gives 3000, while "0", "-2" or an unparseable
        // value gives 5000.
        if (refreshInterval <= 0) {
            refreshInterval = 5000;
        } else {
            refreshInterval = refreshInterval * 1000;
        }
        ((TaskServicePresenter) presenter).loadTaskList(catalogId);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void startTimer() {
        // Cancelling first keeps at most one timer alive, because every successful load calls this
        // method again.
        stopTimer();
        timer = new Timer();
        timerTask = new RequestTimerTask();
        // The first tick waits one full interval, and later ticks repeat at that same period.
        timer.schedule(timerTask, refreshInterval, refreshInterval);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Null fields are tolerated, so this is harmless before the first start and after onDestroy.
     */
    private void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 自定义定时任务
     */
    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            // 发起网络请求
            ((TaskServicePresenter) presenter).loadTaskList(catalogId);
            LogUtils.debug("定时任务 mRefreshInterval=" + refreshInterval);
        }
    }

}
