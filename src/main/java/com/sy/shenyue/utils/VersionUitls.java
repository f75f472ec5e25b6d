package com.sy.shenyue.utils;

import android.content.Context;

/**
 * Version code of the installed package.
 */
public class VersionUitls {

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
}
