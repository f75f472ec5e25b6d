/*
 * Carries one CityCountryV0 as districtTree on top of BaseResponse; it stays null until set.
 */
package com.sy.shenyue.vo;

public class CityListVo extends BaseResponse<CityListVo> {
    private CityCountryV0 districtTree;

    public CityCountryV0 getDistrictTree() {
        return districtTree;
    }

    public void setDistrictTree(CityCountryV0 districtTree) {
        this.districtTree = districtTree;
    }
}
