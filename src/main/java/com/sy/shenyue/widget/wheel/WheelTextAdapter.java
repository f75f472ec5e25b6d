/*
 * Like WheelAdapter, except that each row takes its text, colour and bold flag from a TextInfo
 * item. Rows are built by WheelAdapter.newRow and reused through convertView.
 */
package com.sy.shenyue.widget.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a wheel from TextInfo items: each row shows the item's text in its colour, bold when
 * the item is flagged bold.
 */
public class WheelTextAdapter extends BaseAdapter {

    private final Context context;
    private List<TextInfo> data = new ArrayList<TextInfo>();

    public WheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TextInfo> data) {
        // A null list becomes an empty one, so the wheel shows no rows.
        this.data = data == null ? new ArrayList<TextInfo>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is read on each call, so changes made to it in place show only after a notify.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : WheelAdapter.newRow(context);
        TextInfo info = data.get(position);
        textView.setText(info.text);
        // Colour and typeface are set on every bind because a reused row still carries the
        // previous item's style.
        textView.setTextColor(info.color);
        textView.setTypeface(info.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textView;
    }
}
