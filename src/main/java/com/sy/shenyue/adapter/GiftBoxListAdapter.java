/*
 * Shows the gifts in a user's gift box, one per row. Each row loads the gift icon from the
 * resource host prefix plus the item's gift path, and shows the item's gift count.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.UserCenterGiftVo;

public class GiftBoxListAdapter extends BaseQuickAdapter<UserCenterGiftVo, BaseViewHolder> {

    public GiftBoxListAdapter() {
        super(R.layout.gift_box_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserCenterGiftVo item) {

        ImageLoaderUtils.loadImage(mContext,helper.getView(R.id.ivGiftIcon), "http://resource.example/"+item.getGiftUrl());
        helper.setText(R.id.tvGiftNum, item.getGiftNum());

    }


}
