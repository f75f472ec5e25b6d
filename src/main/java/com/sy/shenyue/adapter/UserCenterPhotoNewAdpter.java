/*
 * Shows a photo or video grid of UserPhoto items, where an item whose isAdd is "-1" is the add
 * tile. Media type 1 blurs thumbnails for non-owners, and media type 2 adds a video icon. The
 * public selectedPosition field, set by the host, puts a delete button on the matching cell, and
 * taps on it reach the host's child click listener. The host must refresh the adapter after
 * changing selectedPosition for the button to move.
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
import com.sy.shenyue.vo.UserPhoto;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class UserCenterPhotoNewAdpter extends BaseQuickAdapter<UserPhoto, BaseViewHolder> {
	private int mediaType;//媒体类型(2：视频)
	private boolean isOwner;
	/**
	 * -1 matches no layout position, so no delete button shows until the host picks one.
	 */
	public int selectedPosition = -1;


	public UserCenterPhotoNewAdpter(int mediaType,boolean isOwner) {
		super(R.layout.item_user_center_picture);
		this.mediaType = mediaType;
		this.isOwner = isOwner;
	}



	@Override
	protected void convert(BaseViewHolder baseViewHolder, UserPhoto userPhoto) {
		// Every overlay is hidden first so a recycled cell starts clean, and each branch turns on
		// only what applies.
		baseViewHolder.getView(R.id.img_private).setVisibility(View.GONE);
		baseViewHolder.getView(R.id.imgVideo).setVisibility(View.GONE);
		ImageView imgDelete = (ImageView) baseViewHolder.getView(R.id.img_delete);
		imgDelete.setVisibility(View.GONE);
		if ("-1".equals(userPhoto.getIsAdd())) {
			// Cancels any pending Glide request into this recycled view before the add drawable is
			// set.
			Glide.clear((ImageView) baseViewHolder.getView(R.id.img_head));
			((ImageView) baseViewHolder.getView(R.id.img_head)).setImageResource(R.drawable.add_picture_new_user);
		} else {

			// Non-owners viewing media type 1 get blur radius 80. Owners and other media types get
			// the plain center-crop and rounding with full disk caching.
			if(!isOwner&&mediaType == 1){
					//模糊展示
					Glide.with(mContext)
							.load("http://img.app-cdn.example/" + userPhoto.getPhotoUrl())
							.placeholder(R.drawable.default_photo)
							.bitmapTransform(new BlurTransformation(mContext, Glide.get(mContext).getBitmapPool(), 80), new CenterCrop(mContext), new GlideRoundTransform(mContext))
							.into((ImageView) baseViewHolder.getView(R.id.img_head));
				}else{
					//普通展示
					Glide.with(mContext)
							.load("http://img.app-cdn.example/" + userPhoto.getPhotoUrl())
							.placeholder(R.drawable.default_photo)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)})
							.into((ImageView) baseViewHolder.getView(R.id.img_head));
				}
				if(mediaType == 2){
					baseViewHolder.getView(R.id.imgVideo).setVisibility(View.VISIBLE);
				}
				// The comparison uses the layout position, so after inserts or removals the host
				// must update selectedPosition to keep it on the same item.
				if(selectedPosition == baseViewHolder.getLayoutPosition()){
					imgDelete.setVisibility(View.VISIBLE);
				}else{
					imgDelete.setVisibility(View.GONE);
				}

			// The delete click is registered only on real photo cells, never on the add tile.
			baseViewHolder.addOnClickListener(R.id.img_delete);
		}
	}

}
