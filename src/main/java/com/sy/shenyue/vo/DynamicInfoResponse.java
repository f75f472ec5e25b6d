/*
 * Wraps one whole DynamicInfo object, not an id, in the field communityId, which is null until
 * set.
 */
package com.sy.shenyue.vo;

public class DynamicInfoResponse extends BaseResponse<DynamicInfoResponse> {
    private DynamicInfo communityId;

    public DynamicInfo getCommunityId() {
        return communityId;
    }

    public void setCommunityId(DynamicInfo communityId) {
        this.communityId = communityId;
    }
}
