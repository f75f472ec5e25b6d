/*
 * Holds one name string for an entry inside a ScreenInfo.
 */
package com.sy.shenyue.vo;

/**
 * 筛选子信息
 */
public class ScreenChildInfo {
    String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
