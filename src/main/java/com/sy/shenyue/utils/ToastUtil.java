package com.sy.shenyue.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown through the application context, so a closing activity does not leak.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
