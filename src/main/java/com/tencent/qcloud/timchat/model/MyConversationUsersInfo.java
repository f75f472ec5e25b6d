/*
 * Keeps one eagerly created, process-wide map from identifier to user profile. ChatActivity fills
 * it when it fetches a peer's profile, and the name lookups in NomalConversation and ChatActivity
 * read from it.
 */
package com.tencent.qcloud.timchat.model;

import com.tencent.imsdk.TIMUserProfile;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话列表里用户资料的缓存（按identifier）
 */
public class MyConversationUsersInfo {

    private static MyConversationUsersInfo instance = new MyConversationUsersInfo();
    private final Map<String, TIMUserProfile> friends = new HashMap<>();

    public static MyConversationUsersInfo getInstance() {
        return instance;
    }

    public TIMUserProfile getUser(String identify) {
        return friends.get(identify);
    }

    public void setUser(TIMUserProfile profile) {
        // A later profile with the same identifier replaces the earlier one.
        friends.put(profile.getIdentifier(), profile);
    }

    public Map<String, TIMUserProfile> getFriends() {
        // Hands out the live map, so changes made through it change the cache.
        return friends;
    }
}
