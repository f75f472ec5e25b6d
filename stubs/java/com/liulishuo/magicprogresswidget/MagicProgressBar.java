// Stand-in for MagicProgressWidget (com.liulishuo.magicprogresswidget.MagicProgressBar): a bar
// that fills the given fraction of its width over a lighter background.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(Color.parseColor("#66FFFFFF"));
    }

    /** @param percent fill fraction, clamped to 0..1 */
    public void setPercent(float percent) {
        percent = Math.max(0f, Math.min(1f, percent));
        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width, bottom, backgroundPaint);
        canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width * percent, bottom, fillPaint);
    }
}
