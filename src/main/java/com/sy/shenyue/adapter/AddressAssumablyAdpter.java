package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;

/**
 * Rows of the addresses entered before, newest first, offered while typing an address.
 */
public class AddressAssumablyAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AddressAssumablyAdpter() {
        super(R.layout.widget_item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_text, item);
    }
}
