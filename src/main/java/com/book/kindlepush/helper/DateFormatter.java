/*
 * Turns epoch milliseconds into text using a minute-level or a day-level pattern, in the device's
 * default time zone and locale. A missing value yields an empty string.
 */
package com.book.kindlepush.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具类
 */
public class DateFormatter {

    /**
     * 格式化日期时间
     */
    public static String formatDateTime(long timeMillis) {
        // Zero stands for no value, so the epoch instant itself is never formatted; formatDate
        // uses null for this instead.
        if (timeMillis == 0) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(new Date(timeMillis));
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Long timeMillis) {
        if (timeMillis == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(timeMillis));
    }
}
