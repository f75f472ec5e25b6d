/*
 * Full-screen popup that shows a two-level address picker: the left list holds parent PoiVo
 * entries and the right list holds the sub-entries of the selected parent. The constructor builds
 * both lists and their adapters, then setPoiList fills them, selects the first parent and installs
 * the click handlers. Those handlers keep selectedVo and the right list in step and report each
 * pick through myOnItemClicListener. showAsDropDown places the window under an anchor view, and on
 * API 24 and above it works out the position by hand.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.adapter.ChoiseAdressPopTwoScreenChildRVAdapter;
import com.sy.shenyue.adapter.ChoiseAdressPopTwoScreenRVAdapter;
import com.sy.shenyue.vo.PoiSubVo;
import com.sy.shenyue.vo.PoiVo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import java.util.List;

public class ChioseTwoAdressPop extends PopupWindow {
    private View contentView;
    private Context context;
    private RecyclerView firstRecyclerView;
    private RecyclerView secondRecyclerView;
    private myOnItemClicListener itemClickListener;
    /**
     * Stays null until setPoiList gets a non-empty list. From then on it is the parent whose
     * children the right list shows, and it is passed with every sub-item pick.
     */
    PoiVo selectedVo;//当前选中的父地址
    /**
     * Set only when a right-list row is tapped, and not cleared when a different parent is chosen.
     */
    PoiSubVo selectedSubVo;//当前选中的子地址
    ChoiseAdressPopTwoScreenRVAdapter firstAdapter;
    ChoiseAdressPopTwoScreenChildRVAdapter secondAdapter;

    public interface myOnItemClicListener {
        void onItemClick(PoiVo poiVo);//选择父地址

        void onSubItemClick(PoiVo poiVo, PoiSubVo poiSubVo);//选择子地址
    }

    public void setOnItemClickListener(myOnItemClicListener listener) {
        itemClickListener = listener;
    }

    public ChioseTwoAdressPop(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        contentView = inflater.inflate(R.layout.choise_tow_pop_layout, null);
        // Tapping the ly_top area closes the popup.
        contentView.findViewById(R.id.ly_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的View
        setContentView(contentView);
        // 设置动画
        setAnimationStyle(1);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 点击外面消失
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources()));

        firstAdapter = new ChoiseAdressPopTwoScreenRVAdapter();
        firstRecyclerView = (RecyclerView) contentView.findViewById(R.id.listOne);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        firstRecyclerView.addItemDecoration(new SpaceItemDecoration(context));
        firstRecyclerView.setAdapter(firstAdapter);

        secondAdapter = new ChoiseAdressPopTwoScreenChildRVAdapter();
        secondRecyclerView = (RecyclerView) contentView.findViewById(R.id.listTwo);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        secondRecyclerView.addItemDecoration(new SpaceItemDecoration(context));
        secondRecyclerView.setAdapter(secondAdapter);

    }

    public void setPoiList(List<PoiVo> poiList) {
        // A null or empty list returns before anything changes, so earlier data, selection and
        // handlers stay as they were. This guard also protects the get(0) calls below.
        if (poiList == null || poiList.size() == 0) return;
        firstAdapter.setNewData(poiList);
        secondAdapter.setNewData(firstAdapter.getData().get(0).getSubList());
        // The right list shows the first parent's sub-list, and the left adapter is given that
        // parent's id so it can mark the row as selected.
        firstAdapter.setSelectedId(firstAdapter.getData().get(0).getId());
        // 第一项默认选中
        selectedVo = firstAdapter.getData().get(0);
        // Every non-empty setPoiList call installs new handlers that replace the old ones. They
        // read the adapters' data when the click happens, so positions always index the latest
        // list.
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedVo = firstAdapter.getData().get(position);
                secondAdapter.setNewData(selectedVo.getSubList());
                firstAdapter.setSelectedId(selectedVo.getId());
                // The listener runs after both lists and selectedVo are updated, so the callback
                // sees the new state.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(selectedVo);
            }
        });
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sub-item is reported together with the parent chosen most recently, which is
                // the one whose children are on screen.
                selectedSubVo = secondAdapter.getData().get(position);
                if (itemClickListener != null)
                    itemClickListener.onSubItemClick(selectedVo, selectedSubVo);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Below API 24 the framework drop-down is used. From 24 on, the window is placed with
        // showAtLocation at x 0, with y at the anchor's bottom edge on screen. For example, an
        // anchor at y 300 with height 120 puts the popup at y 420.
        if (Build.VERSION.SDK_INT < 24) {
            super.showAsDropDown(anchor);
        } else {
            try {
                // 7.0及以上手动计算位置，显示在anchor下方
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int x = location[0];
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
                super.showAsDropDown(anchor);
            }

        }
    }
}
