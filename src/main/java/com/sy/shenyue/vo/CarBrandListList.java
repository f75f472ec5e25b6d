/*
 * Response wrapping a public list of CarBrandList groups, each with its own initial.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class CarBrandListList extends BaseResponse<CarBrandListList> {
    public List<CarBrandList> carBrandList;
}
