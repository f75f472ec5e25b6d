/*
 * Tracks whether any activity is resumed by counting resume and pause callbacks, once registered
 * on the application by init. PushUtil asks it whether to notify.
 */
package com.tencent.qcloud.timchat.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 判断应用是否在前台：有处于resumed状态的Activity即为前台
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    private int resumed;

    /**
     * Repeated calls register nothing new; get returns null until init has run.
     */
    public static void init(Application app) {
        if (instance == null) {
            instance = new Foreground();
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static Foreground get() {
        return instance;
    }

    public boolean isForeground() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // While switching activities the count briefly drops to 0, because the old activity pauses
        // before the new one resumes.
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The count never goes below 0, even if a pause arrives without a matching resume.
        if (resumed > 0) resumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
