/*
 * Binds gold-flow records into account_list_item rows, filling the type, amount, creation time and
 * a year-month header text from each GoldFlowVO. The header's visibility is set before its text,
 * based on the row position and the previous item's year-month.
 */
package com.sy.shenyue.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.GoldFlowVO;

public class AccountGoldFlowAdpter extends BaseQuickAdapter<GoldFlowVO, BaseViewHolder> {
    public AccountGoldFlowAdpter() {
        super(R.layout.account_list_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoldFlowVO item) {

        // Position 0 is handled first because the else branch reads the item at position minus
        // one, which would be index -1 for the first row.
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
