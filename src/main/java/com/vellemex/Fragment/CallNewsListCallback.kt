package com.vellemex.Fragment

import android.view.View

/**
 * Shows the generic retrieval error text and hides the network icon.
 */
class CallNewsListFailureRunnable(private val callback: CallNewsListCallback) : Runnable {

    override fun run() {
        callback.fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        callback.fragment.netIcon?.visibility = View.GONE
    }
}
