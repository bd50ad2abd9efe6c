/*
 * Shows the daily Saudi Arabia spot price table for one product, with fixed notes below it.
 * onCreate takes the product and service URL from the intent, records the device id and sets two
 * shared Global values. It then starts a MeSaudi_SyncEvent task with this activity as listener.
 * The fetched JSON returns through asyncResponseMe, which turns each entry into a Middle_Items row
 * and binds the rows to the price list.
 */
package com.vellemex.prices.middleeast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.MeSaudi_SyncEvent;
import com.vellemex.handler.Me_Saudi_Adapter;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.Middle_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeCommonSaudi extends Activity implements OnAsyncRequestMe {

	ListView listview;
	String imei, product, url;

	TextView note, saudi;
	Me_Saudi_Adapter ma;
	ArrayList<Middle_Items> al = new ArrayList<Middle_Items>();
	Dialog dialog;
	Context context;
	/**
	 * HTML source for the bullet placed before each note line. Html.fromHtml renders it to text.
	 */
	String BULLET_SYMBOL = "&#8226";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Device id from Global.deviceId, handed to the request task along with the product and
		// URL.
		imei = Global.deviceId(tm);

		Intent i = getIntent();
		this.product = i.getStringExtra("product");
		this.url = i.getStringExtra("serviceURL");

		Global.setPRODUCTTYPE("middle east");
		Global.setCOUNTRY("price");

		saudi = (TextView) findViewById(R.id.saudi);
		note = (TextView) findViewById(R.id.note); 
 
		TextView t = (TextView) findViewById(R.id.txt_title);
		t.setText("Saudi Arabia");
Toast.makeText(getApplicationContext(), "NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW", Toast.LENGTH_SHORT).show();
		dialog = new Dialog(MeCommonSaudi.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);

		MeSaudi_SyncEvent asyncTask = new MeSaudi_SyncEvent(MeCommonSaudi.this,
				dialog, this.product, context, imei, url);
		asyncTask.execute();
		// Four note lines are joined with the platform line separator. Each Spanned from
		// Html.fromHtml becomes plain text when it is concatenated with a String.
		saudi.setText(Html.fromHtml(BULLET_SYMBOL)
				+ " The above mentioned are Daily spot prices for Saudi markets on FOB (free on board) basis." +System.getProperty("line.separator") + Html.fromHtml(BULLET_SYMBOL)   + " The material will be delivered from Al-Jubail port, Saudi Arabia." +System.getProperty("line.separator")+Html.fromHtml(BULLET_SYMBOL)+"Price trends denote changes as compared to previous day." +System.getProperty("line.separator")+Html.fromHtml(BULLET_SYMBOL)+" Prices are in USD/mt. ");

		note.setText("Note:");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title = (String) item.getTitle();

		if (title.equals("Exit")) {
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(homeIntent);
		}

		if (title.equals("Start Page")) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Callback of OnAsyncRequestMe. A null output shows an error toast, dismisses the loader and
	 * leaves the list empty.
	 */
	public void asyncResponseMe(JSONObject output) {
		if (output == null) {

			Toast.makeText(getApplicationContext(),
					"Unable to retrive data!! pls try again later",
					Toast.LENGTH_LONG).show();
			dialog.dismiss(); 

		} else {

			try {
				JSONArray arr = output.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {

					JSONObject obj = (JSONObject) arr.get(i);

					Middle_Items info = new Middle_Items();
					// Each key is read only when present, so a missing field leaves that row's
					// value unset instead of aborting the parse.
					if (obj.has("product"))
						info.product = obj.getString("product");
					if (obj.has("price"))
						info.price = obj.getString("price");
					if (obj.has("Diff"))
						info.diff = obj.getString("Diff");

					// The row color is derived from the difference text by Global.color. It is
					// computed even when Diff was absent.
					info.color = Global.color(info.diff);

					if (obj.has("unit"))
						info.unit = obj.getString("unit");
					if (obj.has("graphparam"))
						info.graphPhram = obj.getString("graphparam");
					al.add(info);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// A parse error stops reading further entries, but this code still runs and binds
			// whatever rows were added before it.
			listview = (ListView) findViewById(R.id.priceListId);

			ma = new Me_Saudi_Adapter(MeCommonSaudi.this,
					R.layout.sampricerow, 0, al);
			listview.setAdapter(ma);
			dialog.dismiss();

		}

	}

}
