/*
 * Binds each photo path string into a square thumbnail cell and, when asked, marks the first cell
 * with a video badge. SkillRVAdapter creates one of these for each offer row to fill that row's
 * horizontal photo strip.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;

public class SkillItemRVAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	private boolean showVideo;

	public SkillItemRVAdapter(boolean showVideo) {
		super(R.layout.item_skill_list_item_layout);
		this.showVideo = showVideo;
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, String vo) {
		// Each side is (screen width − 60dp) / 3, so three cells fit across. For example, a 1080px
		// screen where 60dp is 180px gives 300px squares.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((MyUtils.getScreenWidth()
				- PxToDp.dpToPx(mContext, 60.0F)) / 3, (MyUtils.getScreenWidth() - PxToDp.dpToPx(mContext, 60.0F)) / 3);
		baseViewHolder.getView(R.id.ivPicItem).setLayoutParams(layoutParams);
		ImageLoaderUtils.loadImage(mContext, (ImageView) baseViewHolder.getView(R.id.ivPicItem), "http://img.app-cdn.example/"
				+ vo);
		// Only position 0 can get the video icon. Every other case sets GONE explicitly, so a
		// recycled cell never keeps the badge.
		if (showVideo && baseViewHolder.getLayoutPosition() == 0) {
			baseViewHolder.getView(R.id.ivVideoItem).setVisibility(View.VISIBLE);
		} else {
			baseViewHolder.getView(R.id.ivVideoItem).setVisibility(View.GONE);
		}
	}
}
