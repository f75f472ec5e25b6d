/*
 * Plain pair of strings, a description and a value, with no parent type and no checks; both start
 * null and the setters accept any string.
 */
package com.sy.shenyue.vo;

public class BaseInfoVo {
    private String baseDescribe;
    private String baseValue;

    public String getBaseDescribe() {
        return baseDescribe;
    }

    public void setBaseDescribe(String baseDescribe) {
        this.baseDescribe = baseDescribe;
    }

    public String getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(String baseValue) {
        this.baseValue = baseValue;
    }
}
