/*
 * LinearLayout that measures its children as a square whose side equals the layout's own resolved
 * width.
 */
package com.sy.shenyue.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressLint("AppCompatCustomView")
public class SquareLinearLayoutView extends LinearLayout {

    public SquareLinearLayoutView(Context context) {
        super(context);
    }

    public SquareLinearLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareLinearLayoutView(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a zero minimum, getDefaultSize takes the spec size for AT_MOST and EXACTLY and zero
        // for UNSPECIFIED; only the width is used below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the exact width spec for both dimensions makes the superclass measure a square;
        // for example, a 300 px width gives 300 by 300 whatever the height spec was.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
