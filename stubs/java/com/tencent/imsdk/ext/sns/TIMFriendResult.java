/*
 * Stand-in for the Tencent IM SDK: result of a friendship operation on one user.
 */
package com.tencent.imsdk.ext.sns;

public class TIMFriendResult {
    private final String identifier;

    TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifer() {
        return identifier;
    }
}
