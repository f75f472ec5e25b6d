package com.sy.shenyue.eventbus;

public class OrderEven {
    private String msg;

    public OrderEven(String msg) {
        this.msg = msg;
    }
}
