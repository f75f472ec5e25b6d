/*
 * Holds followDynamicVOList, a list of MyTaskListVo entries, which its getter returns by reference
 * and which is null until set.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class MyTaskListResponse  extends BaseResponse<MyTaskListResponse> {
    private List<MyTaskListVo> followDynamicVOList;

    public List<MyTaskListVo> getFollowDynamicVOList() {
        return followDynamicVOList;
    }

    public void setFollowDynamicVOList(List<MyTaskListVo> followDynamicVOList) {
        this.followDynamicVOList = followDynamicVOList;
    }
}
