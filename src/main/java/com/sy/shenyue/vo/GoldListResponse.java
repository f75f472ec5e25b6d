/*
 * Holds resourceGoldPriceList, a list of GoldVo entries, which its getter returns by reference and
 * which is null until the setter runs.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class GoldListResponse extends BaseResponse<GoldListResponse>{

    private List<GoldVo> resourceGoldPriceList;

    public List<GoldVo> getResourceGoldPriceList() {
        return resourceGoldPriceList;
    }

    public void setResourceGoldPriceList(List<GoldVo> resourceGoldPriceList) {
        this.resourceGoldPriceList = resourceGoldPriceList;
    }
}
