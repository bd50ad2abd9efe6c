/*
 * Shows a list of Asia price sections fetched as JSON and opens a different price screen for each
 * tapped entry. onCreate reads the product code and service URL from the launching intent, builds
 * a translucent loader dialog and starts a Json_SyncList request with this activity as the
 * callback target. asyncResponse turns the response's "data" array into ProductItem_Json rows held
 * in al and binds them through My_Json_Adapter. The click handler reads the tapped row's
 * validationparam from that same list, sets shared values on Global and starts the matching
 * activity with product, type and serviceURL extras. The options menu leads to the home screen or
 * back to MainActivity.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.prices.middleeast.MeCommonOffer;
import com.vellemex.Utils;
import com.vellemex.handler.Json_SyncList;
import com.vellemex.handler.My_Json_Adapter;
import com.vellemex.items.ProductItem_Json;
import com.vellemex.prices.european.Crude_Europe;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnAsyncRequestComplete so that Json_SyncList can hand its response back through
 * asyncResponse; until that call arrives the list has no rows.
 */
public class Asia_AllPriceList extends Activity implements Json_SyncList.OnAsyncRequestComplete {

	
	/**
	 * Rows of the list, filled in asyncResponse. The adapter and the click handler both use this
	 * one list, so a tapped position indexes the same item the row shows. Items are only appended
	 * here, never cleared.
	 */
	ArrayList<ProductItem_Json> al=new ArrayList<ProductItem_Json>();
	String imei,url,product;
	

	ProductItem_Json reportitem;
	ListView lv;
	Context context;
	My_Json_Adapter ma;
	/**
	 * Full-screen loader handed to Json_SyncList. asyncResponse dismisses it on every path,
	 * including a null response and a JSON error.
	 */
	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(telephonyManager);
		
		reportitem=new ProductItem_Json();
		// The layout must contain txt_title and listView1, which are looked up below;
		// setContentView has to run before those findViewById calls or they return null.
		setContentView(R.layout.list_view);
		
	       Intent intent = getIntent();
	       
	       product = intent.getStringExtra("product");
	       url = intent.getStringExtra("serviceURL");
	       TextView t2=(TextView)findViewById(R.id.txt_title);
	       t2.setText("Price Section");
	       
	       lv=(ListView)findViewById(R.id.listView1);
	       
	       
	       
	       // Theme_Translucent_NoTitleBar lets the loader layout cover the screen without a title
	       // bar.
	       dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
	        dialog.setContentView(R.layout.loadercontent);
	        
	        // Starts the background fetch for product from url. The result comes back through
	        // asyncResponse, so the list stays empty until then.
	        new Json_SyncList(Asia_AllPriceList.this, dialog, product, context,url).execute();
	        
	        // Opens the price screen matching the tapped entry's validation parameter
	        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
	            	
	            	
	            	// The tapped row's validationparam picks the branch below. The checks are
	            	// separate ifs rather than an else-if chain, but their conditions never
	            	// overlap: each tests a different validationparam value, or a different
	            	// product code for cif_india and feedstock. So at most one screen opens per
	            	// tap, and an unmatched value does nothing.
	            	String validationparam = al.get(position).validationparam;
	            	
