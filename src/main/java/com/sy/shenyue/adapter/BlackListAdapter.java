/*
 * Lists blocked users, showing each one's avatar, VIP badge, nickname, age, gender style and
 * signature from the nested UserInfo, along with the time the record was created. Taps on the
 * avatar are sent to the adapter's child-click listener.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.BlackUserInfo;
import com.sy.shenyue.vo.UserInfo;

public class BlackListAdapter extends BaseQuickAdapter<BlackUserInfo, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.black_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackUserInfo item) {

        // The avatar is registered as a child click target so the item-child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.userIcon);
        // getBlackUserInfo must not be null, since every line below dereferences user.
        final UserInfo user = item.getBlackUserInfo();
        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.userIcon), "http://resource.example/" + user.getAvatar());
        // Both VIP views are set in each branch, so a reused row does not keep another user's
        // badge.
        if (user.isVip()) {
            helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
            helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vipCircle).setVisibility(View.GONE);
            helper.getView(R.id.vipIcon).setVisibility(View.GONE);
        }
        helper.setText(R.id.userName, user.getNickname());
        helper.setText(R.id.tvAge, user.getAge());
        // Gender "1" selects the boy background and icon; any other value, null included, selects
        // the girl style.
        if ("1".equals(user.getGender())) {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
        } else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
        }
        helper.setText(R.id.tvSign, user.getSignature());
        // This time belongs to the block record itself, not to the user.
        helper.setText(R.id.tvTime, item.getCreateTime());
    }
}
