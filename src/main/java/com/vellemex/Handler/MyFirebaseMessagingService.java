/*
 * Turns incoming Firebase messages that carry a notification payload into a system notification.
 * Tapping it opens the POLYMERUPDATE activity. Messages that carry only data return without
 * showing anything.
 */
package com.vellemex.handler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vellemex.POLYMERUPDATE;
import com.vellemex.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * The channel id must equal the literal used when the channel is created below, or
	 * notifications on Android 8.0 and later go to a channel that does not exist.
	 */
	String CHANNEL_ID = "my_channel_01";

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Log data to Log Cat
		Log.d("MyFirebaseRecieved", "From: " + remoteMessage.getFrom());
		// Only notification payloads are shown, because getNotification() returns null for data-only
		// messages.
		RemoteMessage.Notification notification = remoteMessage.getNotification();
		if (notification == null) {
			return;
		}
		Log.d("MyFirebaseRecieved", "Notification Message Body: " + notification.getBody());
		sendNotification(notification.getBody());
	}

	private void sendNotification(String messageBody) {
		Intent intent = new Intent(this, POLYMERUPDATE.class);
		// CLEAR_TOP brings an existing POLYMERUPDATE instance forward and finishes any activities
		// above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ONE_SHOT lets this PendingIntent fire only once; request code 0 makes every
		// notification reuse the same slot.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle("Polymerupdate")
				.setContentText(messageBody)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentIntent(pendingIntent)
				.setChannelId(CHANNEL_ID);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26. Creating a channel again with the same id
		// adds no duplicate, so this can run for every message.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel("my_channel_01", "Channel human readable title", importance);

			notificationManager.createNotificationChannel(channel);
		}
		// Id 0 makes each new message replace the previous notification, so only the latest body
		// stays visible.
		notificationManager.notify(0, notificationBuilder.build());

		notificationManager.notify(0/* ID of notification */, notificationBuilder.build());
	}
}
