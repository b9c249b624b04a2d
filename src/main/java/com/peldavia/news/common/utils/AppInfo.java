/*
 * Static checks on whether an activity or an app process appears among those the ActivityManager
 * reports as running. Both methods use the application context from BaseApplication and match by
 * substring, so a shorter name also matches longer names that contain it. An empty name always
 * returns false.
 */
package com.peldavia.news.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.peldavia.news.common.app.BaseApplication;

import java.util.List;

/**
 * 功能：获取自己app的运行信息
 */

public class AppInfo {
    private static String TAG = "AppInfo";

    public static boolean isRunningTask(String activityName){
        // Checks only the single most recent task.
        return isRunningTask(activityName, 1);
    }

    /**
     * 判断activity是否在运行中
     *
     * @param activityName 包名加类名
     * @param taskCount 检测前几个需要传入的数量
     * @return 是否在运行
     */
    public static boolean isRunningTask(String activityName, int taskCount){
        if(TextUtils.isEmpty(activityName)){
            return false;
        }

        ActivityManager manager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // At most taskCount tasks are returned, most recent first.
        List<ActivityManager.RunningTaskInfo> listTask = manager.getRunningTasks(taskCount);
        if(listTask == null){
            return false;
        }
        for(int i=0; i < listTask.size(); i++){
            // A ComponentName's string contains both package and class, so a name like "a.b.Main"
            // also matches "a.b.MainActivity".
            String currActivityName = listTask.get(i).topActivity.toString();
            if(TextUtils.isEmpty(currActivityName)){
                continue;
            }

            if(currActivityName.contains(activityName)){
                return true;
            }
        }

        return false;
    }

    /**
     *
     * 判断进程是否在运行
     */
    public static boolean isProcessRunning(String packageName, int processCount){
        if(TextUtils.isEmpty(packageName)){
            return false;
        }
        ActivityManager activityManager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if(appProcessList != null && appProcessList.size() > 0){
            // processCount limits how many entries, in the order returned, are checked; the size
            // check stops early on a shorter list.
            for(int i = 0; i < processCount; i++){
                if(i >= appProcessList.size()){
                    break;
                }
                String[] pkgNames = appProcessList.get(i).pkgList;
                if(pkgNames == null || pkgNames.length <= 0){
                    continue;
                }

                // Only the first package of each process is compared, again by substring.
                String pkg = pkgNames[0];
                if(TextUtils.isEmpty(pkg)){
                    continue;
                }

                if(pkg.contains(packageName)){
                    return true;
                }
            }
        }

        return false;
    }
}
