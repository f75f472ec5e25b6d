/*
 * Draws a horizontal track with two circular thumbs and a highlighted span between them, mapping
 * values in [min, max] linearly to x positions inside the padding, one thumb radius in from each
 * end. setValue and setRange keep the left value at or below the right one and both inside the
 * range, and report with isFromUser false. A touch picks the nearer thumb on down and moves it,
 * reporting with isFromUser true. Optional description strings are drawn centred above each thumb.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs choosing a range between min and max. Each thumb can carry a text
 * drawn above it.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The thumb radius of 10dp also insets the track, so the thumbs stay inside the view.
     */
    private final float radius;
    /**
     * 12sp, and reserved twice over in the measured height for the description text.
     */
    private final float textSize;
    private float min = 0;
    private float max = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private String leftDescription;
    private String rightDescription;
    /**
     * 0 none, 1 left, 2 right.
     */
    private int dragging;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        // Reapplies the current values so they are clamped into the new range and the listener
        // hears of it.
        setValue(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        // The arguments are put in order first, so callers may pass them either way round;
        // setValue(80, 20) in 0..100 stores 20 and 80.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public void setLeftProgressDescription(String description) {
        leftDescription = description;
        invalidate();
    }

    public void setRightProgressDescription(String description) {
        rightDescription = description;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        // Excludes the padding and one radius at each end; with width 400, no padding and radius
        // 30, the track runs from 30 to 370, 340 wide.
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
    }

    private float toX(float value) {
        // A zero-width range puts both thumbs at the track start and avoids dividing by zero.
        return max == min ? trackLeft() : trackLeft() + (value - min) / (max - min) * trackWidth();
    }

    private float toValue(float x) {
        // The inverse of toX, with touches beyond the ends clamped to min or max; with track start
        // 30, width 340 and range 0..100, x 200 gives 170/340*100 = 50.
        return clamp(min + (x - trackLeft()) / trackWidth() * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height holds the thumb diameter, two text heights and the padding, while the width
        // follows the parent's spec.
        int height = (int) (radius * 2 + textSize * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumbs sit one radius above the bottom padding, leaving the space above them for the
        // text.
        float cy = getHeight() - getPaddingBottom() - radius;
        float lx = toX(leftValue);
        float rx = toX(rightValue);
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xffdddddd);
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(0xffff5a5f);
        canvas.drawLine(lx, cy, rx, cy, paint);
        paint.setColor(Color.WHITE);
        // Each thumb is filled white and then outlined with a 2px stroke; the style goes back to
        // FILL afterwards because one paint is shared by every draw.
        canvas.drawCircle(lx, cy, radius, paint);
        canvas.drawCircle(rx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xffcccccc);
        canvas.drawCircle(lx, cy, radius, paint);
        canvas.drawCircle(rx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff666666);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text baseline sits half a text size above the top of the thumb.
        float ty = cy - radius - textSize / 2;
        if (leftDescription != null) {
            canvas.drawText(leftDescription, lx, ty, paint);
        }
        if (rightDescription != null) {
            canvas.drawText(rightDescription, rx, ty, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - toX(leftValue));
                float dr = Math.abs(x - toX(rightValue));
                // The nearer thumb wins; on a tie, such as overlapping thumbs, a touch left of
                // them takes the left thumb and any other touch takes the right, so overlapping
                // thumbs can still be pulled apart.
                dragging = dl < dr || (dl == dr && x < toX(leftValue)) ? 1 : 2;
                // Stops parents such as scroll views or pagers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through to move the thumb to the touch
            case MotionEvent.ACTION_MOVE:
                float value = toValue(x);
                if (dragging == 1) {
                    // Each thumb stops at the other's value, so the two may meet but never cross.
                    leftValue = Math.min(value, rightValue);
                } else if (dragging == 2) {
                    rightValue = Math.max(value, leftValue);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing dragging means later moves without a fresh down event change no value.
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
