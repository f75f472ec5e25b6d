/*
 * Shows small round user avatars, each a square icon sized from the screen width and loaded by
 * Glide with a circle crop.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.glider.GlideCircleTransform;
import com.sy.shenyue.vo.SelectObjVo;

public class OneTouchOPIconItemAdapter extends BaseQuickAdapter<SelectObjVo, BaseViewHolder> {

    public OneTouchOPIconItemAdapter() {
        super(R.layout.item_dynamic_favort);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectObjVo item) {

        // The side is one seventh of the screen width less 100 dp, worked out on every bind.
        // Example: a 1080 px screen, with dpToPx giving 300 for 100, leaves 780, so each side is
        // 111 px.
        int wh = (MyUtils.getScreenWidth() - PxToDp.dpToPx(mContext, 100)) / 7;
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(wh, wh);
        helper.getView(R.id.img_head).setLayoutParams(iconLayoutParams);

        Glide.with(mContext).load("http://resource.example/"+item.getUserInfo().getAvatar()).placeholder(R.drawable.nick_icon).transform(new GlideCircleTransform(mContext)).into(((ImageView) helper.getView(R.id.img_head)));
    }
}
