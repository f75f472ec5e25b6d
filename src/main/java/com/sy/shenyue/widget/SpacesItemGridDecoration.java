package com.sy.shenyue.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the space on each side of every grid cell, so neighbouring cells are a full space
 * apart.
 */
public class SpacesItemGridDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemGridDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
