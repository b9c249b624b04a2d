/*
 * Tells whether a click comes within one second of the previous one, using a single static
 * timestamp that every caller and every alias method reads and writes.
 */
package com.peldavia.news.common.utils;

/**
 * 重复点击工具类
 */

public class RepeatedClickUtils {

    private static final int CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /**
     * 是否重复点击
     *
     * @return false不是重复点击，true是重复点击
     */
    public static boolean isRepeatedClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            return false;
        } else {
            // Rejected clicks also record their time, so taps kept under a second apart stay
            // rejected until a full one-second gap: 999 ms after the last tap returns true, 1000
            // ms returns false.
            lastClickTime = currentTime;
            return true;
        }
    }

    public static void updateLastClickTime(){
        lastClickTime = System.currentTimeMillis();
    }

    public static boolean isFastClick() {
        return isRepeatedClick();
    }

    public static boolean isFastDoubleClick() {
        return isRepeatedClick();
    }

    /**
     * 清除上次点击时间，下一次点击不算重复点击
     */
    public static void reset() {
        lastClickTime = 0;
    }

    public static void resetClick() {
        reset();
    }
}
