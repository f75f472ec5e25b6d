/*
 * Shows a read-only list of images. Each item is a relative path appended to a fixed resource base
 * URL and loaded into img_head, and no clicks are registered here.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;

/**
 * 展示图片List适配器
 */

public class ShowPictureAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShowPictureAdpter() {
        super(R.layout.item_show_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.img_head), "http://resource.example/" + item);
    }
}
