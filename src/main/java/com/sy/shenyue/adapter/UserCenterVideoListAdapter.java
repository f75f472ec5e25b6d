/*
 * Binds video entries into cells one third of the screen wide, each showing a cover image or, for
 * a marker item, an add tile, plus a watch count.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.vo.DynamicInfo;

public class UserCenterVideoListAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {

	 public UserCenterVideoListAdapter() {
		super(R.layout.user_center_video_list_item);
	}
	@Override
	protected void convert(BaseViewHolder helper, DynamicInfo item) {
		// Height is 1.5 times the cell width: on a 1080-pixel screen, 1080/3 = 360 and 360*300/200
		// = 540.
		int h=(MyUtils.getScreenWidth()/3)*300/200;
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MyUtils.getScreenWidth()/3, h);
		 helper.getView(R.id.ivPic).setLayoutParams(params);
		 // An item whose isAdd is "-1" is drawn as the add tile, so the top overlay is hidden for
		 // it.
		 if("-1".equals(item.getIsAdd())){
			 helper.getView(R.id.rlTop).setVisibility(View.GONE);
			 // Clearing first stops a pending image load for this recycled view from later
			 // replacing the placeholder.
			 Glide.clear((ImageView)helper.getView(R.id.ivPic));
			 ((ImageView)helper.getView(R.id.ivPic)).setImageResource(R.drawable.add_picture_new_user);
		 }else{
			 helper.getView(R.id.rlTop).setVisibility(View.VISIBLE);
			 ImageLoaderUtils.loadImage(mContext, (ImageView)helper.getView(R.id.ivPic),"http://images.example/"+item.getVideoPic());
		 }
		 
		 helper.setText(R.id.tvSeeNum, item.getWatchNumStr());
	}

}
