/*
 * RecyclerView whose final measured height follows the content height reported by its
 * FlowLayoutManager, instead of keeping the size from the default RecyclerView measurement.
 */
package com.sy.shenyue.widget.flowlayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 宽度不是精确值时使用屏幕宽度；高度不是精确值时，直接使用 FlowLayoutManager 计算出的内容高度加上上下内边距。
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The normal measure runs first and lets the layout manager lay out its children; its
        // resulting measured size is then overwritten below.
        super.onMeasure(widthSpec, heightSpec);
        // The cast requires a FlowLayoutManager: any other manager throws ClassCastException, and
        // with no manager set, the non-exact height branch throws NullPointerException.
        FlowLayoutManager manager = (FlowLayoutManager) getLayoutManager();
        int specModeW = MeasureSpec.getMode(widthSpec);
        int specSizeW = MeasureSpec.getSize(widthSpec);
        int specModeH = MeasureSpec.getMode(heightSpec);
        int specSizeH = MeasureSpec.getSize(heightSpec);
        int width = specModeW == MeasureSpec.EXACTLY ?
                specSizeW : getContext().getResources().getDisplayMetrics().widthPixels;
        int height = specModeH == MeasureSpec.EXACTLY ?
                specSizeH : manager.getTotalHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }
}
