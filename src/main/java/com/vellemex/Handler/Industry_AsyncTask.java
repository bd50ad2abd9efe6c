/*
 * Runs the industry request off the UI thread: it shows the dialog first, calls
 * Global.getIndustryJson with the URL, writer and imei from the constructor, then hands the result
 * to the caller's asyncResponseMe on the UI thread.
 */
package com.vellemex.handler;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;

import com.vellemex.Global;

import org.json.JSONObject;

public class Industry_AsyncTask extends AsyncTask<String, String, JSONObject> {

	Dialog dialog;
	OnAsyncRequestMe caller;
	String imei, url, writer;
	JSONObject json;

	public Industry_AsyncTask(OnAsyncRequestMe context, Dialog dialog,
			String writer, String url, String imei) {
		this.caller = context;
		this.dialog = dialog;
		this.writer = writer;
		this.imei = imei;
		this.url = url;
	}

	@Override
	public void onPreExecute() {
		dialog.show();
		Log.d("AppLog","on pre execute industry");
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		json = Global.getIndustryJson(url, writer, imei);
		Log.d("AppLog","on background"+json);
		return json;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		caller.asyncResponseMe(result);
		super.onPostExecute(result);
	}
}
