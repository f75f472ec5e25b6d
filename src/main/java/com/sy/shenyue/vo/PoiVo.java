/*
 * One entry with id, name and a nested list of PoiSubVo; subList is never assigned here.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class PoiVo {
    private String id;
    private String name;
    private List<PoiSubVo> subList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PoiSubVo> getSubList() {
        return subList;
    }
}
