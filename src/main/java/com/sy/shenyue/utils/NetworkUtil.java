/*
 * Every check reads the active network from the application's ConnectivityManager, and a missing
 * manager or no active network counts as offline. hasNetworkToast adds a toast for the user.
 * isWifi also requires the active network to be of Wi-Fi type.
 */
package com.sy.shenyue.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state from the ConnectivityManager.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        // The application context is used for the service lookup whatever context the caller
        // passes in.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Like isNetworkAvailable, but tells the user when there is no network. */
    public static boolean hasNetworkToast(Context context) {
        boolean available = isNetworkAvailable(context);
        if (!available) {
            ToastUtil.show(context, "网络不可用，请检查网络设置");
        }
        return available;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network counts: with mobile data active, a connected Wi-Fi still gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
