/*
 * Fills each row of the address-choice popup list with the districtName of a
 * DistrictListInfo.District, read directly as a field.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.DistrictListInfo;

public class ChoiseAdressPopRVAdapter extends BaseQuickAdapter<DistrictListInfo.District, BaseViewHolder> {

    public ChoiseAdressPopRVAdapter() {
        super(R.layout.item_chiose_adress_pop_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictListInfo.District item) {
        helper.setText(R.id.tvSelect, item.districtName);
    }
}
