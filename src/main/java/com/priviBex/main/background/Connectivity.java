package com.priviBex.main.background;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is connected to, for the analytics user properties.
 */
public class Connectivity {

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnectedMobile(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The mobile network's subtype name (for example "LTE"), or "Unknown".
     */
    public static String connectionSubType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info == null || info.getSubtypeName() == null || info.getSubtypeName().isEmpty() ? "Unknown" : info.getSubtypeName();
    }
}
