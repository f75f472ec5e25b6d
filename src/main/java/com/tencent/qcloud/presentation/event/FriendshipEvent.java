/*
 * Turns friendship-chain callbacks from the SDK into Observable notifications. init makes this
 * lazily created singleton the friendship proxy listener on the user config. Each add or delete
 * callback is wrapped in a NotifyCmd and sent to the registered observers, such as the friend
 * cache and the conversation presenter.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;

import java.util.List;
import java.util.Observable;

/**
 * 好友关系链消息通知
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    private static volatile FriendshipEvent instance;

    public enum NotifyType {
        ADD, DEL
    }

    /**
     * data is the list of added TIMUserProfiles (ADD) or of removed identifiers (DEL).
     */
    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private FriendshipEvent() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * threads that skip the lock.
     */
    public static FriendshipEvent getInstance() {
        if (instance == null) {
            synchronized (FriendshipEvent.class) {
                if (instance == null) {
                    instance = new FriendshipEvent();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return new TIMUserConfigSnsExt(config).setFriendshipProxyListener(this);
    }

    @Override
    public void onAddFriends(List<TIMUserProfile> list) {
        // Observable only notifies after setChanged, so leaving it out would drop the event
        // without any error.
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.ADD, list));
    }

    @Override
    public void onDelFriends(List<String> list) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.DEL, list));
    }
}
