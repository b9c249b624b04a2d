/*
 * Thin wrappers over android.util.Log that write every message under the fixed logTag, or under
 * logTag plus a suffix for the Alt and Flow variants. The Bracketed variants put the caller's tag
 * in square brackets at the start of the message. The short-named methods at the end forward to
 * those methods by level.
 */
package com.peldavia.news.common.utils;

import android.util.Log;

public class LogeUtils {

    public final static String logTag = "日记打印：";

    public static void logInfo(String log) {
        Log.i(logTag, log);
    }

    public static void logError(String log) {
        Log.e(logTag, log);
    }

    public static void logErrorAlt(String log) {
        Log.e(logTag + "haoran", log);
    }

    public static void logErrorFlow(String action, String log) {
        // Example: action "load" and log "ok" print "  [ --load-- ]-->  ok" at error level.
        // logInfoFlow uses the same layout at info level.
        Log.e(logTag + "haoran", "  [ --" + action + "-- ]-->  " + log);
    }

    public static void logInfoAlt(String log) {
        Log.i(logTag + "haoran", log);
    }

    public static void logInfoFlow(String action, String log) {
        Log.i(logTag + "haoran", "  [ --" + action + "-- ]-->  " + log);
    }

    public static void logDebug(String log) {
        Log.d(logTag, log);
    }

    public static void logVerbose(String log) {
        Log.v(logTag, log);
    }

    public static void logWarn(String log) {
        Log.w(logTag, log);

    }

    public static void logInfoBracketed(String tag, String log) {

        // Example: tag "net" and log "done" give "[net]done", with no space after the bracket. The
        // other Bracketed methods differ only in level.
        Log.i(logTag, "[" + tag + "]" + log);
    }


    public static void logErrorBracketed(String tag, String log) {

        Log.e(logTag, "[" + tag + "]" + log);

    }

    public static void logDebugBracketed(String tag, String log) {

        Log.d(logTag, "[" + tag + "]" + log);

    }

    public static void logVerboseBracketed(String tag, String log) {

        Log.v(logTag, "[" + tag + "]" + log);

    }

    public static void logWarnBracketed(String tag, String log) {

        Log.w(logTag, "[" + tag + "]" + log);

    }

    public static void debug(String log) {
        logDebug(log);
    }

    public static void info(String log) {
        logInfo(log);
    }

    /**
     * log and print both write at info level, exactly like info and logInfo.
     */
    public static void log(String log) {
        logInfo(log);
    }

    public static void print(String log) {
        logInfo(log);
    }

    public static void verbose(String tag, String log) {
        // verbose and warn take a tag and use the bracketed format, unlike debug and info.
        logVerboseBracketed(tag, log);
    }

    public static void warn(String tag, String log) {
        logWarnBracketed(tag, log);
    }
}
