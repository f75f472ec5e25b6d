/*
 * Binds each video category item to a row that shows only its name.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.VideoClassfitionVo;

public class VideoClassfitionListAdapter extends BaseQuickAdapter<VideoClassfitionVo, BaseViewHolder> {

	 public VideoClassfitionListAdapter() {
		super(R.layout.video_classfition_list_item);
	}
	@Override
	protected void convert(BaseViewHolder helper, VideoClassfitionVo item) {
		helper.setText(R.id.tvName, item.getName());
		
	}

}
