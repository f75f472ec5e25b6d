/*
 * Stand-in for the Tencent IM SDK: callback of an operation with a result, called on the main thread.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
