// Stand-in for the Aliyun short-video picker and cropper: it runs on the device's video decoder
// and gallery screens, which are not rebuilt here. Starting it opens nothing and returns no
// video, as when the user backs out.
package com.aliyun.demo.crop;

import android.app.Activity;
import android.util.Log;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoCrop {

    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Log.w("AliyunVideoCrop", "no video cropper here, request " + requestCode + " gets no video");
    }
}
