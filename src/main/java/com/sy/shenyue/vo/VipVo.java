/*
 * An id, name and price triple, all strings, read-only here.
 */
package com.sy.shenyue.vo;

public class VipVo {
    private String id;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
