/*
 * Shows withdrawal applications, one per ali_record_list_item_layout row, with the creation time,
 * the amount and a status text taken from each PayApplyWithdrawals.
 */
package com.sy.shenyue.adapter;

import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.PayApplyWithdrawals;

public class AliRecordListAdapter extends BaseQuickAdapter<PayApplyWithdrawals, BaseViewHolder> {
    /**
     * These fields are filled only by the injector's inject; convert writes through the view
     * holder and never reads them.
     */
    @InjectView(R.id.tvData)
    TextView tvData;
    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;

    public AliRecordListAdapter() {
        super(R.layout.ali_record_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayApplyWithdrawals item) {


        helper.setText(R.id.tvData, item.getCreateTime());
        // The unit 元 is appended to the amount, so 50 is shown as 50元.
        helper.setText(R.id.tvMoney, item.getDrawAmount() + "元");
        helper.setText(R.id.tvStatus, item.getStatusStr());
    }
}
