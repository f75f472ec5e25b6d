/*
 * Record of one received gift: the nested GiftVo, gold and money amounts as Strings, id, status,
 * type text, uid and a nested user record.
 */
package com.sy.shenyue.vo;

public class MyGetGiftVo {
    private GiftVo giftInfo;
    private String gold;
    private String id;
    private String money;
    private String status;
    private String typeStr;
    private String uid;
    private UserInfo userInfo;

    public GiftVo getGiftInfo() {
        return giftInfo;
    }

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status is the only settable field, so only status can change after the record is filled.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
