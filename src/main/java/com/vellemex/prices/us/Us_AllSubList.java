/*
 * Loads and shows the price rows of one US category for a product. onCreate reads product, type
 * and service URL from the intent, maps the type to a title and a Global product type, and starts
 * one of two fetches. Fas houston, delivered railcar, feedstock and latin america go through
 * Json_SyncProduct, answered in asyncResponseProduct; Contract and spot go through the inner
 * Json_Contract task. Both paths parse the data array into UsHdpeItems in al, colour each by its
 * difference value through Global.color and bind al to the priceListId list with
 * My_Product_Handler. The device id from Global.deviceId is passed to both fetches.
 */
package com.vellemex.prices.us;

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

public class Us_AllSubList  extends Activity  implements Json_SyncProduct.OnAsyncRequestProduct{
	
	
	Context context;
	Dialog dialog;
	ArrayList<UsHdpeItems> al=new ArrayList<UsHdpeItems>();
	
	String url,imei,product,type,type_title;
	Boolean flag=false;
	My_Product_Handler ma; 

	ListView listview;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samprice);
        
	    // The device id is read before any fetch because both loaders take it.
	    imei = Global.deviceId((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
	    
	    Intent intent = getIntent();
	    
	    product = intent.getStringExtra("product");
	    type = intent.getStringExtra("type");
	    url = intent.getStringExtra("serviceURL");
	    
		  // Type is matched ignoring case in separate ifs, and the labels are distinct, so at most
		  // one branch runs; an unmatched type leaves no title, no dialog and no fetch, and a
		  // missing type extra throws a NullPointerException here.
		  if(type.equalsIgnoreCase("fas houston")){
			  
			  type_title="US(Fas Houston)";
			  Global.setPRODUCTTYPE("Fas Houston");
			  common_method();
			  
		  }
		  
		  if(type.equalsIgnoreCase("delivered railcar")){
			  
			  type_title="US(Delivered Railcar)";
			  Global.setPRODUCTTYPE("Delivered Railcar");
			  common_method();
			  
		  }
		  
		  if(type.equalsIgnoreCase("feedstock")){
			  
			  type_title="Feedstock";
			  Global.setPRODUCTTYPE("Feedstock");
			  common_method();
			  
		  }
		  
		  if(type.equalsIgnoreCase("Latin america")){
			  
			  type_title="Latin America";
			  Global.setPRODUCTTYPE("Latin america");
			  // Only Latin America also changes the Global zone.
			  Global.setZONE("Latin america");
			  common_method();
			  
		  }
		  
		  if(type.equalsIgnoreCase("Contract")){
			  
			  type_title="Contract";
			  Global.setPRODUCTTYPE("Contract");
			  contract_spot();
			  
		  }
		  
		  if(type.equalsIgnoreCase("spot")){
			  
			  type_title="Spot";
			  // Spot stores its Global type in lower case, while Contract is stored capitalised.
			  Global.setPRODUCTTYPE("spot");
			  contract_spot();
			  
		  }
}
	
		/**
		 * Needs type_title set first; the dialog is created before the fetch starts because
		 * Json_SyncProduct is handed it. The hint toast is shown only on this path.
		 */
		public void common_method(){
			
			Toast.makeText(getApplicationContext(), "NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW", Toast.LENGTH_LONG).show();
			  
			  TextView tag=(TextView)findViewById(R.id.txt_title);
		      tag.setText(type_title);
			  
			    dialog= new Dialog(Us_AllSubList.this,android.R.style.Theme_Translucent_NoTitleBar);
		        dialog.setContentView(R.layout.loadercontent);
		        
		        //calling the Json_SyncProduct class
		        new Json_SyncProduct(Us_AllSubList.this, dialog, product, context,url,imei,type).execute();
			
		}
		
		/**
		 * Same setup as common_method, without the toast, but the request goes through
		 * Json_Contract.
		 */
		public void contract_spot(){
			
			TextView tag=(TextView)findViewById(R.id.txt_title);
		    tag.setText(type_title);
			  
			  dialog= new Dialog(Us_AllSubList.this,android.R.style.Theme_Translucent_NoTitleBar);
		      dialog.setContentView(R.layout.loadercontent);
		      
		    new Json_Contract(Us_AllSubList.this, dialog, product, context,url,imei).execute();
			
		}	
		
		//adding overflow menu to list_view activity

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			menu.add("Exit");
			menu.add("Start Page");
		    return super.onCreateOptionsMenu(menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item){
			String str=(String) item.getTitle();
			
			if(str.equals("Exit")){
				
				Intent i = new Intent(Intent.ACTION_MAIN);
		        i.addCategory(Intent.CATEGORY_HOME);
		        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(i);
			}
			if(str.equals("Start Page")){
				
				Intent i=new Intent(Us_AllSubList.this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				
			}
			
			
		    return super.onOptionsItemSelected(item);
		}
		
		
		/**
		 * Inner, non-static task, so it reads the activity's url, imei, product and dialog and
		 * fills the activity's al and listview.
		 */
		public class   Json_Contract  extends AsyncTask<String, String, JSONObject>{

			// the arguments are unused; the task reads the enclosing activity's fields
			public Json_Contract(Us_AllSubList obj,Dialog dialog,String product,Context context,String url,String imei){
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog is created in contract_spot before execute, so it exists when shown
				// here.
				dialog.show();
				
			}
			
			@Override
			protected JSONObject doInBackground(String... params) {
				// Runs off the UI thread; a null result is handled in onPostExecute.
				return Global.getJSONforMe(url,imei,product);
			}
			
			@Override
			protected void onPostExecute(JSONObject result) {
				
				super.onPostExecute(result);
				
				if(result==null){
					Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
				else{

		try{
			JSONArray products = result.getJSONArray("data");
			// looping through All  Products
			
			for (int i = 0; i < products.length(); i++) {
				
				JSONObject c = (JSONObject) products.get(i);
				UsHdpeItems  reportitem=new UsHdpeItems();
				
				// Contract rows take the category from the product key and the difference from
				// diffprice, unlike asyncResponseProduct, which reads category and Diff.
				reportitem.category= c.getString("product");
				reportitem.price = c.getString("price");
				
				reportitem.diff= c.getString("diffprice");
				// The row colour is derived from the difference string, so diff must be set before
				// this call.
				reportitem.color=Global.color(reportitem.diff);
				reportitem.graphparam= c.getString("graphparam");
				reportitem.unit= c.getString("unit");
				
				al.add(reportitem);
				
			}}catch (JSONException e) {
				// keep whatever was parsed before the error
			}
				// The list is bound even after a parse error, so rows parsed before the failing
				// element are still shown.
				listview = (ListView) findViewById(R.id.priceListId);
				
				ma= new My_Product_Handler(Us_AllSubList.this,R.layout.sampricerow,0,al);
		    
				listview.setAdapter(ma);
				
				dialog.dismiss();
				}
				
			}
			
		}

		@Override
		public void asyncResponseProduct(JSONObject result) {

			
			// A null result gives a toast and closes the loader, and the list is never bound.
			if(result==null){
				Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
				dialog.dismiss();
			}
			
			else{

					try{
						JSONArray products = result.getJSONArray("data");
						// looping through All  Products
						
						for (int i = 0; i < products.length(); i++) {
							
							JSONObject c = (JSONObject) products.get(i);
							
							UsHdpeItems  reportitem=new UsHdpeItems();
							
							// This path reads the category and Diff keys; every element must also
							// have price, graphparam and unit.
							reportitem.category= c.getString("category");
							reportitem.price = c.getString("price");
							
							reportitem.diff= c.getString("Diff");
							reportitem.color=Global.color(reportitem.diff);
							reportitem.graphparam= c.getString("graphparam");
							reportitem.unit= c.getString("unit");  
							
							Log.d("Us_AllSubList", "this is unit in all sublist "+reportitem.unit);
							
							al.add(reportitem);
					         
							
						}
						}catch (JSONException e) {
							e.printStackTrace();
						}
					// Reached after a JSONException too, so a partly filled al is shown; the error
					// is only printed.
					listview = (ListView) findViewById(R.id.priceListId);
					ma= new My_Product_Handler(Us_AllSubList.this,R.layout.sampricerow,0,al);
					listview.setAdapter(ma);
				
					dialog.dismiss();
				}

			
}}
