/*
 * Groups a list of ProjectVo under a title, description and type string; the getter returns the
 * held list itself, so edits through it alter this object.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class PreciousDateProVo {
    private String describe;
    private List<ProjectVo> list;
    private String title;
    private String type;

    public String getDescribe() {
        return describe;
    }

    public List<ProjectVo> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
