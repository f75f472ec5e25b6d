/*
 * Shows each search-history string as-is in tvHistoryItem. The items are plain strings with no
 * model object around them.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;

public class HistoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistoryListAdapter() {
        super(R.layout.search_activity_history_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvHistoryItem, item);
    }

}
