/*
 * Answers whether a network is connected by asking the connectivity service for the active network
 * on every call, so the answer follows changes such as the tests' goOffline.
 */
package com.telsalor.a_group_admission.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, from the connectivity service's active one.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false. An active network that is not yet connected
        // also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
