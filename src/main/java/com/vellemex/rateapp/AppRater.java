/*
 * Decides when to ask the user to rate the app, and shows the prompt. Each launch increments a
 * counter in the default SharedPreferences and records the first-launch time there. Once 172800000
 * ms (48 hours) have passed since the first launch, the dialog appears. "Remind me later" sets the
 * static rateFlag, and from then on the in-memory date_remind decides the next prompt. These
 * statics are not persisted, so they start over with each new process.
 */
package com.vellemex.rateapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
	static long date_firstLaunch;
	static long launch_count;
	/**
	 * 0 until "Remind me later" is pressed in this process, then 1.
	 */
	private static int rateFlag = 0;
	static long date_remind;

	public static void app_launched(Context context) {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// This is set by "No, thanks" or the rate button and stops all counting and prompting for good.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		launch_count = prefs.getLong("launch_count", 0);
		launch_count++;
		
		editor.putLong("launch_count", launch_count);
		Log.d("Anita", "Lauch count " + launch_count);
		date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		// While rateFlag is 0, every launch after the 48-hour mark shows the dialog. For example,
		// a launch 49 h after the first launch shows it and sets date_remind to now plus 48 h.
		if (launch_count >= 1 && rateFlag == 0) {
			if (System.currentTimeMillis() >= date_firstLaunch + 172800000) {
				date_remind = System.currentTimeMillis() + 172800000;
				Log.d("Anita", "Date remind flag 0 " + date_remind);
				showRateDialog(context, editor);
			}
		}
		if (rateFlag == 1) {

			// After a remind, the prompt waits until date_remind has passed. date_remind then
			// moves forward 48 h from its old value, not from now.
			if (System.currentTimeMillis() >= date_remind) {
				date_remind = date_remind + 172800000;
				Log.d("Anita", "Date remind flag 1 " + date_remind);
				showRateDialog(context, editor);
			}
		}

		// Commits the count and the first-launch time. The rate and no-thanks buttons commit the
		// same editor again later.
		editor.commit();
	}

	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate Pricetrack");
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy using Pricetrack, please take a moment to rate it. Thanks for your support!");
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		layout.addView(tv);
		Button rateButton = new Button(mContext);
		rateButton.setText("Rate Pricetrack");
		rateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.vellemex")));
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});

		layout.addView(rateButton);
		Button remindButton = new Button(mContext);
		remindButton.setText("Remind me later");
		remindButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rateFlag = 1;
				dialog.dismiss();
			}
		});

		layout.addView(remindButton);
		Button noThanksButton = new Button(mContext);
		noThanksButton.setText("No, thanks");
		noThanksButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});

		layout.addView(noThanksButton);

		dialog.setContentView(layout);
		dialog.show();
	}

}
