/*
 * Entry menu for Middle East prices: a fixed list of seven product names, each opening a price
 * screen. PP, HDPE, LDPE and LLDPE set the Global product and zone, then open MeCommonPriceList
 * with a common list service. PVC opens the same screen without touching Global. NAPHTHA opens
 * ME_Naphtha with a separate crude and naphtha service. CRUDE sets Global values on a worker
 * thread and opens New_Crude. Back goes to PriceSection.
 */
package com.vellemex.prices.middleeast;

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

public class MiddleEastListMain extends Activity {

	ListView lv;
	/**
	 * Names are displayed in this order. The click handler compares against these exact strings,
	 * so renaming one here needs the same change there.
	 */
	String names[] = { "PP", "HDPE", "LDPE", "LLDPE", "PVC", "CRUDE", "NAPHTHA" };
	Dialog dialog;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_view);
		
		TextView t = (TextView) findViewById(R.id.txt_title);
		t.setText("MiddleEast");
		lv = (ListView) findViewById(R.id.listView1);
		lv.setAdapter(new ArrayAdapter(this, R.layout.list_item, names));

		
		dialog = new Dialog(MiddleEastListMain.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
		 // The adapter holds the names array, so the item is one of its strings. The ifs are
		 // separate, but at most one can match a given name.
		 String itemvalue = (String) lv.getItemAtPosition(position);
		 if(itemvalue.equals("PP")){
			 Global.setPRODUCT("PP");
			 Global.setZONE("Middle East");
			 Intent intent = new Intent(MiddleEastListMain.this,MeCommonPriceList.class); 
			 intent.putExtra("product", "PP");
			 intent.putExtra("serviceURL",  
			 "http://api.pricefeed.example/web/us-prices.asmx/ListMiddleEastProductList");
			 startActivity(intent);
		   } 
		  if(itemvalue.equals("HDPE")){
			  Global.setPRODUCT("HDPE");
			  Global.setZONE("Middle East");
			  Intent i = new Intent(MiddleEastListMain.this,MeCommonPriceList.class);
			  // The product extra is sent in mixed case. MeCommonPriceList upper-cases it for its
			  // title, so "Hdpe" displays as HDPE.
			  i.putExtra("product", "Hdpe");
			  i.putExtra("serviceURL","http://api.pricefeed.example/web/us-prices.asmx/ListMiddleEastProductList");
			  startActivity(i);
			 } 
		 if(itemvalue.equals("LDPE")){
			 Global.setPRODUCT("LDPE");
			 Global.setZONE("Middle East");
			  Intent i = new Intent(MiddleEastListMain.this,MeCommonPriceList.class);
			  i.putExtra("product", "Ldpe");
			  i.putExtra("serviceURL","http://api.pricefeed.example/web/us-prices.asmx/ListMiddleEastProductList");
			  startActivity(i);
			 }
		 
		 if(itemvalue.equals("LLDPE")){
			 Global.setPRODUCT("LLDPE");
			 Global.setZONE("Middle East");
			  Intent i = new Intent(MiddleEastListMain.this,MeCommonPriceList.class);
			  i.putExtra("product", "Lldpe");
			  i.putExtra("serviceURL","http://api.pricefeed.example/web/us-prices.asmx/ListMiddleEastProductList");
			  startActivity(i);
			 }
		 
		 // Naphtha goes to its own screen and a different service. The Global product and zone are
		 // left as they were.
		 if(itemvalue.equals("NAPHTHA")){
			 dialog.show();
			  Intent i = new Intent(MiddleEastListMain.this,ME_Naphtha.class);
			  i.putExtra("product", "Naphtha");
			  i.putExtra("serviceURL","http://api.pricefeed.example/web/asia-prices.asmx/ListAllCrudeNaphthaPrices");
			  startActivity(i);
			  dialog.dismiss();
		  }
		 if(itemvalue.equals("PVC")){
			 dialog.show();
			  Intent i = new Intent(MiddleEastListMain.this,MeCommonPriceList.class);
			  i.putExtra("product", "pvc");
			  i.putExtra("serviceURL","http://api.pricefeed.example/web/us-prices.asmx/ListMiddleEastProductList");
			  startActivity(i);
			  dialog.dismiss();
			}
		 if(itemvalue.equals("CRUDE")){
			 	dialog.show();
				// The Global values are set and New_Crude is started from this new thread rather
				// than the UI thread. The intent carries no extras, unlike the other branches.
				Thread t=new Thread(new Runnable() {
					
					public void run() {
						try{
							Global.setZONE("MiddleEaste");
							Global.setPRODUCT("Crude");
							Global.setPRODUCTTYPE("Crude");
							  Intent intent = new Intent (MiddleEastListMain.this,New_Crude.class);
							  startActivity(intent);
							  
							  dialog.dismiss();
							
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				t.start();
			}
		}
		 });
	}
	 

	/**
	 * Back always opens PriceSection. super is not called, so the press does not finish this
	 * activity and it stays in the back stack.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), PriceSection.class);
		startActivity(intent);
	}

	/**
	 * Same Exit and Start Page titles as the price screens, matched by text in
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title = (String) item.getTitle();
		if (title.equals("Exit")) {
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
}
