/*
 * Shows purchasable gold packages, one buy_glod_list_item row each, with the gold amount and a
 * price followed by 元.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.GoldVo;

public class BuyGlodListAdapter extends BaseQuickAdapter<GoldVo, BaseViewHolder> {


    public BuyGlodListAdapter() {
        super(R.layout.buy_glod_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldVo item) {
        helper.setText(R.id.tvGoldNum, item.getGoldNum());
        // A price of 30 is shown as 30元.
        helper.setText(R.id.tvMoneyNum, item.getPrice() + "元");
    }


}
