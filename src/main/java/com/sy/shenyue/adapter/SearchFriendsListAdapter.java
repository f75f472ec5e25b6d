/*
 * Binds each UserInfo search result into a my_friends_list_item row: avatar, name, age, signature,
 * gender badge and a relation icon. The time view is hidden on every row. Taps on the relation
 * icon and the avatar go to the host's child-click listener.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.UserInfo;

public class SearchFriendsListAdapter extends BaseQuickAdapter<UserInfo,BaseViewHolder>{
    public SearchFriendsListAdapter() {
        super(R.layout.my_friends_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.addOnClickListener(R.id.ivFriendsType);
        helper.addOnClickListener(R.id.userIcon);
        // This adapter never fills the layout's time view, so it is hidden on every row.
        helper.getView(R.id.tvTime).setVisibility(View.GONE);

        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.userIcon), "http://resource.example/" + item.getAvatar());
        //用户名
        helper.setText(R.id.userName,item.getNickname());
        //年龄
        helper.setText(R.id.tvAge,item.getAge());
        //签名
        helper.setText(R.id.tvSign,item.getSignature());
        //性别
        if ("1".equals(item.getGender())) {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
        } else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
        }
        //友谊类型
        if(item.isFans()&&item.isFollow()){
            helper.setImageResource(R.id.ivFriendsType,R.drawable.friends_type_friend);
        } else if(item.isFollow()){
            helper.setImageResource(R.id.ivFriendsType,R.drawable.friends_type_follow);
        }else if(item.isFans()){
            helper.setImageResource(R.id.ivFriendsType,R.drawable.friends_type_fans);
        } else {
            helper.setImageResource(R.id.ivFriendsType,R.drawable.friends_type_fans);
        }
    }
}
