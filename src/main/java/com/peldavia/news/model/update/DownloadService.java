/*
 * Started service that downloads an APK and installs it through AppTools on success. It stops
 * itself on both success and failure. The downloading flag turns any start command that arrives
 * while a download runs into a no-op; onBind returns null, so the service cannot be bound.
 */
package com.peldavia.news.model.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppTools;
import com.peldavia.news.common.http.download.DownloadListener;
import com.peldavia.news.common.http.download.DownloadUtils;
import com.peldavia.news.common.utils.FileUtils;

import java.io.File;

/**
 * 下载新版本安装包，下载完成后打开安装
 */
public class DownloadService extends Service {

    private boolean downloading = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an active download makes the command do nothing.
        if (intent != null && !downloading) {
            String appName = intent.getStringExtra("Key_App_Name");
            String downUrl = intent.getStringExtra("Key_Down_Url");
            // appName "news" gives download/news.apk; a null appName gives "null.apk", because
            // string concatenation turns null into "null".
            File apkFile = FileUtils.getFile("download" + File.separator + appName + ".apk");
            if (apkFile != null && downUrl != null) {
                // Set only once a download actually starts; missing file or URL leaves it false.
                downloading = true;
                DownloadUtils.download(downUrl, apkFile, new DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        LogUtils.e("下载进度 " + progress);
                    }

                    @Override
                    public void onContentLength(long contentLength) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        AppTools.installApk(file, DownloadService.this);
                        stopSelf();
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        LogUtils.e("下载失败 " + errorInfo);
                        stopSelf();
                    }
                });
            }
        }
        // Not sticky: if the process is killed, the system does not restart the service, so an
        // interrupted download is not resumed.
        return START_NOT_STICKY;
    }
}
