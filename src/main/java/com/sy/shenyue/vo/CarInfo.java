/*
 * One car model: its id, the brandId it belongs to and its modelNumber.
 */
package com.sy.shenyue.vo;

public class CarInfo {
    public String brandId;
    public String id;
    public String modelNumber;
}
