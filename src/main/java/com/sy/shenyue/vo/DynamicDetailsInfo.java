/*
 * Wraps one DynamicInfo in the package-private field community, which is null until the setter
 * stores one.
 */
package com.sy.shenyue.vo;

public class DynamicDetailsInfo extends BaseResponse<DynamicDetailsInfo> {
    DynamicInfo community;

    public DynamicInfo getCommunity() {
        return community;
    }

    public void setCommunity(DynamicInfo community) {
        this.community = community;
    }
}
