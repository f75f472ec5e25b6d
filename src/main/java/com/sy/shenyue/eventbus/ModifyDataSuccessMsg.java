package com.sy.shenyue.eventbus;

public class ModifyDataSuccessMsg {
    private String msg;

    public ModifyDataSuccessMsg(String msg) {
        this.msg = msg;
    }
}
