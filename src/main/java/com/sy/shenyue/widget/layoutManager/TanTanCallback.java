/*
 * Drives the card stack through ItemTouchHelper. Only the top card gets swipe flags. onChildDraw
 * tilts that card and eases the cards below toward their next place as it moves. onSwiped moves
 * the card's item from the end of dataList to the start and redraws everything. The top card is
 * taken to be the last child, as OverLayCardLayoutManager adds it.
 */
package com.sy.shenyue.widget.layoutManager;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipe handling of the card stack: the top card can be thrown to any side; it then goes to the
 * bottom of the stack, so the cards cycle. While the top card moves, the cards below grow into
 * the place of the one above.
 */
public class TanTanCallback extends ItemTouchHelper.SimpleCallback {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * onSwiped reorders this list and then notifies the adapter, so the new order shows only if
     * the adapter reads this same list.
     */
    private List dataList;

    public TanTanCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List dataList) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the top card (the last item) moves.
        if (viewHolder.getAdapterPosition() != adapter.getItemCount() - 1) {
            return makeMovementFlags(0, 0);
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // No drag directions are set, so items are never reordered by dragging.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The thrown card's item goes from the end to index 0. The next item becomes the top card,
        // and the thrown one returns at the bottom of the cycle.
        Object item = dataList.remove(viewHolder.getAdapterPosition());
        dataList.add(0, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.3f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // For a RecyclerView 1000 px wide, threshold is 300. A drag with dX 150 and dY 0 gives
        // fraction 0.5 and a tilt of 150 / 1000 * 15 = 2.25 degrees.
        float fraction = Math.min(1f, (float) Math.sqrt(dX * dX + dY * dY) / threshold);
        viewHolder.itemView.setRotation(dX / recyclerView.getWidth() * 15);
        int childCount = recyclerView.getChildCount();
        // The loop stops before the last child, which is the top card itself. Each lower card
        // rises by up to one level: at fraction 1, a level-1 card goes from scale 0.95 to 1 with
        // SCALE_GAP 0.05.
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = childCount - i - 1;
            int shown = Math.min(level, CardConfig.MAX_SHOW_COUNT - 1);
            float scale = 1 - CardConfig.SCALE_GAP * shown + fraction * CardConfig.SCALE_GAP;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY(CardConfig.TRANS_Y_GAP * shown - fraction * CardConfig.TRANS_Y_GAP);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The tilt set in onChildDraw is undone here, so the view does not stay rotated when it is
        // reused.
        viewHolder.itemView.setRotation(0);
    }
}
