/*
 * Keeps one scroll offset and derives everything from it. layoutRows places only the rows near the
 * middle, and a drag changes the offset and lays the rows out again directly. A lifted finger
 * either flings through the OverScroller or snaps to the nearest row, and computeScroll steps the
 * scroller each frame. Once the offset rests on a row, settle stores that row and notifies the
 * listeners. Adapter changes and setSelection jump straight to a row without notifying.
 */
package com.sy.shenyue.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * Vertical list of rows of equal height that scrolls and flings, and always comes to rest with
 * one row in the middle: that row is the selection. Rows away from the middle fade out. When a
 * drag or fling has settled, the OnEndFlingListener and the OnItemSelectedListener are told.
 */
public class TosGallery extends TosAdapterView<BaseAdapter> {

    public interface OnEndFlingListener {
        void onEndFling(TosGallery v);
    }

    private static final int VISIBLE_ROWS = 5;

    private BaseAdapter adapter;
    private OnEndFlingListener onEndFlingListener;
    private final OverScroller scroller;
    private final int itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Scroll position in pixels: row i is in the middle at i * itemHeight.
     */
    private int offset;
    private int selectedPosition;
    private float lastY;
    private boolean dragging;
    private boolean settling;
    /**
     * Holds the views on screen, keyed by adapter position; scrap holds views taken off screen for
     * reuse as convertView.
     */
    private final SparseArray<View> shown = new SparseArray<View>();
    private final ArrayList<View> scrap = new ArrayList<View>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Every view is dropped, scrap included, since the old views belong to positions of
            // the old data.
            scrap.clear();
            removeAllViewsInLayout();
            shown.clear();
            // Keeps the old row when it still exists. Selection 7 with a new count of 3 becomes 2;
            // with count 0 it becomes 0.
            setSelection(Math.min(selectedPosition, Math.max(0, getCount() - 1)));
        }
    };

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnEndFlingListener(OnEndFlingListener listener) {
        this.onEndFlingListener = listener;
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs once here so the old adapter's rows go away and the new ones show at once, even
        // when the new adapter is null.
        observer.onChanged();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public View getSelectedView() {
        return shown.get(selectedPosition);
    }

    @Override
    public void setSelection(int position) {
        scroller.forceFinished(true);
        settling = false;
        // The value is clamped to 0..count-1. The selection changes only here and in settle, so
        // during a drag it still names the previous row; this path calls no listener.
        selectedPosition = Math.max(0, Math.min(position, getCount() - 1));
        offset = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public boolean isScrolling() {
        return dragging || settling;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows plus padding (200dp with the 40dp rows) within what the parent
        // allows.
        int height = resolveSize(itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows();
    }

    /**
     * Puts the rows that are on screen at the current offset, reusing the views of rows that
     * left it.
     */
    private void layoutRows() {
        int count = getCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the middle slot; row p sits at centerTop + p * itemHeight - offset.
        int centerTop = (getHeight() - itemHeight) / 2;
        // One extra row on each side keeps half-visible rows drawn. With itemHeight 100, height
        // 500 and offset 300, centerTop is 200. Then first is (300 - 200) / 100 - 1 = 0 and last
        // is (300 + 500 - 200) / 100 + 1 = 7, capped at count - 1.
        int first = Math.max(0, (offset - centerTop) / itemHeight - 1);
        int last = Math.min(count - 1, (offset + getHeight() - centerTop) / itemHeight + 1);
        // Walks backwards because removeAt shifts the entries after the removed one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            int position = shown.keyAt(i);
            if (position < first || position > last) {
                View view = shown.valueAt(i);
                removeViewInLayout(view);
                scrap.add(view);
                shown.removeAt(i);
            }
        }
        for (int position = first; position <= last; position++) {
            View view = shown.get(position);
            if (view == null) {
                View convert = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
                view = adapter.getView(position, convert, this);
                LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
                }
                // preventRequestLayout true avoids a new layout request while rows are placed,
                // which also happens during touch and fling through scrollToOffset.
                addViewInLayout(view, -1, lp, true);
                shown.put(position, view);
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            int top = centerTop + position * itemHeight - offset;
            view.layout(getPaddingLeft(), top, getPaddingLeft() + width, top + itemHeight);
            // Distance in rows from the middle: 0 gives alpha 1, 1 gives 0.7, 2 gives 0.4, and
            // from 3 on the 0.2 floor holds.
            float distance = Math.abs(top - centerTop) / (float) itemHeight;
            view.setAlpha(Math.max(0.2f, 1f - distance * 0.3f));
        }
    }

    private void scrollToOffset(int newOffset) {
        // Clamped to 0..(count - 1) * itemHeight, e.g. 0..900 for 10 rows of 100 px.
        offset = Math.max(0, Math.min(newOffset, Math.max(0, getCount() - 1) * itemHeight));
        layoutRows();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            // A touch that lands while the scroller still runs is taken at once, so it can stop
            // the fling. Otherwise the view takes the touch only after a move past touchSlop.
            dragging = !scroller.isFinished();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = ev.getY();
                dragging = true;
                // Keeps parent views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastY - y positive, which raises offset so later rows
                // come to the middle.
                scrollToOffset(offset + (int) (lastY - ev.getY()));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // settling stays true until settle runs, so isScrolling is true through the whole
                // fling and snap.
                settling = true;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because an upward finger speed is negative but must
                    // raise the offset. The fling ends between the first and last row.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, (getCount() - 1) * itemHeight);
                    invalidate();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    private void snap() {
        // Rounds to the nearest row: offset 260 with itemHeight 100 goes to 300, a 40 px scroll
        // over 200 ms. A tap without movement is already aligned, so it settles at once and
        // reports the same row again.
        int target = Math.round(offset / (float) itemHeight) * itemHeight;
        if (target == offset) {
            settle();
        } else {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            invalidate();
        }
    }

    private void settle() {
        settling = false;
        selectedPosition = Math.round(offset / (float) itemHeight);
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        if (onEndFlingListener != null) {
            onEndFlingListener.onEndFling(this);
        }
        // OnEndFlingListener is called before the item-selected listener.
        fireSelected();
    }

    @Override
    public void computeScroll() {
        // This returns false once the scroller is finished or was stopped by forceFinished, so
        // setSelection and a new touch end the animation without settling.
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A fling may stop between rows. snap then starts a short scroll, and settle runs
                // only when a finished scroll leaves the offset exactly on a row.
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
