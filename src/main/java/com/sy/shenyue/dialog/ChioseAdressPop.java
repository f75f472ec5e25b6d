/*
 * Popup window that lists districts in a vertical RecyclerView. The constructor builds the list,
 * sets its data once and forwards each item tap to an optional listener as a position. The popup
 * spans the full width, wraps its height, takes focus and accepts touches outside itself.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.adapter.ChoiseAdressPopRVAdapter;
import com.sy.shenyue.vo.DistrictListInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import java.util.List;

/**
 * 选择地区的PopupWindow
 */
public class ChioseAdressPop extends PopupWindow {
    private View contentView;
    RecyclerView recyclerView;
    /**
     * Read at tap time, so calling setListener after construction still takes effect.
     */
    private myOnItemClicListener listener;
    private ChoiseAdressPopRVAdapter adapter;

    public void setListener(myOnItemClicListener listener) {
        this.listener = listener;
    }

    /**
     * The list goes to the adapter as given, so a position reported to the listener indexes into
     * this same list.
     */
    public ChioseAdressPop(final Context context, List<DistrictListInfo.District> list) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.choise_adress_pop_layout, null);
        adapter = new ChoiseAdressPopRVAdapter();
        adapter.openLoadAnimation();
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // Only the position is forwarded, and the caller looks the district up in its own list:
        // tapping the third row reports 2.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(1);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions, so a BitmapDrawable with no bitmap is set here.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
    }

    /**
     * position is the zero-based adapter position of the tapped row.
     */
    public interface myOnItemClicListener {
        void onItemClick(int position);
    }
}
