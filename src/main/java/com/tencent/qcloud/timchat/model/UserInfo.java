/*
 * Holds the logged-in IM user's identifier in one eagerly created shared instance; it stays null
 * until setId is called.
 */
package com.tencent.qcloud.timchat.model;

/**
 * 当前登录IM的用户
 */
public class UserInfo {

    private static UserInfo instance = new UserInfo();
    private String id;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
