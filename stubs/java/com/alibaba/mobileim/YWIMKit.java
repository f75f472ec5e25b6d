// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): the kit of one signed-in account; its chat
// screen is not part of this build, so the chatting intent names the peer for whoever handles it.
package com.alibaba.mobileim;

import android.content.Intent;

public class YWIMKit {
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";

    private final String userId;
    private final String appKey;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public Intent getChattingActivityIntent(String peerUserId, String peerAppKey) {
        return new Intent(ACTION_CHATTING)
                .putExtra("userId", userId)
                .putExtra("appKey", appKey)
                .putExtra("peerUserId", peerUserId)
                .putExtra("peerAppKey", peerAppKey);
    }
}
