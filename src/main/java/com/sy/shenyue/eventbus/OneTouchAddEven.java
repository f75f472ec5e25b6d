package com.sy.shenyue.eventbus;

public class OneTouchAddEven {
    private String msg;

    public OneTouchAddEven(String msg) {
        this.msg = msg;
    }
}
