/*
 * Response wrapping a public list of CarInfo models in carModelList.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class CarModelList extends BaseResponse<CarModelList> {
    public List<CarInfo> carModelList;
}
