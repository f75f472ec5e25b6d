/*
 * Stand-in for the Tencent IM SDK: callback of an operation without a result, called on the main thread.
 */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
