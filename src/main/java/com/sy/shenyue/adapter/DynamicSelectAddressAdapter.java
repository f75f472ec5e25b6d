/*
 * Lists PoiAddressVo candidates for picking a location. The row at layout position 0 with empty
 * text becomes a "don't show location" choice, and every other row shows the detail address above
 * the text. A click listener on each row's rlTop is registered so the hosting screen's child-click
 * handler receives the choice.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.PoiAddressVo;

public class DynamicSelectAddressAdapter extends BaseQuickAdapter<PoiAddressVo, BaseViewHolder> {

    public DynamicSelectAddressAdapter() {
        super(R.layout.item_dynamic_select_address);
    }


    @Override
    protected void convert(BaseViewHolder helper, PoiAddressVo item) {

        // The first row without text is the "hide location" option
        if (helper.getLayoutPosition() == 0 && TextUtils.isEmpty(item.getText())){
            helper.getView(R.id.tvNoAddress).setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, still reserves the address block's space in this row.
            helper.getView(R.id.lyAddress).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tvNoAddress, "不显示位置");
        }else {
            helper.getView(R.id.tvNoAddress).setVisibility(View.GONE);
            helper.getView(R.id.lyAddress).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvAddress1, item.getDetailAddress());
            helper.setText(R.id.tvAddress2, item.getText());
        }

        // BaseQuickAdapter routes taps on rlTop to its OnItemChildClickListener, where the
        // position identifies the chosen address.
        helper.addOnClickListener(R.id.rlTop);

    }
}
