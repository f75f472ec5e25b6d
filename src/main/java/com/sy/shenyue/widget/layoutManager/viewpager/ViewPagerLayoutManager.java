/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager by attaching a PagerSnapHelper, and
 * reports page events to an OnViewPagerListener. scrollVerticallyBy and scrollHorizontallyBy
 * record the last scroll delta, and the child-detach listener reads its sign to report whether a
 * page left while moving forward or backward. When scrolling goes idle, the page the snap helper
 * picks is reported as selected. onInitComplete fires after every layout pass. The listener may
 * stay null, and each callback checks for it.
 */
package com.sy.shenyue.widget.layoutManager.viewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 上下滚动的帮助类
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private static final String TAG = "ViewPagerLayoutManager";
    private PagerSnapHelper snapHelper;
    /**
     * Last dx or dy passed to a scroll call, kept only for its sign; zero counts as forward in the
     * detach listener.
     */
    private int scrollDelta;
    private RecyclerView recyclerView;
    private OnViewPagerListener listener;
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A detached view while the delta is positive or zero is reported with isNext true,
            // and a negative delta with isNext false.
            if (scrollDelta >= 0) {
                if (listener != null) {
                    listener.onPageReleased(true, getPosition(view));
                }
            } else {
                if (listener != null) {
                    listener.onPageReleased(false, getPosition(view));
                }
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    private void init() {
        snapHelper = new PagerSnapHelper();
    }
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        //将SnapHelper attach到RecyclerView
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        // Removing first keeps a second attach from registering the same listener twice, so each
        // detach is reported once.
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }


    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View view = snapHelper.findSnapView(this);
                if (view == null) {
                    break;
                }
                // Adapter position of the snapped page, found only once the scroll has settled.
                int pos = getPosition(view);
                if (listener != null) {
                    // Selection is reported only when exactly one child view is laid out, so the
                    // page has fully snapped into place.
                    if (getChildCount() == 1) {
                        // isBottom is true for the last adapter item, for example position 4 when
                        // there are 5 items.
                        listener.onPageSelected(pos, pos == getItemCount() - 1);
                    }
                }
                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (snapHelper.findSnapView(this) != null) {
                    getPosition(snapHelper.findSnapView(this));
                }
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                if (snapHelper.findSnapView(this) != null) {
                    getPosition(snapHelper.findSnapView(this));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // RecyclerView calls onLayoutCompleted after each layout pass, so this can fire many
        // times, not only on the first layout.
        if (listener != null) {
            listener.onInitComplete();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating so the sign is known when the scroll detaches a child view.
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * 设置监听
     *
     * @param listener 监听对象
     */
    public void setOnViewPagerListener(OnViewPagerListener listener) {
        // May be null, which silences every callback.
        this.listener = listener;
    }
}
