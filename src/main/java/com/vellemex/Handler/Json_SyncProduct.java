/*
 * Fetches product JSON in the background through Global.getJSONforProduct, using the url, imei,
 * product text and type given to the constructor, after showing the dialog on the UI thread. The
 * launching Activity must implement OnAsyncRequestProduct, since the constructor casts it. It
 * receives the result through asyncResponseProduct once the request returns.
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

public class Json_SyncProduct extends AsyncTask<String, String, JSONObject> {

	ArrayList<ProductItem_Json> al = new ArrayList<ProductItem_Json>();
	Dialog dialog;
	String product, url,imei;
	String type;
	private Context context;
	OnAsyncRequestProduct caller;

	public Json_SyncProduct(final Activity a, Dialog dialoge, String text,
			Context c, String urlin, String imeiin, String typein) {

		super();
		// Throws ClassCastException here if the Activity lacks the OnAsyncRequestProduct
		// interface.
		caller = (OnAsyncRequestProduct) a;

		this.dialog = dialoge;
		this.product = text;
		this.context = c;
		this.url = urlin;
		this.imei=imeiin;
		this.type=typein;
	}

	// This is in the UI thread, so we can mess with the UI
	@Override
	public void onPreExecute() {
		dialog.show();
	}

	@Override
	protected JSONObject doInBackground(String... arg0) {

		// The argument order is url, imei, product, type, which differs from the constructor's
		// order.
		return Global.getJSONforProduct(this.url, this.imei, this.product, this.type);
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		caller.asyncResponseProduct(result);
		super.onPostExecute(result);
	}

	public interface OnAsyncRequestProduct {
		void asyncResponseProduct(JSONObject response);
	}
}
