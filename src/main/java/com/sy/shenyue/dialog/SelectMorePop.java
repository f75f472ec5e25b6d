/*
 * A popup that lists string options in a vertical RecyclerView. Tapping a row closes the popup and
 * reports that row's position and text. The constructor inflates the layout, sets up the window
 * and attaches an empty adapter. setItems fills the list and installs the row-tap handler.
 * setItemClickListener may be called before or after setItems, because the handler reads
 * itemClickListener only when a tap happens.
 */
package com.sy.shenyue.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.adapter.SelectMoreAdpter;

import java.util.List;

public class SelectMorePop extends PopupWindow {
    private View contentView;
    RecyclerView recyclerView;
    SelectMoreAdpter adapter;
   OnClickListener itemClickListener;

    public SelectMorePop(Activity context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_dynamic_more, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimTools);
        setOutsideTouchable(true);
        setFocusable(true);
        // 0x00000000 is fully transparent ARGB, so only the inflated layout is visible. Together
        // with outside-touchable, the background drawable lets a tap outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectMoreAdpter();

        recyclerView.setAdapter(adapter);
    }

    /**
     * Each call replaces the adapter's data through setNewData and installs a fresh row-tap
     * handler in place of the previous one.
     */
    public void setItems(List<String> item) {
        adapter.setNewData(item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed before the callback runs, so the listener always sees it
                // already closed.
                dismiss();
                if (itemClickListener != null) {
                    // The text is read from the adapter's current data by position, cast because
                    // the raw adapter type is used. For example, with items ["A","B"], tapping the
                    // second row calls onItemClick(1, "B").
                    itemClickListener.onItemClick(position, (String) SelectMorePop.this.adapter.getData().get(position));
                }
            }
        });
    }

    public OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The caller implements this to receive the tapped row's index and its string.
     */
    public interface OnClickListener {
        void onItemClick(int position, String reason);
    }
}
