package com.sy.shenyue.eventbus;

public class UserInfoEven {
    private String msg;

    public UserInfoEven(String msg) {
        this.msg = msg;
    }
}
