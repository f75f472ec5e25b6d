/*
 * Stand-in for the Tencent IM SDK: one element (text, image, file...) of a message.
 */
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
