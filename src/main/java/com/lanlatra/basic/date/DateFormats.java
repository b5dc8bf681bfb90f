/*
 * Formats the current time with a new SimpleDateFormat built from the given pattern on each call.
 */
package com.lanlatra.basic.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {

    public static String formatNow(String format) {
        Date d = new Date();
        return new SimpleDateFormat(format).format(d);
    }
}
