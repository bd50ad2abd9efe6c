/*
 * Reports whether the active network is connected. The constructor caches the system
 * ConnectivityManager, so later isInternetOn calls may pass null and reuse it.
 */
package com.vellemex.Network

import android.content.Context
import android.net.ConnectivityManager

class Network(c: Context?) {
    var connectivityManager: ConnectivityManager? = null

    fun isInternetOn(c: Context?): Boolean {
        if (c != null) {

            connectivityManager =
                c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        }
        return connectivityManager!!.activeNetworkInfo != null && connectivityManager!!.activeNetworkInfo!!.isConnected
    }

    init {

        isInternetOn(c)
    }
}
