/*
 * Shows VIP plans in buy_vip_list_item rows with the plan name and a price followed by 元, e.g. 30
 * shows as 30元.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.VipVo;

public class BuyVipListAdapter extends BaseQuickAdapter<VipVo, BaseViewHolder> {


    public BuyVipListAdapter() {
        super(R.layout.buy_vip_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipVo item) {
        // The tvGoldNum view holds the plan name here rather than a gold count.
        helper.setText(R.id.tvGoldNum, item.getName());
        helper.setText(R.id.tvMoneyNum, item.getPrice() + "元");
    }


}
