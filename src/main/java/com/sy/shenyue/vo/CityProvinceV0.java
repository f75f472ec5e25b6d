/*
 * Middle level of the region tree: a named province holding its list of cities.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class CityProvinceV0 {
    private List<CityVo> districts;
    private String name;

    public List<CityVo> getDistricts() {
        return districts;
    }

    public String getName() {
        return name;
    }
}
