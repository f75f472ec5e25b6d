// Stand-in for the Aliyun short-video SDK: flash mode of the camera.
package com.aliyun.struct.recorder;

public enum FlashType {
    ON, OFF, AUTO
}
