/*
 * Binds rows for received gifts: the sender's avatar and nickname, the gift picture and name, its
 * gold cost, the cash that can be withdrawn, and a sign-for button whose look follows the status.
 * Taps on the button and on the avatar reach the adapter's child-click listener.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.MyGetGiftVo;

public class MyGetGiftListAdapter extends BaseQuickAdapter<MyGetGiftVo, BaseViewHolder> {

    public MyGetGiftListAdapter() {
        super(R.layout.my_get_gift_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGetGiftVo item) {
        helper.addOnClickListener(R.id.btnReply);
        helper.addOnClickListener(R.id.userIcon);

        // getUserInfo and getGiftInfo are dereferenced without checks here and below, so each item
        // must carry both or binding throws a NullPointerException.
        ImageLoaderUtils.loadImage(mContext,((ImageView) helper.getView(R.id.userIcon)), "http://resource.example/"+item.getUserInfo().getAvatar());
        ImageLoaderUtils.loadImage(mContext,((ImageView) helper.getView(R.id.giftIcon)),     "http://resource.example/"+item.getGiftInfo().getPicName());

        helper.setText(R.id.tvNeedMoney, "花费"+item.getGold());

        // The source label shows typeStr wrapped in parentheses, or is cleared when typeStr is empty.
        if(!TextUtils.isEmpty(item.getTypeStr())){
            helper.setText(R.id.tvResouce, "("+item.getTypeStr()+")");
        } else {
            helper.setText(R.id.tvResouce, "");
        }


        helper.setText(R.id.tvName, item.getUserInfo().getNickname());
        helper.setText(R.id.giftName, item.getGiftInfo().getName());
        helper.setText(R.id.tvGetMoney, "可提取现金"+item.getMoney()+"元");
        // Status "0" gives the active reply-and-sign button and "1" the grey signed-for one; other
        // values leave the button's background and text as they were.
        if ("0".equals(item.getStatus())){
            helper.getView(R.id.btnReply).setBackgroundResource(R.drawable.costorm_play_voice_bg);
            ((Button)helper.getView(R.id.btnReply)).setText("回复签收");
        } else if ("1".equals(item.getStatus())){
            helper.getView(R.id.btnReply).setBackgroundResource(R.drawable.gray_btn_qianshou);
            ((Button)helper.getView(R.id.btnReply)).setText("已签收");
        }
    }
}
