package com.priviBex.main;

import android.content.Context;

import com.priviBex.main.background.Connectivity;

/**
 * Whether the device has a connected network.
 */
public class CheckConnectivity {

    public static boolean isNetworkConnected(Context context) {
        return Connectivity.getNetworkInfo(context) != null && Connectivity.getNetworkInfo(context).isConnected();
    }
}
