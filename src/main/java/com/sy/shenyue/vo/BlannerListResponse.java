/*
 * Holds carouselList, a list of BlannerVo items, which the getter returns by reference and which
 * is null until set.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class BlannerListResponse extends BaseResponse<BlannerListResponse> {
    private List<BlannerVo> carouselList;

    public List<BlannerVo> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<BlannerVo> carouselList) {
        this.carouselList = carouselList;
    }
}
