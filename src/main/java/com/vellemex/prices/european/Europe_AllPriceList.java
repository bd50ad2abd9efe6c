/*
 * Shows the European products for one product name, with one row per entry of the fetched "data"
 * array. onCreate reads "product" and "serviceURL" from the intent and starts Json_SyncList, with
 * this activity as its OnAsyncRequestComplete listener. The result comes back through
 * asyncResponse, which fills al with ProductItem_Json rows and binds them through My_Json_Adapter.
 * Tapping a row reads its validationparam and opens Europe_AllContract or Europe_AllSubList with
 * that row's serviceURL.
 */
package com.vellemex.prices.european;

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
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.Json_SyncList;
import com.vellemex.handler.My_Json_Adapter;
import com.vellemex.items.ProductItem_Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Europe_AllPriceList extends Activity implements
Json_SyncList.OnAsyncRequestComplete {
	My_Json_Adapter ma;
	ListView lv;
	String product,url;
	Dialog dialog;
	ProductItem_Json reportitem;
	ArrayList<ProductItem_Json> al = new ArrayList<ProductItem_Json>();
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		reportitem = new ProductItem_Json();
		// This value is replaced at once by the "product" extra on the next lines, so the extra is
		// what the title and the fetch use.
		product = Global.getPRODUCT();
		Intent intent = getIntent();
		product = intent.getStringExtra("product");
		url = intent.getStringExtra("serviceURL");
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		// The "product" extra must be present, because calling toUpperCase on a null value throws
		// a NullPointerException.
		txt_title.setText(product.toUpperCase());
		lv = (ListView) findViewById(R.id.listView1);
		dialog = new Dialog (Europe_AllPriceList.this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		Json_SyncList product_list_pe = new Json_SyncList(Europe_AllPriceList.this,dialog,product,context,url);
		product_list_pe.execute();
		// Rows exist only after asyncResponse binds al, so a tap's position always indexes an
		// entry of al.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// validationparam chooses the next screen, compared without regard to case; any
				// value other than the four handled below does nothing.
				String type = al.get(position).validationparam;
				Global.setPRODUCT(product);
				// A "contract" row opens Europe_AllContract, which reads "product", "type" and
				// "serviceURL" from these extras.
				if (type.equalsIgnoreCase("contract")) {
					// The dialog is dismissed right after startActivity returns, so it is shown
					// only briefly.
					dialog.show();
					Intent intent = new Intent(Europe_AllPriceList.this,
							Europe_AllContract.class);
					intent.putExtra("product", product);
					intent.putExtra("type", "contract");
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss();
				} else if (type.equalsIgnoreCase("spot")) {
					dialog.show();
					Intent intent = new Intent(Europe_AllPriceList.this,
							Europe_AllSubList.class);
					intent.putExtra("product", product);
					intent.putExtra("type", "spot");
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss();
				} else if (type.equalsIgnoreCase("feedstock")) {
					dialog.show();
					Intent intent = new Intent(Europe_AllPriceList.this,
							Europe_AllSubList.class);
					intent.putExtra("product", product);
					intent.putExtra("type", "feedstock1");
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss();
				} else if (type.equalsIgnoreCase("turkey spot")) {
					dialog.show();
					Intent intent = new Intent(Europe_AllPriceList.this,
							Europe_AllSubList.class);
					intent.putExtra("product", product);
					intent.putExtra("type", "turkey spot");
					intent.putExtra("serviceURL", al.get(position).url);
					startActivity(intent);
					dialog.dismiss();
				}

			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title=(String)item.getTitle();
		if(title.equals("Exit")){
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                 
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		if(title.equals("Start Page")){
			Intent i=new Intent(Europe_AllPriceList.this,MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The result of Json_SyncList arrives here; a null result shows a toast and hides the dialog
	 * without setting an adapter.
	 */
	@Override
	public void asyncResponse(JSONObject json) {
		
		if (json == null) {
			Toast.makeText(getApplicationContext(),
					"Unable to retrive data!! pls try again later",
					Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {
			try {
				JSONArray newjson = json.getJSONArray("data");
				for (int i = 0; i < newjson.length(); i++) {
					JSONObject obj = (JSONObject) newjson.get(i);
					ProductItem_Json item = new ProductItem_Json();
					item.product = obj.getString("product");
					item.pricedate = obj.getString("priceDate");
					item.url = obj.getString("serviceURL");
					// serviceURL and validationparam are stored so that a tap on the row can
					// choose its target screen and pass on its URL.
					item.validationparam = obj.getString("validationparam");
					
					al.add(item);
				}
				// The adapter sits inside the try after the loop, so it is set only when every row
				// parses.
				ma = new My_Json_Adapter (Europe_AllPriceList.this, R.layout.productlist,0, al);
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
