package com.sy.shenyue.eventbus;

public class PraiseEven {
    private String dynamicId;

    public PraiseEven(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
