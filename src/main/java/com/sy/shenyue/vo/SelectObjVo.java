/*
 * Serializable row of a pickable user: distance, order id and price as strings, the user's
 * UserInfo, and a check flag for whether the row is selected.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class SelectObjVo implements Serializable {
    private String distance;
    private String orderId;
    private String price;
    private UserInfo userInfo;
    /**
     * Starts false and changes only through setCheck.
     */
    private boolean check;

    public String getDistance() {
        return distance;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
