/*
 * Shows chemical prices for one market type chosen by the launching intent. onCreate maps the type
 * to a display title, sets the Global product type to chemicals, relabels the column headers for
 * bulk, and starts Json_SyncChemicals behind a loader dialog. In the background the task picks one
 * of two Global fetch calls. It then maps each entry of the response's "data" array into a
 * UsHdpeItems, with fields that depend on the type, and binds the list through My_Product_Handler.
 * The task reads type, market, url and imei from the activity's fields, so onCreate must set them
 * before execute().
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.My_Product_Handler;
import com.vellemex.items.UsHdpeItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_SubChemicals extends Activity
{

	String imei;
	/**
	 * Sent only by the fetch used for types other than bulk and drum.
	 */
	String market;
	String type;
	/**
	 * Stays null when type matches none of the four values below, which leaves the title empty.
	 */
	String str_title;
	ImageView add_lila;
	TextView priceid, changes;
	Dialog dialog;
	Context context;
	ListView listview;
	String url;
	ArrayList<UsHdpeItems> al = new ArrayList<UsHdpeItems>();
	My_Product_Handler ma;
	Boolean flag = false;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice_adds);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
				Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(telephonyManager);

		// The intent must carry "type" and "market". Without "type", equalsIgnoreCase throws here.
		Intent intent = getIntent();
		market = intent.getStringExtra("market");
		type = intent.getStringExtra("type");
		url = intent.getStringExtra("serviceURL");

		// Matches ignore case, so "Bulk" and "BULK" both give the India (Bulk) title.
		if (type.equalsIgnoreCase("bulk"))
			str_title = "India (Bulk)";
		if (type.equalsIgnoreCase("drum"))
			str_title = "India (Drum)";
		if (type.equalsIgnoreCase("cfr china"))
			str_title = "CFR China";
		if (type.equalsIgnoreCase("cfr south east asia"))
			str_title = "CFR South East Asia";

		Global.setPRODUCTTYPE("chemicals");

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(str_title);

		add_lila = (ImageView) this.findViewById(R.id.add_lila);
		add_lila.setOnClickListener(
				Global.getLilaClick(getApplicationContext()));
		// Bulk rows show region and price instead of price and change
		if (type.equalsIgnoreCase("bulk"))
		{
			priceid = (TextView) this.findViewById(R.id.priceId);
			priceid.setText("Region");
			changes = (TextView) this.findViewById(R.id.arcPriceId);
			changes.setText("Price");
		}
		// Translucent loader dialog, shown in onPreExecute and dismissed on both branches of
		// onPostExecute.
		dialog = new Dialog(Asia_SubChemicals.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		// The constructor arguments are not stored. The task reads type, url, imei, market and
		// dialog from the activity.
		Json_SyncChemicals async = new Json_SyncChemicals(
				Asia_SubChemicals.this, dialog, type, context, url, imei);
		async.execute();

	}

	public class Json_SyncChemicals
			extends
			AsyncTask<String, String, JSONObject>
	{

		JSONObject json;

		public Json_SyncChemicals(Asia_SubChemicals
				asia_SubChemicals, Dialog dialog, String type2,
				Context context, String serviceURL, String iMEI)
		{

		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			dialog.show();

		}

		@Override
		protected JSONObject doInBackground(String... params)
		{

			// Bulk and drum share one fetch keyed by type. Every other type goes through the CFR
			// China call keyed by market.
			if (type.equalsIgnoreCase("bulk")
					|| type.equalsIgnoreCase("drum"))
			{
				json = Global.getJSONforChemicals_Bulk(url, imei, type);
			}
			else
			{
				json = Global.getJSONforChemicals_CFRChina(url, imei,
						market);
			}

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json)
		{
			// On a null result only a toast appears, and no adapter is bound.
			if (json == null)
			{
				Toast toast = Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG);
				toast.show();
				dialog.dismiss();
			}
			else
			{
				super.onPostExecute(json);
				Log.d("PriceLog", " on post execute ");
				try
				{
					JSONArray jsonArray = json.getJSONArray("data");

					for (int k = 0; k < jsonArray.length(); k++)
					{
						JSONObject tempjson = (JSONObject) jsonArray.get(k);
						UsHdpeItems item = new UsHdpeItems();
						Log.d("PriceLog", " inside for loop");
						// Bulk rows shift fields to match the relabelled headers. For
						// {"grade":"A","region":"West","price":"900"}, category is A, price is
						// West and diff is 900.
						if (type.equalsIgnoreCase("bulk"))
						{
							if (tempjson.has("grade"))
							{
								item.category = tempjson.getString("grade");
							}

							if (tempjson.has("region"))
							{
								item.price = tempjson.getString("region");

							}

							if (tempjson.has("price"))
							{
								item.diff = tempjson.getString("price");

							}

						}
						else
						{
							// Later keys win: "product" overrides "grade", and "DifPrice"
							// overrides "Diff", when both are present.
							if (tempjson.has("grade"))
							{
								item.category = tempjson.getString("grade");
							}

							if (tempjson.has("product"))
							{
								item.category = tempjson.getString("product");
							}

							if (tempjson.has("price"))
							{
								item.price = tempjson.getString("price");

							}
							if (tempjson.has("Diff"))
							{
								item.diff = tempjson.getString("Diff");

							}
							if (tempjson.has("DifPrice"))
							{
								item.diff = tempjson.getString("DifPrice");

							}
						}
						Log.d("PriceLog", "categoty" + item.category);
						Log.d("PriceLog", "price" + item.price);
						Log.d("PriceLog", "diff" + item.diff);
						// The check is on type. Bulk rows are all white; otherwise the colour
						// comes from diff.
						if (type.equalsIgnoreCase("bulk"))
						{
							item.color = "#FFFFFF";
						}
						else
						{
							item.color = Global.color(item.diff);
						}
						// Each entry is added even when all of its keys are missing, giving a row
						// of nulls.
						al.add(item);
					}
				}
				catch (JSONException e)
				{
					Log.d("PriceLog ", " Error is " + e.toString());
				}

				Log.d("PriceLog", "list is " + al);
				Log.d("PriceLog", "This is before handler");
				// The adapter is built from al after parsing, so it sees only the finished list.
				listview = (ListView) findViewById(R.id.priceListId);
				ma = new My_Product_Handler(Asia_SubChemicals.this,
						R.layout.sampricerow, 0, al);
				listview.setAdapter(ma);
				dialog.dismiss();
			}
		}
	}

	/**
	 * The titles must match the strings compared in onOptionsItemSelected exactly.
	 */
	public boolean onCreateOptionsMenu(Menu menu)
	{

		menu.add("Exit");
		menu.add("Start Page");
		return (super.onCreateOptionsMenu(menu));

	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		String s = (String) item.getTitle();

		if (s.equals("Exit"))
		{
			// Sends the user to the home screen without finishing this activity.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

		if (s.equals("Start Page"))
		{
			// CLEAR_TOP returns to the MainActivity instance already in the task and closes what
			// lies above it.
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
		return (super.onOptionsItemSelected(item));
	}

}
