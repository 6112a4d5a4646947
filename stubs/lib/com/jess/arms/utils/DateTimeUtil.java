/* Replacement for the date helpers of the app's MVPArms module (com.jess.arms.utils.DateTimeUtil). */
package com.jess.arms.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    public static String getNowTime(String pattern) {
        return getTimeFromMillisecond(System.currentTimeMillis(), pattern);
    }

    public static String getTimeFromMillisecond(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
