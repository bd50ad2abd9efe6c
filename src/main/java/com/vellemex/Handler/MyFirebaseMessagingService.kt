/*
 * Raises a system notification for each incoming Firebase message that has a notification payload,
 * and keeps a message count in preferences. onMessageReceived bumps the count, saves it and hands
 * the payload body to createNotification. That method picks a builder setup by API level and posts
 * under id 0. A separate image path, getImage, copies data fields into Config and loads the image
 * with Picasso. target then shows it through NotificationHelper on API 26+ or through a compat
 * big-picture builder below that. All paths post under id 0, so each new notification replaces the
 * one shown before.
 */
package com.vellemex.Handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.Splash_Activity
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var sharedPrefrence: SharedPrefrence? = null
    private var notifManager: NotificationManager? = null

    companion object {
        /**
         * This count is separate from FirebaseDataReceiver's but writes the same counter_key, so
         * whichever writes last sets the stored value.
         */
        var count = 0
    }

    /**
     * Picasso keeps only a weak reference to a Target, so holding it in a field keeps it alive
     * until the load finishes. Only a loaded bitmap leads to a notification; failures and
     * placeholders are just logged.
     */
    var target: Target = object : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            // Notification channels exist from API 26 (O) on, so that branch goes through
            // NotificationHelper, which creates its channel first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showNotificationWithImageLevel26(bitmap)
            } else {
                showNotificationWithImage(bitmap)
            }
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {
            Log.i(ContentValues.TAG, "onBitmapFailed: ")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            Log.i(ContentValues.TAG, "onPrepareLoad: ")
        }
    }


    /**
     * The title and text come from Config, so getImage must have filled Config before the bitmap
     * arrives.
     */
    private fun showNotificationWithImageLevel26(bitmap: Bitmap) {

        val helper = NotificationHelper(baseContext)
        val builder = helper.getImageNotification(
            Config.title,
            Config.message,
            bitmap
        )
        // getManager looks the service up lazily; id 0 replaces any notification posted earlier
        // under the same id.
        if (helper.getManager() != null) {
            helper.getManager()!!.notify(0, builder.build());
        }

    }


    /**
     * Builds the pre-O image notification: no channel, Config.message as the big-picture summary,
     * the default notification sound, and a tap that opens Splash_Activity.
     */
    private fun showNotificationWithImage(bitmap: Bitmap) {
        val builder: NotificationCompat.Builder
        val push_icon = R.drawable.pu_transfer
        val NOTIFICATION_ID = 0
        val bigPicturestyle = NotificationCompat.BigPictureStyle()

        bigPicturestyle.setSummaryText(Config.message)
        bigPicturestyle.bigPicture(bitmap)

        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val intent = Intent(applicationContext, Splash_Activity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing Splash_Activity and clears the activities
        // above it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent, which
        // is updated in place.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder = NotificationCompat.Builder(
            applicationContext
        )
            .setSmallIcon(
                push_icon
            )
            .setColor(
                resources.getColor(R.color.red)
            )
            .setContentTitle(
                Config.title
            )
            .setAutoCancel(
                true
            )
            .setSound(
                soundUri
            )
            .setContentIntent(
                pendingIntent
            )
            .setStyle(
                bigPicturestyle
            )

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(
            NOTIFICATION_ID,
            builder.build()
        )
    }



    /**
     * Firebase delivers notification-payload messages here only while the app is in the
     * foreground. Data-only messages just bump the counter and show nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        super.onMessageReceived(remoteMessage)
        count++
        sharedPrefrence = SharedPrefrence(applicationContext)
        sharedPrefrence!!.saveInt("counter_key", count)
        Log.d(ContentValues.TAG, "onMessageReceivedID: " + remoteMessage.getMessageId())
        remoteMessage.getNotification()?.title
        remoteMessage.getNotification()?.body
        remoteMessage.getNotification()?.tag

        remoteMessage.getSentTime()
        remoteMessage.getData()

        if (remoteMessage.getNotification() != null) {
            // The payload body becomes the notification's title and ticker; a null body is passed
            // through unchanged.
            createNotification(remoteMessage.getNotification()!!.body)
        }
    }

    /**
     * Posts a text notification with aMessage as title and ticker and the app name as text. All
     * three branches share these settings and differ only in channel setup and priority.
     */
    private fun createNotification(aMessage: String?) {
        val NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_title)
        val builder: NotificationCompat.Builder
        // The manager is looked up once and cached for later calls.
        if (notifManager == null) {
            notifManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The values alternate wait and vibrate durations in milliseconds, starting with a 100
            // ms wait.
            val vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            var mChannel =
                notifManager!!.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            // The channel is created only once. Android then ignores later changes to that
            // channel's importance or vibration, so editing these values won't reach existing
            // installs.
            if (mChannel == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance)
                mChannel.enableVibration(true)
                mChannel.vibrationPattern = vibrationPattern
                notifManager!!.createNotificationChannel(mChannel)
            }
            builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
            builder.setContentTitle(aMessage) // required
                .setSmallIcon(R.drawable.pu_transfer) // required
                .setColor(resources.getColor(R.color.red))
                .setContentText(this.getString(R.string.app_name)) // required
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(aMessage)
                .setVibrate(vibrationPattern)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below O the channel id is ignored, and PRIORITY_HIGH takes the place of channel
            // importance for heads-up display.
            builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

            val vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
            builder.setContentTitle(aMessage) // required
                .setSmallIcon(R.drawable.pu_transfer) // required
                .setColor(resources.getColor(R.color.red))
                .setContentText(this.getString(R.string.app_name)) // required
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(aMessage)
                .setVibrate(vibrationPattern)
                .setPriority(Notification.PRIORITY_HIGH)
        } else {
            // Uses the same settings as the M branch.
            builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            val vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
            builder.setContentTitle(aMessage) // required
                .setSmallIcon(R.drawable.pu_transfer) // required
                .setColor(resources.getColor(R.color.red))
                .setContentText(this.getString(R.string.app_name)) // required
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(aMessage)
                .setVibrate(vibrationPattern)
                .setPriority(Notification.PRIORITY_HIGH)
        }
        val notification = builder.build()
        // Id 0 is shared with the image paths, so a text notification replaces an image one and
        // the reverse.
        notifManager!!.notify(0, notification)
    }

    /**
     * Each cast requires message, title, image and fcm_host to be present as strings; a missing
     * key gives null and the cast throws before any image loads.
     */
    fun getImage(remoteMessage: RemoteMessage) {
        if (remoteMessage.data != null) {
            Config.message = remoteMessage.getData()["message"] as String
            Config.title = remoteMessage.getData()["title"] as String
            Config.iamgeLink = remoteMessage.getData()["image"] as String
            Config.fcm_host = remoteMessage.getData()["fcm_host"] as String

            // Picasso has to be started on the main thread
            Handler(Looper.getMainLooper())
                .post(object : Runnable {
                    override fun run() {
                        // skipMemoryCache forces a fresh load, so a changed image at the same link
                        // is shown rather than a cached copy.
                        Picasso.with(applicationContext)
                            .load(remoteMessage.getData()["image"] as String)
                            .skipMemoryCache()
                            .into(target)
                    }
                })

        }
    }



}
