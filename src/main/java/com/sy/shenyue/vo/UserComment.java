/*
 * A tag name paired with its count, both kept as strings.
 */
package com.sy.shenyue.vo;

public class UserComment {
    private String num;
    private String tagName;

    public String getNum() {
        return num;
    }

    public String getTagName() {
        return tagName;
    }
}
