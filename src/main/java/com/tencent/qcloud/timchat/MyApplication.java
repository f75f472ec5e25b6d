/*
 * Application subclass that keeps the application context in a static field for code that has no
 * context of its own, and starts foreground tracking at launch.
 */
package com.tencent.qcloud.timchat;

import android.app.Application;
import android.content.Context;

import com.tencent.qcloud.timchat.utils.Foreground;

/**
 * IM层的Application基类：保存应用Context并开始跟踪前后台
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Foreground.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
