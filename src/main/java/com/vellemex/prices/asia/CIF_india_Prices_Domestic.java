/*
 * Shows Indian producer prices for a product: each grade is listed with price, change and colour
 * for the cities present in the response, and a notes banner sits above the list. onCreate sets up
 * the column headers, with Change hidden, and reads the product and service URL from the intent.
 * It then starts a price task and a notes task that share one loading dialog. The price task reads
 * each "data" row's grade and any city blocks present into CIF_item_json objects for a
 * CIF_Handler_Domestic adapter. Only the price task dismisses the dialog.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.handler.CIF_Handler_Domestic;
import com.vellemex.items.CIF_item_json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CIF_india_Prices_Domestic extends Activity {

	ListView lv;
	TextView countrycif, pricecif, changepricecif, notes;
	ImageView add_lila;
	Dialog dialog;
	CIF_Handler_Domestic ca;
	String product, imei;
	String notes_type = "cif domestic";
	Context context;
	/**
	 * This default is overwritten in onCreate by the intent's "serviceURL" extra before the price
	 * task is created.
	 */
	String url = Utils.url_CIFIndiaPricesDomestic;
	/**
	 * Kept as is; the notes task sends it with notes_type "cif domestic".
	 */
	String notes_url = Utils.url_cifdomesticnotes;

	ArrayList<CIF_item_json> al = new ArrayList<CIF_item_json>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cif_list_domestic);
		notes = (TextView) findViewById(R.id.txt_note);
		countrycif = (TextView) findViewById(R.id.countrycif);
		pricecif = (TextView) findViewById(R.id.pricecif);
		changepricecif = (TextView) findViewById(R.id.changepricecif);

		countrycif.setText(" City");
		// The newline puts the unit on a second header line.
		pricecif.setText("Price\n(Rs/Kg)");
		changepricecif.setText("Change");
		// GONE removes the header cell from layout entirely, so the remaining headers reflow
		// instead of leaving an empty gap.
		changepricecif.setVisibility(View.GONE);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is passed to the price task and sent with its request.
		imei = Global.deviceId(telephonyManager);
		Intent intent = getIntent();
		product = intent.getStringExtra("product");
		url = intent.getStringExtra("serviceURL");
		Log.d("PricesDebug", "URl is >>> " + url);

		Log.d("PricesDebug", "Product is " + product);
		Global.setPRODUCT(product);
		TextView tx_title = (TextView) findViewById(R.id.txt_title);
		tx_title.setText("Indian Producer Prices");

		// One loader is shared by both tasks. Each task shows it, and the price task closes it
		// whether the fetch succeeds or fails.
		dialog = new Dialog(CIF_india_Prices_Domestic.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);

		add_lila = (ImageView) findViewById(R.id.add_lila);
		add_lila.setOnClickListener(Global.getLilaClick(getApplicationContext()));

		// The product, URL and device id read above must be set before this line, because the task
		// captures them in its constructor.
		new CIFJson_SyncProduct(this.dialog, product, context, url, imei)
				.execute();
		new notes_SyncList(this, dialog, notes_url, notes_type).execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String opt = (String) item.getTitle();

		// This sends the user to the launcher without finishing this activity.
		if (opt.equals("Exit")) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

		// CLEAR_TOP finishes activities above an existing MainActivity in the task, including this
		// one.
		if (opt.equals("Start Page")) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	public class notes_SyncList extends AsyncTask<String, String, JSONObject> {

		String note;
		Dialog dialog;
		String url;
		String notes_type;
		private Context context;

		public notes_SyncList(CIF_india_Prices_Domestic activity,
				Dialog dialog, String url, String notes_type) {
			this.dialog = dialog;
			this.context = context;
			this.url = url;
			this.notes_type = notes_type;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... f_url) {
			// Runs on a worker thread; the notes type selects which notes the service returns.
			JSONObject json = Global.getJson_notes(url, notes_type);
			Log.d("PricesDebug", " Returned json objects" + json);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);
			Log.d("PricesDebug", "Post execute");
			Log.d("PricesDebug", "This is post execute");
			// With no response the notes view keeps its layout text, and the dialog is left for
			// the price task to dismiss.
			if (json == null) {
				return;
			}
			try {

				JSONArray jsonArray2 = json.getJSONArray("data");
				// Later rows overwrite earlier ones, so only the last row's "notes" is rendered.
				// An empty array leaves note null, and nothing is set.
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jsonNotesObj = (JSONObject) jsonArray2.get(i);
					note = jsonNotesObj.getString("notes");
				}
				if (note != null) {
					notes.setText(Html.fromHtml(note));
				}
			} catch (JSONException e) {
				// A missing key aborts before setText, so no partial note is shown.
				e.printStackTrace();
			}

		}

	}

	public class CIFJson_SyncProduct extends
			AsyncTask<String, String, JSONObject> {

		ArrayList<CIF_item_json> al = new ArrayList<CIF_item_json>();
		Dialog dialog;
		String product;
		String url;
		private Context context;
		String imei;

		public CIFJson_SyncProduct(Dialog dialog, String product,
				Context context, String url, String imei) {
			this.dialog = dialog;
			this.product = product;
			this.context = context;
			this.url = url;
			this.imei = imei;
		}

		public void onPreExecute() {
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... arg0) {
			// The same Global fetch as the CIF screen is used, pointed at this screen's service
			// URL. A null return means failure.
			JSONObject jsonobj = Global.getJSONforCIFIndia(url, imei, product);
			return jsonobj;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);

			// On failure the user sees a toast, the loader closes, and no adapter is set.
			if (json == null) {
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {
				try {
					JSONArray jsonArray = json.getJSONArray("data");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject row = (JSONObject) jsonArray
								.get(i);
						CIF_item_json item = new CIF_item_json();
						// "grade" is mandatory: if it is missing, getString throws and this row
						// and all later rows are skipped.
						item.grade = row.getString("grade");

						// Each city block is optional, but when present it needs four keys. No
						// unit is read here; the unit appears only in the Price header.
						if (row.has("mumbai")) {
							item.mumbai = row.getString("mumbai");
							item.mumbaiPrice = row
									.getString("mumbaiPrice");
							item.diffmumbai = row
									.getString("diffmumbai");
							item.Colormumbai = row
									.getString("Colormumbai");
						}
						if (row.has("ahmedabad")) {
							item.ahmedabad = row.getString("ahmedabad");
							item.ahmedabadPrice = row
									.getString("ahmedabadPrice");
							item.diffahmedabad = row
									.getString("diffahmedabad");
							item.Colorahmedabad = row
									.getString("Colorahmedabad");
						}
						if (row.has("delhi")) {
							item.delhi = row.getString("delhi");
							item.delhiPrice = row
									.getString("delhiPrice");
							item.diffdelhi = row.getString("diffdelhi");
							item.Colordelhi = row
									.getString("Colordelhi");
						}
						if (row.has("jaipur")) {
							item.jaipur = row.getString("jaipur");
							item.jaipurPrice = row
									.getString("jaipurPrice");
							item.diffjaipur = row.getString("diffjaipur");
							item.Colorjaipur = row
									.getString("Colorjaipur");
						}
						if (row.has("kolkata")) {
							item.kolkata = row.getString("kolkata");
							item.kolkataPrice = row
									.getString("kolkataPrice");
							item.diffkolkata = row
									.getString("diffkolkata");
							item.Colorkolkata = row
									.getString("Colorkolkata");
						}
						if (row.has("bangalore")) {
							item.bangalore = row.getString("bangalore");
							item.bangalorePrice = row
									.getString("bangalorePrice");
							item.diffbangalore = row
									.getString("diffbangalore");
							item.Colorbangalore = row
									.getString("Colorbangalore");
						}

						// Rows are appended in response order, which is the order the list shows
						// them.
						al.add(item);
					}
				} catch (JSONException e) {

					// Rows parsed before the exception are kept. For example, a bad fourth row
					// still leaves three rows in the list.
					e.printStackTrace();
				}

				lv = (ListView) findViewById(R.id.listView1);
				// The adapter uses the domestic row layout and this task's list, and it is set
				// even if parsing stopped early.
				ca = new CIF_Handler_Domestic(CIF_india_Prices_Domestic.this,
						R.layout.cif_row_json_domestic, 0, al);
				lv.setAdapter(ca);
				dialog.dismiss();

			}
		}

	}

}
