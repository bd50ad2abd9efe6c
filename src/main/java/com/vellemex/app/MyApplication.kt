/*
 * Application subclass that installs MultiDex, puts a crash handler ahead of whatever
 * uncaught-exception handler was already set, records itself in a companion field and starts
 * Firebase. On a crash the stack trace is offered to a mail app, and then the earlier handler
 * still runs.
 */
package com.vellemex.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp

class MyApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed this early, before code from secondary dex files is loaded.
        MultiDex.install(this)

    }

    override fun onCreate() {
        super.onCreate()

        // Captured before the replacement so the crash can still be passed on to it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            try {
                handleUncaughtException(
                        t,
                        e
                )
            } finally {
                // Runs in finally, so the earlier handler is reached even if building or starting
                // the intent throws.
                defaultHandler?.uncaughtException(t, e)
            }
        }
        instance = this
        // Firebase reads its configuration from the values resources (google_app_id and the rest).
        FirebaseApp.initializeApp(this)
    }

    // Offers the crash's stack trace for sending by e-mail.
    fun handleUncaughtException(thread: Thread?, e: Throwable) {

        val stackTrace = Log.getStackTraceString(e)

        e.message

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("crash.reports@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "MyApp Crash log file")
        intent.putExtra(Intent.EXTRA_TEXT, stackTrace)
        // Needed because this is started from the Application context, which has no activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)
    }

    companion object {

        val TAG = MyApplication::class.java.simpleName

        private var instance: MyApplication? = null
        private fun setInstance(instance: MyApplication) {
            Companion.instance = instance
        }

        /**
         * Returns null until onCreate has run.
         */
        @Synchronized
        fun getInstance(): MyApplication? {
            return instance
        }
    }
}
