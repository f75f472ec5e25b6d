/*
 * Response that carries a list of VipVo price entries through a plain getter and setter; the list
 * stays null until it is set.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class VipListResponse extends BaseResponse<VipListResponse> {

	private List<VipVo> resourceVipPriceList;

	public List<VipVo> getResourceVipPriceList() {
		return resourceVipPriceList;
	}

	public void setResourceVipPriceList(List<VipVo> resourceVipPriceList) {
		this.resourceVipPriceList = resourceVipPriceList;
	}

}
