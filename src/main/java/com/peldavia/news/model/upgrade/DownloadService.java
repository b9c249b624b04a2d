/*
 * Downloads an update APK in the background and shows its progress in an ongoing notification.
 * onStartCommand takes the URL from the intent and starts one download, after which DownloadUtils
 * drives the listener. onContentLength builds the notification and onProgress updates it at a
 * limited rate. onSuccess or onFailure removes the notification and stops the service, and success
 * also launches the installer for the file. The notification fields are shared state, set by
 * showNotification and reused by every later update.
 */
package com.peldavia.news.model.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppTools;
import com.peldavia.news.R;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.download.DownloadListener;
import com.peldavia.news.common.http.download.DownloadUtils;
import com.peldavia.news.common.utils.FileUtils;
import com.peldavia.news.common.utils.ResUtils;

import java.io.File;

public class DownloadService extends Service {
  /**
   * Intent extra key under which callers pass the APK URL.
   */
  public static final String EXTRA_DOWNLOAD_URL = "download_url";
  private String appName;
  /** 通知栏 */
  private NotificationManager notificationManager;
  private Notification notification;
  /**
   * The same id is passed to notify and cancel, so each progress update replaces the one
   * notification instead of adding another.
   */
  private int notificationId = 10011;
  private RemoteViews remoteViews;
  private String downloadUrl;
  /**
   * Keeps a second download from starting while one runs. Only onFailure resets it, so a start
   * request after a failure begins a new download.
   */
  private boolean downloadStarted = false;

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    LogUtils.debug("onStartCommand");
    // A null intent skips everything and leaves any running download as it is. Later intents still
    // overwrite downloadUrl and appName but start nothing while downloadStarted is true.
    if (intent != null) {
      appName = ResUtils.getString(R.string.app_name);
      downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
      if (!downloadStarted) {
        startDownload();
        downloadStarted = true;
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  private void showNotification() {
    int verCode = Build.VERSION.SDK_INT;
    // Picks one of two notification layouts by API level. Both get the app name, 0% and a progress
    // bar with a maximum of 100.
    if (verCode > 21) {
      remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item_above21);
      remoteViews.setTextViewText(R.id.tv_notification_title, appName);
      remoteViews.setTextViewText(R.id.tv_notification_percent, "0%");
      remoteViews.setProgressBar(R.id.probar_notification, 100, 0, false);
    } else {
      remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item_below21);
      remoteViews.setTextViewText(R.id.tv_notification_title, appName);
      remoteViews.setTextViewText(R.id.tv_notification_percent, "0%");
      remoteViews.setProgressBar(R.id.probar_notification, 100, 0, false);
    }
    // 实例化通知
    notificationManager = (NotificationManager) getSystemService(
        Context.NOTIFICATION_SERVICE);
    // 兼容8.0+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // From Android O a notification needs a channel, and this id must match the one given to the
      // builder below. Sound and vibration are turned off on the channel so repeated progress
      // updates make no noise.
      NotificationChannel channel = new NotificationChannel("peldavia.news",
          "默认通知", NotificationManager.IMPORTANCE_DEFAULT);
      channel.setSound(null, null);
      channel.enableVibration(false);
      notificationManager.createNotificationChannel(channel);
    }
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(this, "peldavia.news");
    builder.setSmallIcon(R.drawable.ic_launcher);
    builder.setCustomContentView(remoteViews);
    notification = builder.build();
    notification.contentView = remoteViews;
    notification.flags = Notification.FLAG_ONGOING_EVENT; // 禁止滑动删除
    notificationManager.notify(notificationId, notification);
  }

  private long lastProgressTime;

  /**
   * Uses remoteViews, notification and notificationManager, which only showNotification sets, so
   * it must not run before it. progress is shown as a percent against the bar's maximum of 100.
   */
  private void updateNotificationProgress(int progress) {
    remoteViews.setTextViewText(R.id.tv_notification_percent,
        progress + "%");
    remoteViews.setProgressBar(R.id.probar_notification, 100, progress,
        false);
    notification.contentView = remoteViews;
    notificationManager.notify(notificationId, notification);
  }

  private void cancelNotification() {
    // The null check covers a failure that arrives before showNotification ever ran.
    if (notificationManager != null) {
      notificationManager.cancel(notificationId);
    }
  }

  private void startDownload() {
    // The same file name is used for every download.
    File apk_file = FileUtils.getFile("download" + File.separator + "newssaku.apk");
    DownloadUtils.download(downloadUrl, apk_file, new DownloadListener() {
      @Override
      public void onContentLength(long length) {
        showNotification();
      }

      @Override
      public void onProgress(int progress) {
        LogUtils.debug("下载进度 " + progress + " " + Thread.currentThread().getName());
        // With updates at 0, 500 and 1300 ms, only those at 0 and 1300 ms reach the notification,
        // while a value of 100 always does.
        long time = System.currentTimeMillis();
        // 限制通知刷新频率，完成时总是刷新
        if (progress == 100 || time - lastProgressTime > 1200) {
          lastProgressTime = time;
          LogUtils.debug("下载进度 -> 通知更新 " + progress);
          updateNotificationProgress(progress);
        }
      }

      @Override
      public void onSuccess(File file) {
        // The notification is cancelled before installing and stopping, so it does not outlive the
        // service.
        cancelNotification();
        AppTools.installApk(file, BaseApplication.instance);
        stopSelf();
      }

      @Override
      public void onFailure(String s) {
        // Reset so a later start request can try the download again.
        downloadStarted = false;
        cancelNotification();
        stopSelf();
      }
    });
  }
}
