/*
 * Shows the US price menu, a fixed list of nine product names, and turns a tap on one into a
 * launch of the next screen. Each of the seven plastics entries stores zone and product in the
 * shared Global state, then opens Us_AllPriceList with a product extra and the same list service
 * URL; that screen reads both extras to fetch and title its list. CRUDE instead sets Global
 * product, product type and an Asia zone, then opens New_Crude with no extras. AROMATICS opens
 * Us_Aromatics with a region and its own service URL. The overflow menu and Back both navigate by
 * starting other activities.
 */
package com.vellemex.prices.us;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.PriceSection;
import com.vellemex.R;
import com.vellemex.prices.asia.New_Crude;

public class UsPrice extends Activity {
	ListView lv;
	/**
	 * Translucent loader overlay, shown around each launch from the list.
	 */
	Dialog dialog;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		
		TextView txt=(TextView)findViewById(R.id.txt_title);
		txt.setText("US");
		
		lv = (ListView) findViewById(R.id.listView1);
		
		// Display order comes from this array, but taps are matched by text, not position, so
		// entries can be reordered safely while a renamed entry would no longer match its branch.
		final String[] products=new String[]{"PP","HDPE","LDPE","LLDPE","PS","PVC","ABS","AROMATICS","CRUDE"};
		
		ArrayAdapter<String> asdapter=new ArrayAdapter<String>(this,R.layout.list_item,products);
		lv.setAdapter(asdapter);
		
		
	//---Loader----
	dialog= new Dialog(UsPrice.this,android.R.style.Theme_Translucent_NoTitleBar);
	dialog.setContentView(R.layout.loadercontent);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The tapped text is read back from the list and compared with equals, so case
				// must match exactly; a name with no branch makes the tap do nothing.
				final String product = lv.getItemAtPosition(position).toString();
				
				if(product.equals("PP")){
					
					
					// The loader is shown on the UI thread before the worker starts; the worker
					// dismisses it after the launch.
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									// Zone and product go into Global before the intent is sent,
									// so they are already set when the next screen starts.
									Global.setZONE("Us");									
									Global.setPRODUCT("PP");
									
									Intent i=new Intent(UsPrice.this,Us_AllPriceList.class);
									// Only PP passes its extra in the list's capitalisation; the
									// other plastics pass mixed case such as Hdpe, which
									// Us_AllPriceList upper-cases back to HDPE for its title and
									// forwards to its fetch.
									i.putExtra("product", "PP");
									// Every plastics branch sends the same list service URL; only
									// the product extra tells the entries apart.
									i.putExtra("serviceURL", "http://api.pricefeed.example/web/us-prices.asmx/ListUSProductList");
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				
				
				
				else if(product.equals("HDPE")){

					
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									Global.setZONE("Us");									
									Global.setPRODUCT("HDPE");
									
									Intent i=new Intent(UsPrice.this,Us_AllPriceList.class);
									i.putExtra("product", "Hdpe");
									i.putExtra("serviceURL", "http://api.pricefeed.example/web/us-prices.asmx/ListUSProductList");
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				
				
				else if(product.equals("LDPE")){

					
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									Global.setZONE("Us");									
									Global.setPRODUCT("LDPE");
									
									Intent i=new Intent(UsPrice.this,Us_AllPriceList.class);
									i.putExtra("product", "Ldpe");
									i.putExtra("serviceURL", "http://api.pricefeed.example/web/us-prices.asmx/ListUSProductList");
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				
				else if(product.equals("LLDPE")){

					
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									Global.setZONE("Us");									
									Global.setPRODUCT("LLDPE");
									
									Intent i=new Intent(UsPrice.this,Us_AllPriceList.class);
									i.putExtra("product", "Lldpe");
									i.putExtra("serviceURL", "http://api.pricefeed.example/web/us-prices.asmx/ListUSProductList");
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				
				else if(product.equals("ABS")){

					
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									Global.setZONE("Us");									
									Global.setPRODUCT("ABS");
									
									Intent i=new Intent(UsPrice.this,Us_AllPriceList.class);
									i.putExtra("product", "Abs");
									i.putExtra("serviceURL", "http://api.pricefeed.example/web/us-prices.asmx/ListUSProductList");
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				
				else if(product.equals("PVC")){

					
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									Global.setZONE("Us");									
									Global.setPRODUCT("PVC");
									
									Intent i=new Intent(UsPrice.this,Us_AllPriceList.class);
									i.putExtra("product", "Pvc");
									i.putExtra("serviceURL", "http://api.pricefeed.example/web/us-prices.asmx/ListUSProductList");
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				
				else if(product.equals("PS")){

					
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									Global.setZONE("Us");									
									// PS stores Styrene in Global while the extra stays PS, so for
									// this entry the Global product and the shown title differ.
									Global.setPRODUCT("Styrene");
									
									Intent i=new Intent(UsPrice.this,Us_AllPriceList.class);
									i.putExtra("product", "PS");
									i.putExtra("serviceURL", "http://api.pricefeed.example/web/us-prices.asmx/ListUSProductList");
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				else if(product.equals("CRUDE")){

					
					dialog.show();
					
					new Thread(new Runnable() {
						public void run() {
							
								try {
									
									// CRUDE also sets a product type and switches the zone to Asia
									// rather than Us; New_Crude receives no extras, only these
									// Global values are set beforehand.
									Global.setPRODUCT("Crude");
									Global.setPRODUCTTYPE("Crude");
									Global.setZONE("Asia");
									
									Intent i=new Intent(UsPrice.this,New_Crude.class);
									startActivity(i);
									dialog.dismiss();
								} catch (Exception e) {
									
									e.printStackTrace();
								}
					
							
						}
					}).start();
				
					
					}
				
				else if(product.equals("AROMATICS"))
				{

					
					// AROMATICS runs on the UI thread with no worker, so the loader is shown and
					// dismissed around an immediate startActivity.
					dialog.show();
					
					Intent i=new Intent(UsPrice.this,Us_Aromatics.class);
					i.putExtra("region", "us");
					// This branch sends a region extra and an aromatics service URL instead of the
					// product extra used by the plastics branches.
					i.putExtra("serviceURL", "http://api.pricefeed.example/web/asia-prices.asmx/ListAllAromaticsPrices");
					startActivity(i);
					
					dialog.dismiss();
					
					}
				
						
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items are identified by their title text in onOptionsItemSelected, so these strings and
		// the ones compared there must stay identical.
		menu.add("Exit");
		menu.add("Start Page");
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		String str=(String) item.getTitle();
		
		if(str.equals("Exit")){
			
			// Exit brings the home screen to the front through the launcher intent; this activity
			// is not finished.
			Intent i = new Intent(Intent.ACTION_MAIN);
	        i.addCategory(Intent.CATEGORY_HOME);
	        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(i);
		}
		if(str.equals("Start Page")){
			
			// With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
			// screens above it are removed.
			Intent i=new Intent(UsPrice.this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			
		}
		
		
	    // Both branches fall through to the superclass result, so the selection is not reported as
	    // handled here.
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * No superclass call, so Back does not finish this screen by default; it starts PriceSection
	 * with CLEAR_TOP, which removes the screens above an existing PriceSection in the task.
	 */
	public void onBackPressed() {
    	
    	// to redirect to 'goto' Activity
 
        Intent toActivity = new Intent(getApplicationContext(), PriceSection.class);
        toActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toActivity);

	    
	}

}
