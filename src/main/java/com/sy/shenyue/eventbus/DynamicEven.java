/*
 * Event that carries the id of a dynamic.
 */
package com.sy.shenyue.eventbus;

public class DynamicEven {
    private String dynamicId;

    public DynamicEven(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
