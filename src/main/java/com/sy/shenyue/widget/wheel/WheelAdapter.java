package com.sy.shenyue.widget.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of a wheel from an array of texts; each row is a TextView.
 */
public class WheelAdapter extends BaseAdapter {

    private final Context context;
    private String[] data = new String[0];

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        // Null becomes an empty array, so getCount returns 0 instead of failing.
        this.data = data == null ? new String[0] : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after setData the same id can name a different text.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A TextView handed back is rebound; anything else is replaced with a fresh row.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(context);
        textView.setText(data[position]);
        return textView;
    }

    /**
     * Package-private and static so that WheelTextAdapter builds the same kind of row.
     */
    static TextView newRow(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xff333333);
        return textView;
    }
}
