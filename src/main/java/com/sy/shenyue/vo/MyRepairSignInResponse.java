/*
 * Carries four string values for a repair sign-in result: giveGold, repairCount, repairRemainCount
 * and surplusRepairCount. Nothing here relates them, so the remaining and surplus counts are not
 * computed from repairCount and must be read as given.
 */
package com.sy.shenyue.vo;

public class MyRepairSignInResponse extends BaseResponse<MyRepairSignInResponse> {
    /**
     * All four are strings, so the counts must be parsed before they can be compared.
     */
    private String giveGold;
    private String repairCount;
    private String repairRemainCount;
   private String surplusRepairCount;

    public String getSurplusRepairCount() {
        return surplusRepairCount;
    }

    public void setSurplusRepairCount(String surplusRepairCount) {
        this.surplusRepairCount = surplusRepairCount;
    }

    public String getRepairRemainCount() {
        return repairRemainCount;
    }

    public void setRepairRemainCount(String repairRemainCount) {
        this.repairRemainCount = repairRemainCount;
    }

    public String getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(String giveGold) {
        this.giveGold = giveGold;
    }

    public String getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(String repairCount) {
        this.repairCount = repairCount;
    }
}
