package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * 好友关系链消息界面的接口
 */
public interface FriendshipMessageView {

    /**
     * 获取好友关系链最后一条消息和未读消息数
     */
    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount);

    /**
     * 获取好友关系链消息
     */
    void onGetFriendshipMessage(List<TIMFriendFutureItem> message);
}
