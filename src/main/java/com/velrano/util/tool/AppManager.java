/*
 * Keeps a process-wide stack of open activities that callers add and remove, and finishes groups
 * of them on request. The top is the most recently added activity still in the stack. The
 * finishing methods take an activity off the stack before finishing it. They match by exact class,
 * so subclasses don't count. Many other method names delegate to finishAllExcept, returnToActivity
 * or exitApp.
 */
package com.velrano.util.tool;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：CommonActivity 创建时入栈、销毁时出栈
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Stack.remove drops only the first occurrence, so an activity added twice stays in the
        // stack once.
        activityStack.remove(activity);
    }

    /**
     * 当前（栈顶）Activity
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that removing from the stack inside the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // With no classes to keep, every activity is finished.
        finishAllExcept();
    }

    /**
     * 结束除指定类之外的所有 Activity
     */
    public void finishAllExcept(Class<?>... classes) {
        List<Class<?>> keep = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!keep.contains(activity.getClass())) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivityExcept(Class<?>[] classes) {
        finishAllExcept(classes);
    }

    public void finishOtherActivities(Class<?>[] classes) {
        finishAllExcept(classes);
    }

    public void finishActivitiesExcept(Class<?> cls) {
        finishAllExcept(cls);
    }

    /**
     * 回到指定的 Activity：结束它之上的所有 Activity
     */
    public void returnToActivity(Class<?> cls) {
        // e.g. with the stack [Main, List, Detail] and Main as the target, Detail and then List
        // are finished. If the class is absent, every activity is finished and the stack is
        // emptied.
        while (!activityStack.isEmpty() && !activityStack.lastElement().getClass().equals(cls)) {
            activityStack.pop().finish();
        }
    }

    public void backTo(Class<?> cls) {
        returnToActivity(cls);
    }

    public void backToActivity(Class<?> cls) {
        returnToActivity(cls);
    }

    /**
     * 退出应用：结束所有 Activity
     */
    public void exitApp() {
        finishAllActivity();
    }

    public void exitApp(Context context) {
        exitApp();
    }

    public void appExit() {
        exitApp();
    }
}
