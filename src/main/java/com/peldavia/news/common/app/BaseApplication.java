/*
 * Application subclass that, in onCreate, stores itself and its application context in static
 * fields and then starts push. This lets later code reach a Context without holding one. It also
 * keeps a list of Activities that callers add and remove, and forwards alias binding to the push
 * manager.
 */
package com.peldavia.news.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.peldavia.news.model.push.UMengPushManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口: 保存全局上下文, 记录打开的 Activity, 初始化推送
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    public static Application application;
    public static Context context;
    public static Context appContext;

    private List<Activity> activityList = new LinkedList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * getContext and getAppContext both return appContext, which is null until onCreate runs.
     */
    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are assigned before initPush, so any code reached from push setup
        // already sees them set.
        instance = this;
        application = this;
        context = getApplicationContext();
        appContext = getApplicationContext();
        // 推送服务
        UMengPushManager.getInstance().initPush();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 绑定推送别名 (用户id, 别名类型)
     */
    public void addPushAlias(String alias, String aliasType) {
        UMengPushManager.getInstance().addAlias(alias, aliasType);
    }
}
