/*
 * Four public string fields for one car brand, with no accessors.
 */
package com.sy.shenyue.vo;

public class CarBrand {
    public String id;
    public String img;
    public String initial;
    public String name;
}
