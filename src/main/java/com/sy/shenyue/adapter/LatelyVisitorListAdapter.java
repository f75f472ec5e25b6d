/*
 * Recent-visitor rows: avatar, VIP marks, nickname, visit time, signature, age and a gender badge.
 * Taps on the avatar go to the child-click listener.
 */
package com.sy.shenyue.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.UserInfo;

public class LatelyVisitorListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public LatelyVisitorListAdapter() {
        super(R.layout.lately_visitor_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {

        // BaseQuickAdapter routes taps on userIcon to its OnItemChildClickListener, separately
        // from whole-row clicks.
        helper.addOnClickListener(R.id.userIcon);
        ImageLoaderUtils.loadAvatar(mContext,helper.getView(R.id.userIcon),"http://resource.example/"+ item.getAvatar());


        // Both VIP views are toggled together. The else branch hides them so recycled rows lose
        // stale marks.
        if (item.isVip()){
             helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
             helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
        }else {
             helper.getView(R.id.vipCircle).setVisibility(View.GONE);
             helper.getView(R.id.vipIcon).setVisibility(View.GONE);
        }


        helper.setText(R.id.userName, item.getNickname());
        helper.setText(R.id.tvTime, item.getCreateTime());
        helper.setText(R.id.tvSign,item.getSignature());
        helper.setText(R.id.tvAge, item.getAge());
        helper.setText(R.id.tvDistance, item.getDistance()+"km");

        helper.setText(R.id.tvDistance, "");

        // Gender "1" gets the boy background and icon. Any other value, including null, gets the
        // girl pair, and both views are always set together.
        if ("1".equals(item.getGender())) {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
        } else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
        }

    }
}
