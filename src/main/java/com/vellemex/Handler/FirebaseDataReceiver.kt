/*
 * Stores one Notification record through DatabaseHelper for each broadcast it receives, and keeps
 * a running message count in preferences. onReceive walks every key of the intent's extras.
 * NewsID, Language and en are saved to preferences, with Language and en both writing newsType, so
 * whichever key comes later wins. The body becomes the record's header and google.sent_time
 * becomes its formatted time. The record is added even when extras are null, with none of these
 * fields set.
 */
package com.vellemex.Handler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Sql.DatabaseHelper
import com.vellemex.Sql.Notification

import java.text.SimpleDateFormat
import java.util.Date

class FirebaseDataReceiver : BroadcastReceiver() {
    var notification: Notification? = null
    var databaseHelper: DatabaseHelper? = null
    var ctx: Context? = null
    private val TAG = "FirebaseDataReceiver"


    override fun onReceive(context: Context, intent: Intent) {


        val prefrence = SharedPrefrence(context)
        Log.d(TAG, "onReceive: ")
        ctx = context
        notification = Notification()
        databaseHelper = DatabaseHelper(context)



        val bundle = intent.extras
        if (bundle != null) {
            count++
            for (key in bundle.keySet()) {
                val value = bundle[key]

                if (key == "NewsID") {
                    // NewsID must arrive as a String, or this cast throws and the record is never
                    // saved.
                    Config.NewsID = value as String


                    prefrence.save("newsId", value.toString())

                    notification!!.news_id = value.toString()
                }
                if (key == "Language") {

                    prefrence.save("newsType", value.toString())
                }



                if (key == "en") {

                    prefrence.save("newsType", value.toString())
                }


                if (key == "google.c.a.c_l") {

                }

                if (key == "gcm.notification.title") {

                }
                if (key == "gcm.notification.body") {

                    notification!!.notification_header = value.toString()
                }
                if (key == "google.sent_time") {

                    // The sent time must be a Long of epoch milliseconds, formatted in the default
                    // locale and time zone.
                    val longValue: Long = value as Long
                    val dateFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss")
                    val date = dateFormat.format(Date(longValue))
                    notification!!.notification_time = date
                }
            }

        }

        databaseHelper!!.addNotification(notification!!)
        Log.d(TAG, "onReceive: $count")
        prefrence.saveInt("counter_key", count)


    }

    companion object {
        /**
         * The counter lives only as long as the process, so the stored counter_key starts again
         * from 1 after a restart.
         */
        var count = 0
    }
}
