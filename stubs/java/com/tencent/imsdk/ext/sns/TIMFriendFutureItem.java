/*
 * Stand-in for the Tencent IM SDK: a friend request sent or received by the logged-in user.
 */
package com.tencent.imsdk.ext.sns;

public class TIMFriendFutureItem {
    private final String identifier;
    private final String addWording;
    private final long addTime;
    TIMFutureFriendType type;

    TIMFriendFutureItem(String identifier, String addWording, long addTime, TIMFutureFriendType type) {
        this.identifier = identifier;
        this.addWording = addWording;
        this.addTime = addTime;
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddWording() {
        return addWording;
    }

    /**
     * Seconds since the epoch.
     */
    public long getAddTime() {
        return addTime;
    }

    public TIMFutureFriendType getType() {
        return type;
    }
}
