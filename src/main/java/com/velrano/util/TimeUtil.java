/*
 * Converts between millisecond timestamps and text and computes whole-second and whole-minute
 * differences. It uses two patterns: seconds-precise for stored times and minute-precise for
 * display. Each call builds its own SimpleDateFormat in the default locale, since that class is
 * not thread-safe when shared. The many constants and methods with other names are aliases of
 * these.
 */
package com.velrano.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类：时间戳(毫秒) 与 时间字符串 之间的转换、时间差计算
 */
public class TimeUtil {

    /**
     * 记录用的时间格式（保存后会再解析回毫秒计算时间差，需精确到秒）
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = DATE_PATTERN;
    public static final String DATE_TIME_PATTERN = DATE_PATTERN;
    public static final String DEFAULT_FORMAT = DATE_PATTERN;
    public static final String FORMAT_DATE = DATE_PATTERN;
    public static final String TIME_FORMAT = DATE_PATTERN;

    /**
     * 展示用的发布时间格式
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DETAIL = DATE_TIME_FORMAT;
    public static final String PUBLISH_PATTERN = DATE_TIME_FORMAT;
    public static final String PUBLISH_TIME_PATTERN = DATE_TIME_FORMAT;

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getNowTime(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(Long millis) {
        // Unboxes the argument, so a null Long throws NullPointerException.
        return formatTime(millis, DATE_TIME_FORMAT);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /**
     * 时间字符串转毫秒，解析失败返回 0
     */
    public static long parseToMillis(String pattern, String time) {
        // Null text and unparseable text both return 0, which is also the epoch, so callers can't
        // tell a failure from that time.
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long toMillis(String pattern, String time) {
        return parseToMillis(pattern, time);
    }

    /**
     * 两个毫秒时间相差的秒数
     */
    public static int diffSeconds(long endMillis, long startMillis) {
        // Truncates toward zero: 2999 ms gives 2, and an end before the start gives a negative
        // count.
        return (int) ((endMillis - startMillis) / 1000);
    }

    public static int secondsBetween(long endMillis, long startMillis) {
        return diffSeconds(endMillis, startMillis);
    }

    /**
     * 两个毫秒时间相差的分钟数
     */
    public static int getOffsetMinutes(long endMillis, long startMillis) {
        // e.g. 179999 ms gives 2 minutes, with the same truncation as diffSeconds.
        return (int) ((endMillis - startMillis) / (60 * 1000));
    }

    /**
     * 倒计时显示 HH:mm:ss
     */
    public static String formatCountDown(long millis) {
        long seconds = millis / 1000;
        // e.g. 3725000 ms is 3725 s, shown as 01:02:05; hours never wrap, so 100 hours shows
        // 100:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
