/*
 * Read-only coupon record of amount, id, name, requirement and validity period. All are Strings,
 * so amounts must be parsed before any arithmetic.
 */
package com.sy.shenyue.vo;

public class CouponVo {
    private String amount;
    private String id;
    private String name;
    private String requirement;
    private String vaildPeriod;

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getVaildPeriod() {
        return vaildPeriod;
    }
}
