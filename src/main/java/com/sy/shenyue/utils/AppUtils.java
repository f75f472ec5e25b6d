/*
 * Reads the version name and code from the PackageManager entry of the app's own package, and each
 * public method asks for that entry anew through one shared lookup.
 */
package com.sy.shenyue.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sy.shenyue.BaseApplication;

/**
 * Version name and code of the installed package.
 */
public class AppUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup becomes an unchecked IllegalStateException, so callers never get a
            // null version and need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /**
     * Uses BaseApplication's application context, for callers that hold no Context.
     */
    public static int getVersionCode() {
        return getVersionCode(BaseApplication.getAppContext());
    }
}
