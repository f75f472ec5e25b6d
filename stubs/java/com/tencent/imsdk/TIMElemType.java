/*
 * Stand-in for the Tencent IM SDK: kinds of message element.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Custom, File, Location
}
