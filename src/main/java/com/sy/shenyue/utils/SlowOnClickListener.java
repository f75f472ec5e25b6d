package com.sy.shenyue.utils;

import android.view.View;

/**
 * Passes a click on only when the previous one passed is at least MIN_INTERVAL ms old, so a
 * double tap does not open a dialog twice.
 */
public class SlowOnClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 1000;

    private final View.OnClickListener listener;
    private long lastClickTime;

    public SlowOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            listener.onClick(v);
        }
    }
}
