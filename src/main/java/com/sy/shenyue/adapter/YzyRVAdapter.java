/*
 * Binds artist items into cover cards the full width of the screen, sizing each image view before
 * its cover loads.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.vo.ArtistImteVo;

public class YzyRVAdapter extends BaseQuickAdapter<ArtistImteVo, BaseViewHolder> {

	 public YzyRVAdapter() {
		super(R.layout.activity_yzy_list_item);
	}
	@Override
	protected void convert(BaseViewHolder helper, ArtistImteVo item) {
		// Height is 1.46 times the screen width, truncated: a 1080-pixel screen gives 1576.8,
		// stored as 1576.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MyUtils.getScreenWidth(),(int)(MyUtils.getScreenWidth()*1.46));
		helper.getView(R.id.image).setLayoutParams(params);
		ImageLoaderUtils.loadImage(mContext, (ImageView)helper.getView(R.id.image), "http://images.example/"+item.getCover());

	}

	
	
	
}
