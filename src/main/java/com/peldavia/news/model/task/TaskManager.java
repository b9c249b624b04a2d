/*
 * Decides from the selected top-level tab whether TaskService runs, and with which catalog id. The
 * current tab and the last catalog ids for news and video are kept in static fields:
 * switchTabWithCatalog updates the id for its tab, while switchTab and startForCurrentTab reuse
 * the stored ids. Tabs other than NEWS and VIDEO stop the service. Every start and stop goes
 * through MainActivity.getInstance() and does nothing when that returns null.
 */
package com.peldavia.news.model.task;

import android.app.Activity;
import android.content.Intent;

import com.velrano.util.LogUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.main.MainActivity;

public class TaskManager {
    /**
     * Process-wide state shared by all callers; it starts on NEWS with the news id "0" and the
     * video id "-2".
     */
    private static OneLevelTab currentTab = OneLevelTab.NEWS;

    private static String newsCatalogId = "0";
    private static String videoCatalogId = "-2";

    public static void switchTab(OneLevelTab tabIndex) {
        currentTab = tabIndex;
        if (currentTab == OneLevelTab.NEWS) {
            startTaskService(MainActivity.getInstance(), newsCatalogId);
        } else if (currentTab == OneLevelTab.VIDEO) {
            startTaskService(MainActivity.getInstance(), videoCatalogId);
        } else {
            stopTaskService(MainActivity.getInstance());
        }
    }

    /**
     * For a tab other than NEWS or VIDEO, the given catalog id is dropped and the service is
     * stopped.
     */
    public static void switchTabWithCatalog(OneLevelTab tabIndex, String catalogId) {
        currentTab = tabIndex;
        if (currentTab == OneLevelTab.NEWS) {
            newsCatalogId = catalogId;
            startTaskService(MainActivity.getInstance(), newsCatalogId);
        } else if (currentTab == OneLevelTab.VIDEO) {
            videoCatalogId = catalogId;
            startTaskService(MainActivity.getInstance(), videoCatalogId);
        } else {
            stopTaskService(MainActivity.getInstance());
        }
    }

    /**
     * Starting a service that is already running delivers the new intent to it again instead of
     * creating a second instance.
     */
    public static void startForCurrentTab() {
        if (currentTab == OneLevelTab.NEWS) {
            startTaskService(MainActivity.getInstance(), newsCatalogId);
        } else if (currentTab == OneLevelTab.VIDEO) {
            startTaskService(MainActivity.getInstance(), videoCatalogId);
        } else {
            stopTaskService(MainActivity.getInstance());
        }
    }

    public static void stopForMain() {
        stopTaskService(MainActivity.getInstance());
    }

    private static void startTaskService(Activity context, String catalogId) {
        if (context == null) {
            return;
        }
        LogUtils.print("startTaskService catalogId=" + catalogId);
        Intent intent = new Intent(context, TaskService.class);
        intent.putExtra("catalogId", catalogId);
        // Falls back to "5" when no task settings have been loaded.
        intent.putExtra("refresh_interval",
                ConfigSingleton.INSTANCE.getTaskSettingBean() != null
                        ? ConfigSingleton.INSTANCE.getTaskSettingBean().getRefreshInterval() : "5");
        context.startService(intent);
    }

    private static void stopTaskService(Activity context) {
        if (context == null) {
            return;
        }
        LogUtils.print("stopTaskService");
        Intent intent = new Intent(context, TaskService.class);
        // The intent names only the class, so the service stops whatever catalog it was started
        // with.
        context.stopService(intent);
    }

    public enum OneLevelTab {
        NEWS, VIDEO, INIVTE, USERINFO, NOVEL
    }
}
