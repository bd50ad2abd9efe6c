/*
 * Shows open-market prices for one region named in the launching intent. onCreate puts the region
 * in the title and starts Json_OpenMatket_Async, which fetches JSON in the background behind a
 * loader dialog. onPostExecute turns each entry of the "data" array into an OpenMarketItems.
 * My_OpenMarket_Handler then renders each item as grade, price and a colour-coded change. Unlike
 * the other price pages, rows here have no click action.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_SubOpenMarket extends Activity
{

	String imei;
	String city;
	/**
	 * Records whether the last parsed entry was an error entry or a price row. It is only written,
	 * never read, in this class.
	 */
	boolean setter;
	Dialog dialog;
	Context context;
	ListView listview;
	String url;
	ArrayList<OpenMarketItems>
			al = new ArrayList<OpenMarketItems>();
	My_OpenMarket_Handler ma;
	Boolean flag = false;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice_adds);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
				Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(telephonyManager);

		Intent intent = getIntent();
		// The "region" extra serves as both the page title and the query value for the fetch.
		city = intent.getStringExtra("region");
		url = intent.getStringExtra("serviceURL");

		TextView title_txt = (TextView) findViewById(R.id.txt_title);
		title_txt.setText(city);
		setTitleColor(Color.WHITE);

		dialog = new Dialog(Asia_SubOpenMarket.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		// The constructor arguments are not stored. The task reads url, imei, city and dialog from
		// the activity.
		Json_OpenMatket_Async task = new Json_OpenMatket_Async(
				Asia_SubOpenMarket.this, dialog, context, imei, city);
		task.execute();
	}

	public class Json_OpenMatket_Async
			extends
			AsyncTask<String, String, JSONObject>
	{

		JSONObject json;

		public Json_OpenMatket_Async(Asia_SubOpenMarket
				asia_SubOpenMarket, Dialog dialog, Context context,
				String iMEI, String string) {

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

			json = Global.getJSONforOpenMarket1(url, imei, city);

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json)
		{
			// A null result is reported as no data for the region, and no adapter is bound.
			if (json == null)
			{
				Toast toast = Toast.makeText(getApplicationContext(),
						"No data found for selected region. Please select another region.",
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
						OpenMarketItems item = new OpenMarketItems();
						// Error entries are not added to al. Their text lands only in a discarded
						// item, so a response of only error entries shows an empty list with no
						// message.
						if (tempjson.has("error"))
						{
							item.region = tempjson.getString("error");

							setter = false;
						}
						else
						{
							// All five keys are read without checks. A missing one throws, ends
							// the loop, and keeps the rows already added.
							item.region = tempjson.getString("region");
							item.grade = tempjson.getString("grade");
							item.price = tempjson.getString("price");
							item.diff = tempjson.getString("difprice");
							// The colour string comes from difprice and is parsed later by
							// Color.parseColor, so it must be a valid colour string.
							item.color = Global.color(item.diff);
							setter = true;

							al.add(item);
						}
					}
				}
				catch (JSONException e)
				{
					Log.d("PriceLog ", " Error is " + e.toString());
				}

				Log.d("PriceLog", "list is " + al);
				Log.d("PriceLog", "This is before handler");
				// Bound after the catch, so a partial list is still shown after a JSON error.
				listview = (ListView) findViewById(R.id.priceListId);
				ma = new My_OpenMarket_Handler(Asia_SubOpenMarket.this,
						R.layout.sampricerow, 0, al);
				listview.setAdapter(ma);
				Log.d("PriceLog", "This is after handler");
				dialog.dismiss();
			}

		}

	}

	/**
	 * Holder for one open-market row. region is parsed but not displayed by the adapter.
	 */
	class OpenMarketItems
	{
		public String grade;
		public String price;
		public String diff;
		public String color;
		public String region;

		@Override
		public String toString()
		{
			return "OpenMarketItems [grade=" + grade + ", price=" + price
					+ ", diff=" + diff + ",region=" + region + "]";
		}
	}

	public class My_OpenMarket_Handler extends ArrayAdapter<OpenMarketItems>
	{
		int layoutResource;
		List<OpenMarketItems> list;
		LayoutInflater inflater;
		Context ctx;
		OpenMarketItems item;

		public My_OpenMarket_Handler(Context context, int resource,
				int textViewResourceId, List<OpenMarketItems> objects)
		{
			super(context, resource, textViewResourceId, objects);
			inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			ctx = context;
			layoutResource = resource;
			list = objects;
		}

		@Override
		public View getView(int i1, View v, ViewGroup parent)
		{
			// A new row is inflated on every call. The passed-in view v is not reused.
			View v1 = inflater.inflate(layoutResource, null);
			TextView category, price, arc;
			category = (TextView) v1.findViewById(R.id.categoryId);
			price = (TextView) v1.findViewById(R.id.priceId);
			arc = (TextView) v1.findViewById(R.id.arcPriceId);

			item = list.get(i1);
			category.setText(item.grade);
			price.setText(item.price);
			arc.setText(item.diff);
			// parseColor throws IllegalArgumentException when color is null or not a valid colour
			// string.
			arc.setTextColor(Color.parseColor(item.color));
			return v1;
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
			// Brings up the home screen. This activity is not finished and stays in its task.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

		if (s.equals("Start Page"))
		{
			// CLEAR_TOP returns to a MainActivity instance already in the task and finishes the
			// activities above it.
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		return (super.onOptionsItemSelected(item));
	}

}
