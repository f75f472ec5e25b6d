/*
 * Read-only gift record of id, name, picture name and price, with the price kept as a String.
 */
package com.sy.shenyue.vo;

public class GiftVo {
    private String id;
    private String name;
    private String picName;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicName() {
        return picName;
    }

    public String getPrice() {
        return price;
    }
}
