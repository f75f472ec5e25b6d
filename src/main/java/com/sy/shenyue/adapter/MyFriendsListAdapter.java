package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.UserInfo;

public class MyFriendsListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    private String listType;
    /**
     * listType selects the relation icon. Only getFriendList, getFollowList and getFansList are
     * recognised.
     */
    public MyFriendsListAdapter(String listType) {
        super(R.layout.my_friends_list_item);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.b(R.id.ivFriendsType);
        helper.b(R.id.userIcon);

        ImageLoaderUtils.displayImage(mContext,((ImageView) helper.e(R.id.userIcon)), "http://resource.example/"+item.getAvatar());

        // Unlike the grid adapter, both VIP views go GONE here, so the layout collapses for
        // non-VIP users.
        if (item.isVip()) {
            helper.e(R.id.vipCircle).setVisibility(View.VISIBLE);
            helper.e(R.id.vipIcon).setVisibility(View.VISIBLE);
        } else {
            helper.e(R.id.vipCircle).setVisibility(View.GONE);
            helper.e(R.id.vipIcon).setVisibility(View.GONE);
        }


        helper.a(R.id.userName, item.getNickname());
        helper.a(R.id.tvSign, item.getSignature());
        helper.a(R.id.tvAge, item.getAge());

        // Only "1" picks the boy background and icon. Any other gender value, including null,
        // falls to the girl styling.
        if ("1".equals(item.getGender())) {
            helper.e(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.b(R.id.ivGender,R.drawable.gender_boy);
        } else {
            helper.e(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.b(R.id.ivGender,R.drawable.gender_girl);
        }


        // For an unrecognised listType, no branch sets ivFriendsType here.
        if ("getFriendList".equals(listType)) {
            helper.b(R.id.ivFriendsType,R.drawable.friends_type_friend);
        } else if ("getFollowList".equals(listType)) {
            helper.b(R.id.ivFriendsType,R.drawable.friends_type_follow);
        } else if ("getFansList".equals(listType)){
            helper.b(R.id.ivFriendsType,R.drawable.friends_type_fans);
        }
    }
}
