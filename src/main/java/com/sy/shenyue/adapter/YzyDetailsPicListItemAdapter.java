/*
 * Lays out a row of pictures whose widths follow each picture's own aspect ratio. Each picture
 * loads through Glide with full disk caching and a cross-fade.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.StarPicVo;

public class YzyDetailsPicListItemAdapter extends BaseQuickAdapter<StarPicVo, BaseViewHolder> {

	 public YzyDetailsPicListItemAdapter() {
		super(R.layout.yzy_details_pic_list_item);
	}
	@Override
	protected void convert(BaseViewHolder helper, StarPicVo item) {
		int imgWidth=PxToDp.dpToPx(mContext, 266.0F);
		
		// The 266dp value is scaled by width/height, multiplying first so integer division loses
		// less. For example, 532 px with an 800x600 picture gives 532*800/600 = 709. Both values
		// must parse as integers, and height must not be zero.
		int containerWidth=imgWidth*Integer.valueOf(item.getWidth())/Integer.valueOf(item.getHeight());
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(containerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		helper.getView(R.id.ivPic).setLayoutParams(params);
		Glide.with(BaseApplication.getAppContext())
		.load("http://images.example/"+item.getPhotoUrl())
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.crossFade()
		.into((ImageView)helper.getView(R.id.ivPic));

	}

	
	
	
}
