/*
 * Runs Global.getJSONforMe in the background with the url, imei and product text, making the same
 * call as MeSaudi_SyncEvent, after showing the dialog. The JSON returns on the UI thread through
 * OnAsyncRequestMe.asyncResponseMe on the launching Activity, which must implement that interface.
 */
package com.vellemex.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.vellemex.Global;
import com.vellemex.items.Me_OfferedPrice_Items;

import java.util.ArrayList;

import org.json.JSONObject;

public class Me_Offered_Sync_Event extends AsyncTask<String, String, JSONObject> {

	ArrayList<Me_OfferedPrice_Items> al = new ArrayList<Me_OfferedPrice_Items>();
	Dialog dialog;
	String product;
	String url, imei;
	private Context context;
	OnAsyncRequestMe caller;

	public Me_Offered_Sync_Event(final Activity a, final Dialog dialoge,
			final String text, final Context c, final String imein,
			final String urlin) {

		super();
		// The cast fails at construction if the Activity does not implement OnAsyncRequestMe.
		caller = (OnAsyncRequestMe) a;

		this.dialog = dialoge;
		this.product = text;
		this.context = c;
		this.imei = imein;
		this.url = urlin;

	}

	// This is in the UI thread, so we can mess with the UI
	@Override
	public void onPreExecute() {
		dialog.show();
	}

	@Override
	protected JSONObject doInBackground(final String... arg0) {
		// Logs on each run of the background step, before the network call starts.
		Log.d("Anjali", "on do in background");

		return Global.getJSONforMe(url, imei, this.product);
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		caller.asyncResponseMe(result);
		super.onPostExecute(result);

	}

}
