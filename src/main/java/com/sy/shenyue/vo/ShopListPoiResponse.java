/*
 * Carries one list of PoiVo entries.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class ShopListPoiResponse extends BaseResponse<ShopListPoiResponse> {
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * the getter.
     */
    private List<PoiVo> poiList;

    public List<PoiVo> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<PoiVo> poiList) {
        this.poiList = poiList;
    }
}
