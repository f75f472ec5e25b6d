package com.sy.shenyue.eventbus;

public class PaySuccessMsgForGold {
    private String msg;

    public PaySuccessMsgForGold(String msg) {
        this.msg = msg;
    }
}
