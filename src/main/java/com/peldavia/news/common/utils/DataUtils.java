/*
 * Reports whether an epoch-millisecond timestamp falls on the same calendar day as now, in the
 * default time zone.
 */
package com.peldavia.news.common.utils;

import java.util.Calendar;

/**
 * 日期判断
 */
public class DataUtils {

    /**
     * 毫秒时间是否在今天
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // Both fields are compared because day-of-year alone would match day 45 of two different
        // years.
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }
}
