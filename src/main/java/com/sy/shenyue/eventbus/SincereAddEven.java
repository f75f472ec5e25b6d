package com.sy.shenyue.eventbus;

public class SincereAddEven {
    private String msg;

    public SincereAddEven(String msg) {
        this.msg = msg;
    }
}
