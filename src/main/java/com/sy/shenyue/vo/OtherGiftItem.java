/*
 * Read-only holder for one gift entry's name, number, picture URL and price, all kept as strings,
 * so numeric use needs parsing.
 */
package com.sy.shenyue.vo;

public class OtherGiftItem {
    private String name;
    private String number;
    private String picUrl;
    private String price;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }
}
