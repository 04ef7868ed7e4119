/*
 * On each broadcast it delivers, shows a long toast with NetworkUtil's connectivity status text,
 * or a no-connection message when that text is empty.
 */
package com.torrinor.app.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String status = NetworkUtil.getConnectivityStatusString(context);
        Toast.makeText(context, (status.isEmpty()? "No Internet Connection": status), Toast.LENGTH_LONG).show();
    }
}
