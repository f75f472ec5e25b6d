/*
 * Binds each greeting message into a row. The text and time come from getMessageSystem, and the
 * sender's avatar, VIP marks, nickname, age and gender badge come from getOppositeUser.
 * getMessageSystem is dereferenced for every row, so it must be non-null.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.SystemMessageResponseVo;
import com.sy.shenyue.vo.UserInfo;

public class SayHelloListAdapter extends BaseQuickAdapter<SystemMessageResponseVo, BaseViewHolder> {
    public SayHelloListAdapter() {
        super(R.layout.sayhello_list_item_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResponseVo item) {
        // Set before the user check, so it applies in both branches.
        helper.setText(R.id.tvSign,item.getMessageSystem().getMessage());
        UserInfo userInfo = item.getOppositeUser();
        // Without an opposite user only the message text and time are set. Avatar, name, age,
        // VIP and gender are cleared.
        if(userInfo!=null){
            ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.userIcon), "http://resource.example/" + userInfo.getAvatar());
            helper.setText(R.id.tvTime,item.getMessageSystem().getCreateTimeStr());
            // The VIP circle and icon are shown or hidden together so recycled rows match the
            // current sender.
            if(userInfo.isVip()){
                helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
                helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.vipCircle).setVisibility(View.GONE);
                helper.getView(R.id.vipIcon).setVisibility(View.GONE);
            }
            helper.setText(R.id.userName,userInfo.getNickname());
            helper.setText(R.id.tvAge,userInfo.getAge());
            // "1" picks the boy background and icon; any other gender value picks the girl ones.
            if("1".equals(userInfo.getGender())){
                helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
                helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
            }else{
                helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
                helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
            }
        }else{
            // Cancels any pending avatar load on this recycled view so a late image cannot replace
            // the cleared drawable. Resource 0 removes the gender background and image.
            Glide.clear((ImageView) helper.getView(R.id.userIcon));
            ((ImageView) helper.getView(R.id.userIcon)).setImageDrawable(null);
            helper.setText(R.id.tvTime,item.getMessageSystem().getCreateTimeStr());
            helper.getView(R.id.vipCircle).setVisibility(View.GONE);
            helper.getView(R.id.vipIcon).setVisibility(View.GONE);
            helper.setText(R.id.userName,"");
            helper.setText(R.id.tvAge,"");
            helper.getView(R.id.llGender).setBackgroundResource(0);
            helper.setImageResource(R.id.ivGender, 0);
        }
    }
}
