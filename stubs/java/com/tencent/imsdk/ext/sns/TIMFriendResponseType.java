/*
 * Stand-in for the Tencent IM SDK: answers to a friend request.
 */
package com.tencent.imsdk.ext.sns;

public enum TIMFriendResponseType {
    Agree, AgreeAndAdd, Reject
}
