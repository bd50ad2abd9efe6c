/*
 * Shows one page of price rows and lets the user open a graph for any row. onCreate reads the type
 * and service URL from the launching intent and, for the "cnf feedstock" type, sets zone and the
 * Global zone and product values. It then starts Json_PetFeedStock_Async, which fetches JSON off
 * the main thread behind a translucent loader dialog. onPostExecute turns each entry of the "data"
 * array into an Aromatics_items in al and hands al to My_Aromatics_Handler for the list view.
 * Tapping a row asks for a day range and starts DrawGraph with that row's graph parameter, title
 * and unit. The inner task and adapter read the activity's fields directly, so url, imei, type and
 * zone must be set before task.execute().
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_PET_Feedstock extends Activity
{

	/**
	 * Device identifier from Global.deviceId, sent with the price request and used by no other
	 * code here.
	 */
	String imei;
	String type, graphParam;
	/**
	 * Set only for the "cnf feedstock" type. For any other type it stays null and is passed as
	 * null to DrawGraph.
	 */
	String zone;
	ImageView add_lila;
	Dialog dialog;
	Context context;
	ListView listview;
	String url;
	/**
	 * Rows parsed from the response, shared by the task and the adapter. Nothing here removes
	 * entries from it.
	 */
	ArrayList<Aromatics_items> al = new ArrayList<Aromatics_items>();
	My_Aromatics_Handler ma;
	Boolean flag = false;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice_adds);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
				Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(telephonyManager);

		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		url = intent.getStringExtra("serviceURL");

		add_lila = (ImageView) this.findViewById(R.id.add_lila);
		add_lila.setOnClickListener(
				Global.getLilaClick(getApplicationContext()));

		// type is the intent extra. If the extra is missing, this call throws. For any other type,
		// the Global zone and product setters are not called.
		if (type.equalsIgnoreCase("cnf feedstock"))
		{
			zone = "Asia";
			Global.setZONE("Asia");
			Global.setPRODUCT("pet");
			Global.setPRODUCTTYPE("feedstock1");

		}

		Toast.makeText(getApplicationContext(),
				"NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW",
				Toast.LENGTH_LONG).show();

		TextView title = (TextView) this.findViewById(R.id.txt_title);
		title.setText(type);

		// Full-screen translucent loader, shown in onPreExecute and dismissed on both branches of
		// onPostExecute.
		dialog = new Dialog(Asia_PET_Feedstock.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);

		// The constructor arguments are not stored. The task reads url, imei, type and dialog from
		// the enclosing activity instead.
		Json_PetFeedStock_Async task = new Json_PetFeedStock_Async(
				Asia_PET_Feedstock.this, dialog, context, imei, type);
		task.execute();

	}

	/**
	 * Runs the fetch in doInBackground, then builds and binds the row list on the main thread in
	 * onPostExecute.
	 */
	public class Json_PetFeedStock_Async
			extends
			AsyncTask<String, String, JSONObject>
	{

		JSONObject json;

		public Json_PetFeedStock_Async(Asia_PET_Feedstock
				asia_PET_Feedstock, Dialog dialog, Context context,
				String iMEI, String string)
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

			// A null return selects the failure branch in onPostExecute.
			json = Global.getJSONforPetFeedstock(url, imei, type);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json)
		{
			// On failure only a toast is shown and no adapter is set, so the list view stays
			// empty.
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
					// If "data" is missing, getJSONArray throws into the catch below, and an empty
					// list is still bound.
					JSONArray jsonArray = json.getJSONArray("data");

					for (int k = 0; k < jsonArray.length(); k++)
					{
						JSONObject tempjson = (JSONObject) jsonArray.get(k);
						Aromatics_items item = new Aromatics_items();
						if (tempjson.has("graphparam"))
						{
							item.graphparam = tempjson.getString("graphparam");
						}
						if (tempjson.has("category"))
						{
							item.category = tempjson.getString("category");
						}
						// "product" is read after "category", so when an entry has both keys the
						// product text becomes the row label.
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
							item.Diff = tempjson.getString("Diff");
						}
						// Computed even when Diff is absent (null). The result is later given to
						// Color.parseColor, so it must be a string that parseColor accepts, such
						// as "#FFFFFF".
						item.Color = Global.color(item.Diff);

						// Unlike the other keys, "unit" is not checked first. A missing unit
						// throws JSONException, which ends the whole loop: if the third of five
						// entries lacks it, only two rows are listed.
						item.unit = tempjson.getString("unit");

						al.add(item);
					}
				}
				catch (JSONException e)
				{
					Log.d("PriceLog ", " Error is " + e.toString());
				}

				Log.d("PriceLog", "list is " + al);
				Log.d("PriceLog", "This is before handler");
				// The adapter is bound after the catch, so rows parsed before a JSON error are
				// still shown.
				listview = (ListView) findViewById(R.id.priceListId);
				ma = new My_Aromatics_Handler(Asia_PET_Feedstock.this,
						R.layout.sampricerow, 0, al);
				listview.setAdapter(ma);
				Log.d("PriceLog", "This is after handler");
				dialog.dismiss();
			}
		}

	}

	/**
	 * Plain holder for one row; every field stays null when its key is absent from the entry.
	 */
	class Aromatics_items
	{
		public Aromatics_items()
		{

		}

		@Override
		public String toString()
		{
			return "Aromatics_items [graphparam=" + graphparam + ", category="
					+ category + ", price=" + price + ", Diff=" + Diff
					+ ", Color=" + Color + "]";
		}

		public String graphparam;
		public String category;
		public String price;
		public String Diff;
		public String Color;
		public String unit;
	}

	/**
	 * Renders each Aromatics_items as category, price and coloured change, and makes rows open a
	 * graph on tap.
	 */
	public class My_Aromatics_Handler extends ArrayAdapter<Aromatics_items>
	{
		Context ctx;
		LayoutInflater inflater;
		int layoutResource;
		List<Aromatics_items> list;
		Aromatics_items item;

		public My_Aromatics_Handler(Context context, int resource, int textViewResourceId,
				List<Aromatics_items> objects)
		{
			super(context, resource, textViewResourceId, objects);
			inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			ctx = context;
			layoutResource = resource;
			list = objects;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			// Each call inflates a new row from layoutResource instead of reusing convertView.
			View row = inflater.inflate(layoutResource, null);
			TextView category = (TextView) row.findViewById(R.id.categoryId);
			TextView price = (TextView) row.findViewById(R.id.priceId);
			TextView arc = (TextView) row.findViewById(R.id.arcPriceId);
			// The item field is overwritten on every getView call, so the click handler below
			// reads list.get(position) to get the entry of its own row.
			item = list.get(position);
			category.setText(item.category);
			price.setText(item.price);
			arc.setText(item.Diff);
			// parseColor throws IllegalArgumentException for a null or unparsable colour string.
			arc.setTextColor(Color.parseColor(item.Color));
			row.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Rows whose category is null ignore taps.
					if (list.get(position).category != null)
					{
						// Day counts offered for the graph range. The chosen one is passed as a
						// string duration.
						final CharSequence[] items =
						{ "30", "45", "60", "90", "180", "270", "360" };

						AlertDialog.Builder builder = new AlertDialog.Builder(
								ctx);
						builder.setTitle("Select Number Of Days");
						builder.setItems(items,
								new DialogInterface.OnClickListener()
								{
									public void onClick(
											DialogInterface dialog,
											int item)
									{

										// item is the tapped index, so index 2 yields "60".
										String option = (String) items[item];
										String url1 = Utils.url_Graph;
										// The unit goes into Global before DrawGraph starts, not
										// into the intent.
										Global.setPRICEUNIT(
												list.get(position).unit);

										Intent intent = new Intent(ctx,
												DrawGraph.class);

										intent.putExtra("imei",
												Global.getIMEI());
										// Also stored in the activity's graphParam field.
										graphParam = list
												.get(position).graphparam;
										intent.putExtra(
												Utils.tokenActivity_Grade,
												graphParam);
										intent.putExtra("graph_title",
												list.get(position).category);
										intent.putExtra(
												Utils.tokenActivity_Zone, zone);
										// The country extra is always the fixed value "expl1".
										intent.putExtra(
												Utils.tokenActivity_Country,
												"expl1");
										intent.putExtra(
												Utils.tokenActivity_Duration,
												option);
										intent.putExtra(Utils.tokenActivity_Url,
												url1);
										ctx.startActivity(intent);
									}
								});
						AlertDialog alertDialog = builder.create();
						alertDialog.show();

					}
				}
			});
			return row;
		}

	}

	/**
	 * Titles are matched by exact text in onOptionsItemSelected, so both places must change
	 * together.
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
