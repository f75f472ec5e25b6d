/*
 * Lists points of interest in the address popup's screening list and highlights the one whose id
 * matches selectedId. setSelectedId stores the id and redraws every row, so convert repaints each
 * background against the current selection.
 */
package com.sy.shenyue.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.PoiVo;

public class ChoiseAdressPopTwoScreenRVAdapter extends BaseQuickAdapter<PoiVo, BaseViewHolder> {

    /**
     * Stays null until setSelectedId is called, and while it is null no row matches.
     */
    private String selectedId;

    public ChoiseAdressPopTwoScreenRVAdapter() {
        super(R.layout.item_chiose_adress_pop_screen_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiVo item) {
        helper.setText(R.id.tvSelect, item.getName());
        // item.getId() must not be null; equals against a null selectedId returns false, so the
        // row gets the default white background.
        if (item.getId().equals(selectedId)) {
            helper.getView(R.id.tvSelect).setBackgroundColor(ContextCompat.getColor(mContext, R.color.c3));
        } else {
            helper.getView(R.id.tvSelect).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_default));
        }
    }

    public void setSelectedId(String id) {
        selectedId = id;
        // Every row is rebound, which clears the old highlight and paints the new one.
        notifyDataSetChanged();
    }

}
