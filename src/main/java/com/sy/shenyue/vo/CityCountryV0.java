/*
 * Top level of a region tree: a list of provinces.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class CityCountryV0 {
    private List<CityProvinceV0> districts;

    public List<CityProvinceV0> getDistricts() {
        return districts;
    }
}
