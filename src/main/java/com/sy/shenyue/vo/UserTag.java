/*
 * Holds a single tag name string, read-only here.
 */
package com.sy.shenyue.vo;

public class UserTag {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
