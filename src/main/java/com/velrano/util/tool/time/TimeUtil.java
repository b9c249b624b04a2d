/*
 * Converts between epoch timestamps (seconds or milliseconds), formatted date strings and relative
 * labels, and checks how old a timestamp is compared with the clock. Each method builds its own
 * SimpleDateFormat in the default time zone and reads the clock itself, so calls do not depend on
 * each other; formatDuration is the exception and writes two shared static fields. Day differences
 * use format-then-parse round trips that cut instants down to local midnight before subtracting.
 * formatTimeSmart and formatRelativeDay rely on getDaysBetweenDates, and formatRelativeDay hands
 * off to formatDateSlash, getWeekdayName or formatHourMinute. Some methods catch bad input and
 * return false, 0, null or an empty string; others let NumberFormatException propagate.
 */
package com.velrano.util.tool.time;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间日期工具类：
 * ------------------------------------------------------------------------------------------------------
 * 时间戳(秒数) >>> (时间字符串) : formatDate()
 * 智能转换时间字符串 : formatTimeSmart();  formatRelativeDay();
 * 时间戳(毫秒数) >>> (时间字符串) : (new SimpleDateFormat(“yyyy-MM-dd-HH”).format(记录时间或系统当前时间))
 * ----------------------------------------------------------------------------------------------------------------------------
 * -计算时间（毫秒差）: formatDuration(long startTimeMillis, long endTimeMillis) 默认返回相差多少秒
 * -获取当前时间 : getToday(); (now) ...
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {
    /**
     * The product 24 * 60 * 60 * 1000 = 86,400,000 is computed in int and then widened; it fits
     * within int range.
     */
    private static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * 60 * 1000 = 60,000 ms; the hour checks below multiply it by 60 to get 3,600,000 ms.
     */
    private static long ONE_MINUTE_MILLIS = 60 * 1000;


    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so entry 0 matches Calendar.SUNDAY (1) and entry 6
     * matches Calendar.SATURDAY (7).
     */
    private static String[] WEEKDAY_NAMES = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};


    /**
     * 是否时间戳大于3天
     *
     * @param timestamp 秒数
     */
    public static boolean isOlderThanThreeDays(String timestamp) {
        boolean flag = false;
        try {
            // Seconds are scaled to milliseconds to compare with currentTimeMillis, e.g. "1000"
            // becomes 1,000,000 ms; null or non-numeric input throws, is caught and gives false.
            long time = Long.parseLong(timestamp) * 1000;
            // Strictly greater than 3 * 86,400,000 = 259,200,000 ms, so a timestamp exactly three
            // days old gives false.
            if (System.currentTimeMillis() - time > 3 * ONE_DAY_MILLIS) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 是否时间戳大于1天
     *
     * @param timestamp 秒数
     */
    public static boolean isOlderThanOneDay(String timestamp) {
        boolean flag = false;
        try {
            // Same seconds-to-milliseconds scaling as isOlderThanThreeDays; a parse failure gives
            // false.
            long time = Long.parseLong(timestamp) * 1000;
            if (System.currentTimeMillis() - time > 1 * ONE_DAY_MILLIS) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 是否时间戳大于1天
     *
     * @param timestamp 毫秒数
     */
    public static boolean isOlderThanOneDayMillis(long timestamp) {
        boolean flag = false;
        try {
            // The argument is already in milliseconds, so it is compared without scaling; the
            // check is strict, so exactly 86,400,000 ms old gives false.
            if (System.currentTimeMillis() - timestamp > 1 * ONE_DAY_MILLIS) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 判断传的参数是否不早于当前小时
     *
     * @param temp 格式"yyyyMMddHH"
     */
    public static boolean isNotEarlierThanCurrentHour(String temp) {
        // Formatting now with this pattern and parsing it back drops minutes and seconds, so
        // curDate is the start of the current hour: 14:37 becomes "...14" and then 14:00.
        SimpleDateFormat index_f = new SimpleDateFormat("yyyyMMddHH");
        String cur_index = index_f.format(new Date());

        boolean flag = false;
        try {
            // temp is cut to the hour the same way. An unparseable value is caught and gives
            // false.
            Date tempDate = index_f.parse(temp);
            Date curDate = index_f.parse(cur_index);
            long dif = tempDate.getTime() - curDate.getTime();
            // Any time inside the current hour gives a difference of 0, so it counts as not
            // earlier.
            if (dif >= 0) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 是否两天以内(48小时)
     *
     * @param timestamp
     * @return
     */
    public static boolean isWithinTwoDays(String timestamp) {
        boolean flag = false;
        try {
            // Scaled from seconds like the other checks; a parse failure gives false.
            long time = Long.parseLong(timestamp) * 1000;
            // Strictly under 172,800,000 ms; a future timestamp gives a negative difference and so
            // also returns true.
            if (System.currentTimeMillis() - time < 2 * ONE_DAY_MILLIS) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 根据时间戳(毫秒数)获取两天前时间戳(秒数)
     *
     * @param timestamp
     * @return
     */
    public static String getTimestampTwoDaysAgo(long timestamp) {
        String twoDaysAgo = null;
        try {
            // Subtracts two days in milliseconds, then integer division truncates to seconds:
            // 1,000,000,000 - 172,800,000 = 827,200,000 ms, which gives 827,200.
            long time = (timestamp - 2 * ONE_DAY_MILLIS) / 1000;
            twoDaysAgo = String.valueOf(String.valueOf(time));
        } catch (Exception e) {
        }
        return twoDaysAgo;
    }

    /**
     * 获取本小时开始时间戳(秒为单位)
     *
     * @return
     */
    public static long getCurrentHourStartSeconds() {
        // The pattern keeps only date and hour. Formatting now and parsing it back gives the start
        // of the current local hour; if parsing fails, now keeps the current instant.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH");
        String date = sdf.format(new Date());
        Date now = new Date();
        try {
            now = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: 14:37:12 local becomes 14:00:00, returned as epoch seconds.
        return now.getTime() / 1000;
    }

    /**
     * 获取一分钟后的时间戳(秒为单位)
     *
     * @return
     */
    public static long getCurrentMinuteEndSeconds() {
        // Formatting to whole seconds and parsing back drops the milliseconds of the current
        // instant.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        String date = sdf.format(new Date());
        Date now = new Date();

        long result = 0;
        try {
            // Example: 14:37:12.845 becomes 14:37:12 and then 14:38:12 after adding 60 seconds; a
            // parse failure leaves 0.
            result = sdf.parse(date).getTime() / 1000 + 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时间 ： 返回："刚刚"或"1小时前"或"1分钟前"或"1天"
     *
     * @return
     */
    public static String getRelativeTimeAgo(String sTimestamp) {
        // The input is read as milliseconds, unlike most methods here. Null or empty input returns
        // an empty string; non-numeric input throws NumberFormatException.
        StringBuffer relativeDate = new StringBuffer();
        if (sTimestamp != null && sTimestamp.length() > 0) {
            long timestamp = Long.parseLong(sTimestamp);
            // Held as a double so the unit divisions below are floating point and can be rounded
            // up.
            double time = System.currentTimeMillis() - timestamp;

            // Each unit is rounded up, so a partial unit counts as a whole one. For 90,000 ms this
            // gives seconds 90, minutes ceil(1.5) = 2, hours 1 and days 1.
            long lSeconds = (long) Math.ceil(time / 1000);
            long lMinutes = (long) Math.ceil(time / 60 / 1000);
            long lHours = (long) Math.ceil(time / 60 / 60 / 1000);
            long lDays = (long) Math.ceil(time / 24 / 60 / 60 / 1000);

            // "x - 1 > 0" means the value is at least 2, so a span of up to exactly one unit falls
            // to the next smaller unit; the 90-second example skips days and hours and prints 2
            // minutes.
            if (lDays - 1 > 0) {
                relativeDate.append(lDays + "天");
            } else if (lHours - 1 > 0) {
                // With lDays at most 1, lHours reaches 24 only for spans in (82,800,000,
                // 86,400,000] ms, which are shown as one day.
                if (lHours >= 24) {
                    relativeDate.append("1天");
                } else {
                    relativeDate.append(lHours + "小时");
                }
            } else if (lMinutes - 1 > 0) {
                // lMinutes equals 60 only for spans in (3,540,000, 3,600,000] ms, which are shown
                // as one hour.
                if (lMinutes == 60) {
                    relativeDate.append("1小时");
                } else {
                    relativeDate.append(lMinutes + "分钟");
                }
            } else if (lSeconds - 1 > 0) {
                // lSeconds equals 60 only for spans in (59,000, 60,000] ms, which are shown as one
                // minute.
                if (lSeconds == 60) {
                    relativeDate.append("1分钟");
                } else {
                    relativeDate.append(lSeconds + "秒");
                }
            } else {
                // Reached for spans of 1,000 ms or less, including zero and future timestamps,
                // where ceil gives 1 or less.
                relativeDate.append("刚刚");
            }
            // Every label except the just-now text gets the "ago" suffix.
            if (!relativeDate.toString().equals("刚刚")) {
                relativeDate.append("前");
            }
        }
        return relativeDate.toString();

    }


    /**
     * 格式化时间：
     * <br>超过30天 ： 年月日 时分
     * <br>1到30天： 月日 时分
     * <br>当天时间： 时分，或秒数，或"刚刚"
     *
     * @param time 10位时间戳（秒为单位）
     */
    public static String formatTimeSmart(String time) {
        StringBuffer relativeDate = new StringBuffer();
        if (time != null && time.length() > 0) {
            // Seconds scaled to milliseconds; null or empty input returns an empty string, and
            // non-numeric input throws.
            long timestamp = Long.parseLong(time) * 1000;
            long currTime = System.currentTimeMillis();

            // Counts calendar dates, not 24-hour blocks: 23:50 yesterday against 00:10 today gives
            // 1.
            int lDays = getDaysBetweenDates(timestamp, currTime);
            double time_diff = currTime - timestamp;

            // Seconds round up while minutes truncate, so 59,200 ms gives lSeconds 60 and lMinutes
            // 0, and the result is printed in seconds.
            long lSeconds = (long) Math.ceil(time_diff / 1000);
            long lMinutes = (long) (time_diff / 60 / 1000);

            // Branch order: more than 30 dates back shows the full date; 1 to 30 shows month and
            // day; the same date with at least a minute elapsed shows hour and minute; then
            // seconds; anything else, including any future timestamp, gives the just-now label.
            if (lDays > 30) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
                // The original string is parsed again and scaled, which gives the same instant as
                // timestamp.
                long lt = new Long(time);
                Date date = new Date(lt * 1000);
                String res = formatter.format(date);
                relativeDate.append(res);
            } else if (lDays > 0) {
                SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH时mm分");
                long lt = new Long(time);
                Date date = new Date(lt * 1000);
                String res = formatter.format(date);
                relativeDate.append(res);
            } else if (lMinutes > 0) {
                SimpleDateFormat formatter = new SimpleDateFormat("HH时mm分");
                long lt = new Long(time);
                Date date = new Date(lt * 1000);
                String res = formatter.format(date);
                relativeDate.append(res);
            } else if (lSeconds > 0) {
                relativeDate.append(lSeconds + "秒");
            } else {
                relativeDate.append("刚刚");
            }
        }
        return relativeDate.toString();
    }


    // 获取时间差  nowTime - beforeTime   默认返回相差多少秒
    private static SimpleDateFormat formatter;

    private static String lastDurationText;

    /**
     * 计算时间（毫秒差）
     *
     * @param beforeTime 开始时间
     * @return
     */
    public static String formatDuration(long beforeTime, long nowTime) {
        // A zero or negative value for either time returns an empty string before any formatting.
        if (beforeTime <= 0 || nowTime <= 0) {
            return "";
        }
        // If nowTime is earlier than beforeTime the duration is negative and takes the
        // seconds-only branch.
        long duration = nowTime - beforeTime;
        // For spans over a minute the millisecond count is formatted as an instant in UTC, so its
        // minute and second fields read as elapsed time: 125,000 ms gives "02:05". The hour field
        // is not shown, so 3,725,000 ms also gives "02:05".
        if (duration > 60 * 1000) {
            formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            lastDurationText = formatter.format(duration);
        } else {
            // Formats only the seconds field in the default time zone; for zones with whole-minute
            // offsets 45,000 ms gives "45".
            formatter = new SimpleDateFormat("ss");
            lastDurationText = formatter.format(duration);
        }
        return lastDurationText;
    }


    /**
     * 获取当前日期， 2013-11-29
     *
     * @return
     */
    public static String getToday() {
        // Today's local date in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String today = formatter.format(curDate);
        return today;
    }


    /**
     * 获取当前小时, 如11, 15
     *
     * @return
     */
    public static int getCurrentHour() {
        int hour = 0;
        try {
            // HH is the 24-hour field, so the parsed value is 0 to 23.
            SimpleDateFormat formatter = new SimpleDateFormat("HH");
            Date curDate = new Date();
            String h = formatter.format(curDate);
            hour = Integer.parseInt(h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * 获取昨天日期， 2013-11-29
     *
     * @return
     */
    public static String getYesterday() {
        String yesterday = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Subtracts a fixed 86,400,000 ms from now and formats the result as a local date.
            Date curDate = new Date(System.currentTimeMillis() - ONE_DAY_MILLIS);
            yesterday = formatter.format(curDate);
        } catch (Exception e) {
            e.printStackTrace();
            yesterday = null;
        }
        return yesterday;
    }


    /**
     * 获取明天日期， 2013-11-29
     *
     * @return
     */
    public static String getTomorrow() {
        String tomorrow = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Adds a fixed 86,400,000 ms to now and formats the result as a local date.
            Date curDate = new Date(System.currentTimeMillis() + ONE_DAY_MILLIS);
            tomorrow = formatter.format(curDate);
        } catch (Exception e) {
            e.printStackTrace();
            tomorrow = null;
        }
        return tomorrow;
    }

    /**
     * 获取昨天日期， 20130731
     *
     * @return
     */
    public static String getYesterdayCompact() {
        String yesterday = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            // Same fixed-day subtraction as getYesterday, formatted without separators.
            Date curDate = new Date(System.currentTimeMillis() - ONE_DAY_MILLIS);
            yesterday = formatter.format(curDate);
        } catch (Exception e) {
            e.printStackTrace();
            yesterday = null;
        }
        return yesterday;
    }

    /**
     * 获取两天前时间戳(秒数)
     *
     * @return
     */
    public static String getTwoDaysAgoSeconds() {
        String twoDaysAgo = null;
        try {
            // Same arithmetic as getTimestampTwoDaysAgo, using the current time.
            long time = (System.currentTimeMillis() - 2 * ONE_DAY_MILLIS) / 1000;
            twoDaysAgo = String.valueOf(String.valueOf(time));
        } catch (Exception e) {
        }
        return twoDaysAgo;
    }

    /**
     * 获取当前小时, 如 “yyyyMMddHH" , "2018120217"
     *
     * @return
     */
    public static String getCurrentHourKey() {
        // Produces the same hour-key format that isNotEarlierThanCurrentHour parses.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
        Date curDate = new Date();
        String item_index = formatter.format(curDate);
        return item_index;
    }


    /**
     * 获取当前日期, 20130731
     *
     * @return
     */
    public static String getTodayCompact() {
        // Compact local date with no separators.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        return today;
    }

    /**
     * 获取当前年份，如2016
     */
    public static String getCurrentYear() {
        // Four-digit local year.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date();
        String today = formatter.format(curDate);
        return today;
    }

    /**
     * 获取当前周在一年中的周数
     */
    public static int getWeekOfYear() {
        // Parsing today's date string gives a Calendar set to local midnight. Making Monday the
        // first day of the week moves the week boundaries that WEEK_OF_YEAR counts; on a parse
        // failure the result stays 0.
        String curDate = getToday();
        int dayOfWeek = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dwDate = df.parse(curDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置周一为一周开始
            calendar.setTime(dwDate);
            dayOfWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayOfWeek;
    }


    /**
     * 获取一周还有多少天
     */
    public static int getRemainingDaysInWeek() {
        String today = getToday();
        int dayOfWeek = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dwDate = df.parse(today);
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置周一为一周开始
            calendar.setTime(dwDate);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7 whatever the first day of the week
            // is; subtracting 1 gives Monday = 1 through Saturday = 6, and Sunday's 0 is remapped
            // to 7.
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek == 0) {
                dayOfWeek = 7;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // Counts days left including today: Monday gives 7 and Sunday gives 1; for Wednesday, 7 -
        // 3 + 1 = 5.
        return 7 - dayOfWeek + 1;
    }

    /**
     * 获取周几 1,2,3....,7 (当天在一周7天的索引)
     */
    public static int getDayOfWeekIndex() {
        String today = getToday();
        int dayOfWeek = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dwDate = df.parse(today);
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置周一为一周开始
            calendar.setTime(dwDate);
            // Same Monday = 1 to Sunday = 7 mapping as getRemainingDaysInWeek, returned directly.
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek == 0) {
                dayOfWeek = 7;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return dayOfWeek;
    }

    /**
     * 获取指定多少天之前的日期
     *
     * @param daysAgo 多少天之前
     * @return
     */
    @SuppressLint("UseValueOf")
    public static String getDateDaysAgo(int daysAgo) {
        String yesterday = "";
        // Zero or negative daysAgo returns an empty string.
        if (daysAgo > 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Long ONEDAY = new Long(24 * 60 * 60 * 1000);
            // daysAgo is widened to Long before multiplying, so the product is long arithmetic;
            // format accepts the Number as milliseconds. Example: 3 days is now minus 259,200,000
            // ms, shown as a local date.
            yesterday = formatter.format(new Long(System.currentTimeMillis() - new Long(new Long(daysAgo) * ONEDAY)));
        }
        return yesterday;
    }

    /**
     * 获取指定多少天之前的 时间戳(秒)
     *
     * @param daysAgo 多少天之前
     * @return
     */
    @SuppressLint("UseValueOf")
    public static String getSecondsDaysAgo(int daysAgo) {
        String str = "";
        long ONEDAY = new Long(24 * 60 * 60 * 1000);
        // No guard on daysAgo: 0 gives the current second and a negative value gives a future
        // timestamp; the milliseconds are truncated to seconds.
        long seconds = (System.currentTimeMillis() - new Long(new Long(daysAgo) * ONEDAY)) / 1000;
        str = seconds + "";
        return str;
    }

    /**
     * 根据毫秒数比较日期差值
     *
     * @param timea 毫秒值
     * @param timeb 毫秒值
     * @return 差值
     */
    public static int getDaysBetween(long timea, long timeb) {
        try {
            // The pattern keeps the hour but the fields are zeroed below, so only the calendar
            // dates decide the result: 23:00 on one day and 01:00 the next give 1.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH");
            String d1 = format.format(timea);
            String d2 = format.format(timeb);
            Date mfirstdate = format.parse(d1);
            Date msecondDate = format.parse(d2);
            Calendar cal = Calendar.getInstance();
            cal.setTime(mfirstdate);
            cal.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal.set(Calendar.MINUTE, 0);// 控制分
            cal.set(Calendar.SECOND, 0);// 控制秒
            cal.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time1 = cal.getTime().getTime();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(msecondDate);
            cal2.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal2.set(Calendar.MINUTE, 0);// 控制分
            cal2.set(Calendar.SECOND, 0);// 控制秒
            cal2.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time2 = cal2.getTime().getTime();
            // Rounding absorbs a daylight saving hour. The result is positive when timeb is on a
            // later date and negative when earlier.
            long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
            return (int) between_days;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 时间戳 转换为时间字符串
     *
     * @param timeSeconds 时间戳(秒数)
     * @return 2013-11-29
     */
    public static String formatDate(String timeSeconds) {
        // Null, empty or the literal "null" returns an empty string; any other non-numeric text
        // throws NumberFormatException from the Long constructor.
        String formatedTime = "";
        if (timeSeconds != null && !timeSeconds.equals("") && timeSeconds.length() > 0
                && !"null".equals(timeSeconds)) {
            long lt = new Long(timeSeconds);
            long lt3 = lt * 1000;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // format receives the Long as epoch milliseconds.
            formatedTime = formatter.format(lt3);
        }
        return formatedTime;
    }

    /**
     * 时间戳转换为时间字符串
     *
     * @param timeSeconds 时间戳(秒数)
     * @return 09-23 10:10
     */
    public static String formatShortDateTime(String timeSeconds) {
        String formatedTime = "";
        // Same null, empty and literal "null" guard as formatDate; the seconds are scaled below.
        if (timeSeconds != null && !timeSeconds.equals("") && !timeSeconds.equals("null")) {
            long lt = new Long(timeSeconds);
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            Date date = new Date(lt * 1000);
            formatedTime = formatter.format(date);
        }
        return formatedTime;
    }

    /**
     * 时间戳转换为时间字符串
     *
     * @param timeMillis 时间戳(毫秒数)
     * @return 16:53:11
     */
    public static String formatTimeOfDay(String timeMillis) {
        // This method takes milliseconds and does not scale them.
        String formatedTime = "";
        if (timeMillis != null && !timeMillis.equals("") && !timeMillis.equals("null")) {
            long lt = new Long(timeMillis);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date(lt);
            formatedTime = formatter.format(date);
        }
        return formatedTime;
    }

    /**
     * 时间戳转换为时间字符串
     *
     * @param timeSeconds 时间戳(秒数)
     * @return 2014-09-23 10:10
     */
    public static String formatDateTime(String timeSeconds) {
        String formatedTime = "";
        // Same guard and seconds scaling as formatShortDateTime, with the year added.
        if (timeSeconds != null && !timeSeconds.equals("") && !timeSeconds.equals("null")) {
            long lt = new Long(timeSeconds);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(lt * 1000);
            formatedTime = formatter.format(date);
        }
        return formatedTime;
    }

    /**
     * 是否时间戳大于两个小时
     *
     * @param timestamp 毫秒数
     */
    public static boolean isOlderThanTwoHours(String timestamp) {
        boolean flag = false;
        try {
            long time = Long.parseLong(timestamp);
            // 2 * 60,000 * 60 = 7,200,000 ms, compared strictly; the input is milliseconds and a
            // parse failure gives false.
            if (System.currentTimeMillis() - time > 2 * ONE_MINUTE_MILLIS * 60) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取日期时间的时间戳
     *
     * @param str 2014-08-01 08:08
     * @return 毫秒数，解析失败返回0
     */
    public static long parseDateTimeMillis(String str) {
        long millSeconds = 0;
        // Locale.CHINA fixes the locale used for parsing, while the time zone stays the default
        // one; a parse failure leaves 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date date = sdf.parse(str);
            millSeconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millSeconds;
    }

    /**
     * 获取下一天日期：
     * <br> 2014-09-14
     *
     * @return
     */
    public static String getNextDay() {
        Calendar calendar = Calendar.getInstance();
        String strDate = getToday();
        Date date = null;

        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(date);
        // Calendar is lenient by default, so day-of-month + 1 rolls past the month end: the 31st
        // of January becomes the 1st of February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        String nextDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return nextDate;
    }


    /**
     * 是否时间戳大于1小时
     *
     * @param timestamp 毫秒数
     */
    public static boolean isOlderThanOneHour(String timestamp) {
        // No exception handling: null or non-numeric input throws. The check is strictly more than
        // 3,600,000 ms.
        long time = Long.parseLong(timestamp);
        return System.currentTimeMillis() - time > ONE_MINUTE_MILLIS * 60;
    }

    /**
     * 格式化时间 ，返回形式 ：2016/09/10 或 星期六 或 昨天 或 12:01
     */
    public static String formatRelativeDay(String timestampSeconds) {
        long time = Long.parseLong(timestampSeconds) * 1000;
        // Calendar dates from the timestamp to now; a positive value means the timestamp is on an
        // earlier date.
        int betweenDays = getDaysBetweenDates(time, System.currentTimeMillis());

        // More than 7 dates back gives the slash date, exactly 1 gives the yesterday label, 2 to 7
        // give the weekday name, and 0 or negative (today or a future date) gives hour and minute.
        // Three dates back shows the weekday name.
        if (betweenDays > 0) {
            if (betweenDays > 7) {
                return formatDateSlash(timestampSeconds);
            } else {
                if (betweenDays == 1) {
                    return "昨天";
                } else {
                    return getWeekdayName(timestampSeconds);
                }
            }
        } else {
            return formatHourMinute(timestampSeconds);
        }
    }

    /**
     * 格式化时间
     *
     * @param timestampSeconds 时间戳 (秒数)
     * @return 2016/09/03
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateSlash(String timestampSeconds) {
        String time = "";
        // Only null is guarded; an empty or "null" string throws NumberFormatException.
        if (timestampSeconds != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            long lt = new Long(timestampSeconds);
            Date date = new Date(lt * 1000);
            time = formatter.format(date);
            // Example: 2016-09-03 becomes 2016/09/03.
            time = time.replace("-", "/");
        }
        return time;
    }

    /**
     * 获取某时间戳 对应的星期名称
     *
     * @param date 时间戳
     * @return 星期天 , 星期一 ... 星期六
     */
    @SuppressLint("SimpleDateFormat")
    public static String getWeekdayName(String date) {
        int weekIndex = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The seconds are scaled and cut to a local date string, then parsed back below to get
        // that date's local midnight.
        String strDate = df.format(new Date(Long.parseLong(date) * 1000));

        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(df.parse(strDate));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // DAY_OF_WEEK 为 1(星期天) 到 7(星期六)
        weekIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // weekIndex is 0 to 6, which fits the seven entries.
        return WEEKDAY_NAMES[weekIndex];
    }

    /**
     * 获取某时间戳 对应的月日
     *
     * @param date 时间戳(秒数)
     * @return 9月3日
     */
    public static String formatMonthDay(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = df.format(new Date(Long.parseLong(date) * 1000));

        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(df.parse(strDate));
            // Calendar.MONTH is zero-based, so 1 is added: September (8) becomes 9.
            int month = cal.get(Calendar.MONTH) + 1;//** 取得月份
            int day = cal.get(Calendar.DAY_OF_MONTH);//** 取得当前日期是多少号

            // Two trailing spaces are part of the returned text; a parse failure returns null
            // instead.
            return month + "月" + day + "日" + "  ";

        } catch (ParseException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * 格式化时间戳
     *
     * @return 16:37
     */
    @SuppressLint("SimpleDateFormat")
    private static String formatHourMinute(String timeSeconds) {
        // Private and called only by formatRelativeDay; the same null, empty and "null" guard
        // returns an empty string.
        String formatedTime = "";
        if (timeSeconds != null && !timeSeconds.equals("") && !timeSeconds.equals("null")) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            long lt = new Long(timeSeconds);
            Date date = new Date(lt * 1000);
            formatedTime = formatter.format(date);
        }
        return formatedTime;
    }

    /**
     * 计算两个时间戳,相差天数
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDaysBetweenDates(long start_time, long end_time) {
        try {
            // Formatting each instant to a date-only string and parsing it back gives local
            // midnight; the field zeroing below then has nothing left to clear.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String d1 = format.format(start_time);
            String d2 = format.format(end_time);
            Date dd1 = format.parse(d1);
            Date dd2 = format.parse(d2);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dd1);
            cal.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal.set(Calendar.MINUTE, 0);// 控制分
            cal.set(Calendar.SECOND, 0);// 控制秒
            cal.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time1 = cal.getTime().getTime();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dd2);
            cal2.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal2.set(Calendar.MINUTE, 0);// 控制分
            cal2.set(Calendar.SECOND, 0);// 控制秒
            cal2.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time2 = cal2.getTime().getTime();
            // Rounding keeps a 23- or 25-hour day counted as 1. Example: start at 23:50 on the
            // 22nd and end at 00:10 on the 23rd gives 1; swapping them gives -1.
            long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));

            return (int) between_days;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 计算两个时间戳,相差天数
     *
     * @param start_time 毫秒数
     * @param str        日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDaysFromDate(long start_time, String str) {
        try {
            // str must be in yyyy-MM-dd form; if it does not parse, the method returns 0.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String d1 = format.format(start_time);
            String d2 = str;
            Date dd1 = format.parse(d1);
            Date dd2 = format.parse(d2);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dd1);
            cal.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal.set(Calendar.MINUTE, 0);// 控制分
            cal.set(Calendar.SECOND, 0);// 控制秒
            cal.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time1 = cal.getTime().getTime();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dd2);
            cal2.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal2.set(Calendar.MINUTE, 0);// 控制分
            cal2.set(Calendar.SECOND, 0);// 控制秒
            cal2.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time2 = cal2.getTime().getTime();
            // Integer division truncates toward zero, unlike the rounding in getDaysBetweenDates;
            // 1000 * 3600 * 24 = 86,400,000 fits in int.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            return (int) between_days;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 计算两个时间戳,相差天数
     *
     * @param str1 日期字符串(如 2016-10-22)
     * @param str2 日期字符串(如 2016-10-30)
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDaysBetweenStrings(String str1, String str2) {
        try {
            // Both strings are parsed directly; for 2016-10-22 and 2016-10-30 the result is 8, and
            // swapping them gives -8.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date dd1 = format.parse(str1);
            Date dd2 = format.parse(str2);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dd1);
            cal.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal.set(Calendar.MINUTE, 0);// 控制分
            cal.set(Calendar.SECOND, 0);// 控制秒
            cal.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time1 = cal.getTime().getTime();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dd2);
            cal2.set(Calendar.HOUR_OF_DAY, 0);// 控制时
            cal2.set(Calendar.MINUTE, 0);// 控制分
            cal2.set(Calendar.SECOND, 0);// 控制秒
            cal2.set(Calendar.MILLISECOND, 0);// 控制毫秒
            long time2 = cal2.getTime().getTime();
            // Same truncating division as getDaysFromDate; an unparseable string returns 0.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            return (int) between_days;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
