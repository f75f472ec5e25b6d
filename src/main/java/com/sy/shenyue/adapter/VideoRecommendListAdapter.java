/*
 * Shows a plain list of strings, one per row, as the text of a single view.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;

public class VideoRecommendListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	 public VideoRecommendListAdapter() {
		super(R.layout.recommend_bottom_sheep_list_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		helper.setText(R.id.textview, item);
	}

	
	
	
}
