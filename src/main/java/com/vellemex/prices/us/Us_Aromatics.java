/*
 * Shows a list of US aromatics prices fetched as JSON and opens a price graph when a row is
 * tapped. onCreate stores the device id, region and service URL, records the zone and product in
 * Global, and starts Json_Aromatics_Async behind a full-screen loader dialog. The task fetches in
 * the background from the activity's own url, imei and city fields. On the UI thread it turns the
 * "data" array into Aromatics_items in al and binds My_Aromatics_Handler to the list view. Tapping
 * a row asks for a day count and starts DrawGraph with that row's graph parameter, zone and
 * duration.
 */
package com.vellemex.prices.us;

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

public class Us_Aromatics extends Activity {

	/**
	 * imei comes from Global.deviceId, and url and city come from the launching intent. zone is
	 * fixed to "us" and sent to the graph screen.
	 */
	String imei, graphParam, url,zone;

	Context context;
	My_Aromatics_Handler ma;

	ListView listview;

	String city;

	/**
	 * Filled by onPostExecute and handed to the adapter as its backing list, so the rows shown are
	 * exactly the items appended here.
	 */
	ArrayList<Aromatics_items> al = new ArrayList<Aromatics_items>();
	Dialog dialog;
	Boolean flag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.samprice);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(telephonyManager);

		Intent intent = getIntent();
		city = intent.getStringExtra("region");
		url = intent.getStringExtra("serviceURL");
		zone = "us";
		// Zone and product are recorded in Global before the fetch starts.
		Global.setZONE("us");
		Global.setPRODUCT("aromatics");
		Global.setPRODUCTTYPE("aromatics");
		Log.d("Anita", "This is us aromatics json ");

		Toast.makeText(getApplicationContext(),
				"NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW",
				Toast.LENGTH_LONG).show();
		TextView tv = (TextView) findViewById(R.id.txt_title);
		tv.setText("AROMATICS");
		dialog = new Dialog(Us_Aromatics.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		// dialog must be assigned before execute, because onPreExecute shows it.
		new Json_Aromatics_Async(Us_Aromatics.this, dialog, context, imei, city).execute();

	}

	public class My_Aromatics_Handler extends ArrayAdapter<Aromatics_items> {
		int layoutResource;
		Context ctx;
		LayoutInflater inflater;

		List<Aromatics_items> list;
		Aromatics_items item;

		public My_Aromatics_Handler(Context context, int resource,
				int textViewResourceId, List<Aromatics_items> objects) {
			super(context, resource, textViewResourceId, objects);
			inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			this.ctx = context;
			this.layoutResource = resource;
			this.list = objects;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			View view = inflater.inflate(layoutResource, null);

			
			TextView category = (TextView) view.findViewById(R.id.categoryId);
			TextView price = (TextView) view.findViewById(R.id.priceId);
			TextView arcPrice = (TextView) view.findViewById(R.id.arcPriceId);

			item = list.get(position);

			category.setText(item.category);
			price.setText(item.price);
			
			arcPrice.setText(item.Diff);
			// Color.parseColor throws on a string it cannot parse, so every item needs a colour
			// string that parses. Global.color supplies it from the row's Diff.
			arcPrice.setTextColor(Color.parseColor(item.Color));
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Rows whose JSON had no "product" key keep a null category and open no
					// dialog.
					if (list.get(position).category != null) {
						// The chosen label is passed as the duration, so picking the third entry
						// sends "60".
						final CharSequence[] items =  {
								"30", "45", "60", "90", "180",
								"270", "360" };

						AlertDialog.Builder build = new AlertDialog.Builder(
								ctx);
						build.setTitle("Select Number Of Days");
						build.setItems(items,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String duration = (String) items[which];

										String url_Graph = Utils.url_Graph;
										// The unit is stored in Global before DrawGraph starts,
										// rather than passed as an extra.
										Global.setPRICEUNIT(list.get(position).unit);
										Intent intent = new Intent(ctx,
												DrawGraph.class);
										intent.putExtra("imei", Global.getIMEI());

										// Stored in the activity field and then sent as the grade
										// extra.
										graphParam = list.get(position).graphparam;
										
										intent.putExtra("graph_title", list.get(position).category);
										intent.putExtra(Utils.tokenActivity_Grade, graphParam);
										intent.putExtra(Utils.tokenActivity_Zone, zone);
										intent.putExtra(Utils.tokenActivity_Country, "price");
										intent.putExtra(Utils.tokenActivity_Duration, duration);
										intent.putExtra(Utils.tokenActivity_Url, url_Graph);
										ctx.startActivity(intent);

									}
								});
						build.create().show();
					}

				}
			});
			return view;

		}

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
		// Exit brings up the home screen without finishing this activity. Both titles are checked,
		// and the super result is returned in either case.
		if (title.equals("Exit")) {
			Intent HomeScreenIntent = new Intent(Intent.ACTION_MAIN);
			HomeScreenIntent.addCategory(Intent.CATEGORY_HOME);
			HomeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			HomeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(HomeScreenIntent);
		}
		if (title.equals("Start Page")) {
			Intent intent = new Intent(Us_Aromatics.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Every field is a String. A field stays null when its key is absent from the JSON object.
	 */
	class Aromatics_items {
		public String graphparam;
		public String category;
		public String price;
		public String Diff;
		public String Color;
		public String unit;

		

		@Override
		public String toString() {
			return "Aromatics_items [graphparam=" + graphparam + ", category="
					+ category + ", price=" + price + ", Diff=" + Diff
					+ ", Color=" + Color + "]";
		}

	}
	
	
	/**
	 * Reads url, imei, city, dialog and al from the enclosing activity.
	 */
	public class Json_Aromatics_Async extends AsyncTask<String, String, JSONObject> {

		public Json_Aromatics_Async(Us_Aromatics us_Aromatics, Dialog progress,
				Context context, String imei1, String city1) {
			
		}

		JSONObject json;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			// Runs off the UI thread. A null return sends onPostExecute to the error toast.
			json = Global.getJSONforOpenMarket1(url, imei, city);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			// With no JSON, only a toast is shown and the dialog is dismissed. No adapter is
			// attached.
			if (json == null) {
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {
				super.onPostExecute(json);
				Log.d("Anita", " on post execute ");

				try {

					JSONArray feed = json.getJSONArray("data");

					// For each element, a missing key leaves that field null. Color is derived
					// from Diff even when Diff is null.
					for (int i = 0; i < feed.length(); i++) {
						JSONObject product = (JSONObject) feed.get(i);

						Aromatics_items item1 = new Aromatics_items();

						if (product.has("graphparam")) {
							item1.graphparam = product
									.getString("graphparam");
						}

						if (product.has("product")) {
							item1.category = product
									.getString("product");
						}

						if (product.has("price")) {
							item1.price = product
									.getString("price");
						}

						if (product.has("unit")) {
							item1.unit = product
									.getString("unit");
						}

						if (product.has("DifPrice")) {
							item1.Diff = product
									.getString("DifPrice");
						}
						item1.Color = Global.color(item1.Diff);

						al.add(item1);

					}
				} catch (JSONException e) {

					Log.d("Anita ", " Error is " + e.toString());
				}
				Log.d("Anita", "list is " + al);
				Log.d("Anita", "This is before handler");
				listview = (ListView) findViewById(R.id.priceListId);

				// The text view id 0 is never used for lookup, because getView is overridden and
				// finds its own views.
				ma = new My_Aromatics_Handler(Us_Aromatics.this,
						R.layout.sampricerow, 0, al); // Resource,fieldId,list
				listview.setAdapter(ma);
				Log.d("Anita", "This is after handler");
				dialog.dismiss();
			}

		}

	}

	
}
