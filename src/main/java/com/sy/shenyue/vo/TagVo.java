/*
 * Describes one tag: id, tagName, gender and startNum strings plus a selection flag. It is
 * Serializable.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

/**
 * 获取标签对象
 */
public class TagVo implements Serializable {
    private String id;
    private String tagName;

    private String gender;


    /**
     * startNum is a String, so callers that need a number must parse it and handle null.
     */
    private String startNum;

    /**
     * A primitive boolean written by setSelect and read by isSelect. It starts false and is
     * written out by Java serialization along with the other fields.
     */
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
