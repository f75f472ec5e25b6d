/*
 * Stand-in for the Tencent IM SDK: told when groups of the logged-in user are added, changed or removed.
 */
package com.tencent.imsdk.ext.group;

public interface TIMGroupAssistantListener {
    void onGroupAdd(TIMGroupCacheInfo info);

    void onGroupDelete(String groupId);

    void onGroupUpdate(TIMGroupCacheInfo info);
}
