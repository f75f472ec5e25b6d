/*
 * Formats a message time in seconds as Chinese display text, with coarser formats for older times.
 * It compares calendar fields in the device's default time zone against the current moment.
 */
package com.tencent.qcloud.timchat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {

    /**
     * timeStamp is in seconds. Today gives "HH:mm", yesterday "昨天 HH:mm", earlier this year
     * "M月d日", older "yyyy年M月d日"; 0 gives "".
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp == 0) return "";
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        // Seconds are multiplied by 1000 for the calendar.
        time.setTimeInMillis(timeStamp * 1000);
        Date date = time.getTime();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday is checked first by year and day-of-year, so a message from the last day of
        // the previous year, seen on day 1, still shows "昨天 HH:mm" instead of the full date.
        if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        // Within the same year; a timestamp later today or in the future gives 0 or a negative
        // value, and a negative value falls through to "M月d日".
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }
}
