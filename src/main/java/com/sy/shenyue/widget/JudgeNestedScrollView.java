/*
 * Decides for each gesture whether the scroll view may intercept touches, summing horizontal and
 * vertical travel since the down event. Once horizontal travel leads, or scrolling is switched off
 * through setNeedScroll, move events are not intercepted and stay with the children.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * NestedScrollView that leaves horizontal drags to its children, and all drags once
 * setNeedScroll(false) has been called (for example while a pinned tab's list scrolls).
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;
    private float lastX;
    private float lastY;
    private float xDistance;
    private float yDistance;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The distances reset on each down event, so every gesture is judged on its own.
                xDistance = 0;
                yDistance = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute deltas accumulate, so back-and-forth movement counts too; moves of 10
                // right and then 10 left add 20 to the horizontal total.
                xDistance += Math.abs(ev.getX() - lastX);
                yDistance += Math.abs(ev.getY() - lastY);
                lastX = ev.getX();
                lastY = ev.getY();
                if (xDistance > yDistance || !needScroll) {
                    return false;
                }
                break;
        }
        // Down events and moves where vertical travel leads go through NestedScrollView's own
        // intercept logic.
        return super.onInterceptTouchEvent(ev);
    }
}
