/*
 * Wraps a friend request item for the request list. Its type is copied so the list can mark a
 * request as handled locally without fetching again. The display name is looked up in the friend
 * cache.
 */
package com.tencent.qcloud.timchat.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

/**
 * 好友申请列表的一项；type可在处理后本地改变
 */
public class FriendFuture {

    private final TIMFriendFutureItem futureItem;
    private TIMFutureFriendType type;

    public FriendFuture(TIMFriendFutureItem item) {
        futureItem = item;
        type = item.getType();
    }

    public String getIdentify() {
        return futureItem.getIdentifier();
    }

    public String getName() {
        TIMUserProfile profile = FriendshipInfo.getInstance().getProfile(getIdentify());
        // Falls back to the identifier when the user is not in the friend cache or has an empty
        // nickname.
        return profile == null || TextUtils.isEmpty(profile.getNickName()) ? getIdentify() : profile.getNickName();
    }

    public String getMessage() {
        return futureItem.getAddWording();
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public void setType(TIMFutureFriendType type) {
        this.type = type;
    }
}
