/*
 * Shows Asia naphtha prices. onCreate records naphtha, "price" and asia in Global, shows a short
 * click hint and a loader dialog, and starts MeSaudi_SyncEvent with the product, device id and
 * service URL. The task answers through asyncResponseMe, which parses the response's "data" array
 * into Middle_Items rows. Each row's color is derived from its price difference, and the rows are
 * shown through Asia_Naphtha_Adapter.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.Asia_Naphtha_Adapter;
import com.vellemex.handler.MeSaudi_SyncEvent;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.Middle_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_Naphtha extends Activity implements OnAsyncRequestMe {
	Asia_Naphtha_Adapter ma;
	TextView note, saudi;
	ListView listview;
	String url, imei;
	Dialog dialog;
	String product;
	ArrayList<Middle_Items> al = new ArrayList<Middle_Items>();
	Context context;
	ImageView add_lila;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice_adds);
		TelephonyManager mngr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(mngr);
		Intent i = getIntent();
		product = i.getStringExtra("product");
		url = i.getStringExtra("serviceURL");
		// These Global values are fixed for this screen and are set before the fetch task starts.
		Global.setPRODUCTTYPE("naphtha");
		Global.setCOUNTRY("price");
		Global.setPRODUCT("naphtha");
		Global.setZONE("asia");
		saudi = (TextView) findViewById(R.id.saudi);
		note = (TextView) findViewById(R.id.note);
		add_lila = (ImageView) findViewById(R.id.add_lila);
		add_lila.setOnClickListener(Global
				.getLilaClick(getApplicationContext()));

		// The title is the product name from the intent.
		TextView txt = (TextView) findViewById(R.id.txt_title);
		txt.setText(product);
		Toast.makeText(getApplicationContext(),
				"NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW",
				Toast.LENGTH_SHORT).show();
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		MeSaudi_SyncEvent task = new MeSaudi_SyncEvent(this, dialog, product,
				context, imei, url);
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
		if (title.equals("Exit")) {

			// Opens the home screen as a new task without finishing this activity.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		}

		if (title.equals("Start Page")) {

			// CLEAR_TOP brings an existing MainActivity forward and closes the activities above
			// it.
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void asyncResponseMe(JSONObject response) {

		// A null response shows an error toast and closes the loader; no adapter is set.
		if (response == null) {

			Toast.makeText(getApplicationContext(),
					"Unable to retrive data!! pls try again later",
					Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {
			JSONArray jArray;
			JSONObject json_data;
			try {
				jArray = response.getJSONArray("data");
				// Every key is read with getString, so all are required. A row missing product,
				// price, DifPrice, unit or graphparam throws, the catch ends the loop, and the
				// rows added before it are still shown. Only "DifPrice" is read for the
				// difference.
				for (int i = 0; i < jArray.length(); i++) {

					json_data = (JSONObject) jArray.get(i);
					Middle_Items item = new Middle_Items();
					item.product = json_data.getString("product");
					item.price = json_data.getString("price");
					item.diff = json_data.getString("DifPrice");
					item.color = Global.color(item.diff);
					item.unit = json_data.getString("unit");
					item.graphPhram = json_data
							.getString("graphparam");

					al.add(item);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The adapter is built after parsing, even when parsing failed, so the loader is
			// always dismissed on that path.
			listview = (ListView) findViewById(R.id.priceListId);

			ma = new Asia_Naphtha_Adapter(Asia_Naphtha.this,
					R.layout.sampricerow, 0, al);
			listview.setAdapter(ma);
			dialog.dismiss();
		}

	}

}