	            	// For pp, hdpe, ldpe, lldpe and pvc, the product name and zone go into Global
	            	// in upper case. The target gets the common CIF product-list URL from Utils
	            	// rather than the row's own serviceURL. For example, product "Hdpe" with
	            	// cif_india sets PRODUCT to HDPE and ZONE to Asia.
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("pp")))
            		{  
            			// The loader is shown and then dismissed within the same click handler;
            			// startActivity returns without waiting for the next screen to appear.
            			dialog.show();
    	                
            		 	Global.setPRODUCT("PP");
            			Global.setZONE("Asia");
            			Intent productlist= new Intent(Asia_AllPriceList.this,CIF_International_Domestic.class);
						productlist.putExtra("product",product);
						productlist.putExtra("serviceURL",Utils.url_cifproductlist);
						startActivity(productlist);
    	                dialog.dismiss();
            		}
            		
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("hdpe")))
            		{  
            			dialog.show();
    	                
            		 	Global.setPRODUCT("HDPE");
            			Global.setZONE("Asia");
            			Intent productlist= new Intent(Asia_AllPriceList.this,CIF_International_Domestic.class);
						productlist.putExtra("product",product);
						productlist.putExtra("serviceURL",Utils.url_cifproductlist);
						startActivity(productlist);
    	                dialog.dismiss();
            		}
	            	
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("ldpe")))
            		{  
            			dialog.show();
    	                
            		 	Global.setPRODUCT("LDPE");
            			Global.setZONE("Asia");
            			Intent productlist= new Intent(Asia_AllPriceList.this,CIF_International_Domestic.class);
						productlist.putExtra("product",product);
						productlist.putExtra("serviceURL",Utils.url_cifproductlist);
						startActivity(productlist);
    	                dialog.dismiss();
            		}
	            	
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("lldpe")))
            		{  
            			dialog.show();
    	                
            		 	Global.setPRODUCT("LLDPE");
            			Global.setZONE("Asia");
            			Intent productlist= new Intent(Asia_AllPriceList.this,CIF_International_Domestic.class);
						productlist.putExtra("product",product);
						productlist.putExtra("serviceURL",Utils.url_cifproductlist);
						startActivity(productlist);
    	                dialog.dismiss();
            		}
	            	
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("pvc")))
            		{  
            			dialog.show();
    	                
            		 	Global.setPRODUCT("PVC");
            			Global.setZONE("Asia");
            			Intent productlist= new Intent(Asia_AllPriceList.this,CIF_International_Domestic.class);
						productlist.putExtra("product",product);
						productlist.putExtra("serviceURL",Utils.url_cifproductlist);
						startActivity(productlist);
    	                dialog.dismiss();
            		}
	            	
	            	// eva differs from the other cif_india products. It opens CIF_india_Prices
	            	// with a fixed service endpoint, sets PRODUCT to the label CIF India, records
	            	// validationparam as NAME and leaves ZONE untouched.
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("eva")))
	            	{
	            		dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, CIF_india_Prices.class);
	            		 Global.setPRODUCT("CIF India");
	            		 i.putExtra("product", product);
	            		 Global.setNAME(validationparam); 
	            		 i.putExtra("serviceURL", "http://api.prices.example/web/asia-prices.asmx/ListAllCIFIndiaPrices");
	            		 startActivity(i);
	            		 dialog.dismiss();
	            		}
	            	// pet and ps go to the same screen and URL as the pp group. Unlike that group,
	            	// they set PRODUCT to CIF India and set NAME, and they leave ZONE unchanged.
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("pet")))
	            	{
	            		dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, CIF_International_Domestic.class);
	            		 Global.setPRODUCT("CIF India");
	            		 i.putExtra("product", product);
	            		 Global.setNAME(validationparam); 
	            		 i.putExtra("serviceURL", Utils.url_cifproductlist);
	            		 startActivity(i);
	            		 dialog.dismiss();
	            		}
	            	if(validationparam.equalsIgnoreCase("cif_india") &&(product.equalsIgnoreCase("ps")))
	            	{
	            		dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, CIF_International_Domestic.class);
	            		 Global.setPRODUCT("CIF India");
	            		 i.putExtra("product", product);
	            		 Global.setNAME(validationparam); 
	            		 i.putExtra("serviceURL", Utils.url_cifproductlist);
	            		 startActivity(i);
	            		 dialog.dismiss();
	            		}
	            	// Product is fixed to abs whatever product this screen was opened with, so the
	            	// row's validationparam alone selects it. The san variant below does the same
	            	// but opens CIF_india_Prices with the row's own URL.
	            	if(validationparam.equalsIgnoreCase("cif_india_abs"))
	            	{
	            		dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, CIF_International_Domestic.class);
	            		 i.putExtra("product", "abs");
	            		 i.putExtra("serviceURL", Utils.url_cifproductlist);
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
	            		}
	            	if(validationparam.equalsIgnoreCase("cif_india_san"))
	            	{
	            		dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, CIF_india_Prices.class);
	            		 i.putExtra("product", "san");
	            		 i.putExtra("serviceURL", al.get(position).url);
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
	            		}
            		
            		// The three offer values share MeCommonOffer and the row's serviceURL. They
            		// differ only in the product extra: offer takes it from this screen, and the
            		// other two fix it to abs or san.
            		if(validationparam.equalsIgnoreCase("offer"))
            		{
            			dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, MeCommonOffer.class);
	            		 i.putExtra("product", product);
	            		 i.putExtra("serviceURL", al.get(position).url);
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
            		}
            		if(validationparam.equalsIgnoreCase("offer_abs"))
            		{
            			dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, MeCommonOffer.class);
	            		 i.putExtra("product", "abs");
	            		 i.putExtra("serviceURL", al.get(position).url);
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
            		}
            		if(validationparam.equalsIgnoreCase("offer_san"))
            		{
            			dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, MeCommonOffer.class);
	            		 i.putExtra("product", "san");
	            		 i.putExtra("serviceURL", al.get(position).url);
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
            		}
            		
            		// Only the type extra separates the feasea and weekly_china branches; both
            		// pass this screen's product and the row's URL to Asia_AllSublist.
            		if(validationparam.equalsIgnoreCase("feasea"))
            		{
            			dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_AllSublist.class);
	            		 i.putExtra("product", product);
	            		 i.putExtra("type", "Far East Asia/South east asia");
	            		 i.putExtra("serviceURL", al.get(position).url);
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
            		}
            		
            		if(validationparam.equalsIgnoreCase("weekly_china"))
            		{
            			dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_AllSublist.class);
	            		 i.putExtra("product", product);
	            		 i.putExtra("type", "weekly china");
	            		 i.putExtra("serviceURL", al.get(position).url);
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
            		}
            		
            		
            		// feedstock splits on product. Any product except pvc opens Asia_AllSublist
            		// with the row URL. pvc goes to the intermediate screen with a fixed endpoint
            		// and sets PRODUCT to lower-case pvc, unlike the upper-case PVC used for
            		// cif_india.
            		if(validationparam.equalsIgnoreCase("feedstock") && !(product.equalsIgnoreCase("pvc") ))
            		{
            			dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_AllSublist.class);
	            		 i.putExtra("product", product);
	            		 i.putExtra("serviceURL", al.get(position).url);
	            		 i.putExtra("type", "feedstock");
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
            		}
            		
            		if(validationparam.equalsIgnoreCase("feedstock") && (product.equalsIgnoreCase("pvc") ))
            		{
            			dialog.show();
	            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_petrochemical.class);
	            		 Global.setPRODUCT("pvc");
	            		 i.putExtra("product", product);
	            		 i.putExtra("type", "Petrochemical Intermediate");
	            		 i.putExtra("serviceURL","http://api.prices.example/web/asia-prices.asmx/ListAllIntermediatePrices");
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
            		}
            		
            		
            			// Each feedstock_ variant fixes the product extra to the one its name
            			// belongs to: butadiene to abs, cnf and the two CFR ones to pet, and sm to
            			// ps. Each passes the row's URL and its own type label.
            			if(validationparam.equalsIgnoreCase("feedstock_butadiene"))
	            		{
	            			dialog.show();
		            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_AllSublist.class);
		            		 i.putExtra("product", "abs");
		            		 i.putExtra("serviceURL", al.get(position).url);
		            		 i.putExtra("type", "feedstock");
		            		 Global.setNAME(validationparam); 
		            		 startActivity(i);
		            		 dialog.dismiss();
	            		}
            			
            			if(validationparam.equalsIgnoreCase("feedstock_cnf"))
	            		{
	            			dialog.show();
		            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_PET_Feedstock.class);
		            		 
		            		 i.putExtra("product", "pet");
		            		 i.putExtra("serviceURL", al.get(position).url);
		            		 i.putExtra("type","CNF Feedstock");
		            		 Global.setNAME(validationparam); 
		            		 startActivity(i);
		            		 dialog.dismiss();
	            		}
            			
            			// PTA and MEG share Asia_PET_CFRFeedstock and differ only in the type
            			// label they pass.
            			if(validationparam.equalsIgnoreCase("feedstock_cfr_pta"))
	            		{
	            			dialog.show();
		            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_PET_CFRFeedstock.class);
		            		 
		            		 i.putExtra("product", "pet");
		            		 i.putExtra("serviceURL", al.get(position).url);
		            		 i.putExtra("type", "CFR Feedstock (PTA)");
		            		 Global.setNAME(validationparam); 
		            		 startActivity(i);
		            		 dialog.dismiss();
	            		}
	
            			if(validationparam.equalsIgnoreCase("feedstock_cfr_meg"))
	            		{
	            			dialog.show();
		            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_PET_CFRFeedstock.class);
		            		 i.putExtra("product", "pet");
		            		 i.putExtra("serviceURL", al.get(position).url);
		            		 i.putExtra("type", "CFR Feedstock (MEG)");
		            		 Global.setNAME(validationparam); 
		            		 startActivity(i);
		            		 dialog.dismiss();
	            		}
            			
            			if(validationparam.equalsIgnoreCase("feedstock_sm"))
	            		{
	            			dialog.show();
		            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_AllSublist.class);
		            		 i.putExtra("product", "ps");
		            		 i.putExtra("serviceURL", al.get(position).url);
		            		 i.putExtra("type", "feedstock");
		            		 Global.setNAME(validationparam); 
		            		 startActivity(i);
		            		 dialog.dismiss();
	            		}
	
            			if(validationparam.equalsIgnoreCase("weekly_china_feedstock"))
	            		{
	            			dialog.show();
		            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_AllSublist.class);
		            		 i.putExtra("product", product);
		            		 i.putExtra("type", "weekly china feedstock");
		            		 i.putExtra("serviceURL", al.get(position).url);
		            		 Global.setNAME(validationparam); 
		            		 startActivity(i);
		            		 dialog.dismiss();
	            		}
            			// intermediate ignores the row URL and uses the fixed intermediate
            			// endpoint, the same one the pvc feedstock branch uses. feedstock_acn
            			// below opens the same screen with the row's URL instead.
            			if(validationparam.equalsIgnoreCase("intermediate"))

	            		{
            				
	            			dialog.show();
	            			Log.d("AppLog", "i am called petrochemical intermediate");
	            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_petrochemical.class);
	            		 i.putExtra("product", product);
	            		 i.putExtra("type", "Petrochemical Intermediate");
	            		 i.putExtra("serviceURL", "http://api.prices.example/web/asia-prices.asmx/ListAllIntermediatePrices");
	            		 Global.setNAME(validationparam); 
	            		 startActivity(i);
	            		 dialog.dismiss();
	            		}
	            		
	            		if(validationparam.equalsIgnoreCase("feedstock_acn"))
	            		{
	            			dialog.show();
		            		 Intent i = new Intent(Asia_AllPriceList.this, Asia_petrochemical.class);
		            		 i.putExtra("product", product);
		            		 i.putExtra("type", "Petrochemical Intermediate");
		            		 i.putExtra("serviceURL", al.get(position).url);
		            		 Global.setNAME(validationparam); 
		            		 startActivity(i);
		            		 dialog.dismiss();
	            		}
	            		
	            		// Crude passes no product or URL extras. The target gets only the title
	            		// extra, plus PRODUCT, PRODUCTTYPE and ZONE through Global. The local
	            		// context here shadows the field of the same name.
	            		if(validationparam.equalsIgnoreCase("crude"))
	            		{
	            			dialog.show();
	            			Global.setPRODUCT("Crude");
	            			Global.setPRODUCTTYPE("Crude");
							Global.setZONE("Asia");
	            			Context context = getApplicationContext();
							Intent sendintent = new Intent(context,Crude_Europe.class);
							sendintent.putExtra("title", "Crude");
							startActivity(sendintent);
							dialog.dismiss();
	            		}
	            	
            	

	            }
	        });
		 
            	
		
		
	
		
	}
	
	
	
	
	/**
	 * The item titles are the only link between the two menu methods. onOptionsItemSelected
	 * dispatches by comparing these exact strings, so renaming one here needs the same change
	 * there.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		String title = (String) item.getTitle();
		
		if(title.equals("Exit")){
			
			// Brings the home screen to the front. This activity is not finished, so the app stays
			// in the background in its task.
			Intent intent = new Intent(Intent.ACTION_MAIN);
	    	intent.addCategory(Intent.CATEGORY_HOME);
	    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
		}
		if(title.equals("Start Page")){
			
			// CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
			// stacking a new one on top.
			Intent intent = new Intent(this,MainActivity.class);
	    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	
        
		    startActivity(intent);
		}
		// Both menu items fall through to the superclass result instead of returning true
		// themselves.
		return super.onOptionsItemSelected(item);
	}
	
	
	
	@Override
	public void asyncResponse(JSONObject response) {
		 // A null response counts as a failed fetch: the list stays empty, and the user sees a
		 // toast before the loader closes.
		 if (response == null){
	            
	            Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later",Toast.LENGTH_LONG).show();
	            dialog.dismiss();
	     
         }else{
			
			
			
			Log.d("AppLog", "Post execute");
			Log.d("AppLog", "This is post execute");
			
			
				try {
					// The response must hold a "data" array whose elements all have product,
					// priceDate, serviceURL and validationparam. One missing key throws and ends
					// parsing; items added before it stay in al and are shown.
					JSONArray  arr=response.getJSONArray("data");
					// Each array element becomes one row, in array order, after any rows already
					// in al. Position n on screen therefore maps to element n only when al started
					// empty.
					for(int count=0;count<arr.length();count++){
						ProductItem_Json item;
						JSONObject tempobj = (JSONObject)arr.get(count);
						item = new ProductItem_Json();
						
						item.product=tempobj.getString("product");
						item.pricedate=tempobj.getString("priceDate");	
						item.url = tempobj.getString("serviceURL");
						item.validationparam = tempobj.getString("validationparam");
	                    al.add(item);
					}
					 
					
					   // The adapter is built from al on both the success and the failure path, so
					   // whatever was parsed before an error still appears.
					   ma=new My_Json_Adapter(this, R.layout.productlist, 0, al);
					   lv.setAdapter(ma);
				       Log.d("AppLog", "this is al " +al);
				       dialog.dismiss();
				       
				} catch (JSONException e) {
					e.printStackTrace();
					ma=new My_Json_Adapter(this, R.layout.productlist, 0, al);
					lv.setAdapter(ma);
					dialog.dismiss();
				}
				
			
				
	        
	      }
	    
	 
		
		
	}
	
	

	
	
}
