/*
 * Stacks the last items of the adapter, at most CardConfig.MAX_SHOW_COUNT of them, in the middle
 * of the RecyclerView. The last item's view is added last, so it draws on top. Each layout pass
 * rebuilds the stack from scrap, and each card's scale and shift come from how far it sits below
 * the top card.
 */
package com.sy.shenyue.widget.layoutManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the last CardConfig.MAX_SHOW_COUNT items on top of each other, centred: the last item is
 * the top card, each one below is smaller and lower.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count < 1) {
            return;
        }
        // With 6 items and MAX_SHOW_COUNT 4, first is 2, so only positions 2 to 5 get views.
        int first = Math.max(0, count - CardConfig.MAX_SHOW_COUNT);
        for (int position = first; position < count; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // Level counts the cards above this one. Position 5 of 6 is level 0 (the top card).
            // Position 2 is level 3, so with SCALE_GAP 0.05 it gets scale 1 - 0.05 * 3 = 0.85.
            int level = count - position - 1;
            if (level > 0) {
                int shown = Math.min(level, CardConfig.MAX_SHOW_COUNT - 1);
                view.setScaleX(1 - CardConfig.SCALE_GAP * shown);
                view.setScaleY(1 - CardConfig.SCALE_GAP * shown);
                view.setTranslationY(CardConfig.TRANS_Y_GAP * shown);
            } else {
                // Reused views keep the scale and translation set on them before, so the top card
                // is reset explicitly.
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
            }
        }
    }
}
