/*
 * Draws two horizontal lines above and below the middle row of a TosGallery. They are drawn after
 * the rows, so they stay on top of them.
 */
package com.sy.shenyue.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The wheel of the picker dialogs: a TosGallery with two lines framing the selected row.
 */
public class WheelView extends TosGallery {

    private final Paint linePaint = new Paint();
    private final int rowHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(2);
        // 40dp, the same as TosGallery's itemHeight, so the lines frame the row that layoutRows
        // centres.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Same centre as the gallery's centerTop, but worked out as a float, so it can differ by
        // half a pixel.
        float top = (getHeight() - rowHeight) / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
    }
}
