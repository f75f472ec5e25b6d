/*
 * Collects several summary values on top of BaseResponse: a new-order flag, callerNum, money,
 * communityCount and a VIP flag, each with a plain accessor pair.
 */
package com.sy.shenyue.vo;

public class MyPageInfoResponse extends BaseResponse<MyPageInfoResponse>{
    private int hasNewOrder;//0没有1有
    private int callerNum;
    /**
     * money is a double, so an amount such as 0.1 is stored in binary floating point and may not
     * be exact.
     */
    private double money;
    private int communityCount;
    /**
     * The explicit false matches the default, and the accessors for this flag are isVip and
     * setVip.
     */
    private boolean isVip=false;

    public int getCallerNum() {
        return callerNum;
    }

    public void setCallerNum(int callerNum) {
        this.callerNum = callerNum;
    }

    public int getHasNewOrder() {
        return hasNewOrder;
    }

    public void setHasNewOrder(int hasNewOrder) {
        this.hasNewOrder = hasNewOrder;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getCommunityCount() {
        return communityCount;
    }

    public void setCommunityCount(int communityCount) {
        this.communityCount = communityCount;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
