// Stand-in for lib_screen's VMDate: seconds to and from "HH:mm:ss".
package com.yanbo.lib_screen.utils;

import java.util.Locale;

public class VMDate {
    public static String toTimeString(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static long fromTimeString(String time) {
        long seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + (long) Double.parseDouble(part.trim());
        }
        return seconds;
    }
}
