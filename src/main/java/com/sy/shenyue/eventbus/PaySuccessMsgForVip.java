package com.sy.shenyue.eventbus;

public class PaySuccessMsgForVip {
    private String msg;

    public PaySuccessMsgForVip(String msg) {
        this.msg = msg;
    }
}
