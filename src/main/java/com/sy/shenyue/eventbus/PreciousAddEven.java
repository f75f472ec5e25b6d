package com.sy.shenyue.eventbus;

public class PreciousAddEven {
    private String msg;

    public PreciousAddEven(String msg) {
        this.msg = msg;
    }
}
