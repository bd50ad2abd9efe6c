/*
 * Fetches JSON in the background through Global.getJSONforMe with the url, imei and product text,
 * after showing the dialog. The result goes to the launching Activity through
 * OnAsyncRequestMe.asyncResponseMe, the same callback Me_Offered_Sync_Event and
 * Me_Contract_Sync_Event use, so the callback alone does not tell which task finished.
 */
package com.vellemex.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.vellemex.Global;
import com.vellemex.items.Middle_Items;

import java.util.ArrayList;

import org.json.JSONObject;

public class MeSaudi_SyncEvent extends AsyncTask<String, String, JSONObject> {
	ArrayList<Middle_Items> al = new ArrayList<Middle_Items>();
	Dialog dialog;
	String product;
	String url, imei;
	private Context context;
	OnAsyncRequestMe caller;

	public MeSaudi_SyncEvent(final Activity a, final Dialog dialoge,
			final String text, final Context c, final String imeiin,
			final String urlin) {

		super();
		this.caller = (OnAsyncRequestMe) a;

		this.dialog = dialoge;
		this.product = text;
		this.context = c;
		// The constructor takes imei before url; swapped String arguments would still compile.
		this.imei = imeiin;
		this.url = urlin;

	}

	// This is in the UI thread, so we can mess with the UI
	@Override
	public void onPreExecute() {
		this.dialog.show();
	}

	@Override
	protected JSONObject doInBackground(final String... arg0) {

		return Global.getJSONforMe(this.url, this.imei, this.product);
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		this.caller.asyncResponseMe(result);
		super.onPostExecute(result);
	}
}
