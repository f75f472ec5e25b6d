/*
 * Binds FavortInfo items to the favort row layout. Each row only loads the user's avatar into
 * img_head, from the resource host prefix followed by the item's avatar path.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.FavortInfo;

public class DynamicFavortAdpter extends BaseQuickAdapter<FavortInfo, BaseViewHolder> {

    ImageView headImage;

    public DynamicFavortAdpter() {
        super(R.layout.item_dynamic_favort);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavortInfo item) {
        ImageLoaderUtils.loadAvatar(mContext, helper.getView(R.id.img_head), "http://resource.example/" + item.getAvatar());
    }
}
