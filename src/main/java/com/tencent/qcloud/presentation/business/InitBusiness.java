/*
 * Initializes the IM SDK: start wraps the app id and log level in an SDK config and passes it,
 * with the context, to the shared manager's init.
 */
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * 初始化IM SDK
 */
public class InitBusiness {

    private InitBusiness() {
    }

    /**
     * logLevel is an ordinal of TIMLogLevel.
     */
    public static void start(Context context, int logLevel, int sdkAppId) {
        // A logLevel outside the enum's range throws ArrayIndexOutOfBoundsException here.
        TIMSdkConfig config = new TIMSdkConfig(sdkAppId).setLogLevel(TIMLogLevel.values()[logLevel]);
        TIMManager.getInstance().init(context, config);
    }
}
