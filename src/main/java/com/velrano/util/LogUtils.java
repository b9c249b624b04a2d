/*
 * Writes messages to logcat under one fixed tag, but only while a shared static switch is set; the
 * switch is on by default. setDebug turns all five methods on or off together.
 */
package com.velrano.util;

import android.util.Log;

/**
 * 日志工具类：debug 开关由 HttpConfig 按环境设置
 */
public class LogUtils {

    public final static String TAG = "LogUtils";

    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void e(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        if (isDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        if (isDebug) {
            Log.w(TAG, String.valueOf(msg));
        }
    }
}
