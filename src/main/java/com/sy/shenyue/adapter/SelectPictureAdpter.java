/*
 * Runs a photo picker grid. setPictures copies the caller's paths and, while there are fewer than
 * maxCount, appends a placeholder entry that convert draws as the add button in the last slot.
 * Long-pressing a real photo vibrates, stores its position in deletePosition and redraws every
 * row, which shows the delete badge on all photos. Taps on the image and the badge go to the
 * owner's child-click listener. Nothing here resets deletePosition to -1, so leaving delete mode
 * is up to the owner.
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

public class SelectPictureAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int maxCount = 0;//最大照片数量
    /**
     * True while the last data entry is the add placeholder. It is written only by setPictures.
     */
    public boolean showAddButton;
    public int deletePosition = -1;//删除模式的位置 小于零表示不是删除模式

    public SelectPictureAdpter(int maxCount) {
        super(R.layout.item_select_picture);
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.img_head);
        // The layout position is compared with the data size, so the add slot is recognised only
        // as the final row.
        if (showAddButton && (helper.getLayoutPosition() == getData().size() - 1)) {//最后一项为添加按钮
            ((ImageView) helper.getView(R.id.img_head)).setImageResource(R.drawable.add_picture);
            helper.getView(R.id.img_delete).setVisibility(View.GONE);
        } else {
            helper.addOnClickListener(R.id.img_delete);
            // Any value other than -1 shows the badge on every photo, not only the one that was
            // long-pressed.
            if (deletePosition != -1) {//删除模式显示
                helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_delete).setVisibility(View.GONE);
            }
            // Glide loads the path with a cached placeholder, center-crops it and then rounds it.
            Glide.with(mContext).load(item).placeholder(R.drawable.nick_icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).into((ImageView) helper.getView(R.id.img_head));
        }
        helper.getView(R.id.img_head).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The add slot is excluded here, so long-pressing it never enters delete mode.
                if (!(showAddButton && (helper.getLayoutPosition() == getData().size() - 1))) {
                    /*震动一下*/
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                    deletePosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    public void setPictures(ArrayList<String> mDatas) {
        // Working on a copy keeps the placeholder out of the caller's list.
        ArrayList<String> temp = new ArrayList<>(mDatas);
        // Example: with maxCount 9 and 3 paths, temp holds 4 entries and the fourth is the add
        // slot. With 9 paths there is no add slot. The literal "1" only fills the slot; convert
        // never loads it as an image.
        if (mDatas.size() < maxCount) {
            showAddButton = true;
            temp.add("1");
        } else {
            showAddButton = false;
        }
        setNewData(temp);
    }
}
