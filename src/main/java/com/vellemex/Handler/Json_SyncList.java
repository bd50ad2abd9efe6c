/*
 * Runs one JSON request off the UI thread through Global.getJson, using the url and product text
 * given to the constructor, and shows the dialog first. The launching Activity must implement
 * OnAsyncRequestComplete, since the constructor casts it. onPostExecute then hands the result to
 * that Activity on the UI thread.
 */
package com.vellemex.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.vellemex.Global;
import com.vellemex.items.ProductItem_Json;

import java.util.ArrayList;

import org.json.JSONObject;

public class Json_SyncList extends AsyncTask<String, String, JSONObject> {

	ArrayList<ProductItem_Json> al = new ArrayList<ProductItem_Json>();
	Dialog dialog;
	String product, url;
	private Context context;
	OnAsyncRequestComplete caller;

	public Json_SyncList(final Activity a, Dialog dialoge, String text,
			Context c, String urlin) {

		super();
		// The cast fails with ClassCastException at construction if the Activity does not
		// implement the interface.
		caller = (OnAsyncRequestComplete) a;

		this.dialog = dialoge;
		this.product = text;
		this.context = c;
		this.url = urlin;

	}

	// This is in the UI thread, so we can mess with the UI
	@Override
	public void onPreExecute() {
		// This class shows the dialog but never dismisses it, so closing it is up to code outside
		// this class.
		dialog.show();
	}

	@Override
	protected JSONObject doInBackground(String... arg0) {

		return Global.getJson(this.url, this.product);
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		this.caller.asyncResponse(result);
		super.onPostExecute(result);
	}

	public interface OnAsyncRequestComplete {
		void asyncResponse(JSONObject response);
	}

}
