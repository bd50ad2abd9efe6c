/*
 * Owns one notification channel and builds big-picture notifications for API 26 and up.
 * Constructing it creates the channel, so the channel exists before getImageNotification is
 * called. The manager is looked up lazily and cached. The returned builder is not posted; the
 * caller calls build() and notify itself.
 */
package com.vellemex.Handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi

import com.vellemex.Activity.Splash_Activity
import com.vellemex.R

@RequiresApi(Build.VERSION_CODES.O)
class NotificationHelper(base: Context?) : ContextWrapper(base) {
    private var manager: NotificationManager? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
    }

    fun getManager(): NotificationManager? {
        if (manager == null) manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager
    }

    /**
     * Default importance, with no vibration or lights. Private lockscreen visibility hides the
     * content on a secure lockscreen. Creating a channel that already exists with this id leaves
     * the user's settings in place.
     */
    private fun createChannel() {
        val channel =
            NotificationChannel(EDMT_CHANNEL_ID, EDMT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableVibration(false)
        channel.enableLights(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        getManager()!!.createNotificationChannel(channel)
    }

    /**
     * The title argument only sets the expanded big-picture title; the collapsed title is always
     * read from Config.title.
     */
    fun getImageNotification(title: String?, body: String?, bitmap: Bitmap?): Notification.Builder {


        val style = Notification.BigPictureStyle()
            .bigPicture(bitmap)
            .setSummaryText(body)
            .setBigContentTitle(title)

        val intent =  Intent(applicationContext, Splash_Activity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Unlike the compat path, this one uses the red_dark accent and requires the channel made
        // in init.
        return Notification.Builder(applicationContext, EDMT_CHANNEL_ID)
            .setSmallIcon(R.drawable.pu_transfer)
            .setColor(resources.getColor(R.color.red_dark))
            .setContentTitle(Config.title)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(style)

    }


    companion object {
        /**
         * Keep this id stable: a new id creates a new channel and leaves the old one behind with
         * the user's settings.
         */
        private const val EDMT_CHANNEL_ID = "com.vellemex.firebase.EDMTDev"
        private const val EDMT_CHANNEL_NAME = "EDMTDev"
    }


}
