package com.sy.shenyue.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sy.shenyue.widget.wheel.TosAdapterView;
import com.sy.shenyue.widget.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of texts for the time screens: setItems gives the texts and the row to start on, and the
 * listener hears of the row and text that a drag or fling settles on.
 */
public class WheelView extends com.sy.shenyue.widget.wheel.WheelView {

    public interface OnItemSelectedListener {
        void onItemSelected(int idx, String item);
    }

    private final WheelAdapter adapter;
    private List<String> items = new ArrayList<String>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new WheelAdapter(context);
        setAdapter(adapter);
    }

    public void setItems(List<String> items, int index) {
        this.items = items;
        adapter.setData(items.toArray(new String[items.size()]));
        setSelection(index);
    }

    public int getSize() {
        return items.size();
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(position, items.get(position));
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }
        });
    }
}
