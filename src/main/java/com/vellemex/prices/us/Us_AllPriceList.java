/*
 * Lists the US price categories for one product and routes a tap on a category to Us_AllSubList.
 * onCreate takes the product and service URL from the launching intent, shows the product as the
 * title and starts a Json_SyncList request with the loader dialog. The result comes back through
 * asyncResponse, which turns each entry of the data array into a ProductItem_Json in al and binds
 * al to the list view. A tap looks up the tapped row's validationparam and, for six known values,
 * passes on the product, a type label and that row's own service URL.
 */
package com.vellemex.prices.us;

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

public class Us_AllPriceList extends Activity implements Json_SyncList.OnAsyncRequestComplete{
	
	Context context;
	Dialog dialog;
	My_Json_Adapter ma;

	String url,product;
	ProductItem_Json reportitem;
	
	//converting jsonObject and Adding into ArrayList
	ArrayList<ProductItem_Json> al= new ArrayList<ProductItem_Json>();
	
	ListView lv;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
         
     reportitem = new ProductItem_Json();
     product = Global.getPRODUCT();
     	
		 Intent intent = getIntent();
		   // The extra replaces the Global value read just above; without a product extra, product
		   // is null and the title line below throws a NullPointerException.
		   product = intent.getStringExtra("product");
		   
		    url = intent.getStringExtra("serviceURL");
		    
		    
        TextView tag=(TextView)findViewById(R.id.txt_title);
        // Mixed-case extras are shown in capitals, e.g. Hdpe becomes HDPE.
        tag.setText(product.toUpperCase());
        
        
        lv = (ListView) findViewById(R.id.listView1);
        
        
      //---Loader----
        dialog= new Dialog(Us_AllPriceList.this,android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loadercontent);
    	
         
    
    //calling the Json_SyncList class
    new Json_SyncList(Us_AllPriceList.this, dialog, product, context,url).execute();
    
    
    // Rows exist only after asyncResponse has filled al, and the adapter is built from al in
    // order, so a list position is also the index into al.
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		  @Override
		  public void onItemClick(AdapterView<?> parent, View view, int position,
		      long id) {
			  
			  // The row's validationparam is compared ignoring case, so FAS_HOUSTON also matches;
			  // a value with no branch leaves the tap with no effect apart from the Global update.
			  final String str=al.get(position).validationparam;
			  

			  // Global product is set to the extra form on every tap, so after the HDPE entry it
			  // holds Hdpe rather than the HDPE stored by the menu screen.
			  Global.setPRODUCT(product);
			  
			  if(str.equalsIgnoreCase("fas_houston")){
				  
				  dialog.show();
					Intent i=new Intent(Us_AllPriceList.this,Us_AllSubList.class);
					

					i.putExtra("product", product);
					// These type labels are the values Us_AllSubList checks, ignoring case; Spot
					// and Contract select its contract loader, the other four its common loader.
					i.putExtra("type","fas houston");
					// Each category row carries its own service URL from the response; this
					// screen's own URL is not forwarded.
					i.putExtra("serviceURL",al.get(position).url);
					startActivity(i);
					dialog.dismiss(); 
				    
				  
			  }
			  
			  else if(str.equalsIgnoreCase("delivered_railcar")){
				  
				  dialog.show();
					Intent i=new Intent(Us_AllPriceList.this,Us_AllSubList.class);
					

					i.putExtra("product", product);
					i.putExtra("type","delivered railcar");
					i.putExtra("serviceURL",al.get(position).url);
					startActivity(i);
					dialog.dismiss(); 
					
				  
			  }
			  
			  else if(str.equalsIgnoreCase("feedstock")){
				  
				  dialog.show();
					Intent i=new Intent(Us_AllPriceList.this,Us_AllSubList.class);
					

					i.putExtra("product", product);
					i.putExtra("type","feedstock");
					i.putExtra("serviceURL",al.get(position).url);
					startActivity(i);
					dialog.dismiss();
			  }
			  
			  else if(str.equalsIgnoreCase("latin_america")){
				  
				  dialog.show();
					Intent i=new Intent(Us_AllPriceList.this,Us_AllSubList.class);
					

					i.putExtra("product", product);
					i.putExtra("type","latin america");
					i.putExtra("serviceURL",al.get(position).url);
					startActivity(i);
					dialog.dismiss(); 
				  
			  }
			  
			  else if(str.equalsIgnoreCase("spot")){
				  
				  dialog.show();
					Intent i=new Intent(Us_AllPriceList.this,Us_AllSubList.class);
					

					i.putExtra("product", product);
					i.putExtra("type","Spot");
					i.putExtra("serviceURL",al.get(position).url);
					startActivity(i);
					dialog.dismiss();
			  }
			  
			  else if(str.equalsIgnoreCase("contract")){
				  
				  dialog.show();
					Intent i=new Intent(Us_AllPriceList.this,Us_AllSubList.class);
					

					i.putExtra("product", product);
					i.putExtra("type","Contract");
					i.putExtra("serviceURL",al.get(position).url);
					startActivity(i);
					dialog.dismiss();
			  }
			  
			  
		  }
		});
    
    }

	
	
	//adding overflow menu to list_view activity

		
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
				
				Intent i=new Intent(Us_AllPriceList.this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				
			}
			
			
		    return super.onOptionsItemSelected(item);
		}

		@Override
	public void asyncResponse(JSONObject result) {
		  // A null result gives a toast and closes the loader, and the list stays empty.
		  if(result==null){
				Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
				dialog.dismiss();
			}
			
		  else{
			try{
				// Each element of the data array must have product, priceDate, serviceURL and
				// validationparam strings; a missing key raises JSONException, and then no adapter
				// is set, so nothing is shown even if earlier rows were added to al.
				JSONArray products = result.getJSONArray("data");
				// looping through All  Products
				
				for (int i = 0; i < products.length(); i++) {
					
					JSONObject c = (JSONObject) products.get(i);
					ProductItem_Json  reportitem=new ProductItem_Json();
					reportitem.product= c.getString("product");
					reportitem.pricedate = c.getString("priceDate");
					reportitem.url= c.getString("serviceURL");
					reportitem.validationparam= c.getString("validationparam");
					
					al.add(reportitem);
					
					 
					
				}
	 
			// The adapter is built once, after every row has been appended, and the loader is
			// closed only then.
			ma = new My_Json_Adapter(Us_AllPriceList.this, R.layout.productlist,0,al);
	 		lv.setAdapter(ma);
	 		dialog.dismiss();
				}catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
		  }
		  
	     }}
