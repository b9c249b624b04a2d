/*
 * Stores app-wide settings in the config_hwnews preference file: a first-install flag, a
 * package-list string and a small-video guide visibility flag. The keys are public constants, and
 * each getter forwards the caller's fallback to SharedPrefUtils.
 */
package com.peldavia.news.common.cache;

import com.peldavia.news.common.utils.SharedPrefUtils;

public class AppCache {
    public static final String configPrefName = "config_hwnews";
    public static final String allPackagesKey = "all_packages";

    /**
     * APP用户是否第一次安装
     */
    public static final String userFirstInstallKey = "com.weihuan.hw_news.APP_UserFirstInstall";

    /**
     * 获取用户是否第一次安装
     */
    public static boolean isUserFirstInstall(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(configPrefName, userFirstInstallKey, defaultValue);
    }

    /**
     * 设置用户是否第一次安装
     */
    public static boolean setUserFirstInstall(boolean isUserFirstInstall) {
        // Unlike the other setters in the document, this one hands the result of
        // SharedPrefUtils.putBoolean back to the caller.
        return SharedPrefUtils.putBoolean(configPrefName, userFirstInstallKey, isUserFirstInstall);
    }

    public static String getAllPackages(String defaultValue) {
        return SharedPrefUtils.getString(configPrefName, allPackagesKey, defaultValue);
    }

    /**
     * The string is stored exactly as given; nothing here parses it or checks that it is JSON.
     */
    public static void setAllPackages(String pkgsJson) {
        SharedPrefUtils.putString(configPrefName, allPackagesKey, pkgsJson);
    }

    /*--------------------小视频-------------------*/
    //小视频滑动引导view是否展示
    public static final String smallvideoGuideVisibleKey = "smallvideo_guide_visible";

    public static boolean isSmallvideoGuideVisible(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(configPrefName, smallvideoGuideVisibleKey, defaultValue);
    }

    public static void setSmallvideoGuideVisible(boolean visible) {
        SharedPrefUtils.putBoolean(configPrefName, smallvideoGuideVisibleKey, visible);
    }

}
