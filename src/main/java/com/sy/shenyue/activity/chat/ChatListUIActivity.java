/*
 * Supplies the conversation list's custom title bar and empty view. The title bar is inflated from
 * custom_conversation_title_bar and labelled "消息", and its right button opens
 * MyFriendsListActivity. getCustomEmptyViewInConversationUI returns layout_empty_view for when
 * there are no conversations.
 */
package com.sy.shenyue.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.mine.MyFriendsListActivity;

/**
 * 会话列表UI定制
 */

public class ChatListUIActivity extends IMConversationListUI {


    public ChatListUIActivity(Pointcut pointcut) {
        super(pointcut);


    }


    @Override
    public View getCustomConversationListTitle(Fragment fragment, final Context context, LayoutInflater inflater) {
        // Inflating against a throwaway LinearLayout with attachToRoot false lets the root's
        // layout parameters resolve without attaching the view anywhere; the caller places the
        // returned view.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.custom_conversation_title_bar, new LinearLayout(context), false);
        TextView chatListTitle = (TextView) view.findViewById(R.id.chatListTitle);
        ImageView rightButton = (ImageView) view.findViewById(R.id.btnRight);

        String appkey = "YOUR_APP_KEY";
        YWIMKit mIMKit;
        // The IM kit instance is looked up for the logged-in user id held in PrefManager, together
        // with the app key above.
        String userId = PrefManager.getInstance().getUserId();
        mIMKit = (YWIMKit) YWAPI.getIMKitInstance(userId,appkey);
        chatListTitle.setText("消息");

        rightButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the passed context rather than the fragment; context is final so
                // the anonymous listener can capture it.
                Intent intent = new Intent( context, MyFriendsListActivity.class ) ;
                context.startActivity( intent) ;
            }
        });

        return view;
    }

    @Override
    public View getCustomEmptyViewInConversationUI(Context context) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied at
        // this point.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        return emptyView;
    }



}
