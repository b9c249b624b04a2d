/*
 * Looks up strings, colours and drawables through the application instance, and returns a fallback
 * when that instance or its resources are missing.
 */
package com.peldavia.news.common.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.peldavia.news.common.app.BaseApplication;

/**
 * 获取资源文件的统一类
 */
public class ResUtils {

    /**
     * 获取字符串
     */
    public static String getString(@StringRes int resId) {
        // Returns null rather than throwing when the application is not yet set.
        if (BaseApplication.getInstance() == null) {
            return null;
        } else {
            return BaseApplication.getInstance().getString(resId);
        }
    }

    public static int getColor(@ColorRes int resId) {
        if (BaseApplication.getInstance() == null || BaseApplication.getInstance().getResources() == null) {
            // The fallback is the resource id itself, not a colour value.
            return resId;
        } else {
            // Uses the single-argument Resources lookups, which resolve without a theme.
            return BaseApplication.getInstance().getResources().getColor(resId);
        }
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        if (BaseApplication.getInstance() == null || BaseApplication.getInstance().getResources() == null) {
            return null;
        } else {
            return BaseApplication.getInstance().getResources().getDrawable(resId);
        }
    }
}
