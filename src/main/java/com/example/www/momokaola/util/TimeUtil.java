package com.example.www.momokaola.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats epoch milliseconds with a date pattern.
 */
public class TimeUtil {

    public static String getDateToString(long millis, String pattern) {
        // Uses the default time zone and locale. A new formatter each call, as SimpleDateFormat
        // isn't thread-safe.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
