/*
 * Shows venue candidates with photo, name, star rating, address and distance. Unlike the other
 * adapters here, the photo URL is passed to the loader as given, without the resource host prefix.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.PlaceVo;

public class EatingFragmentRVAdapter extends BaseQuickAdapter<PlaceVo, BaseViewHolder> {

    public EatingFragmentRVAdapter() {
        super(R.layout.item_chiose_adress_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceVo item) {

        ImageLoaderUtils.loadImage(mContext,helper.getView(R.id.ivShopIcon),item.getPhoto());
        helper.setText(R.id.tvShopName,item.getName());

        RatingBar pb= helper.getView(R.id.pb);
        // A null or empty rating shows zero stars, which also clears a recycled row. Otherwise the
        // rating is parsed with Float.valueOf, so a non-numeric string throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(item.getRating()))
            pb.setRating(Float.valueOf(item.getRating()));
        else
            pb.setRating(0);

        helper.setText(R.id.tvAdress,item.getAddress());
        helper.setText(R.id.tvDistance,item.getDistance());

    }


}
