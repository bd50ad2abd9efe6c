/*
 * Handles Firebase token refresh callbacks by reading the current token and storing it under
 * "registration_id" through SharedPrefrence. onTokenRefresh sets the sharedPrefrence field before
 * it calls sendRegistrationToServer, which needs that field to be set.
 */
package com.vellemex.Handler

import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.vellemex.SharedPrefrence.SharedPrefrence

class MyFirebaseInstanceIDService : FirebaseInstanceIdService() {

    var sharedPrefrence: SharedPrefrence? = null
    companion object {
        private const val TAG = "MyFirebaseIIDService"
    }

    override fun onTokenRefresh() {
        sharedPrefrence = SharedPrefrence(this)
        // Get updated InstanceID token.
        val refreshedToken = FirebaseInstanceId.getInstance().token
        Log.d(TAG, "Refreshed token: $refreshedToken")

        sendRegistrationToServer(refreshedToken)
    }

    private fun sendRegistrationToServer(token: String?) {
        // Store the token in the app's preferences
        sharedPrefrence!!.save("registration_id", token)
    }
}
