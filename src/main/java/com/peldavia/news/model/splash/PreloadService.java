/*
 * Runs a PreloadPresenter in a started, unbound service and stops itself when the presenter
 * reports that preloading has finished.
 */
package com.peldavia.news.model.splash;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.velrano.util.LogUtils;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.service.BaseService;

public class PreloadService extends BaseService implements PreloadContract.View {
    @Override
    public BasePresenter createPresenter() {
        return createPreloadPresenter();
    }

    public PreloadPresenter createPreloadPresenter() {
        return new PreloadPresenter(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("onStartCommand");
        ((PreloadPresenter) presenter).startPreload();
        // Each start command begins a new preload run, with a fresh latch and counter.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPreloadFinished() {
        LogUtils.e("preloadFinish");
        // Called from the presenter's worker thread once the wait ends.
        stopSelf();
    }
}
