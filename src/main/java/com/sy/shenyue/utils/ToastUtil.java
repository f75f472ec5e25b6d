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

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String msg) {
        showLong(context, msg);
    }

    /** A limit the user ran into, e.g. "最长裁剪15秒"; shown long so it can be read. */
    public static void showWarning(Context context, String msg) {
        showLong(context, msg);
    }
}
