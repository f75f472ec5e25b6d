/*
 * Binds home-screen message rows with constant labels for name, text and time, so every row looks
 * the same whatever message it holds.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.glider.GlideCircleTransform;
import com.sy.shenyue.vo.NewMessage;

public class NewsHomeAdpter extends BaseQuickAdapter<NewMessage, BaseViewHolder> {
    public NewsHomeAdpter() {
        super(R.layout.item_home_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMessage item) {
        helper.setText(R.id.tv_name,"系统消息");
        helper.setText(R.id.tv_message,"你有一条新消息");
        helper.setText(R.id.tv_time,"刚刚");

        // Loads one fixed remote picture as the head image, cropped to a circle, with the nick
        // icon shown until it loads.
        Glide.with(mContext).load("http://imgsrc.baidu.com/imgad/pic/item/267f9e2f07082838b5168c32b299a9014c08f1f9.jpg").placeholder(R.drawable.nick_icon).transform(new GlideCircleTransform(mContext)).into((ImageView) helper.getView(R.id.img_head));

    }
}
