/*
 * Shows European contract prices for one product, with each row comparing Germany, Italy, France
 * and the UK. onCreate reads "product", "type" and "serviceURL" from the intent and sets the
 * country and zone in Global. It then starts Json_SyncProduct with this activity as its
 * OnAsyncRequestProduct listener. The JSON result comes back through asyncResponseProduct, which
 * fills al with Contract_Item_Json rows and binds them through My_Contract_Handler.
 */
package com.vellemex.prices.european;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.Json_SyncProduct;
import com.vellemex.handler.My_Contract_Handler;
import com.vellemex.items.Contract_Item_Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Europe_AllContract extends Activity implements
		Json_SyncProduct.OnAsyncRequestProduct {
	Context context;
	String imei;
	Dialog dialog;
	ListView listview;
	/**
	 * flag is not read in this class.
	 */
	Boolean flag = false;
	My_Contract_Handler ca;
	String product, type, url;
	ArrayList<Contract_Item_Json> al = new ArrayList<Contract_Item_Json>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contractmain);
		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is read through TelephonyManager by Global.deviceId, and it is passed on
		// to the fetch task.
		imei = Global.deviceId(tManager);
		Intent intent = getIntent();
		// These three extras are set by Europe_AllPriceList when a "contract" row is tapped, and
		// serviceURL is the address the task fetches.
		product = intent.getStringExtra("product");
		type = intent.getStringExtra("type");
		url = intent.getStringExtra("serviceURL");
		// Country and zone are stored in Global before the fetch, so other screens can read them
		// from there.
		Global.setCOUNTRY("germany");
		Global.setZONE("european");
		Toast.makeText(getApplicationContext(),
				"NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW",
				Toast.LENGTH_LONG).show();
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Contract");
		dialog = new Dialog(Europe_AllContract.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		// The task is given this activity as its callback, the loading dialog, and the product,
		// url, imei and type read above.
		Json_SyncProduct task = new Json_SyncProduct(
				Europe_AllContract.this, dialog, product, context, url, imei,
				type);
		task.execute();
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
		// "Exit" opens the home screen in a new task and leaves this activity in place.
		if (title.equals("Exit")) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		if (title.equals("Start Page")) {
			Intent i = new Intent(Europe_AllContract.this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The JSON from Json_SyncProduct comes in here; a null result only shows a toast and hides the
	 * dialog.
	 */
	@Override
	public void asyncResponseProduct(JSONObject json) {
		{
			if (json == null) {
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {
				try {
					JSONArray newjson = json.getJSONArray("data");

					for (int i = 0; i < newjson.length(); i++) {
						JSONObject obj = (JSONObject) newjson.get(i);

						Contract_Item_Json item = new Contract_Item_Json();
						// Each row holds four markets, each with a country label, a price and a
						// difference: country with germany, country1 with italy, country2 with
						// france and country3 with uk.
						item.category = obj.getString("category");
						item.country = obj.getString("country");
						item.germany = obj.getString("germany");
						item.difGermany = obj.getString("difGermany");
						item.country1 = obj.getString("country1");
						item.italy = obj.getString("italy");
						item.difItaly = obj.getString("difItaly");
						item.country2 = obj.getString("country2");
						item.france = obj.getString("france");
						item.difFrance = obj.getString("difFrance");
						item.country3= obj.getString("country3");
						item.uk = obj.getString("uk");
						// The UK difference comes from the key "difUK", in upper case, unlike the
						// other difference keys.
						item.difUk = obj.getString("difUK");
						// Each market's difference text is turned into a display colour by
						// Global.color.
						item.colorgermany = Global.color(item.difGermany);
						item.coloritaly = Global.color(item.difItaly);
						item.colorfrance = Global.color(item.difFrance);
						item.coloruk = Global.color(item.difUk);
						item.graphparam=obj.getString("graphparam");
						item.unit= obj.getString("unit");
						al.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listview = (ListView) findViewById(R.id.listcontract);
				ca = new My_Contract_Handler(Europe_AllContract.this,
						R.layout.contractrow, 0, al);
				listview.setAdapter(ca);
				dialog.dismiss();
			}
		}
	}
}
