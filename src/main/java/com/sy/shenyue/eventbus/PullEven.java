package com.sy.shenyue.eventbus;

public class PullEven {
    private String msg;

    public PullEven(String msg) {
        this.msg = msg;
    }
}
