/*
 * Groups CarBrand entries under one initial string, both as public fields.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class CarBrandList extends BaseResponse<CarBrandList> {
    public String initial;
    public List<CarBrand> list;
}
