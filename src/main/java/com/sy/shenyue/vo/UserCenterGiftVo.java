/*
 * Gift count and image URL, both strings, read-only here.
 */
package com.sy.shenyue.vo;

public class UserCenterGiftVo {
    private String giftNum;
    private String giftUrl;

    public String getGiftNum() {
        return giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }
}
