/*
 * Connects the conversation screen to the four event singletons. The constructor subscribes to
 * message, refresh, friendship and group events, and update routes each event to a view call based
 * on which singleton sent it. stop must be called to unsubscribe, because each Observable
 * otherwise keeps a reference to this presenter and, through it, to the view.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;

import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表逻辑：加载会话，并把消息、好友、群组与刷新事件转给界面
 */
public class ConversationPresenter implements Observer {

    private ConversationView view;

    public ConversationPresenter(ConversationView view) {
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        this.view = view;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // Whatever TIMMessage was passed to MessageEvent.onNewMessage, null included, reaches
            // both view calls unchanged.
            TIMMessage msg = (TIMMessage) data;
            view.updateMessage(msg);
            view.updateNewMessage(msg);
        } else if (observable instanceof FriendshipEvent) {
            // Friendship events carry added profiles or removed ids, but the view is only told to
            // refresh its friendship entry.
            view.updateFriendshipMessage();
        } else if (observable instanceof GroupEvent) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            if (cmd.type == GroupEvent.NotifyType.DEL) {
                view.removeConversation((String) cmd.data);
            } else {
                view.updateGroupInfo((TIMGroupCacheInfo) cmd.data);
            }
        } else if (observable instanceof RefreshEvent) {
            // A refresh means sync has finished, so the whole list is reloaded rather than
            // patched.
            getConversation();
        }
    }

    public void getConversation() {
        view.initView(TIMManagerExt.getInstance().getConversationList());
    }

    /**
     * 取消所有事件监听，界面销毁时调用
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
    }

    /**
     * 删除会话及其本地消息，返回是否成功
     */
    public boolean delConversation(TIMConversationType type, String id) {
        return TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(type, id);
    }
}
