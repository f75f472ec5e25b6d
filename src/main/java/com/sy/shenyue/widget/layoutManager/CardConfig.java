package com.sy.shenyue.widget.layoutManager;

import android.content.Context;
import android.util.TypedValue;

/**
 * Shape of the card stack: how many cards show, how much each lower card shrinks and shifts
 * down.
 */
public class CardConfig {

    public static int MAX_SHOW_COUNT;
    public static float SCALE_GAP;
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.05f;
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
    }
}
