// Stand-in for the Aliyun short-video recorder: it drives the device's camera, which is not
// rebuilt here. Starting it opens nothing and returns no video, as when the user backs out.
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.util.Log;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder {

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Log.w("AliyunVideoRecorder", "no camera recorder here, request " + requestCode + " gets no video");
    }
}
