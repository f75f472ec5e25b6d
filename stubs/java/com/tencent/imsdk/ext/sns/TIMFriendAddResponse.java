/*
 * Stand-in for the Tencent IM SDK: the answer to the friend request of one user.
 */
package com.tencent.imsdk.ext.sns;

public class TIMFriendAddResponse {
    final String identifier;
    TIMFriendResponseType type = TIMFriendResponseType.Agree;

    public TIMFriendAddResponse(String identifier) {
        this.identifier = identifier;
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }
}
