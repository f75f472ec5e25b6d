/*
 * Base of the wheel. Subclasses own the adapter and the selected position. When a selection
 * settles they call fireSelected, which reads these back through the abstract getters and reports
 * to the single listener kept here.
 */
package com.sy.shenyue.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A ViewGroup whose children come from an Adapter and which has one selected position.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    private OnItemSelectedListener onItemSelectedListener;

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract int getSelectedItemPosition();

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    /**
     * Only one listener is kept: a later call replaces it, and null stops all reports.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Tells the listener about the current selection.
     */
    protected void fireSelected() {
        if (onItemSelectedListener == null) {
            return;
        }
        int position = getSelectedItemPosition();
        T adapter = getAdapter();
        // An empty adapter gives count 0, so even position 0 is reported as onNothingSelected.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            onItemSelectedListener.onNothingSelected(this);
        } else {
            // The id comes from the adapter's getItemId, and the view is whatever getSelectedView
            // returns for that position.
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position, adapter.getItemId(position));
        }
    }
}
