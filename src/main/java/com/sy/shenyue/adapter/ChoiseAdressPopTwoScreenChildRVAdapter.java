/*
 * Fills each row of the address popup's child screening list with the name of a PoiSubVo, using
 * the item_chiose_adress_pop_screen_child_layout layout.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.PoiSubVo;

public class ChoiseAdressPopTwoScreenChildRVAdapter extends BaseQuickAdapter<PoiSubVo, BaseViewHolder> {


    public ChoiseAdressPopTwoScreenChildRVAdapter() {
        super(R.layout.item_chiose_adress_pop_screen_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiSubVo item) {
        helper.setText(R.id.tvSelect, item.getName());
    }
}
