package com.sy.shenyue.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sy.shenyue.BaseApplication;

/**
 * Screen size and density of the application's display, the device id, and small text helpers.
 */
public class MyUtils {

    /** Nicknames longer than this are cut and end with "...". */
    private static final int MAX_NAME_LENGTH = 8;

    private static DisplayMetrics metrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    /** True for a non-empty string of decimal digits, e.g. "12"; false for null, "" or "1.5". */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * Trims and collapses runs of spaces to one space and runs of newlines to one newline, e.g.
     * "a   b\n\n\nc" gives "a b\nc". Null stays null.
     */
    public static String normalizeWhitespace(String text) {
        if (text == null) {
            return null;
        }
        return text.trim().replaceAll("[ ]{1,}", " ").replaceAll("[\n]{1,}", "\n");
    }

    /** Keeps the first MAX_NAME_LENGTH characters of a longer name and adds "...". */
    public static String truncate(String name) {
        if (name == null || name.length() <= MAX_NAME_LENGTH) {
            return name;
        }
        return name.substring(0, MAX_NAME_LENGTH) + "...";
    }

    /** Seconds as "mm:ss", with hours first when there are any, e.g. 599 gives "09:59". */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format("%02d:%02d", minutes, secs);
    }
}
