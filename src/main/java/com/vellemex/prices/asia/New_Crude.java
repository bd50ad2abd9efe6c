/*
 * Lists crude prices: it fetches one JSON payload tied to the device id, maps each "data" row to a
 * UsHdpeItems, and shows the rows through a New_Crude_Handler adapter while a translucent loader
 * covers the screen. Every field in a row is optional, and keys absent from the response leave the
 * matching item field at its default.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.handler.New_Crude_Handler;
import com.vellemex.items.UsHdpeItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class New_Crude extends Activity {
	ListView lv;
	New_Crude_Handler ma;
	Dialog dialog;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	String imei;
	ArrayList<UsHdpeItems> al = new ArrayList<UsHdpeItems>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		lv = (ListView) findViewById(R.id.listView1);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is sent with the crude request in doInBackground.
		imei = Global.deviceId(telephonyManager);
		TextView txt = (TextView) findViewById(R.id.txt_title);
		txt.setText("CRUDE");

		// ImageLoader is a process-wide singleton, and it is initialised with the default
		// configuration for this activity's context.
		imageLoader = ImageLoader.getInstance();

		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// These options describe rounded corners with a 120-pixel radius, and the app icon shown
		// when an image URI is empty or loading fails.
		options = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(120))
				.showImageForEmptyUri(R.drawable.icon)
				.showImageOnFail(R.drawable.icon).build();

		// The dialog must exist before the task starts, because onPreExecute shows it.
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		new New_Crude_Async().execute();
	}

	private class New_Crude_Async extends AsyncTask<String, String, JSONObject> {
		protected void onPreExecute() {
			dialog.show();
			super.onPreExecute();
		}

		protected JSONObject doInBackground(String... string) {
			// The response is fetched off the UI thread from the fixed Utils endpoint. A null
			// result means the request failed.
			JSONObject jsonobj = Global.getJson_Crude(Utils.url_New_Crude, imei);
			return jsonobj;
		}

		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);
			// On failure the user sees a toast, the loader closes, and the list stays without an
			// adapter.
			if (json == null) {
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {

				try {
					JSONArray jsonArray = json.getJSONArray("data");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonProductsObj = (JSONObject) jsonArray
								.get(i);
						UsHdpeItems item = new UsHdpeItems();
						// Each key is checked with has(), so a partial row still becomes an item
						// instead of throwing and stopping the loop.
						if (jsonProductsObj.has("Grade")) {
							item.Grade = jsonProductsObj.getString("Grade");
						}
						if (jsonProductsObj.has("Unit")) {
							item.Unit = jsonProductsObj.getString("Unit");
						}
						if (jsonProductsObj.has("CurrentPrice")) {
							item.CurrentPrice = jsonProductsObj
									.getString("CurrentPrice");
						}
						if (jsonProductsObj.has("CurrentPriceDate")) {
							item.CurrentPriceDate = jsonProductsObj
									.getString("CurrentPriceDate");
						}
						if (jsonProductsObj.has("PreviousPrice")) {
							item.PreviousPrice = jsonProductsObj
									.getString("PreviousPrice");
						}
						if (jsonProductsObj.has("PreviousPriceDate")) {
							item.PreviousPriceDate = jsonProductsObj
									.getString("PreviousPriceDate");
						}
						if (jsonProductsObj.has("DifferencePercentage")) {
							item.DifferencePercentage = jsonProductsObj
									.getString("DifferencePercentage");
						}
						if (jsonProductsObj.has("PriceChange")) {
							item.PriceChange = jsonProductsObj
									.getString("PriceChange");
						}
						if (jsonProductsObj.has("Trend")) {
							item.Trend = jsonProductsObj.getString("Trend");
						}
						// The row's "Icon" value is stored as the item's image URL.
						if (jsonProductsObj.has("Icon")) {
							item.Img_URL = jsonProductsObj.getString("Icon");

						}
						if (jsonProductsObj.has("graphparam")) {
							item.graphparam = jsonProductsObj.getString("graphparam");
						}
						al.add(item);
					}
				} catch (JSONException e) {

					// Only a malformed array or a non-object row reaches this point. Rows already
					// parsed stay in al.
					e.printStackTrace();
				}
				// The adapter is built even after a parse error, so whatever rows were collected
				// are displayed before the loader closes.
				ma = new New_Crude_Handler(New_Crude.this, R.layout.new_crude,
						0, al);
				lv.setAdapter(ma);
				dialog.dismiss();
			}
		}
	}
}
