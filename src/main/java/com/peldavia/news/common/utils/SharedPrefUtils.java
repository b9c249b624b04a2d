/*
 * Wraps the application's private SharedPreferences files, addressed by file name and key. The
 * boolean methods first check for a missing application, file name or key, falling back to the
 * default value or false. The string and long methods go straight to the file through getPref.
 * Every write uses commit, which writes synchronously on the calling thread.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.peldavia.news.common.app.BaseApplication;

public class SharedPrefUtils {
    public static boolean getBooleanPref(String i_file_name_str,String i_key_str,boolean defaultValue){
        if(BaseApplication.getInstance() == null || TextUtils.isEmpty(i_file_name_str)
                || TextUtils.isEmpty(i_key_str)){
            return defaultValue;
        }
        SharedPreferences pref = BaseApplication.getInstance().getSharedPreferences(i_file_name_str,
                Context.MODE_PRIVATE);
        // Reading a key that was stored with another type throws ClassCastException rather than
        // returning the default.
        return pref.getBoolean(i_key_str,defaultValue);
    }

    public static boolean putBooleanPref(String i_file_name_str,String i_key_str,boolean i_value_bool){
        if(BaseApplication.getInstance() == null || TextUtils.isEmpty(i_file_name_str)
                || TextUtils.isEmpty(i_key_str)){
            return false;
        }
        BaseApplication.getInstance().getSharedPreferences(i_file_name_str,
                Context.MODE_PRIVATE)
                .edit().putBoolean(i_key_str,i_value_bool).commit();
        // Returns true once the arguments pass the checks and the commit has run, whatever the
        // commit itself reported.
        return true;
    }

    /**
     * Android returns the same cached SharedPreferences instance for a given name, so repeated
     * calls do not reload the file.
     */
    private static SharedPreferences getPref(String fileName) {
        return BaseApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String fileName, String key, boolean defaultValue) {
        return getBooleanPref(fileName, key, defaultValue);
    }

    public static boolean putBoolean(String fileName, String key, boolean value) {
        return putBooleanPref(fileName, key, value);
    }

    public static String getString(String fileName, String key, String defaultValue) {
        // Unlike the boolean methods, there is no check on the application instance, file name or
        // key before reading.
        return getPref(fileName).getString(key, defaultValue);
    }

    public static void putString(String fileName, String key, String value) {
        getPref(fileName).edit().putString(key, value).commit();
    }

    public static long getLong(String fileName, String key, long defaultValue) {
        return getPref(fileName).getLong(key, defaultValue);
    }

    /**
     * Stores the value under the key with commit, replacing any earlier value of any type at that
     * key.
     */
    public static void putLong(String fileName, String key, long value) {
        getPref(fileName).edit().putLong(key, value).commit();
    }
}
