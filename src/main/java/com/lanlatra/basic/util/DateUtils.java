/*
 * Turns timestamps into display strings, either as a relative phrase through formatRelativeDate or
 * with a fixed pattern through formatTime, and parses ISO strings with an offset through
 * isoParser. Both date formatters use the locale captured once at class load. formatRelativeDate
 * measures against the current device clock on each call.
 */
package com.lanlatra.basic.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DateUtils {

    // Read once when the class loads, so later changes to the default locale are not picked up by
    // any formatter here.
    private static Locale locale = Locale.getDefault();

    private static final DateTimeFormatter isoParser;

    static {
        new SimpleDateFormat("HH:mm", locale);
        new SimpleDateFormat("hh:mm", locale);
        // Built once here and shared by every parseIsoTimestamp call.
        isoParser = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    }

    /**
     * 格式化给定时间
     *
     * @param millis 给定时间
     * @return 返回格式化后的时间
     */
    public static String formatRelativeTime(long millis) {
        return formatRelativeDate(new Date(millis));
    }

    /**
     * 格式化给定时间
     *
     * @param millis 给定时间
     * @param pattern 日期格式
     * @return 返回格式化后的时间
     */
    public static String formatTime(long millis, String pattern) {
        Date date = new Date(millis);
        return new SimpleDateFormat(pattern, locale).format(date);
    }


    /**
     * 格式化给定时间
     *
     * @param date 给定时间
     * @return 返回格式化后的时间
     */
    public static String formatRelativeDate(Date date) {
        Calendar nowTime = Calendar.getInstance();
        try
        {
            final long nowMillis = nowTime.getTimeInMillis();
            nowTime.setTime(date);

            long diffTime = nowMillis - date.getTime();
            // The gap is made absolute, so a date one hour in the future also reads as one hour
            // ago.
            if (diffTime < 0) {
                diffTime = -diffTime;
            }
            long second = diffTime / 1000;
            long minute = second / 60;
            long hour = minute / 60;
            long day = hour / 24;
            // Buckets by elapsed duration, not by calendar day. For 90 minutes, second is 5400,
            // minute is 90 and hour is 1, giving "1小时前". Anything from 24 up to 48 hours gives
            // "昨天", and 48 hours or more prints the date.
            if (second < 60) {
                return "刚刚";
            } else if (minute < 60) {
                return minute + "分钟前";
            } else if (hour < 24) {
                return hour + "小时前";
            } else if (day < 2) {
                return "昨天";
            } else {
                return new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when something above throws, such as for a null date.
        return "";
    }

    /**
     *
     * 解析ISO时间
     */
    public static long parseIsoTimestamp(String dateTime) {
        try {
            return OffsetDateTime.parse(dateTime, isoParser).toEpochSecond();
        } catch (Throwable e) {
            // Any failure, including null or malformed input, yields 0.
            return 0;
        }
    }

    public static String format(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String format(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /**
     * 今天的日期，按 pattern 格式化
     */
    public static String formatDate(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    public static String formatClearDate(String pattern) {
        return formatDate(pattern);
    }

    public static String getToday() {
        return formatDate("yyyy-MM-dd");
    }
}
