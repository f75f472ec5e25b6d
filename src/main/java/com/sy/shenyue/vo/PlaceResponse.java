/*
 * Holds a placeList of PlaceVo and, although named a response, extends no parent type.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class PlaceResponse {
    private List<PlaceVo> placeList;

    public List<PlaceVo> getPlaceList() {
        return placeList;
    }

    public void setPlaceList(List<PlaceVo> placeList) {
        this.placeList = placeList;
    }
}
