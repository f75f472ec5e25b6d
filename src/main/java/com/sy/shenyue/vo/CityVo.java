/*
 * Leaf of the region tree: one city code and name.
 */
package com.sy.shenyue.vo;

public class CityVo {
    private String citycode;
    private String name;

    public String getCitycode() {
        return citycode;
    }

    public String getName() {
        return name;
    }
}
