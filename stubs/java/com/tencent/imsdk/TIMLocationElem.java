/*
 * Stand-in for the Tencent IM SDK: location element.
 */
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private double latitude;
    private double longitude;
    private String desc = "";

    public TIMLocationElem() {
        type = TIMElemType.Location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
