/*
 * Serializable rule entry with description, gender, id and picture URL, plus a select flag that is
 * the only mutable field and starts false.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class SincereRuleInfo implements Serializable {
    private String descr;
    private String gender;
    private String id;
    private String picUrl;
    private boolean select;

    public String getDescr() {
        return descr;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
