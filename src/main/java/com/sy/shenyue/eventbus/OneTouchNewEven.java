package com.sy.shenyue.eventbus;

public class OneTouchNewEven {
    private String msg;

    public OneTouchNewEven(String msg) {
        this.msg = msg;
    }
}
