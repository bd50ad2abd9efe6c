/*
 * Runs as a background job that deletes the Firebase instance ID and then reads the token to
 * request a new one. Callers go through the companion's enqueueWork, which queues the job under
 * JOB_ID. The intent's contents are never read. Two private helpers write and read the
 * "registration_id" key in the default shared preferences.
 */
package com.vellemex.Handler

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import androidx.core.app.JobIntentService

import com.google.firebase.iid.FirebaseInstanceId

import java.io.IOException

class DeleteTokenService : JobIntentService() {

    companion object {
        val TAG = DeleteTokenService::class.java.simpleName
        const val JOB_ID = 1

        fun enqueueWork(context: Context?, work: Intent?) {
            // Both arguments are force-unwrapped, so a null context or intent throws
            // NullPointerException before anything is queued.
            JobIntentService.enqueueWork(context!!, DeleteTokenService::class.java, JOB_ID, work!!)
        }
    }
    override fun onHandleWork(intent: Intent) {
        //Delete Firebase token
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
            // Request a new token after the old instance ID is gone
            FirebaseInstanceId.getInstance().token
        } catch (e: IOException) {
            // An IOException from either Firebase call is only printed, with no retry and no
            // change to the preferences.
            e.printStackTrace()
        }
    }

    private fun saveTokenToPrefs(_token: String?) {
        // Access Shared Preferences
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Save to SharedPreferences
        preferences.edit().putString("registration_id", _token).apply()
    }

    private fun getTokenFromPrefs(): String? { // Access Shared Preferences
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Get registration_id
        return preferences.getString("registration_id", null)
    }

}
