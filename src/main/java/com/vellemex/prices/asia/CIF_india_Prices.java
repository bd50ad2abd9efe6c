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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.CIF_Handler_Asia_Json;
import com.vellemex.items.CIF_item_json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CIF_india_Prices extends Activity {

	ListView lv;
	TextView countrycif, pricecif, changepricecif, notes;
	ImageView add_lila;
	Dialog dialog;
	CIF_Handler_Asia_Json ca;
	String product, imei;
	String notes_type = "cif india";
	Context context;
	

	String url = "http://api.prices.example/web/asia-prices.asmx/ListAllCIFIndiaPrices";
	String notes_url = "http://api.prices.example/web/asia-prices.asmx/ListNotes";

	ArrayList<CIF_item_json> al = new ArrayList<CIF_item_json>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cif_list);
		notes = (TextView) findViewById(R.id.txt_note);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(telephonyManager);
		Intent intent = getIntent();
		product = intent.getStringExtra("product");
		url = intent.getStringExtra("serviceURL");
		Log.d("PricesDebug", "URl is >>> " + url);

		Log.d("PricesDebug", "Product is " + product);
		Global.setPRODUCT(product);
		TextView tx_title = (TextView) findViewById(R.id.txt_title);
		tx_title.setText("CIF India Prices");
		
		dialog = new Dialog(CIF_india_Prices.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		String s11 = "NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW";
		Toast.makeText(getApplicationContext(),s11, Toast.LENGTH_LONG).show();
		
		countrycif = (TextView) findViewById(R.id.countrycif);
		pricecif = (TextView) findViewById(R.id.pricecif);
		changepricecif = (TextView) findViewById(R.id.changepricecif);

		countrycif.setText("Country");
		pricecif.setText("Price");
		changepricecif.setText("Change");

		
		add_lila = (ImageView) findViewById(R.id.add_lila);
		add_lila.setOnClickListener(Global.getLilaClick(getApplicationContext()));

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

		if (opt.equals("Exit")) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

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

		public notes_SyncList(CIF_india_Prices cIF_india_Prices,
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
			JSONObject json = Global.getJson_notes(url, notes_type);
			Log.d("PricesDebug", " Returned json objects" + json);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);
			Log.d("PricesDebug", "Post execute");
			Log.d("PricesDebug", "This is post execute");
			if (json == null) {
				return;
			}
			try {

				JSONArray jsonArray2 = json.getJSONArray("data");
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jsonNotesObj = (JSONObject) jsonArray2.get(i);
					note = jsonNotesObj.getString("notes");
				}
				if (note != null)
					notes.setText(Html.fromHtml(note));
			} catch (JSONException e) {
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
				Context context, String url_leroute, String imei) {
			this.dialog = dialog;
			this.product = product;
			this.context = context;
			this.url = url_leroute;
			this.imei = imei;
		}

		public void onPreExecute() {
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... arg0) {
			JSONObject jsonobj = Global.getJSONforCIFIndia(url, imei, product);
			return jsonobj;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			super.onPostExecute(json);

			if (json == null) {
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {
				try {
					JSONArray jsonArray = json.getJSONArray("data");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonLeRouteObj = (JSONObject) jsonArray
								.get(i);
						CIF_item_json lob = new CIF_item_json();

						lob.category = jsonLeRouteObj.getString("category");
						lob.graphparam = jsonLeRouteObj.getString("graphparam");
						if (jsonLeRouteObj.has("india")){
							lob.india = jsonLeRouteObj.getString("india");
							lob.indiaPrice = jsonLeRouteObj
									.getString("indiaPrice");
							lob.diffindia = jsonLeRouteObj.getString("diffindia");
							lob.ColorIndia = jsonLeRouteObj
									.getString("ColorIndia");
							lob.unitindia = jsonLeRouteObj.getString("unitindia");
						}
						// for polymers the India price is marked as not available
						if(product.equalsIgnoreCase("pp")||product.equalsIgnoreCase("hdpe")||product.equalsIgnoreCase("ldpe")||product.equalsIgnoreCase("lldpe")||product.equalsIgnoreCase("pvc"))
							lob.indiaPrice = "null";
						
						if (jsonLeRouteObj.has("skorea")){
							lob.skorea = jsonLeRouteObj.getString("skorea");
							lob.skoreaPrice = jsonLeRouteObj
									.getString("skoreaPrice");
							
							lob.diffskorea = jsonLeRouteObj.getString("diffskorea");
							lob.Colorskorea = jsonLeRouteObj
									.getString("Colorskorea");
							lob.unitskorea = jsonLeRouteObj
									.getString("unitskorea");
						}
						if (jsonLeRouteObj.has("singapore")){
							lob.singapore = jsonLeRouteObj.getString("singapore");
							lob.singaporePrice = jsonLeRouteObj
									.getString("singaporePrice");
							lob.diffsingapore = jsonLeRouteObj.getString("diffsingapore");
							lob.ColorSingapore = jsonLeRouteObj
									.getString("ColorSingapore");
							lob.unitsingapore = jsonLeRouteObj
									.getString("unitsingapore");
						}
						if (jsonLeRouteObj.has("thailand")){
							lob.thailand = jsonLeRouteObj.getString("thailand");
							lob.thailandPrice = jsonLeRouteObj
									.getString("thailandPrice");
							lob.diffthailand = jsonLeRouteObj.getString("diffthailand");
							lob.Colorthailand = jsonLeRouteObj
									.getString("Colorthailand");
							lob.unitthailand = jsonLeRouteObj
									.getString("unitthailand");
						}
						if (jsonLeRouteObj.has("sarabia")){
							lob.sarabia= jsonLeRouteObj.getString("sarabia");
							lob.sarabiaPrice = jsonLeRouteObj
									.getString("sarabiaPrice");
							lob.diffsarabia = jsonLeRouteObj.getString("diffsarabia");
							lob.Colorsarabia = jsonLeRouteObj
									.getString("Colorsarabia");
							lob.unitsarabia = jsonLeRouteObj
									.getString("unitsarabia");
						}
						if (jsonLeRouteObj.has("qatar")){
							lob.qatar = jsonLeRouteObj.getString("qatar");
							lob.qatarPrice = jsonLeRouteObj
									.getString("qatarPrice");
							lob.diffqatar = jsonLeRouteObj.getString("diffqatar");
							lob.Colorqatar = jsonLeRouteObj
									.getString("Colorqatar");
							lob.unitqatar = jsonLeRouteObj.getString("unitqatar");
						}
						if (jsonLeRouteObj.has("kuwait")){
							lob.kuwait = jsonLeRouteObj.getString("kuwait");
							lob.kuwaitPrice = jsonLeRouteObj
									.getString("kuwaitPrice");
							lob.diffkuwait = jsonLeRouteObj.getString("diffkuwait");
							lob.Colorkuwait = jsonLeRouteObj
									.getString("Colorkuwait");
							lob.unitkuwait = jsonLeRouteObj
									.getString("unitkuwait");
						}
						if (jsonLeRouteObj.has("taiwan")){
							lob.taiwan = jsonLeRouteObj.getString("taiwan");
							lob.taiwanPrice = jsonLeRouteObj.getString("taiwanPrice");
							lob.difftaiwan = jsonLeRouteObj.getString("difftaiwan");
							lob.Colortaiwan = jsonLeRouteObj
								.getString("Colortaiwan");
							lob.unittaiwan = jsonLeRouteObj
									.getString("unittaiwan");
						}else {
							lob.taiwanPrice = "null";
						}
							

						al.add(lob);
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

				lv = (ListView) findViewById(R.id.listView1);
				ca = new CIF_Handler_Asia_Json(CIF_india_Prices.this, R.layout.cif_row_json,0, al);
				lv.setAdapter(ca);
				dialog.dismiss();

			} 
		}

	}

}
