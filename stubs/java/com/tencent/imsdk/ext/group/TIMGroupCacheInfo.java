/*
 * Stand-in for the Tencent IM SDK: a group as cached for the logged-in user.
 */
package com.tencent.imsdk.ext.group;

public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;

    TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
