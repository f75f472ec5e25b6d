/*
 * Keeps a map of friend profiles keyed by identifier, filled and trimmed by friendship events. The
 * singleton subscribes when it is first created, so profiles only build up from events that arrive
 * after that. getProfile returns null for anyone not added yet.
 */
package com.tencent.qcloud.timchat.model;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.presentation.event.FriendshipEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 好友资料缓存，随好友关系链事件更新
 */
public class FriendshipInfo implements Observer {

    private static FriendshipInfo instance;
    private final Map<String, TIMUserProfile> friends = new HashMap<>();

    private FriendshipInfo() {
        FriendshipEvent.getInstance().addObserver(this);
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    public TIMUserProfile getProfile(String identify) {
        return friends.get(identify);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable observable, Object data) {
        // Any command other than ADD is a DEL, whose data is a list of identifiers rather than
        // profiles.
        FriendshipEvent.NotifyCmd cmd = (FriendshipEvent.NotifyCmd) data;
        if (cmd.type == FriendshipEvent.NotifyType.ADD) {
            for (TIMUserProfile profile : (List<TIMUserProfile>) cmd.data) {
                // A profile whose identifier is already present replaces the earlier one.
                friends.put(profile.getIdentifier(), profile);
            }
        } else {
            for (String id : (List<String>) cmd.data) {
                friends.remove(id);
            }
        }
    }

    public void clear() {
        friends.clear();
    }
}
