/*
 * Shows a user's photo grid with Glide, where the item "-1" stands for the add-photo tile. Real
 * photos load center-cropped with rounded corners. When the set is private and the viewer is not
 * the owner, they are blurred and a private mark is shown. Both flags are fixed at construction,
 * so one adapter instance serves one album view.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.glider.GlideRoundTransform;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class UserCenterPhotoAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
	private boolean isPrivate;//是否私密照片
	private boolean isOwner;


	public UserCenterPhotoAdpter(boolean isPrivate,boolean isOwner) {
		super(R.layout.item_user_center_picture);
		this.isPrivate = isPrivate;
		this.isOwner = isOwner;
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, String vo) {
		// The mark is reset to hidden first, so a recycled cell shows it only when the blurred
		// branch turns it on.
		baseViewHolder.getView(R.id.img_private).setVisibility(View.GONE);
		if ("-1".equals(vo)) {
			// Clearing cancels any pending Glide load into this recycled view, so it cannot
			// overwrite the add-picture drawable set next.
			Glide.clear((ImageView) baseViewHolder.getView(R.id.img_head));
			((ImageView) baseViewHolder.getView(R.id.img_head)).setImageResource(R.drawable.add_picture);
		} else {
				// The owner always sees the clear image; other viewers see it clear only when the
				// set is not private.
				if(isOwner||!isPrivate){
					//普通展示
					Glide.with(mContext)
							.load("http://img.app-cdn.example/" + vo)
							.placeholder(R.drawable.default_photo)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)})
							.into((ImageView) baseViewHolder.getView(R.id.img_head));
				}else{
					//模糊展示
					baseViewHolder.getView(R.id.img_private).setVisibility(View.VISIBLE);
					// Blur radius 25 is applied before the center-crop and rounding. No disk cache
					// strategy is set on this path, so Glide's default applies.
					Glide.with(mContext)
							.load("http://img.app-cdn.example/" + vo)
							.placeholder(R.drawable.default_photo)
							.bitmapTransform(new BlurTransformation(mContext, Glide.get(mContext).getBitmapPool(), 25), new CenterCrop(mContext), new GlideRoundTransform(mContext))
							.into((ImageView) baseViewHolder.getView(R.id.img_head));
				}
		}
	}
}
