/*
 * Response envelope with itself as payload, carrying a list of CouponVo records.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class MyCouponListResponse extends BaseResponse<MyCouponListResponse> {
    private List<CouponVo> couponList;

    public List<CouponVo> getCouponList() {
        return couponList;
    }
}
