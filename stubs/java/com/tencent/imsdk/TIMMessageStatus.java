/*
 * Stand-in for the Tencent IM SDK: states of a message.
 */
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasRevoked
}
