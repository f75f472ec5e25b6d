/*
 * Shows each String as the text of one tag row and handles no clicks itself.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;

/**
 * 动态推荐列表
 */

public class RecommendListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecommendListAdapter() {
        super(R.layout.recommend_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        helper.setText(R.id.tvTagName,s);
    }
}
