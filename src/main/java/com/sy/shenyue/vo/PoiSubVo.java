/*
 * Holds one name string for an entry in a PoiVo sub-list.
 */
package com.sy.shenyue.vo;

public class PoiSubVo {
    private String name;

    public String getName() {
        return name;
    }
}
