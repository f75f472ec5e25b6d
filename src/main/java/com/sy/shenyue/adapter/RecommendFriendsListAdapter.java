/*
 * Binds each UserInfo to one row of the shared friends-list layout for a BaseQuickAdapter list.
 * For every row, convert registers the relationship icon and avatar as child click targets and
 * hides the time label. It loads the avatar from a fixed base URL joined to the user's avatar
 * path. It then sets the name colour, the gender badge and the relationship icon from the user's
 * flags. Clicks on the two registered views reach whatever item-child click listener the owner
 * sets on this adapter.
 */
package com.sy.shenyue.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.UserInfo;

public class RecommendFriendsListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public RecommendFriendsListAdapter() {
        super(R.layout.my_friends_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.addOnClickListener(R.id.ivFriendsType);
        helper.addOnClickListener(R.id.userIcon);

        // The layout is shared with other friend lists; this list shows no time, so the label is
        // hidden on every bind.
        helper.getView(R.id.tvTime).setVisibility(View.GONE);

        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.userIcon), "http://resource.example/" + item.getAvatar());

        // Both branches set a colour, because a recycled row would otherwise keep the colour of
        // the user it showed before.
        if (item.isVip()) {
            ((TextView) helper.getView(R.id.userName)).setTextColor(ContextCompat.getColor(mContext, R.color.c8));
        } else {
            ((TextView) helper.getView(R.id.userName)).setTextColor(ContextCompat.getColor(mContext, R.color.c16));
        }
        helper.setText(R.id.userName, item.getNickname());
        helper.setText(R.id.tvAge, item.getAge());
        helper.setText(R.id.tvSign, item.getSignature());
        // Only the string "1" selects the boy badge; any other value, null included, falls to the
        // girl badge, and calling equals on the literal cannot throw on null.
        if ("1".equals(item.getGender())) {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
        } else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
        }
        // The mutual case has to be tested first; if the single-flag branches came first, a user
        // who is both fan and followed would get the follow icon.
        if (item.isFans() && item.isFollow()) {
            helper.setImageResource(R.id.ivFriendsType, R.drawable.friends_type_friend);
        } else if (item.isFollow()) {
            helper.setImageResource(R.id.ivFriendsType, R.drawable.friends_type_follow);
        } else if (item.isFans()) {
            helper.setImageResource(R.id.ivFriendsType, R.drawable.friends_type_fans);
        } else {
            helper.setImageResource(R.id.ivFriendsType, R.drawable.friends_type_fans);
        }
    }
}
