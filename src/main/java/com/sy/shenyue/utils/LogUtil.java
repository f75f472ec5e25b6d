package com.sy.shenyue.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with a tag per call.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
