/*
 * Lists the Middle East price sheets for one product and opens the matching price screen when a
 * row is tapped. onCreate reads the product and service URL from the launching intent and starts a
 * Json_SyncList task with this activity as its listener. The result comes back through
 * asyncResponse, which fills the shared list al and binds it to the ListView. The click listener
 * reads al by row position, so a tap only does something once that list has been filled.
 */
package com.vellemex.prices.middleeast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.R;
import com.vellemex.handler.Json_SyncList;
import com.vellemex.handler.My_Json_Adapter;
import com.vellemex.items.ProductItem_Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeCommonPriceList extends Activity implements
		Json_SyncList.OnAsyncRequestComplete {
	ProductItem_Json reportitem;
	String product, url;
	Dialog dialog;
	/**
	 * Rows parsed from the service response, in server order. ListView row positions index
	 * straight into this list.
	 */
	ArrayList<ProductItem_Json> al = new ArrayList<ProductItem_Json>();
	ListView lv;
	My_Json_Adapter ma;
	Context context;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.list_view);
		reportitem = new ProductItem_Json();

		Intent i = getIntent();
		// The product extra must be present because it is upper-cased for the title below. The
		// same value is forwarded to every price screen opened from here.
		product = i.getStringExtra("product");
		url = i.getStringExtra("serviceURL");

		TextView t = (TextView) findViewById(R.id.txt_title);
		t.setText(product.toUpperCase());
		lv = (ListView) findViewById(R.id.listView1);
		// Translucent full-screen loader handed to the request task. It is dismissed in every
		// branch of asyncResponse.
		dialog = new Dialog(MeCommonPriceList.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);

		Json_SyncList asyTask = new Json_SyncList(MeCommonPriceList.this,
				dialog, product, context, url);
		asyTask.execute();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the validation parameter decides which price screen opens
				String key = al.get(position).validationparam;
				// Keys are matched ignoring case, so a row keyed "GCC_WEEKLY_SPOT" opens
				// MeCommonGccWeekly with that row's own serviceURL. A key matching none of the
				// four branches makes the tap do nothing.
				if (key.equalsIgnoreCase("saudi_arabia")) {
					dialog.show();
					Intent intent = new Intent(MeCommonPriceList.this,
							MeCommonSaudi.class);
					intent.putExtra("product", product);
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss(); 
				} else if (key.equalsIgnoreCase("uae_monthly_contract")) {
					dialog.show();
					Intent intent = new Intent(MeCommonPriceList.this,
							MeCommonContract.class);
					intent.putExtra("product", product);
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss(); 
				} else if (key.equalsIgnoreCase("gcc_weekly_spot")) {
					dialog.show();
					Intent intent = new Intent(MeCommonPriceList.this,
							MeCommonGccWeekly.class);
					intent.putExtra("product", product);
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss(); 
				} else if (key.equalsIgnoreCase("offer")) {
					dialog.show();
					Intent intent = new Intent(MeCommonPriceList.this,
							MeCommonOffer.class);
					intent.putExtra("product", product);
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss(); 
				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items carry no ids, so onOptionsItemSelected tells them apart by these exact
		// titles.
		menu.add("Exit");
		menu.add("Start Page");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title = (String) item.getTitle();

		if (title.equals("Exit")) {
			// Exit sends the user to the launcher home screen rather than finishing activities.
			// NEW_TASK lets the home activity start in its own task.
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(homeIntent);
		}

		if (title.equals("Start Page")) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Callback for the request started in onCreate. A null output means no data came back, so only
	 * the error toast is shown.
	 */
	public void asyncResponse(JSONObject output) {
		if (output == null) {
			Toast.makeText(getApplicationContext(),
					"Unable to retrive data!! pls try again later",
					Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {

			try {

				JSONArray arr = output.getJSONArray("data");

				for (int i = 0; i < arr.length(); i++) {

					// Each entry must carry product, priceDate, serviceURL and validationparam.
					// getString throws on a missing key, which jumps to the catch below and leaves
					// the list unbound.
					JSONObject obj = (JSONObject) arr.get(i);
					ProductItem_Json reportitem = new ProductItem_Json();

					reportitem.product = obj.getString("product");
					reportitem.pricedate = obj.getString("priceDate");
					reportitem.url = obj.getString("serviceURL");
					reportitem.validationparam=obj.getString("validationparam");
					al.add(reportitem);

				}
				
				// The adapter is built only after the whole array has parsed, so the rows appear
				// all at once.
				ma = new My_Json_Adapter(MeCommonPriceList.this,R.layout.productlist, 0, al);
				
				lv.setAdapter(ma);
				dialog.dismiss();

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				dialog.dismiss();
			}

		}

	}

}
