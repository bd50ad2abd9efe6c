/*
 * Shows Asia PET CFR feedstock prices, in the PTA or MEG form chosen by the intent's "type" extra,
 * as a list of rows that each hold two region prices. onCreate reads the device id and the intent
 * extras, stores the Asia zone in Global and starts Json_PetCFRFeedStock_Async, which fetches JSON
 * off the main thread while a full-screen loader dialog is shown. Its onPostExecute turns the
 * "data" array into petrochemical_items and hands them to Pet_CFRFeedstock_handler. The adapter
 * draws each row and, when either region row is tapped, asks for a day range and opens DrawGraph.
 * Both inner classes read the outer fields type, url, imei and dialog, so onCreate must set these
 * before the task runs.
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;
import com.vellemex.items.petrochemical_items;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_PET_CFRFeedstock extends Activity {
	/**
	 * Assigned only in onPostExecute once data has arrived; until then it is null.
	 */
	Pet_CFRFeedstock_handler ma;
	/**
	 * Shown by the task in onPreExecute and dismissed in onPostExecute on both the failure and the
	 * success path.
	 */
	Dialog dialog;
	ImageView add_lila;
	Context context;
	/**
	 * type selects the JSON keys used in parsing and the graph parameters used on a tap. It must
	 * equal "CFR Feedstock (PTA)" or "CFR Feedstock (MEG)", ignoring case, or no rows are added.
	 */
	String imei, type, url;
	/**
	 * Passed to the adapter constructor, which accepts it but does not keep it.
	 */
	String product;
	ListView listview;
	Boolean flag = false;

	/**
	 * Items are added by title only, and onOptionsItemSelected matches these exact strings, so a
	 * title must be changed in both places.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add("Exit");
		menu.add("Start Page");

		return super.onCreateOptionsMenu(menu);

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		String title = (String) item.getTitle();

		if (title.equals("Exit")) {

			// Brings up the home screen without calling finish, so this activity stays on its task
			// stack.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain); // show the android tablet home

		}
		if (title.equals("Start Page")) {

			// With CLEAR_TOP, if a MainActivity is already in this task, the activities above it,
			// this one included, are removed.
			Intent go = new Intent(this, MainActivity.class);
			go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(go);

		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_view_adds);

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Global.deviceId derives the id from the telephony service; the id is later sent with the
		// data request.
		imei = Global.deviceId(telephonyManager);

		Intent in = getIntent();
		type = in.getStringExtra("type");
		url = in.getStringExtra("serviceURL");
		this.product = "pet";
		// The zone is stored in Global, and the click handlers' logging reads it back through
		// getZONE.
		Global.setZONE("Asia");

		Toast toast = Toast.makeText(getApplicationContext(),
				"NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW",
				Toast.LENGTH_LONG);
		toast.show();

		((TextView) findViewById(R.id.txt_title)).setText(type);

		// A translucent, title-less dialog with the loader layout covers the screen as a progress
		// overlay while the fetch runs.
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);

		add_lila = (ImageView) findViewById(R.id.add_lila);
		add_lila.setOnClickListener(Global.getLilaClick(getApplicationContext()));

		// The constructor arguments are not stored; the task reads the outer fields directly.
		Json_PetCFRFeedStock_Async task = new Json_PetCFRFeedStock_Async(this,
				dialog, context, imei, type);
		task.execute();
	}

	/**
	 * Fetches the feedstock JSON on a background thread and builds the list adapter on the UI
	 * thread. al receives one petrochemical_items for each accepted "data" entry.
	 */
	public class Json_PetCFRFeedStock_Async extends
			AsyncTask<String, String, JSONObject> {

		JSONObject json;
		ArrayList<petrochemical_items> al = new ArrayList<petrochemical_items>();

		public Json_PetCFRFeedStock_Async(Asia_PET_CFRFeedstock pie,
				Dialog dialog, Context con, String imeic, String type1) {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the loader is visible for the whole
			// fetch.
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			// The network call stays on the background thread; a null return is handled as a
			// failure in onPostExecute.
			this.json = Global
					.getJSONforPetFeedstock(url, imei, type);

			return this.json;
		}

		@Override
		protected void onPostExecute(JSONObject data) {
			// A null result counts as a failed fetch: the message is shown, the loader closes and
			// no adapter is set, so the list stays empty.
			if (data == null) {
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			}

			else {

				super.onPostExecute(data);

				Log.d("Anand", " on post execute ");
				Log.d("Anand", "THis is data " + data);
                try {
					// If "data" is missing, getJSONArray throws and the catch below logs it; the
					// adapter is still set with whatever al holds by then.
					JSONArray ja = data.getJSONArray("data");
                        for(int i = 0; i<ja.length(); i++){
                            JSONObject jo= (JSONObject)ja.get(i);
                            petrochemical_items pi = new petrochemical_items();
                            // PTA rows read "Far East Asia" and "South East Asia" and derive their
                            // colors from the diff strings through Global.color. MEG rows read
                            // "china" and "sea" and take their colors as given in the JSON. Both
                            // write the same feasia and seasia fields, so the adapter needs no
                            // branch. Under any other type the item is built but never added.
                            if (type.equalsIgnoreCase("CFR Feedstock (PTA)")) {

                            if (jo.has("category")) {
                                pi.category = jo.getString("category");
                            }
                            // The region labels are fixed per type rather than read from the JSON,
                            // so every added item has non-null category1 and category2.
                            pi.category1 = "Far East Asia";
                            pi.category2 = "South East Asia";
                            if (jo.has("Far East Asia")) {
                                pi.feasia = jo.getString("Far East Asia");
                            }
                            if (jo.has("Difffeasia")) {
                                pi.Difffeasia = jo.getString("Difffeasia");
                            }
                                // Global.color is called even when "Difffeasia" is absent, in
                                // which case it gets whatever the item's field already holds.
                                pi.ColorFeasia = Global.color(pi.Difffeasia);
                            if (jo.has("South East Asia")) {
                                pi.seasia = jo.getString("South East Asia");
                            }
                            if (jo.has("Diffseasia")) {
                                pi.Diffseasia = jo.getString("Diffseasia");
                            }
                            pi.ColorSeasia = Global.color(pi.Diffseasia);
                            if (jo.has("graphparam")) {
                                pi.graphPharam = jo.getString("graphparam");
                            }
                            // unit is read with getString and has no has() guard. An entry without
                            // it throws a JSONException, which leaves the whole loop. For example,
                            // if index 2 lacks "unit", indices 0 and 1 are shown and everything
                            // from 2 onward is dropped.
                            pi.unit = jo.getString("unit");
                            al.add(pi);
                            }
                            else if(type.equalsIgnoreCase("CFR Feedstock (MEG)")){
                                    if (jo.has("category")) {
                                        pi.category = jo.getString("category");
                                    }
                                pi.category1 = "China";
                                pi.category2 = "South East Asia";
                                if (jo.has("china")) {
                                    pi.feasia = jo.getString("china");
                                }
                                if (jo.has("DiffCFRChina")) {
                                    pi.Difffeasia = jo.getString("DiffCFRChina");
                                }
                                // These colors are kept as raw strings and later passed to
                                // Color.parseColor, so they must be in a form it accepts, such as
                                // "#RRGGBB".
                                if (jo.has("ColorFEAsia")) {
                                    pi.ColorFeasia = jo.getString("ColorFEAsia");
                                }
                                if (jo.has("sea")) {
                                    pi.seasia = jo.getString("sea");
                                }
                                if (jo.has("DiffSEA")) {
                                    pi.Diffseasia = jo.getString("DiffSEA");
                                }
                                if (jo.has("ColorSEAsia")) {
                                    pi.ColorSeasia = jo.getString("ColorSEAsia");
                                }
                                if (jo.has("graphparam")) {
                                    pi.graphPharam = jo.getString("graphparam");
                                }
                                pi.unit = jo.getString("unit");
                                al.add(pi);

                            }

                        }

				} catch (JSONException e1) {
					Log.d("Anand ", " Error is " + e1.toString());
				}

				Log.d("Anand", "list is " + al);

				Log.d("Anand", "This is before handler");

				// This runs even after a parse error, so partially parsed data is still listed.
				listview = (ListView) findViewById(R.id.listView1);
				ma = new Pet_CFRFeedstock_handler(
						Asia_PET_CFRFeedstock.this,
						R.layout.asia_petrochemical, 0, al, product);
				listview.setAdapter(ma);

				Log.d("Anand", "This is after handler");
				dialog.dismiss();
			}
		}

	}

	/**
	 * Renders each item as a header row plus two region rows and attaches the tap handlers that
	 * open the graph for a region. The view fields are reassigned on every getView call, so they
	 * only refer to the row built most recently.
	 */
	public class Pet_CFRFeedstock_handler extends ArrayAdapter<petrochemical_items> {
		Context ctx;
		LayoutInflater inflater;
		List<petrochemical_items> list;
		int layoutResource;

		TextView category, country, price, changeprice;
		TextView countryfea, pricefea, changepricefea;
		TextView countrysea, pricesea, changepricesea;
		TableRow titleRow, categoryrow, fea, sea;

		public Pet_CFRFeedstock_handler(Context context, int resource,
				int textViewResourceId, List<petrochemical_items> objects,
				String product) {
			// textViewResourceId is 0 here; that is harmless because getView is overridden and
			// ArrayAdapter never builds its own views.
			super(context, resource, textViewResourceId, objects);

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.ctx = context;
			this.layoutResource = resource;
			this.list = objects;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Each position gets a freshly inflated view and convertView is ignored, so no
			// recycled row keeps old text colors or listeners; the cost is an inflate for every
			// row.
			convertView = inflater.inflate(layoutResource, null);

			titleRow = (TableRow) convertView.findViewById(R.id.titlerow);
			categoryrow = (TableRow) convertView.findViewById(R.id.categoryrow);
			fea = (TableRow) convertView.findViewById(R.id.fea);
			sea = (TableRow) convertView.findViewById(R.id.sea);

			category = (TextView) convertView.findViewById(R.id.category);
			country = (TextView) convertView.findViewById(R.id.country);
			price = (TextView) convertView.findViewById(R.id.price);
			changeprice = (TextView) convertView.findViewById(R.id.changeprice);

			countryfea = (TextView) convertView.findViewById(R.id.countryfea);
			pricefea = (TextView) convertView.findViewById(R.id.pricefea);
			changepricefea = (TextView) convertView.findViewById(R.id.changepricefea);

			countrysea = (TextView) convertView.findViewById(R.id.countrysea);
			pricesea = (TextView) convertView.findViewById(R.id.pricesea);
			changepricesea = (TextView) convertView.findViewById(R.id.changepricesea);

			petrochemical_items pi = list.get(position);

			category.setText(pi.category);
			country.setText("Country");
			price.setText("Price");
			changeprice.setText("Change");

			countryfea.setText(pi.category1);
			pricefea.setText(pi.feasia);
			changepricefea.setText(pi.Difffeasia);
			// A text color is set only when a color string exists; Color.parseColor throws
			// IllegalArgumentException for a string it cannot parse.
			if (pi.ColorFeasia != null)
				changepricefea.setTextColor(Color.parseColor(pi.ColorFeasia));

			countrysea.setText(pi.category2);
			pricesea.setText(pi.seasia);
			changepricesea.setText(pi.Diffseasia);
			if (pi.ColorSeasia != null)
				changepricesea.setTextColor(Color.parseColor(pi.ColorSeasia));

			// position is final so that the listeners, when tapped later, read this row's item
			// from list.
			fea.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (type.equalsIgnoreCase("CFR Feedstock (PTA)")) {
						if (list.get(position).category1 != null) {

							// The chosen string is sent unchanged as the duration extra; picking
							// the fourth entry, for example, sends "90".
							final CharSequence[] days = { "30", "45", "60", "90",
									"180", "270", "360" };
							AlertDialog.Builder builder = new AlertDialog.Builder(
									ctx);
							builder.setTitle("Select Number Of Days");
							builder.setItems(days,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int item) {
											String duration = (String) days[item];
											String url = Utils.url_Graph;

											Log.d("Anand",
													"in product handler ");
											Log.d("Anand",
													"zone " + Global.getZONE());
											Log.d("Anand",
													"product "
															+ Global.getPRODUCT());
											Log.d("Anand",
													"country "
															+ Global.getCOUNTRY());
											Log.d("Anand",
													"product "
															+ Global.getPRODUCTTYPE());

											Log.d("Anand",
													"----------------------------------");
											
											// The row's unit is stored in Global before launch,
											// together with the product values set below.
											Global.setPRICEUNIT(list.get(position).unit);
											Intent gp = new Intent(ctx,
													DrawGraph.class);
											gp.putExtra("imei", Global.getIMEI());
											gp.putExtra(Utils.tokenActivity_Grade,
													list.get(position).graphPharam);
											gp.putExtra("graph_title",
													list.get(position).category);
											// The country token names the tapped column: "feasia"
											// and "seasia" for the PTA rows, "expl1" and "expl2"
											// for the MEG far-east and south-east rows.
											gp.putExtra(
													Utils.tokenActivity_Country,
													"feasia");
											gp.putExtra(
													Utils.tokenActivity_Duration,
													duration);

											gp.putExtra(Utils.tokenActivity_Url,
													url);
											// PTA taps set both PRODUCT and PRODUCTTYPE to
											// "intermediates", while MEG taps set "pet" and
											// "feedstock1". They are written before startActivity
											// and stay in Global after it.
											Global.setPRODUCT("intermediates");
											Global.setPRODUCTTYPE("intermediates");

											ctx.startActivity(gp);

										}
									});
							AlertDialog alert = builder.create();
							alert.show();

						}
					}

					else if (type.equalsIgnoreCase("CFR Feedstock (MEG)")) {
						if (list.get(position).category1 != null) {

							final CharSequence[] days = { "30", "45", "60", "90",
									"180", "270", "360" };
							AlertDialog.Builder builder = new AlertDialog.Builder(
									ctx);
							builder.setTitle("Select Number Of Days");
							builder.setItems(days,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int item) {
											String duration = (String) days[item];
											String url = Utils.url_Graph;

											Global.setPRICEUNIT(list.get(position).unit);
											Intent gp = new Intent(ctx,
													DrawGraph.class);
											// The imei extra comes from Global.getIMEI, not from
											// the activity's imei field.
											gp.putExtra("imei", Global.getIMEI());
											gp.putExtra(Utils.tokenActivity_Grade,
													list.get(position).graphPharam);
											gp.putExtra("graph_title",
													list.get(position).category);
											gp.putExtra(
													Utils.tokenActivity_Country,
													"expl1");
											gp.putExtra(
													Utils.tokenActivity_Duration,
													duration);

											gp.putExtra(Utils.tokenActivity_Url,
													url);
											Global.setPRODUCT("pet");
											Global.setPRODUCTTYPE("feedstock1");

											ctx.startActivity(gp);

										}
									});
							AlertDialog alert = builder.create();
							alert.show();

						}
					}
				}
			});

			// Mirrors the fea listener for the south-east column; only the category2 guard, the
			// country token and the order of the two Global setters differ.
			sea.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (type.equalsIgnoreCase("CFR Feedstock (PTA)")) {
						if (list.get(position).category2 != null) {

							final CharSequence[] days = { "30", "45", "60", "90",
									"180", "270", "360" };
							AlertDialog.Builder builder = new AlertDialog.Builder(
									ctx);
							builder.setTitle("Select Number Of Days");
							builder.setItems(days,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int item) {
											String duration = (String) days[item];
											String url = Utils.url_Graph;

											Log.d("Anand",
													"in product handler ");
											Log.d("Anand",
													"zone " + Global.getZONE());
											Log.d("Anand",
													"product "
															+ Global.getPRODUCT());
											Log.d("Anand",
													"country "
															+ Global.getCOUNTRY());
											Log.d("Anand",
													"product "
															+ Global.getPRODUCTTYPE());

											Log.d("Anand",
													"----------------------------------");
											Global.setPRICEUNIT(list.get(position).unit);
											Intent gp = new Intent(ctx,
													DrawGraph.class);
											gp.putExtra("imei", Global.getIMEI());
											gp.putExtra(Utils.tokenActivity_Grade,
													list.get(position).graphPharam);
											gp.putExtra("graph_title",
													list.get(position).category);
											gp.putExtra(
													Utils.tokenActivity_Country,
													"seasia");
											gp.putExtra(
													Utils.tokenActivity_Duration,
													duration);

											gp.putExtra(Utils.tokenActivity_Url,
													url);
											Global.setPRODUCTTYPE("intermediates");
											Global.setPRODUCT("intermediates");

											ctx.startActivity(gp);

										}
									});
							AlertDialog alert = builder.create();
							alert.show();

						}
					}

					else if (type.equalsIgnoreCase("CFR Feedstock (MEG)")) {
						if (list.get(position).category2 != null) {

							final CharSequence[] days = { "30", "45", "60", "90",
									"180", "270", "360" };
							AlertDialog.Builder builder = new AlertDialog.Builder(
									ctx);
							builder.setTitle("Select Number Of Days");
							builder.setItems(days,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int item) {
											String duration = (String) days[item];
											String url = Utils.url_Graph;

											Log.d("Anand",
													"in product handler ");
											Log.d("Anand",
													"zone " + Global.getZONE());
											Log.d("Anand",
													"product "
															+ Global.getPRODUCT());
											Log.d("Anand",
													"country "
															+ Global.getCOUNTRY());
											Log.d("Anand",
													"product "
															+ Global.getPRODUCTTYPE());

											Log.d("Anand",
													"----------------------------------");
											
											Global.setPRICEUNIT(list.get(position).unit);
											
											Intent gp = new Intent(ctx,
													DrawGraph.class);
											gp.putExtra("imei", Global.getIMEI());
											gp.putExtra(Utils.tokenActivity_Grade,
													list.get(position).graphPharam);
											gp.putExtra("graph_title",
													list.get(position).category);
											gp.putExtra(
													Utils.tokenActivity_Country,
													"expl2");
											gp.putExtra(
													Utils.tokenActivity_Duration,
													duration);

											gp.putExtra(Utils.tokenActivity_Url,
													url);
											Global.setPRODUCTTYPE("feedstock1");
											Global.setPRODUCT("pet");

											ctx.startActivity(gp);

										}
									});
							AlertDialog alert = builder.create();
							alert.show();

						}
					}

				}
			});

			// Returns the newly inflated row with its texts, colors and both listeners already in
			// place.
			return convertView;
		}

	}

}
