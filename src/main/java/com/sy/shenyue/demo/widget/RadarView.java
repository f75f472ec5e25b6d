/*
 * Draws four evenly spaced rings and, while searching, a beam that turns around the centre. The
 * beam is a sweep gradient rotated by angle, and a self-posting runnable advances that angle about
 * once per frame for as long as searching is true.
 */
package com.sy.shenyue.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar: concentric circles with a sweeping beam that turns while searching.
 */
public class RadarView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean searching = false;
    private float angle = 0;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Steps 3 degrees every 16 ms. A full turn takes 120 steps, about 1.9 seconds.
            angle = (angle + 3) % 360;
            invalidate();
            // Once searching is false the loop stops posting itself, so it ends after this frame.
            if (searching) {
                postDelayed(this, 16);
            }
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2);
        circlePaint.setColor(0x66ff5a5f);
    }

    public void setSearching(boolean searching) {
        if (this.searching == searching) {
            return;
        }
        this.searching = searching;
        // Clears any queued step first so that two loops never run at once.
        removeCallbacks(turn);
        if (searching) {
            post(turn);
        } else {
            // Redraws once so that the beam left from the last frame disappears.
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Makes the view square where the height spec allows it, since the height resolves to the
        // measured width.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Stays 2 px inside the half-size so the 2 px ring stroke is not clipped at the edge.
        float radius = Math.min(cx, cy) - 2;
        for (int i = 1; i <= 4; i++) {
            // The rings sit at quarter steps of the radius. A radius of 100 gives rings at 25, 50,
            // 75 and 100.
            canvas.drawCircle(cx, cy, radius * i / 4, circlePaint);
        }
        if (searching) {
            // The gradient runs from transparent to red around the centre, and the rotation below
            // moves where it starts.
            sweepPaint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, 0xaaff5a5f));
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawCircle(cx, cy, radius, sweepPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the view leaves the window, so it does not keep posting.
        removeCallbacks(turn);
    }
}
