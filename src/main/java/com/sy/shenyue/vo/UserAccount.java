/*
 * Read-only account snapshot: an account string plus gold and money balances held as text.
 */
package com.sy.shenyue.vo;

public class UserAccount {
    private String alipayAcc;
    private String gold;
    private String money;

    public String getAlipayAcc() {
        return alipayAcc;
    }

    public String getGold() {
        return gold;
    }

    public String getMoney() {
        return money;
    }
}
