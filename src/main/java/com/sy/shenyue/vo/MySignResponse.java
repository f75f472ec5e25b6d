/*
 * Carries one giveGold string on top of BaseResponse, which is null until set.
 */
package com.sy.shenyue.vo;

public class MySignResponse extends BaseResponse<MySignResponse> {
    private String giveGold;

    public String getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(String giveGold) {
        this.giveGold = giveGold;
    }
}
