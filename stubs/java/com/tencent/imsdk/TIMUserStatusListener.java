/*
 * Stand-in for the Tencent IM SDK: listener of the login state of the user.
 */
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
