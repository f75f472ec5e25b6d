/*
 * Layout that draws expanding, fading rings behind its children. One repeating ValueAnimator moves
 * progress from 0 to 1 every 3 seconds. Each redraw places the rings at evenly offset phases of
 * that progress. Drawing happens only while the animator exists, so stopping the animation also
 * removes the rings.
 */
package com.sy.shenyue.demo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout behind which rings spread from the centre and fade out, one after another, while the
 * ripple animation runs.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 4;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout skips its own onDraw unless this is set, and the rings would not be
        // drawn.
        setWillNotDraw(false);
        paint.setColor(0xffff5a5f);
    }

    public void startRippleAnimation() {
        // Already running; a second animator would pile up on the first.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resets the phase so a later start begins with small rings.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Each ring is a quarter-cycle ahead of the one before. For example, progress 0.9 and
            // ring 1 give (0.9 + 0.25) % 1 = 0.15.
            float p = (progress + (float) i / RIPPLE_COUNT) % 1f;
            // Fades as the ring grows, from half opacity to none. At p = 0.15 the alpha is
            // (int)(255 × 0.85 × 0.5) = 108.
            paint.setAlpha((int) (255 * (1 - p) * 0.5f));
            canvas.drawCircle(cx, cy, maxRadius * p, paint);
        }
    }
}
