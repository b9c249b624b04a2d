/*
 * Shows toasts through the BaseApplication instance so callers need no Context; show, showToast
 * and showShort give short toasts, showLong gives long ones.
 */
package com.peldavia.news.common.utils;

import android.widget.Toast;

import com.peldavia.news.common.app.BaseApplication;

/**
 * 用应用 Context 弹出的提示
 */
public class ToastUtils {

    public static void show(int resId) {
        showShort(resId);
    }

    public static void show(CharSequence message) {
        showShort(message);
    }

    public static void showToast(int resId) {
        showShort(resId);
    }

    public static void showShort(int resId) {
        // The application instance is the toast context, so it must be non-null by the time any
        // method here is called.
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(CharSequence message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
