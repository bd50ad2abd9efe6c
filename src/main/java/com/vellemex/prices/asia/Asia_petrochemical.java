/*
 * Shows Asia petrochemical prices for one product (pet, pvc, abs or intermediate), passed as the
 * "product" extra together with "serviceURL". onCreate records the product, zone and product type
 * in Global, picks a screen title, shows a loading dialog and a hint toast, wires the ad image to
 * Global.getLilaClick, then runs CIFJson_SyncProduct. That task fetches JSON through
 * Global.getJson_Crude using the URL and device id. It filters the "data" rows by product and
 * category and fills petrochemical_items with Far East and South East Asia prices, their
 * differences and colours from Global.color. The items are then shown through
 * Asia_petrochemical_handler.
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
import com.vellemex.handler.Asia_petrochemical_handler;
import com.vellemex.items.petrochemical_items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_petrochemical extends Activity {

	ListView lv;

	String product, imei, url, type;
	Asia_petrochemical_handler ca;
	Context context;
	Dialog dialog;
	/**
	 * Static, so its value outlives this activity instance; each known product overwrites it in
	 * onCreate, and a product matching none of the four leaves the previous value, which is null
	 * before any match.
	 */
	public static String type_title = null;
	ImageView add_lila;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_adds);

		TelephonyManager tel = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(tel);
		Intent intent = getIntent();
		product = intent.getStringExtra("product");
		url = intent.getStringExtra("serviceURL");
		type = intent.getStringExtra("type");
		Log.d("Kiran", "URl is >>> " + url);
		Log.d("Kiran", "Product is " + product);
		Global.setPRODUCT(product);
		Global.setZONE("asia");
		Global.setPRODUCTTYPE("intermediates");

		// The comparisons ignore case, so "PET" and "pet" pick the same title; product must be
		// non-null here.
		if (product.equalsIgnoreCase("pet")) {
			type_title = "CFR Feedstock";
		}
		if (product.equalsIgnoreCase("pvc")) {
			type_title = "Feedstock";
		}
		if (product.equalsIgnoreCase("abs")) {
			type_title = "ACN";
		}
		if (product.equalsIgnoreCase("intermediate")) {
			type_title = "Petrochemical Intermediate";
		}
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(type_title);

		
		dialog = new Dialog(Asia_petrochemical.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);

		// The hint toast appears on every creation, before the data arrives.
		Toast.makeText(getApplicationContext(),
				"NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW",
				Toast.LENGTH_LONG).show();

		add_lila = (ImageView) findViewById(R.id.add_lila);

		add_lila.setOnClickListener(Global.getLilaClick(getApplicationContext()));

		// imei is handed to the task, which forwards it to Global.getJson_Crude along with the
		// URL.
		new CIFJson_SyncProduct(dialog, product, context, url, imei)
				.execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Menu items are matched by title, so these strings must match the ones added in
		// onCreateOptionsMenu.
		String str = (String) item.getTitle();
		if (str.equals("Exit")) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		}

		if (str.equals("Start Page")) {
			Intent firstpage = new Intent(this, MainActivity.class);
			firstpage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(firstpage);
		}

		return super.onOptionsItemSelected(item);
	}

	public class CIFJson_SyncProduct extends
			AsyncTask<String, String, JSONObject> {
		private Context context;
		String product, imei, url;
		Dialog dialog;
		/**
		 * Each task owns its list, so running the task again starts from an empty list rather than
		 * appending to earlier results.
		 */
		ArrayList<petrochemical_items> al = new ArrayList<petrochemical_items>();

		public CIFJson_SyncProduct(Dialog dialog, String product, Context context2,
				String url, String imei) {
			this.dialog = dialog;
			this.product = product;
			this.context = context2;
			this.url = url;
			this.imei = imei;

		}

		@Override
		public void onPreExecute() {
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... arg0) {
			return Global.getJson_Crude(url, imei);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);

			// A null result only shows a toast and closes the dialog; the list view is left
			// without an adapter.
			if (result == null) {
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			} else {
				try {

					// Rows are read in order. For every product, "category" and "graphparam" are
					// required and their absence throws, while the price and difference keys are
					// optional and read only when present.
					JSONArray jsarray = result.getJSONArray("data");
					for (int l = 0; l < jsarray.length(); l++) {
						JSONObject json = (JSONObject) jsarray.get(l);
						petrochemical_items pdata = new petrochemical_items();

						// For intermediate every row is kept; for the other products only rows
						// whose category matches are added. Example: with product pvc, a row of
						// category "vcm" passes the third check and is added once, while a row of
						// category "pta" is parsed but dropped.
						if (product.equalsIgnoreCase("intermediate")) {

							pdata.category = json.getString("category");
							pdata.graphPharam = json.getString("graphparam");

							if (json.has("category1")) {
								pdata.category1 = json.getString("category1");
							}

							if (json.has("Far East Asia")) {
								pdata.feasia = json.getString("Far East Asia");
							}
							if (json.has("Difffeasia")) {
								pdata.Difffeasia = json.getString("Difffeasia");
							}
							// Global.color is called even when "Difffeasia" was absent, in which
							// case it receives whatever the field already held on the fresh item.
							pdata.ColorFeasia = Global.color(pdata.Difffeasia);

							if (json.has("category2")) {

								pdata.category2 = json.getString("category2");
							}

							if (json.has("South East Asia")) {
								pdata.seasia = json.getString("South East Asia");
							}
							if (json.has("Diffseasia")) {

								pdata.Diffseasia = json.getString("Diffseasia");
							}
							pdata.ColorSeasia = Global.color(pdata.Diffseasia);

							if (json.has("graphparam")) {
								pdata.graphPharam = json.getString("graphparam");
							}
							// "unit" is required; a row without it throws JSONException before it
							// is added.
							pdata.unit = json.getString("unit");

							al.add(pdata);

						}

						if (product.equalsIgnoreCase("pet")) {

							pdata.category = json.getString("category");
							pdata.graphPharam = json.getString("graphparam");
							// For pet only the PTA row is kept, matched without regard to case.
							if (pdata.category.equalsIgnoreCase(
									"pta")) {

								pdata.category = json.getString("category");
								if (json.has("category1")) {
									pdata.category1 = json.getString("category1");
								}

								if (json.has("Far East Asia")) {
									pdata.feasia = json
											.getString("Far East Asia");
								}
								if (json.has("Difffeasia")) {
									pdata.Difffeasia = json.getString("Difffeasia");
								}
								pdata.ColorFeasia = Global.color(pdata.Difffeasia);

								if (json.has("category2")) {

									pdata.category2 = json.getString("category2");
								}

								if (json.has("South East Asia")) {
									pdata.seasia = json
											.getString("South East Asia");
								}
								if (json.has("Diffseasia")) {

									pdata.Diffseasia = json
											.getString("Diffseasia");
								}
								pdata.ColorSeasia = Global.color(pdata.Diffseasia);

								pdata.unit = json.getString("unit");

								al.add(pdata);

							}
						}

						if (product.equalsIgnoreCase("pvc")) {

							pdata.category = json.getString("category");
							pdata.graphPharam = json.getString("graphparam");
							// The three pvc checks test the same category value and at most one
							// can match, so a row is never added twice.
							if (pdata.category.equalsIgnoreCase(
									"edc")) {

								pdata.category = json.getString("category");
								if (json.has("category1")) {
									pdata.category1 = json.getString("category1");
								}

								if (json.has("Far East Asia")) {
									pdata.feasia = json
											.getString("Far East Asia");
								}
								if (json.has("Difffeasia")) {
									pdata.Difffeasia = json.getString("Difffeasia");
								}
								pdata.ColorFeasia = Global.color(pdata.Difffeasia);

								if (json.has("category2")) {

									pdata.category2 = json.getString("category2");
								}

								if (json.has("South East Asia")) {
									pdata.seasia = json
											.getString("South East Asia");
								}
								if (json.has("Diffseasia")) {

									pdata.Diffseasia = json
											.getString("Diffseasia");
								}
								pdata.ColorSeasia = Global.color(pdata.Diffseasia);

								pdata.unit = json.getString("unit");

								al.add(pdata);

							}
							if (pdata.category.equalsIgnoreCase(
									"Caustic Soda")) {

								pdata.category = json.getString("category");
								if (json.has("category1")) {
									pdata.category1 = json.getString("category1");
								}

								if (json.has("Far East Asia")) {
									pdata.feasia = json
											.getString("Far East Asia");
								}
								if (json.has("Difffeasia")) {
									pdata.Difffeasia = json.getString("Difffeasia");
								}
								pdata.ColorFeasia = Global.color(pdata.Difffeasia);

								if (json.has("category2")) {

									pdata.category2 = json.getString("category2");
								}

								if (json.has("South East Asia")) {
									pdata.seasia = json
											.getString("South East Asia");
								}
								if (json.has("Diffseasia")) {

									pdata.Diffseasia = json
											.getString("Diffseasia");
								}
								pdata.ColorSeasia = Global.color(pdata.Diffseasia);

								pdata.unit = json.getString("unit");

								al.add(pdata);

							}
							if (pdata.category.equalsIgnoreCase(
									"vcm")) {

								pdata.category = json.getString("category");
								pdata.graphPharam = json.getString("graphparam");
								if (json.has("category1")) {
									pdata.category1 = json.getString("category1");
								}

								if (json.has("Far East Asia")) {
									pdata.feasia = json
											.getString("Far East Asia");
								}
								if (json.has("Difffeasia")) {
									pdata.Difffeasia = json.getString("Difffeasia");
								}
								pdata.ColorFeasia = Global.color(pdata.Difffeasia);

								if (json.has("category2")) {

									pdata.category2 = json.getString("category2");
								}

								if (json.has("South East Asia")) {
									pdata.seasia = json
											.getString("South East Asia");
								}
								if (json.has("Diffseasia")) {

									pdata.Diffseasia = json
											.getString("Diffseasia");
								}
								pdata.ColorSeasia = Global.color(pdata.Diffseasia);

								pdata.unit = json.getString("unit");

								al.add(pdata);

							}
						}

						if (product.equalsIgnoreCase("abs")) {

							pdata.category = json.getString("category");
							pdata.graphPharam = json.getString("graphparam");
							// For abs only the ACN row is kept.
							if (pdata.category.equalsIgnoreCase(
									"acn")) {

								pdata.category = json.getString("category");
								if (json.has("category1")) {
									pdata.category1 = json.getString("category1");
								}

								if (json.has("Far East Asia")) {
									pdata.feasia = json
											.getString("Far East Asia");
								}
								if (json.has("Difffeasia")) {
									pdata.Difffeasia = json.getString("Difffeasia");
								}
								pdata.ColorFeasia = Global.color(pdata.Difffeasia);

								if (json.has("category2")) {

									pdata.category2 = json.getString("category2");
								}

								if (json.has("South East Asia")) {
									pdata.seasia = json
											.getString("South East Asia");
								}
								if (json.has("Diffseasia")) {

									pdata.Diffseasia = json
											.getString("Diffseasia");
								}
								pdata.ColorSeasia = Global.color(pdata.Diffseasia);

								pdata.unit = json.getString("unit");

								al.add(pdata);

							}
						}

					}
				} catch (JSONException e) {

					// A JSONException ends the loop at the failing row, but rows added before it
					// stay in al and are still shown below.
					e.printStackTrace();
				}

				// The list view is looked up here rather than in onCreate, so an adapter is bound
				// only after a non-null result; product is passed to the handler along with the
				// rows.
				lv = (ListView) findViewById(R.id.listView1);
				ca = new Asia_petrochemical_handler(Asia_petrochemical.this,
						R.layout.asia_petrochemical, 0, al, product);
				lv.setAdapter(ca);

				dialog.dismiss();
			}

		}
	}
}
