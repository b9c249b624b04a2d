/*
 * Mirrors the preferences file "PrefName" in an in-memory map. The static helpers read only from
 * that map. getInstance must run first, with a Context. loadPrefs must then copy the file into the
 * map, or get finds nothing that was saved in an earlier run. Every put or remove rewrites all
 * cached keys to the file with apply, which writes asynchronously.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrano.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SpUtil {

    private static SpUtil instance;

    private SharedPreferences prefs;
    /**
     * The source for every read. It holds what loadPrefs copied plus what put added since.
     */
    private HashMap<String, Object> cache = new HashMap<String, Object>();

    /**
     * The constructor is public, but a directly built object does not replace the instance the
     * static methods use.
     */
    public SpUtil(Context context) {
        prefs = context.getSharedPreferences("PrefName", Context.MODE_PRIVATE);
    }

    /**
     * 获取SpUtil实例，单例模式
     */
    public static SpUtil getInstance(Context context) {
        // Only the first caller's Context is used to open the file; later Contexts are ignored.
        if (instance == null) {
            instance = new SpUtil(context);
        }
        return instance;
    }

    /**
     * 读取缓冲
     */
    @SuppressWarnings("unchecked")
    public void loadPrefs() {
        // putAll adds and overwrites entries but never drops cached keys that are missing from the
        // file.
        cache.putAll((Map<String, Object>) prefs.getAll());
        LogUtils.log("SharedPref Load");
    }

    /**
     * 保存缓冲
     */
    public void savePrefs() {
        // Writes every cached key again. Values of types not listed here are skipped, and a Set is
        // stored as a string set.
        SharedPreferences.Editor edit = prefs.edit();
        for (String key : cache.keySet()) {
            Object value = cache.get(key);
            if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean)value);
            } else if (value instanceof Integer) {
                edit.putInt(key, (Integer)value);
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float)value);
            } else if (value instanceof Long) {
                edit.putLong(key, (Long)value);
            } else if (value instanceof String) {
                edit.putString(key, String.valueOf(value));
            } else if (value instanceof Set<?>) {
                edit.putStringSet(key, (Set<String>)value);
            }
        }
        edit.apply();
    }

    /**
     * 存储
     */
    public static void put(String key, Object value) {
        try {
            // If getInstance has not run, the NullPointerException is caught and printed, and
            // nothing is stored.
            instance.cache.put(key, value);
            instance.savePrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除
     */
    public static void remove(String key) {
        try {
            instance.cache.remove(key);
            // savePrefs only writes keys still in the cache and never deletes, so the key must be
            // removed from the file explicitly.
            instance.prefs.edit().remove(key).apply();
            instance.savePrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空
     */
    public static void clearAll() {
        try {
            SharedPreferences.Editor editor = instance.prefs.edit();
            instance.cache.clear();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取
     */
    public static Object get(String key) {
        try {
            return instance.cache.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否包含
     */
    public static boolean contains(String key) {
        return instance.cache.containsKey(key);
    }

    /**
     * 取出String值
     */
    public static String getString(String key) {
        // A stored value that is not a String makes this cast throw ClassCastException, which is
        // not caught here.
        String result = (String) get(key);
        if (result == null) {
            return "";
        }
        return result;
    }

    /**
     * 取出Long值
     */
    public static long getLong(String key) {
        Long result = (Long) get(key);
        if (result != null) {
            return result;
        }
        return 0;
    }

    /**
     * 取出int值
     */
    public static int getInt(String key) {
        Integer result = (Integer) get(key);
        if (result != null) {
            return result;
        }
        return 0;
    }

    /**
     * 取出Boolean值
     */
    public static boolean getBoolean(String key) {
        // Looks the key up twice. A non-Boolean value throws ClassCastException.
        if (get(key) != null) {
            return (Boolean) get(key);
        }
        return false;
    }

}
