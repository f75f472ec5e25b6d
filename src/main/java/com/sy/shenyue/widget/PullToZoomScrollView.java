/*
 * Lets the first child of the scroll content stretch taller when the page is pulled down at the
 * top, and animates it back after release. A move at scroll position 0 starts a pull, recording
 * the touch y and the header height; later moves set the header to that height plus half the
 * further drag. Release or cancel hands off to springBack. The header is looked up once and
 * cached.
 */
package com.sy.shenyue.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header (the first view inside its content) grows when the page is pulled down
 * at the top, and springs back to its height on release.
 */
public class PullToZoomScrollView extends ScrollView {

    private static final float DAMPING = 0.5f;

    private View zoomView;
    private int zoomHeight;
    private float startY;
    private boolean pulling;

    public PullToZoomScrollView(Context context) {
        super(context);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View findZoomView() {
        // Looked up on first use because the content is not present at construction, and kept once
        // found.
        if (zoomView == null && getChildCount() > 0) {
            View content = getChildAt(0);
            if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
                zoomView = ((ViewGroup) content).getChildAt(0);
            }
        }
        return zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = findZoomView();
        if (header == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The first move at the top only records the starting point; the stretch begins
                // with the next move.
                if (!pulling) {
                    if (getScrollY() == 0) {
                        pulling = true;
                        startY = ev.getY();
                        zoomHeight = header.getHeight();
                    }
                    break;
                }
                // Halving damps the stretch, so dragging 200 px below the start makes the header
                // 100 px taller.
                int distance = (int) ((ev.getY() - startY) * DAMPING);
                // Dragging back above the start ends the pull and restores the recorded height,
                // and the event then goes to normal scrolling.
                if (distance <= 0) {
                    pulling = false;
                    setZoomHeight(zoomHeight);
                    break;
                }
                setZoomHeight(zoomHeight + distance);
                // Consumes the move so the ScrollView does not also scroll while the header
                // stretches.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    springBack();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    private void springBack() {
        // Animates over 200 ms from the header's current height back to the recorded one, setting
        // the layout height on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
