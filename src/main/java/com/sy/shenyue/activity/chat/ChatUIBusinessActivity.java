/*
 * Customises the chat page's reply bar and message taps. getCustomReplyBarItemList takes the
 * library's default reply-bar items and keeps them in order, forcing the item with id 6003
 * visible. It then appends a gift item and inserts a location item at the front; both open screens
 * with the contact's user id. onMessageClick opens a map screen for location messages and reports
 * whether it handled the tap.
 */
package com.sy.shenyue.activity.chat;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.lib.model.message.Message;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.GiftShopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面定制
 */

public class ChatUIBusinessActivity extends IMChattingPageOperateion {
    public ChatUIBusinessActivity(Pointcut pointcut) {
        super(pointcut);
    }


    /**
     * Id given to both of the reply-bar items added below.
     */
    private static int ITEM_ID_1 = 256;

    @Override
    public List<ReplyBarItem> getCustomReplyBarItemList(final Fragment fragment, final YWConversation ywConversation, final List<ReplyBarItem> itemList) {


        // A new list, so itemList is not structurally changed; the items are the same objects, so
        // setNeedHide also shows in itemList.
        List<ReplyBarItem> tempList = new ArrayList<>();
        for (ReplyBarItem replyBarItem : itemList) {
            if (replyBarItem.getItemId() == 6003) {
                replyBarItem.setNeedHide(false);
            }
            tempList.add(replyBarItem);
        }

        ReplyBarItem item = new ReplyBarItem();
        item.setItemId(ITEM_ID_1);
        item.setItemImageRes(R.drawable.chat_send_gift_icon);
        item.setItemLabel("送礼物");
        item.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gift shop in chat mode with fixed extras. The contact id is read at
                // click time from the P2P body, so this item assumes a one-to-one conversation.
                Intent intent = new Intent(fragment.getContext(), GiftShopActivity.class);
                intent.putExtra("peopleNumInt", 99);
                intent.putExtra("isPull",false);
                intent.putExtra("isChat",true);
                intent.putExtra("toUid", ((YWP2PConversationBody) ywConversation.getConversationBody()).getContact().getUserId());
                fragment.startActivity(intent);


            }
        });
        tempList.add(item);

        final ReplyBarItem item1 = new ReplyBarItem();
        item1.setItemId(ITEM_ID_1);
        item1.setItemImageRes(R.drawable.icon_dingwei_default);
        item1.setItemLabel("位置");
        item1.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getContext(), SelectLocationActivity.class);
                intent.putExtra("toUid", ((YWP2PConversationBody) ywConversation.getConversationBody()).getContact().getUserId());
                fragment.startActivity(intent);
            }
        });
        // Inserted at index 0, so the order is location, the default items, then gift; for
        // example, three defaults give five items with gift last.
        tempList.add(0, item1);


        return tempList;
    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage ywMessage) {
       boolean  deal = false;
        // 子类型8为位置消息
        if (ywMessage.getSubType() == 8) {
            Intent intent = new Intent(fragment.getContext(),SeeLocationActivity.class);
            // Coordinates and content come from the library Message class, so the YWMessage must
            // be that type; the content is passed as the address text.
            intent.putExtra("latitude", ((Message) ywMessage).getLatitude());
            intent.putExtra("longitude", ((Message) ywMessage).getLongitude());
            intent.putExtra("adress", ((Message) ywMessage).getContent());
            fragment.startActivity(intent);
            deal = true;
         }


      // Returning false lets the library handle taps on every other message subtype.
      return deal;

    }


}
