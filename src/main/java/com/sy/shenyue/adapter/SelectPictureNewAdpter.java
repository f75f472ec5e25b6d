/*
 * Runs a photo picker grid with an add slot and a long-press delete mode. setPictures copies the
 * caller's paths and, below maxCount, appends a placeholder drawn as the add button in the last
 * row. That row also shows the ly_head block, whose label can read the talent text when showTalent
 * is on. Long-pressing a real photo vibrates, records deletePosition and redraws every row, which
 * shows the delete badges. Taps on img_head, ly_head and the badge go to the owner's child-click
 * listener, which must also reset deletePosition.
 */
package com.sy.shenyue.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.glider.GlideRoundTransform;

import java.util.ArrayList;

/**
 * 选择图片适配器
 */

public class SelectPictureNewAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int maxCount = 0;//最大照片数量
    public boolean showAddButton;
    /**
     * Changes only the tvAdd label in convert. It is set through setTalentShown.
     */
    public boolean showTalent;
    public int deletePosition = -1;//删除模式的位置 小于零表示不是删除模式

    public SelectPictureNewAdpter(int maxCount) {
        super(R.layout.item_select_picture_new);
        this.maxCount = maxCount;
    }

    /**
     * No notify happens here, so rows already bound keep their label until they are bound again.
     */
    public void setTalentShown(boolean showTalent){
        this.showTalent = showTalent;
    }
    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.img_head);
        // ly_head is registered on every row but is visible only in the add slot, so only that row
        // can deliver its clicks.
        helper.addOnClickListener(R.id.ly_head);
        // The add slot is recognised only as the final layout position while showAddButton is
        // true.
        if (showAddButton && (helper.getLayoutPosition() == getData().size() - 1)) {//最后一项为添加按钮
            ((ImageView) helper.getView(R.id.img_head)).setImageResource(R.drawable.add_picture);
            helper.getView(R.id.img_delete).setVisibility(View.GONE);
            helper.getView(R.id.ly_head).setVisibility(View.VISIBLE);
        } else {
            helper.addOnClickListener(R.id.img_delete);
            // Real photos hide the add block so that only the image and its badge remain.
            helper.getView(R.id.ly_head).setVisibility(View.GONE);
            // Any deletePosition other than -1 shows the badge on every photo.
            if (deletePosition != -1) {//删除模式显示
                helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_delete).setVisibility(View.GONE);
            }
            // default_photo is the placeholder while Glide loads, center-crops and rounds the
            // image.
            Glide.with(mContext).load(item).placeholder(R.drawable.default_photo).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).into((ImageView) helper.getView(R.id.img_head));
        }
        helper.getView(R.id.img_head).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The add slot is skipped, so only real photos can start delete mode.
                if (!(showAddButton && (helper.getLayoutPosition() == getData().size() - 1))) {
                    /*震动一下*/
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                    // The layout position is stored and the whole list redrawn, which makes the
                    // delete badges appear on all photos.
                    deletePosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
                return false;
            }
        });
        // The label is written only when showTalent is true; otherwise tvAdd keeps the text it
        // already has.
        if(showTalent){
            helper.setText(R.id.tvAdd,"才艺展示");
        }
    }

    public void setPictures(ArrayList<String> mDatas) {
        ArrayList<String> temp = new ArrayList<>(mDatas);
        // Example: with maxCount 6 and 2 paths, the list becomes 3 entries and the "1" placeholder
        // is the add slot. With 6 paths showAddButton is false.
        if (mDatas.size() < maxCount) {
            showAddButton = true;
            temp.add("1");
        } else {
            showAddButton = false;
        }
        setNewData(temp);
    }
}
