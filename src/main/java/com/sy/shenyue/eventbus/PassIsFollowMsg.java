package com.sy.shenyue.eventbus;

public class PassIsFollowMsg {
    private String userId;

    public PassIsFollowMsg(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
