/*
 * Reserves a band of height pixels below each item except the last through getItemOffsets, and
 * paints that band across the list's padded width in onDraw. The one-argument constructor uses the
 * app background colour and a height of 1.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sy.shenyue.R;

/**
 * Divider of a vertical list: a band of the given colour and height below every item but the
 * last. Without colour and height it is a one pixel line.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SpaceItemDecoration(Context context) {
        this(context, R.color.app_background_default, 1);
    }

    public SpaceItemDecoration(Context context, int colorResId, int height) {
        paint.setColor(ContextCompat.getColor(context, colorResId));
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as ones being removed, and the last item get no
        // band; with 5 items only positions 0 to 3 get one.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Uses the same rule as getItemOffsets, so the painted bands match the reserved space.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The band starts below the child's bottom margin and fills the gap that
            // getItemOffsets left.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
