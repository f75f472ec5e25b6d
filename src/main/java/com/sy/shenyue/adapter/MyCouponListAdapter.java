/*
 * Binds each coupon's amount, name, minimum-spend condition and expiry into one list row, wrapping
 * the requirement and the validity period in fixed Chinese labels.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.CouponVo;

public class MyCouponListAdapter extends BaseQuickAdapter<CouponVo, BaseViewHolder> {
    public MyCouponListAdapter() {
        super(R.layout.my_coupon_list_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponVo item) {
        helper.setText(R.id.tvCouponMoney,item.getAmount());
        // Puts the requirement inside a minimum-spend phrase counted in yuan.
        helper.setText(R.id.tvRequirement,"满"+item.getRequirement()+"元可用");
        helper.setText(R.id.tvCouponData,item.getVaildPeriod()+"过期");
        helper.setText(R.id.tvCouponName,item.getName());


    }
}
