package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.CarInfo;

/**
 * 车型adapter
 */

public class SelectCarModerAdpter extends BaseQuickAdapter<CarInfo, BaseViewHolder> {
    public SelectCarModerAdpter() {
        super(R.layout.item_carmode);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfo item) {
        // Only the model number text is bound, and no click listener is set here.
        helper.setText(R.id.tv_name, item.modelNumber);
    }
}
