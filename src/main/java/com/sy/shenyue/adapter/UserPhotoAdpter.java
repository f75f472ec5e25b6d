/*
 * Shows a user's photos, with an optional trailing add tile and a delete icon on one selected
 * photo. setPhotoList builds the data and sets showAddButton, and convert reads that flag to
 * decide whether the last position is the add tile. Photos load sharp when the list is editable or
 * blurring is off, and blurred otherwise.
 */
package com.sy.shenyue.adapter;

import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.UserPhoto;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class UserPhotoAdpter extends BaseQuickAdapter<UserPhoto, BaseViewHolder> {

	/**
	 * Set only by setPhotoList; it is true exactly when a blank entry was appended as the last
	 * item.
	 */
	public boolean showAddButton;
	/**
	 * Layout position whose delete icon is shown; -1 shows none.
	 */
	public int selectedPosition=-1;
	Vibrator vibrator;
	private int maxPhotos;
	private boolean blurPrivate;
	public boolean editable;
	
	public UserPhotoAdpter(int maxPhotos, boolean blurPrivate, boolean editable) {
		super(R.layout.item_user_photo_list);
		this.maxPhotos = maxPhotos;
		this.blurPrivate = blurPrivate;
		this.editable = editable;
	}

	@Override
	protected void convert(BaseViewHolder helper, UserPhoto item) {
		helper.getView(R.id.img_private).setVisibility(View.GONE);
		ImageView img_head = helper.getView(R.id.img_head);
		ImageView imgDelete=helper.getView(R.id.img_delete);
		// The last position holds the appended blank entry, so it gets the add image instead of a
		// photo and never a delete icon.
		if (showAddButton && helper.getLayoutPosition()==(getData().size()-1) ) {
			Glide.clear(img_head);
			img_head.setImageResource(R.drawable.add_picture);
			imgDelete.setVisibility(View.GONE);
		} else {
			if (selectedPosition==helper.getLayoutPosition()) {
				imgDelete.setVisibility(View.VISIBLE);
			} else {
				imgDelete.setVisibility(View.GONE);
			}
			// Reports taps on the delete icon through the adapter's child-click callback.
			helper.addOnClickListener(R.id.img_delete);
			
			if (editable || !blurPrivate) {
				Glide.with(mContext)
				.load("http://images.example/"+item.getPhotoUrl())
				.placeholder(R.drawable.default_photo)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into((ImageView)helper.getView(R.id.img_head));
			} else {
				// When the list is not editable and blurPrivate is set, the img_private overlay is
				// shown and the photo is blurred with radius 25.
				helper.getView(R.id.img_private).setVisibility(View.VISIBLE);
				Glide.with(mContext)
				.load("http://images.example/"+item.getPhotoUrl())
				.placeholder(R.drawable.default_photo)
				.bitmapTransform(new BlurTransformation(mContext, Glide.get(mContext).getBitmapPool(), 25))
				.into((ImageView)helper.getView(R.id.img_head));
			}
		}
	}

	public void setPhotoList(List<UserPhoto> photos) {
		List<UserPhoto> list = new ArrayList<>(photos);
		// The input is copied, so the caller's list does not change. With maxPhotos 9, editable,
		// and 3 photos, a blank UserPhoto makes 4 items, and position 3 becomes the add tile.
		if (photos.size() < maxPhotos && editable) {
			showAddButton = true;
			list.add(new UserPhoto());
		} else {
			showAddButton = false;
		}
		setNewData(list);
	}
	
	
}
