/*
 * Serializable location record filled through a seven-argument constructor; only detailAddress and
 * text have getters, while district is public.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class PoiAddressVo implements Serializable {
    private String detailAddress;
    private String text;
    private String longitude;
    private String latitude;
    private String province;
    private String city;
    /**
     * Public, unlike the other fields, so callers read or change it directly.
     */
    public String district;

    public PoiAddressVo() {
    }

    /**
     * Argument order differs from field order, starting with longitude then latitude; all are
     * strings, so swapped arguments still compile.
     */
    public PoiAddressVo(String longitude, String latitude, String text, String detailAddress, String province, String city, String district) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.text = text;
        this.detailAddress = detailAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getText() {
        return text;
    }
}
