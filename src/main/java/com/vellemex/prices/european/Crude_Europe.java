/*
 * Shows a list of crude prices under a title passed in the intent extra "title". onCreate stores
 * the product, type and zone in Global, then starts EuropeCrude_SyncEvent. That task fetches JSON
 * for Utils.url_Crude and the device id. It fills al with one UsHdpeItems per entry of "data",
 * binds al through My_Product_Handler, and hides the loading dialog. An options menu offers "Exit"
 * and "Start Page".
 */
package com.vellemex.prices.european;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.handler.My_Product_Handler;
import com.vellemex.items.UsHdpeItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Crude_Europe extends Activity{
	ArrayList<UsHdpeItems> al=new ArrayList<UsHdpeItems>();
	ListView listview;
	String imei;
	Dialog dialog;
	/**
	 * flag is not read in this class.
	 */
	Boolean flag=false;
	My_Product_Handler ma;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice);
		// A long toast tells the user that tapping a price opens a graph.
		Toast.makeText(getApplicationContext(),"NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW", Toast.LENGTH_LONG).show();
		Intent intent = getIntent();
		String title= intent.getStringExtra("title");
		// Here the device id comes from Global.getIMEI, not from TelephonyManager, so it relies on
		// a value Global already holds.
		imei=Global.getIMEI();
		// Product, product type and zone are kept in Global so that the screens opened from this
		// list can read them.
		Global.setPRODUCT("crude");
		Global.setPRODUCTTYPE("crude");
		Global.setZONE("asia");
		TextView txt_title = (TextView)findViewById(R.id.txt_title);
		txt_title.setText(title);
		dialog=new Dialog(Crude_Europe.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		EuropeCrude_SyncEvent task=new EuropeCrude_SyncEvent();
		task.execute();
	}

	private class EuropeCrude_SyncEvent extends AsyncTask<String, String, JSONObject> {
		@Override
		protected void onPreExecute() {
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected JSONObject doInBackground(String... params) {
			dialog.show();
			return Global.getJson_Crude(Utils.url_Crude,imei);
		}
		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);
			if (json == null) {
				Toast.makeText(getApplicationContext(),"Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {
				try {
					JSONArray newjson = json.getJSONArray("data");
					for(int i=0;i<newjson.length();i++){
						JSONObject obj=(JSONObject)newjson.get(i);
						UsHdpeItems item = new UsHdpeItems();
						// Each key is read with getString, so any missing key throws and stops the
						// loop; rows parsed before that remain in al.
						item.category = obj.getString("grade");
						item.price = obj.getString("price");
						item.diff = obj.getString("DifPrice");
						// The row colour comes from the price difference text through
						// Global.color.
						item.color=Global.color(item.diff);
						item.unit = obj.getString("unit");
						item.graphparam=obj.getString("graphparam");
						al.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The list view is found only after the data arrives, because nothing uses it
				// until the adapter is set.
				listview=(ListView)findViewById(R.id.priceListId);
				ma = new My_Product_Handler(Crude_Europe.this, R.layout.sampricerow, 0,al);
				listview.setAdapter(ma);
				dialog.dismiss();
			}
		}
	}   

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items are identified by their titles, so these strings must match the comparisons
		// in onOptionsItemSelected.
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title=(String)item.getTitle();
		// "Exit" brings up the home screen in a new task; this activity is not finished.
		if(title.equals("Exit")){
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                 
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		if(title.equals("Start Page")){
			Intent i=new Intent(Crude_Europe.this,MainActivity.class);
			// With CLEAR_TOP, an existing MainActivity is brought back and the activities above it
			// are removed.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
		return super.onOptionsItemSelected(item);
	}

}
