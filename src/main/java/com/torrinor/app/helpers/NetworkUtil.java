/*
 * Turns the device's current connection into a short status text for display.
 */
package com.torrinor.app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * A short text naming the active connection, or "" when there is none.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Having no active network and having one that is not connected both give the empty
        // string.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return "";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi enabled";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile data.
        return "Mobile data enabled";
    }
}
