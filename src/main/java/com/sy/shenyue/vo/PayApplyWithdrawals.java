/*
 * Read-only record of one withdrawal: creation time, amount and a status string, all as text
 * rather than dates or numbers.
 */
package com.sy.shenyue.vo;

public class PayApplyWithdrawals {
    private String createTime;
    private String drawAmount;
    private String statusStr;

    public String getCreateTime() {
        return createTime;
    }

    public String getDrawAmount() {
        return drawAmount;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
