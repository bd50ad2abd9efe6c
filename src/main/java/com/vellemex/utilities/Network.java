/*
 * Reports whether the device has a connected network, using the Android ConnectivityManager and
 * keeping it in a field.
 */
package com.vellemex.utilities;

import android.content.Context;
import android.net.ConnectivityManager;

public class Network {


    ConnectivityManager connectivityManager;

    /*Constructor*/
    public Network(Context context) {
        // The result is ignored; this call only fills the manager field.
        isInternetOn(context);
    }

    /*Returns whether app user in connected to internet or not*/
    public boolean isInternetOn(Context context) {
        if (context != null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // True only when an active network exists and reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
