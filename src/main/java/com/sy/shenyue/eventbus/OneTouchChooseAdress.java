package com.sy.shenyue.eventbus;

public class OneTouchChooseAdress {
    private String addressId;
    private String addressName;

    public OneTouchChooseAdress(String addressId, String addressName) {
        this.addressId = addressId;
        this.addressName = addressName;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }
}
