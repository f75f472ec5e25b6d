/*
 * Stand-in for the Tencent IM SDK: sizes of an image of an image element.
 */
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
