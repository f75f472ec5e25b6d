/*
 * Binds rows for a friend, follow or fan list. The constructor argument fixes which kind of list
 * it is, and that only decides which relation icon appears. Taps on the avatar and on the relation
 * icon go to the adapter's child-click listener, so the host screen tells them apart by view id.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.UserInfo;

public class MyFriendsListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * Expected to be "getFriendList", "getFollowList" or "getFansList"; convert sets no relation
     * icon for any other value.
     */
    private String listType;
    public MyFriendsListAdapter(String listType) {
        super(R.layout.my_friends_list_item);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.addOnClickListener(R.id.ivFriendsType);
        helper.addOnClickListener(R.id.userIcon);

        ImageLoaderUtils.loadImage(mContext,((ImageView) helper.getView(R.id.userIcon)), "http://resource.example/"+item.getAvatar());

        // The VIP ring and icon are both shown or both removed with GONE.
        if (item.isVip()) {
            helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
            helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vipCircle).setVisibility(View.GONE);
            helper.getView(R.id.vipIcon).setVisibility(View.GONE);
        }


        helper.setText(R.id.userName, item.getNickname());
        helper.setText(R.id.tvSign, item.getSignature());
        helper.setText(R.id.tvAge, item.getAge());

        // Only "1" gets the boy background and icon; null, "0" or any other value gets the girl
        // style.
        if ("1".equals(item.getGender())) {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender,R.drawable.gender_boy);
        } else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender,R.drawable.gender_girl);
        }


        if ("getFriendList".equals(listType)) {
            helper.setImageResource(R.id.ivFriendsType,R.drawable.friends_type_friend);
        } else if ("getFollowList".equals(listType)) {
            helper.setImageResource(R.id.ivFriendsType,R.drawable.friends_type_follow);
        } else if ("getFansList".equals(listType)){
            helper.setImageResource(R.id.ivFriendsType,R.drawable.friends_type_fans);
        }
    }
}
