/*
 * Gift shop rows: the gift picture (loaded through the avatar loader from the resource host
 * prefix), the gift name, and the price followed by the "gold coins" unit, e.g. "10金币".
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.GiftVo;

public class GiftShopListAdapter extends BaseQuickAdapter<GiftVo, BaseViewHolder> {

    public GiftShopListAdapter() {
        super(R.layout.gift_shop_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVo item) {

        ImageLoaderUtils.loadAvatar(mContext,helper.getView(R.id.ivGiftIcon), "http://resource.example/"+item.getPicName());
        helper.setText(R.id.tvGiftName, item.getName());
        helper.setText(R.id.tvGiftMoney, item.getPrice()+"金币");

    }

}
