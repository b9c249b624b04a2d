/*
 * Reads and writes a few user settings in the private SharedPreferences file config_hwnews. Most
 * methods open it through BaseApplication's context, so the application context must be available
 * first. getString takes the caller's context but reads the same file. Every save uses commit,
 * which writes to disk before returning, and the boolean it returns is discarded.
 */
package com.peldavia.news.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.peldavia.news.common.app.BaseApplication;

public class SharedPreUtil {
    private static final String CONFIG_FILE_NAME = "config_hwnews";
    private static final String APP_USER_SETTING_TEACHER_ARTICLE_KEY2 = "com.goldvane.wealth.APP_USER_SETTING_TEACHER_ARTICLE_KEY2";
    private static final String APP_MODEL = "com.weihuan.sound.APP_MODEL";
    private static final String APP_UserRateSize = "com.weihuan.sound.APP_UserRateSize";
    /******
     SD卡缓存目录路径
     ******/
    public final static String originalImgDir = Environment.getExternalStorageDirectory() + "/wealth_cache/";


    private static final String APP_UserFirstInstall = "com.weihuan.hw_news.APP_UserFirstInstall";

    /**
     * 获取首次启动
     */
    public static boolean getFirstInstallBoolean() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Returns true until saveFirstInstallBoolean stores a value, so a fresh install reads as a
        // first start.
        return sharedPreferences.getBoolean(APP_UserFirstInstall, true);
    }

    /**
     * 保存首次启动
     *
     * @param firstInstallBoolean
     */
    public static void saveFirstInstallBoolean(boolean firstInstallBoolean) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(APP_UserFirstInstall, firstInstallBoolean);
        // commit blocks the calling thread until the file has been written.
        editor.commit();
    }

    public static String getString(Context context, String key, String defaultStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
       // Returns defaultStr when the key is absent. A key that holds a non-string value makes
       // getString throw ClassCastException.
       String str= sharedPreferences.getString(key,defaultStr);
        return str;
    }


    /**
     * 获取用户设置老师文章离线下载状态
     */
    public static String getUserSettingTeacherArticle() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Null means no state has been saved yet.
        return sharedPreferences.getString(APP_USER_SETTING_TEACHER_ARTICLE_KEY2, null);
    }

    /**
     * 保存用户设置老师文章离线下载状态
     *
     * @param switchState
     */
    public static void saveUserSettingTeacherArticle(String switchState) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_SETTING_TEACHER_ARTICLE_KEY2, switchState);
        editor.commit();
    }

    /**
     * 获取离线模式
     */
    public static boolean getUserSettingModel() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Defaults to false when nothing has been saved.
        return sharedPreferences.getBoolean(APP_MODEL, false);
    }

    /**
     * 保存离线模式
     *
     * @param switchState
     */
    public static void saveUserSettingModel(Boolean switchState) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // switchState is a Boolean that is unboxed here, so passing null throws
        // NullPointerException.
        editor.putBoolean(APP_MODEL, switchState);
        editor.commit();
    }
    /**
     * 保存录音质量
     *
     * @param switchState
     */
    public static void saveUserRateSize(int  switchState) {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any int is stored as given, with no range check.
        editor.putInt(APP_UserRateSize,  switchState);
        editor.commit();
    }
    /**
     * 获取录音质量
     */
    public static int getUserRateSize() {
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Falls back to 8000 when no quality has been saved.
        return sharedPreferences.getInt(APP_UserRateSize, 8000);

    }

}
