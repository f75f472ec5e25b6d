/*
 * Returns the display width in pixels from the context's resources.
 */
package com.sy.shenyue.widget.wheel;

import android.content.Context;

public class Utils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
