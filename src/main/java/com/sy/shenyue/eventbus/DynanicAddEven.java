package com.sy.shenyue.eventbus;

public class DynanicAddEven {
    private String msg;

    public DynanicAddEven(String msg) {
        this.msg = msg;
    }
}
