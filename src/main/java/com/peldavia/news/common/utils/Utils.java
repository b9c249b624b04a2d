/*
 * Formats a second count as a clock-style duration for video lengths; formatVideoLength is an
 * alias.
 */
package com.peldavia.news.common.utils;

import java.util.Locale;

/**
 * 视频时长格式化
 */
public class Utils {

    /**
     * 秒数转 mm:ss（满一小时为 H:mm:ss）
     */
    public static String formatDuration(int seconds) {
        // From 3600 up hours appear: 3725 gives "1:02:05"; below it only minutes and seconds, so
        // 125 gives "02:05".
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatVideoLength(int seconds) {
        return formatDuration(seconds);
    }
}
