/*
 * Shows tag strings as selectable chips. The host sets selectedPosition, and only the matching row
 * gets the selected background.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;

public class YzyChoiseTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	 public YzyChoiseTagAdapter() {
		super(R.layout.yzy_tag_item);
	}

	/**
	 * Layout position of the highlighted tag; -1 highlights none. Rows change only when they are
	 * rebound after this is set.
	 */
	public int selectedPosition=-1;
	@Override
	protected void convert(BaseViewHolder helper, String item) {
		
		if(selectedPosition==helper.getLayoutPosition()){
			helper.getView(R.id.tvTagName).setBackgroundResource(R.drawable.yzy_tag_select);
		}else{
			helper.getView(R.id.tvTagName).setBackgroundResource(R.drawable.yzy_tag_unselect);
		}
		helper.setText(R.id.tvTagName, item);
	}

}
