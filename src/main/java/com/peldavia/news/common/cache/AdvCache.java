/*
 * Reads and writes three values in the zebra_adv_data preference file through SharedPrefUtils: an
 * oid string, a first-app-start flag and a first-register flag. Every getter passes the caller's
 * fallback straight to SharedPrefUtils, so defaults are chosen at each call site.
 */
package com.peldavia.news.common.cache;

import com.peldavia.news.common.utils.SharedPrefUtils;

public class AdvCache {
    /**
     * All three keys below share this one file, so a new key added here must not reuse any of
     * their names.
     */
    private static final String advPrefName = "zebra_adv_data";
    private static final String advOidKey = "a_oId";
    private static final String firstStartAppKey = "isFirstStartApp";
    private static final String firstRegisterKey = "isFirstRegister";

    /**
     * 获取广告tag
     */
    public static String getOid(String defaultValue) {
        return SharedPrefUtils.getString(advPrefName, advOidKey, defaultValue);
    }

    public static void setOid(String oId) {
        SharedPrefUtils.putString(advPrefName, advOidKey, oId);
    }

    /**
     * 是否为应用首次启动
     */
    public static boolean isFirstStartApp(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(advPrefName, firstStartAppKey, defaultValue);
    }

    public static void setFirstStartApp(boolean isFirstStartApp) {
        SharedPrefUtils.putBoolean(advPrefName, firstStartAppKey, isFirstStartApp);
    }

    /**
     * 打开APP,是否为首次注册
     */
    public static boolean isFirstRegister(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(advPrefName, firstRegisterKey, defaultValue);
    }

    /**
     * Despite the parameter name isJustRegister, this writes the same firstRegisterKey that
     * isFirstRegister reads back.
     */
    public static void setFirstRegister(boolean isJustRegister) {
        SharedPrefUtils.putBoolean(advPrefName, firstRegisterKey, isJustRegister);
    }

}
