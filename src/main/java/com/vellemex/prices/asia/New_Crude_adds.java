/*
 * Shows a list of crude price rows with a title of "CRUDE". onCreate sets up the views, the image
 * loader and a full-screen loading dialog, then starts New_Crude_Async. The task fetches JSON for
 * Utils.url_New_Crude and the device id in the background. Back on the UI thread, it turns each
 * entry of the "data" array into a UsHdpeItems row in al and binds al to the list through
 * New_Crude_Handler.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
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

public class New_Crude_adds extends Activity {
	/**
	 * imei is filled in onCreate before the task starts, because doInBackground sends it with the
	 * request.
	 */
	String imei;ImageView add_lila;
	ArrayList<UsHdpeItems> al=new ArrayList<UsHdpeItems>();
	Dialog dialog;New_Crude_Handler ma;ListView lv;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_adds);
		lv= (ListView) findViewById(R.id.listView1);
		// Global.deviceId reads the device identifier through the TelephonyManager system service.
		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(tManager);
		TextView txt_title=(TextView)findViewById(R.id.txt_title);
		txt_title.setText("CRUDE");
		imageLoader=ImageLoader.getInstance();
		// The shared ImageLoader is initialised with default settings for this context before any
		// row image can be loaded through it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Images are drawn with rounded corners of radius 120, and the app icon is shown when a
		// row has no image URI or its load fails.
		this.options=new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(120))
				.showImageForEmptyUri(R.drawable.icon)
				.showImageOnFail(R.drawable.icon)
				.build();
		// The dialog uses a translucent theme with no title bar and the loadercontent layout, so
		// it covers the screen while data loads.
		dialog=new Dialog(New_Crude_adds.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		add_lila=(ImageView)findViewById(R.id.add_lila);
		add_lila.setOnClickListener(Global.getLilaClick(getApplicationContext()));
		// The task is started last, because its onPreExecute shows the dialog created above.
		New_Crude_Async prices_crude=new New_Crude_Async();
		prices_crude.execute();
	}

	private class New_Crude_Async extends AsyncTask<String, String, JSONObject> {

		@Override
		protected void onPreExecute() {
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return Global.getJson_Crude(Utils.url_New_Crude,imei);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);
			// A null result means the fetch returned nothing, so the user sees a toast and the
			// list is left without an adapter.
			if (json == null) {
				Toast.makeText(getApplicationContext(),"Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {
				try {
					JSONArray newjson = json.getJSONArray("data");
					for(int i=0;i<newjson.length();i++){
						JSONObject obj=(JSONObject)newjson.get(i);
						UsHdpeItems item = new UsHdpeItems();
						// Each key is read only if present, so a missing key leaves that field of
						// the row at its default instead of ending the loop.
						if (obj.has("Grade"))
							item.Grade = obj.getString("Grade");
						if (obj.has("Unit"))
							item.Unit = obj.getString("Unit");
						if (obj.has("CurrentPrice"))
							item.CurrentPrice = obj.getString("CurrentPrice");
						if (obj.has("CurrentPriceDate"))
							item.CurrentPriceDate = obj.getString("CurrentPriceDate");
						if (obj.has("PreviousPrice"))
							item.PreviousPrice = obj.getString("PreviousPrice");
						if (obj.has("PreviousPriceDate"))
							item.PreviousPriceDate = obj.getString("PreviousPriceDate");
						if (obj.has("DifferencePercentage"))
							item.DifferencePercentage = obj.getString("DifferencePercentage");
						if (obj.has("PriceChange"))
							item.PriceChange = obj.getString("PriceChange");
						if (obj.has("Trend"))
							item.Trend = obj.getString("Trend");
						if (obj.has("Icon"))
							item.Img_URL = obj.getString("Icon");
						if (obj.has("graphparam"))
							item.graphparam = obj.getString("graphparam");
						al.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The adapter is built with New_Crude_Handler over al, using the new_crude row
				// layout.
				ma = new New_Crude_Handler(New_Crude_adds.this, R.layout.new_crude, 0,al);
				lv.setAdapter(ma);
				dialog.dismiss();
			}
		}    
	}
}
