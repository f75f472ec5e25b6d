package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * 会话列表界面的接口
 */
public interface ConversationView {

    /**
     * 初始化界面或刷新界面
     */
    void initView(List<TIMConversation> conversationList);

    /**
     * 更新最新消息显示（null表示只刷新）
     */
    void updateMessage(TIMMessage message);

    /**
     * 收到新消息（提醒）
     */
    void updateNewMessage(TIMMessage message);

    /**
     * 更新好友关系链消息
     */
    void updateFriendshipMessage();

    /**
     * 删除会话
     */
    void removeConversation(String identify);

    /**
     * 更新群信息
     */
    void updateGroupInfo(TIMGroupCacheInfo info);

    /**
     * 刷新
     */
    void refresh();
}
