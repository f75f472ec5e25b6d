// Stand-in for Xiaomi push: no Xiaomi push service here, so it never posts notifications and
// there are none to clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void clearNotification(Context context) {
    }
}
