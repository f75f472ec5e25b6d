package com.sy.shenyue.eventbus;

public class UserCenterEven {
    private String msg;

    public UserCenterEven(String msg) {
        this.msg = msg;
    }
}
