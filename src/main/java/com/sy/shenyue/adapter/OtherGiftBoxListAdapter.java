/*
 * Binds each OtherGiftItem into a row showing its icon, name, coin price and count; it registers
 * no click handlers.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.OtherGiftItem;

/**
 * 他人主页礼物盒列表adapter
 */

public class OtherGiftBoxListAdapter extends BaseQuickAdapter<OtherGiftItem, BaseViewHolder> {
    public OtherGiftBoxListAdapter() {
        super(R.layout.other_gift_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherGiftItem item) {
        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.ivGiftIcon), "http://resource.example/" + item.getPicUrl());
        helper.setText(R.id.tvGiftName, item.getName());
        // Price and count are concatenated as they are, e.g. price 10 and number 3 show "10金币" and
        // "X 3".
        helper.setText(R.id.tvGiftMoney, item.getPrice()+"金币");
        helper.setText(R.id.tvGiftNum, "X "+item.getNumber());
    }
}
