/*
 * Binds the user's invitation rows: a title made of category and status, three text lines for
 * place, time and request, an optional price and an optional first photo. The price and photo
 * views are shown or removed for each item, so a recycled row shows neither unless the current
 * item has it.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.MyTaskListVo;

public class MyInvitationListAdapter extends BaseQuickAdapter<MyTaskListVo, BaseViewHolder> {

    public MyInvitationListAdapter() {
        super(R.layout.my_invitation_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskListVo item) {

        // Type "0", "1" and "2" choose the category prefix shown before the status text. Other
        // types clear the label.
        if ("0".equals(item.getType())) {
            helper.setText(R.id.tvInvitationType, "友趣-"+item.getStatusStr());
        } else if ("1".equals(item.getType())) {
            helper.setText(R.id.tvInvitationType, "淘达人-"+item.getStatusStr());
        } else if ("2".equals(item.getType())) {
            helper.setText(R.id.tvInvitationType, "秒单-"+item.getStatusStr());
        } else {
            helper.setText(R.id.tvInvitationType, "");
        }
        // The three lines arrive preformatted from the item and are shown as they are.
        helper.setText(R.id.tvInvitationAdress,   item.getLine1());
        helper.setText(R.id.tvInvitationTime, item.getLine2());
        helper.setText(R.id.tvInvitationAsk, item.getLine3());
        // A null price removes the money label with GONE. Otherwise the label shows the integer
        // form from getPriceByInt after a yen sign.
        if (item.getPrice() != null) {
            helper.setText(R.id.tvInvitationMoney, "¥"+item.getPriceByInt());
            helper.getView(R.id.tvInvitationMoney).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvInvitationMoney).setVisibility(View.GONE);
        }

        // Only the first photo is loaded; a null or empty list removes the picture view.
        if (item.getPhotoList() != null && !item.getPhotoList().isEmpty()) {
            ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.tvInvitationPic),   "http://resource.example/"+item.getPhotoList().get(0));
            helper.getView(R.id.tvInvitationPic).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvInvitationPic).setVisibility(View.GONE);
        }

    }
}
