/*
 * Read-only record pairing a gold amount with an id and a price, all Strings.
 */
package com.sy.shenyue.vo;

public class GoldVo {
    private String goldNum;
    private String id;
    private String price;

    public String getGoldNum() {
        return goldNum;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
