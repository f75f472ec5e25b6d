/*
 * Binds each CarBrand of one initial group to a logo, loaded from the brand's img path appended to
 * a fixed resource base URL.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.CarBrand;

/**
 * 车型品牌图片适配器
 */

public class SelectCarInsideAdpter extends BaseQuickAdapter<CarBrand, BaseViewHolder> {
    public SelectCarInsideAdpter() {
        super(R.layout.item_show_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrand item) {
        ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.img_head), "http://resource.example/" + item.img);
    }
}
