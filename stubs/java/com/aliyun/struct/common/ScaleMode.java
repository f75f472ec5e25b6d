// Stand-in for the Aliyun short-video SDK: how a cropped video fills its frame (PS: cut to fill,
// LB: letterbox).
package com.aliyun.struct.common;

public enum ScaleMode {
    LB, PS
}
