/*
 * Reads the product, type and service URL from the launching intent, picks a screen title and
 * stores product, product type and zone through Global's setters, then shows a loading dialog and
 * starts Json_SyncProduct. That task reports back through asyncResponseProduct, which turns the
 * response's "data" array into UsHdpeItems rows and shows them in a list through
 * My_Product_Handler. The dialog created in common_method is the one the callback dismisses, so
 * common_method must run before any response arrives. The options menu either leaves to the home
 * screen or returns to MainActivity.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.vellemex.handler.Json_SyncProduct;
import com.vellemex.handler.My_Product_Handler;
import com.vellemex.items.UsHdpeItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_AllSublist extends Activity implements Json_SyncProduct.OnAsyncRequestProduct{

	Boolean flag = false;
	My_Product_Handler ma;
	ListView listview;
	String url,imei;
	Dialog dialog;
	String type,product,type_title;
	/**
	 * Rows gathered from responses; the list is only appended to and never cleared, so a second
	 * response would add its rows to those of the first.
	 */
	ArrayList<UsHdpeItems> al = new ArrayList<UsHdpeItems>();
	Context context;
	ImageView add_lila;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice_adds);
		TelephonyManager mngr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE); 
		imei = Global.deviceId(mngr);
	    add_lila=(ImageView)findViewById(R.id.add_lila);
		add_lila.setOnClickListener(Global.getLilaClick(getApplicationContext()));
		
	    
		// type and product are dereferenced below without a null check, so the launching intent
		// must supply both extras.
		Intent i = getIntent();
		product = i.getStringExtra("product");
		type  = i.getStringExtra("type");
		url = i.getStringExtra("serviceURL");
		
		
		 // The tests below are separate ifs, not an else chain, and each matching branch sets the
		 // title and Global values and calls common_method. If no branch matches, no fetch starts,
		 // no dialog is created and the list stays empty.
		 if(type.equalsIgnoreCase("Far East Asia/South East Asia") && !product.equalsIgnoreCase("pet"))
		 {
			 
			 type_title = "Far East Asia/South East Asia";
			 Global.setPRODUCT(product);
			 Global.setPRODUCTTYPE("aromatics");
			 Global.setZONE("Asia");
			 common_method();
		 }
		 // For PET the same region type gets a different title, "North East Asia/South East Asia".
		 if(type.equalsIgnoreCase("Far East Asia/South East Asia") && product.equalsIgnoreCase("pet"))
		 {
			 type_title = "North East Asia/South East Asia";
			 Global.setPRODUCT(product);
			 Global.setPRODUCTTYPE("aromatics");
			 Global.setZONE("Asia");
			 common_method();
		 }
		 if(type.equalsIgnoreCase("feedstock") && !product.equalsIgnoreCase("abs"))
		 {
			 type_title = "Feedstock";
			 Global.setPRODUCT(product);
			 Global.setPRODUCTTYPE("Feedstock");
			 Global.setZONE("Asia");
			 common_method();
		 }
		 // ABS under feedstock is titled "Butadiene/SM" instead of "Feedstock".
		 if(type.equalsIgnoreCase("feedstock") && product.equalsIgnoreCase("abs"))
		 {
			 type_title = "Butadiene/SM";
			 Global.setPRODUCT(product);
			 Global.setPRODUCTTYPE("Feedstock");
			 Global.setZONE("Asia");
			 common_method();
		 }
		 // This branch rewrites product to "intermediates" and type to "weekly china feedstock"
		 // before fetching. Both later tests exclude product "intermediates", so product
		 // "intermediate" with type "weekly china feedstock" starts one fetch here and does not
		 // match again below.
		 if(product.equalsIgnoreCase("intermediate"))
		 {
			 type_title = "Weekly China";
			 Global.setPRODUCTTYPE("weekly china");
			 product = "intermediates";
			 type = "weekly china feedstock";
			 Global.setZONE("asia");
			 Global.setPRODUCT(product);
			 common_method();
		 }
		 if(type.equalsIgnoreCase("weekly china") && !product.equalsIgnoreCase("intermediates"))
		 {
			 type_title = "Weekly China";
			 Global.setPRODUCTTYPE("Weekly China");
			 Global.setZONE("asia");
			 Global.setPRODUCT(product);
			 common_method();
		 }
		 if(type.equalsIgnoreCase("weekly china feedstock") && !product.equalsIgnoreCase("intermediates"))
		 {
			 type_title = "Weekly China Feedstock";
			 Global.setPRODUCTTYPE("weekly china feedstock");
			 Global.setZONE("asia");
			 Global.setPRODUCT(product);
			 common_method();
		 }

		 
	}
	/**
	 * Shows the click hint, sets the chosen title, creates the loader dialog and starts
	 * Json_SyncProduct with the current product, URL, device id and type. The result comes back
	 * through asyncResponseProduct, which dismisses this dialog, so the dialog field has to be set
	 * here first.
	 */
	public void common_method()
	{
		Toast.makeText(getApplicationContext(), "NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW", Toast.LENGTH_LONG).show();
		TextView txt = (TextView) findViewById(R.id.txt_title);
		txt.setText(type_title);
		dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		 Json_SyncProduct task  = new Json_SyncProduct(Asia_AllSublist.this,dialog,product,context,url,imei,type);
		 task.execute();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Items are matched by title in onOptionsItemSelected, so a renamed title must be renamed
		// in both places.
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title=(String) item.getTitle();
		if(title.equals("Exit"))
			{
			
				
			    // Opens the home screen as a new task; this activity is not finished and stays in
			    // its stack.
			    Intent startMain = new Intent(Intent.ACTION_MAIN);
			    startMain.addCategory(Intent.CATEGORY_HOME);
			    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(startMain);
			}
		
			if(title.equals("Start Page"))
			{
				
					// CLEAR_TOP brings an existing MainActivity forward and closes the activities
					// above it, this one included.
					Intent i = new Intent(this, MainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(i);
			}
		
	
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void asyncResponseProduct(JSONObject response) {
		
		// A null response means the task got no data: the user is told, the loader is closed and
		// no adapter is set.
		if(response == null)
		{
			
			Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
			dialog.dismiss();
		}
		else
		{
			JSONArray jArray;
		       JSONObject json_data;
				try {
					jArray = response.getJSONArray("data");
					// For each row, category takes the last present of "category", "product" and
					// "grade", so grade wins, and diff takes "DifPrice" over "Diff". "unit" is
					// read with getString and is required: a row without it throws, the catch ends
					// the loop, and the rows added before it are still shown.
					for (int i = 0; i < jArray.length(); i++) {
						
						
						json_data = (JSONObject) jArray.get(i);
					UsHdpeItems item = new UsHdpeItems();	
					// Rows are filtered only when type is "feedstock sm". The filter compares the
					// category or product value, ignoring case, before grade is applied.
					if(type.equalsIgnoreCase("feedstock sm"))
					{
						
						
						if(json_data.has("category"))
						item.category = json_data.getString("category");
						
						if(json_data.has("product"))
						item.category =  json_data.getString("product");
							
							// styrene monomer rows are skipped in this list
							if(item.category.equalsIgnoreCase("Styrenemonomer"))
								{}
							else
							{
								
								if(json_data.has("category"))
									item.category = json_data.getString("category");
									
									if(json_data.has("product"))
									item.category =  json_data.getString("product");
									
									if(json_data.has("grade"))
									item.category = json_data.getString("grade");
				
									if(json_data.has("graphparam"))
										item.graphparam = json_data.getString("graphparam");
									
									if(json_data.has("price"))
									item.price = json_data.getString("price");
									
									if(json_data.has("Diff"))
									item.diff = json_data.getString("Diff");
									
									if(json_data.has("DifPrice"))
										item.diff = json_data.getString("DifPrice");
									
									// Global.color derives the row's color from the diff text.
									item.color = Global.color(item.diff);
									item.unit = json_data.getString("unit");
									
									al.add(item);
							}
							
							
							
					}
					else
					{
						
						if(json_data.has("category"))
							item.category = json_data.getString("category");
							
							if(json_data.has("product"))
							item.category =  json_data.getString("product");
							
							if(json_data.has("grade"))
							item.category = json_data.getString("grade");
		
							if(json_data.has("graphparam"))
								item.graphparam = json_data.getString("graphparam");
							
							if(json_data.has("price"))
							item.price = json_data.getString("price");
							
							if(json_data.has("Diff"))
							item.diff = json_data.getString("Diff");
							
							if(json_data.has("DifPrice"))
								item.diff = json_data.getString("DifPrice");
							
							item.color = Global.color(item.diff);
							item.unit = json_data.getString("unit");
							
							al.add(item);
					}	
						
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			Log.d("Lakshmi", "on post execute " + al);
			 // The list view and a new adapter are set up after parsing on every response, over
			 // the shared al list, including after a parse failure.
			 listview = (ListView) findViewById(R.id.priceListId);
			
		     ma = new My_Product_Handler(Asia_AllSublist.this, R.layout.sampricerow, 0, al);
		     
			listview.setAdapter(ma);
			dialog.dismiss();
		}
		
	}
	
}
