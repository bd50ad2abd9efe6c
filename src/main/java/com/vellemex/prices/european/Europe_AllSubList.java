/*
 * Shows the price rows for one European product sub-type, chosen by the intent extras "product",
 * "type" and "serviceURL". onCreate maps the type to a screen title and a global product type, and
 * for two of the three types also sets the zone. It then calls common_method or
 * common_method_no_graph, which shows a loader and starts a Json_SyncProduct request with this
 * activity as its listener. asyncResponseProduct turns the response's "data" array into
 * UsHdpeItems, binds them to the list through My_Product_Handler and closes the loader.
 */
package com.vellemex.prices.european;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.Json_SyncProduct;
import com.vellemex.handler.My_Product_Handler;
import com.vellemex.items.UsHdpeItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Europe_AllSubList extends Activity implements
		Json_SyncProduct.OnAsyncRequestProduct {
	String product,type;
	/**
	 * Rows parsed from the response. asyncResponseProduct appends to this list and hands the same
	 * list to the adapter.
	 */
	ArrayList<UsHdpeItems> al = new ArrayList<UsHdpeItems>();
	Dialog dialog;
	Context context;
	My_Product_Handler ma;
	ListView listview;
	Boolean flag = false;
	String type_title;
	String imei;
	String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice);
		
		TelephonyManager telephonyManager =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	    imei = Global.deviceId(telephonyManager);
	    
		Intent intent =getIntent();
		product =intent.getStringExtra("product");
		type=intent.getStringExtra("type");
	    url = intent.getStringExtra("serviceURL");
		// The "type" extra must be present, since equalsIgnoreCase is called on it. A type
		// matching none of the three values starts no request, so the title keeps its layout text
		// and the list stays empty.
		if(type.equalsIgnoreCase("spot")){
			type_title="Spot";
			// Spot sets only the product type and leaves the global zone as it was. The other two
			// types also set the zone to europe.
			Global.setPRODUCTTYPE("spot");
			common_method();
		}
		if(type.equalsIgnoreCase("feedstock1")){
			type_title="Feedstock";
			Global.setPRODUCTTYPE("Feedstock");
			Global.setZONE("europe");
			common_method();
		}
		if(type.equalsIgnoreCase("turkey spot")){
			type_title="Turkey Spot";
			Global.setPRODUCTTYPE("turkey spot");
			Global.setZONE("europe");
			common_method_no_graph();
		}   	
	} // oncreate
	/**
	 * Starts the same request as common_method but shows no hint toast. Only the turkey spot type
	 * uses it.
	 */
	public void common_method_no_graph(){
		TextView txt=(TextView)findViewById(R.id.txt_title);
		txt.setText(type_title);
		// A full-screen translucent dialog serves as the loading indicator. asyncResponseProduct
		// dismisses it on both the null and the parsed outcome.
		dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		Json_SyncProduct sc = new Json_SyncProduct(this,dialog,product,context,url, imei,type);
		sc.execute();
	}
	public void common_method(){
		Toast.makeText(getApplicationContext(), "NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW", Toast.LENGTH_LONG).show();
		TextView txt=(TextView)findViewById(R.id.txt_title);
		txt.setText(type_title);
		dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		Json_SyncProduct sc = new Json_SyncProduct(this,dialog,product,context,url, imei,type);
		sc.execute();
	}
	
	
	// -----------------------------------------------------------------------
			// to display options menu
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
			
				menu.add("Exit");
				menu.add("Start Page");
				return super.onCreateOptionsMenu(menu);
			}
		
			// -----------------------------------------------------------------------
			// item selected from option menu , events for select the menu item
		
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
			
				String title = (String) item.getTitle();
			
				// Menu items are matched by title text, so these strings must stay identical to
				// the ones added in onCreateOptionsMenu.
				if (title.equals("Exit")){
				    // Exit only brings up the home screen. This activity is not finished and stays
				    // in its task.
				    Intent intent = new Intent(Intent.ACTION_MAIN);
				    intent.addCategory(Intent.CATEGORY_HOME);
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    startActivity(intent);
				   }
					
				if (title.equals("Start Page"))
				{
					Intent intent1 = new Intent(this, MainActivity.class);
					// CLEAR_TOP returns to an existing MainActivity in the task and removes the
					// activities above it.
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);
				   }
				
				return super.onOptionsItemSelected(item);
			}

			@Override
			public void asyncResponseProduct(JSONObject response) {
				 
				// A null response is treated as a failed fetch: a toast is shown, the loader
				// closes, and no adapter is set.
				if (response==null)
				{
					Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
				else
				{
					System.gc();
					
					try {
						// Each element of "data" must carry category, price, Diff, graphparam and
						// unit. A missing key throws JSONException, which ends the loop, but rows
						// parsed before it are still shown below.
						JSONArray jArray = response.getJSONArray("data");
						for (int k = 0; k < jArray.length(); k++) {
							
							JSONObject jObj = (JSONObject)jArray.get(k);
							
							UsHdpeItems item = new UsHdpeItems();
							
							item.category = jObj.getString("category");
							item.price = jObj.getString("price");
							item.diff=jObj.getString("Diff");
							
							// The colour for the change value is derived once, here, from the Diff
							// text and kept on the item.
							item.color=Global.color(item.diff);
							item.graphparam = jObj.getString("graphparam");
							item.unit = jObj.getString("unit");
							
							al.add(item);
							
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				
					Log.d("Corvin", "on post execute "+al);
					listview=(ListView)findViewById(R.id.priceListId);
					 ma= new My_Product_Handler(this, R.layout.sampricerow, 0, al);
					 listview.setAdapter(ma);
					 dialog.dismiss();
				}
				
			}
			
}
