package com.sy.shenyue.eventbus;

public class OneSelectAdressMsg {
    private String address;

    public OneSelectAdressMsg(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
