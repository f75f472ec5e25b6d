/*
 * Stand-in for the Tencent IM SDK: told when the local data was synchronised after a login.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
