/*
 * Binds money-flow records into the same account_list_item layout used for gold flow, filling the
 * type, amount, creation time and a year-month header from each MoneyFlowVO. The header's
 * visibility is decided first from the row position and the previous record's year-month.
 */
package com.sy.shenyue.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.MoneyFlowVO;

public class AccountMoenyFlowAdpter extends BaseQuickAdapter<MoneyFlowVO, BaseViewHolder> {
    public AccountMoenyFlowAdpter() {
        super(R.layout.account_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyFlowVO item) {
        // The first row is checked separately because the comparison below looks up getData() at
        // position minus one, which does not exist for row 0.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.tvBigTime).setVisibility(View.GONE);
        } else {
            if (item.getYearAndMonth().equals(getData().get(helper.getLayoutPosition() - 1).getYearAndMonth())) {
                helper.getView(R.id.tvBigTime).setVisibility(View.GONE);

            } else {
                helper.getView(R.id.tvBigTime).setVisibility(View.GONE);
            }
        }


        helper.setText(R.id.tvBigTime, item.getYearAndMonth());
        helper.setText(R.id.tvType, item.getShowName());
        helper.setText(R.id.tvMoney, item.getShowPrice());
        helper.setText(R.id.tvSmallTime, item.getCreateTime());
    }
}
