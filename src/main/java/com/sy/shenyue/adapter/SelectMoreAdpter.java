/*
 * Adapter that shows each option string in a single text row.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;

/**
 * Rows of the options of the "more" pop-up menu.
 */
public class SelectMoreAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectMoreAdpter() {
        super(R.layout.widget_item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The option text is shown as given, with no formatting.
        helper.setText(R.id.tv_item_text, item);
    }
}
