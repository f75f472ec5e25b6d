/*
 * Groups a list of ScreenChildInfo entries under a string id.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 筛选信息
 */
public class ScreenInfo {

    /**
     * Package-private, so classes in this package can read or replace it directly without the
     * setter.
     */
    List<ScreenChildInfo> childInfos;
    private String id;

    public List<ScreenChildInfo> getChildInfos() {
        return childInfos;
    }

    public void setChildInfos(List<ScreenChildInfo> childInfos) {
        this.childInfos = childInfos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
