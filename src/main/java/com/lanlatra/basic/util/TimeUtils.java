/*
 * The three second-returning methods all end in ServerClock.getServerTimeSeconds(), and both
 * formatting methods end in DateUtils.formatRelativeTime, so callers in each group get identical
 * results.
 */
package com.lanlatra.basic.util;

public final class TimeUtils {

    public static long currentTimeSeconds() {
        return ServerClock.getServerTimeSeconds();
    }

    public static long currentSeconds() {
        return currentTimeSeconds();
    }

    public static long now() {
        return currentTimeSeconds();
    }

    public static String formatTime(long millis) {
        return DateUtils.formatRelativeTime(millis);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }
}
