package com.sy.shenyue.utils;

import android.content.Context;

/**
 * dp to pixel conversions by the display density, rounded to the nearest pixel, and the status
 * bar height.
 */
public class PxToDp {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of the system status bar in pixels, 0 when the system has no such dimension. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
