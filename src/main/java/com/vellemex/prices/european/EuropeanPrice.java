/*
 * Lists the European product categories and routes a tap to the screen holding that category's
 * prices. The click handler compares the tapped text with each name. Polymer grades set the global
 * zone and product, then open Europe_AllPriceList with a shared list endpoint. CRUDE, AROMATICS
 * and NAPHTHA open their own screens, each with its own endpoint. Back and the options menu
 * navigate to PriceSection, the home screen or MainActivity.
 */
package com.vellemex.prices.european;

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
import com.vellemex.items.ProductItem_Json;
import com.vellemex.prices.asia.Asia_Naphtha;
import com.vellemex.prices.asia.New_Crude;

import java.util.ArrayList;

public class EuropeanPrice extends Activity {
	ListView lv;
	Dialog dialog;
	TextView txt_title;
	ArrayList<ProductItem_Json> al = new ArrayList<ProductItem_Json>();
	/**
	 * Entries appear in this order. Each entry must match one of the string tests in the click
	 * handler, or tapping it does nothing.
	 */
	String[] names = { 
			"PP", "HDPE", "LDPE", 
			"LLDPE", "PS", "PVC", "PET", "ABS",
			"AROMATICS", "CRUDE", "NAPHTHA" 
			};
	/**
	 * This list endpoint is passed as serviceURL to every polymer grade screen.
	 */
	String url = "http://api.prices.example/web/us-prices.asmx/ListEuropeProductList";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Europe");
		lv = (ListView) findViewById(R.id.listView1);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, names));
		// The loader is shared by the CRUDE, AROMATICS and NAPHTHA branches.
		dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long mylng) {
				// Routing depends on the displayed text, so renaming an entry in names requires
				// changing its test too. The tests are independent ifs, but names holds distinct
				// values, so at most one branch runs per tap.
				String selectedFromList = lv
						.getItemAtPosition(myItemInt).toString();
				if (selectedFromList.equals("PP")) {
					Global.setZONE("European");
					Global.setPRODUCT("PP");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					i.putExtra("product", "PP");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("HDPE")) {
					Global.setZONE("European");
					Global.setPRODUCT("HDPE");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					// The global product keeps the list text, while the extra uses a mixed-case
					// form, here "Hdpe". PP is the only grade whose extra equals its list text.
					i.putExtra("product", "Hdpe");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("LDPE")) {
					Global.setZONE("European");
					Global.setPRODUCT("LDPE");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					i.putExtra("product", "Ldpe");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("LLDPE")) {
					Global.setZONE("European");
					Global.setPRODUCT("LLDPE");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					i.putExtra("product", "Lldpe");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("CRUDE")) {
					dialog.show();
					// The globals are set and New_Crude is launched on a new thread while the
					// loader shows. The second setZONE leaves the global zone at "Asia" after this
					// branch.
					Thread thread = new Thread(new Runnable() {

						public void run() {
							try {
								Global.setZONE("European");
								Global.setPRODUCT("Crude");
								Global.setPRODUCTTYPE("Crude");
								Global.setZONE("Asia");
								Intent i = new Intent(EuropeanPrice.this,
										New_Crude.class);
								startActivity(i);
								dialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					thread.start();
				}
				if (selectedFromList.equals("PS")) {
					Global.setZONE("European");
					Global.setPRODUCT("PS");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					i.putExtra("product", "Ps");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("PVC")) {
					Global.setZONE("European");
					Global.setPRODUCT("PVC");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					i.putExtra("product", "Pvc");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("PET")) {
					Global.setZONE("European");
					Global.setPRODUCT("PET");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					i.putExtra("product", "Pet");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("ABS")) {
					Global.setZONE("European");
					Global.setPRODUCT("ABS");
					Intent i = new Intent(EuropeanPrice.this,
							Europe_AllPriceList.class);
					i.putExtra("product", "Abs");
					i.putExtra("serviceURL", url);
					startActivity(i);
				}
				if (selectedFromList.equals("AROMATICS")) {
					dialog.show();
					Intent intent = new Intent(EuropeanPrice.this,
							EuropeanAromatics.class);
					// EuropeanAromatics reads region as its city and serviceURL as its fetch
					// endpoint.
					intent.putExtra("region", "europe");
					intent.putExtra("serviceURL",
							"http://api.prices.example/web/asia-prices.asmx/ListAllAromaticsPrices");
					startActivity(intent);
					dialog.dismiss();
				}
				// The match ignores case, so the upper-case NAPHTHA entry in names is caught here.
				if (selectedFromList.equalsIgnoreCase("Naphtha")) {
					dialog.show();
					Intent intent = new Intent(EuropeanPrice.this,
							Asia_Naphtha.class);
					intent.putExtra("product", "Naphtha");
					intent.putExtra("serviceURL",
							"http://api.prices.example/web/asia-prices.asmx/ListAllCrudeNaphthaPrices");
					startActivity(intent);
					dialog.dismiss();
				}
			}
		});
	}
	// ------------------------------------------------------------
		// onbackpressed
			@Override
				public void onBackPressed(){
					// Back does not finish this screen. It starts PriceSection with CLEAR_TOP,
					// which returns to an existing PriceSection in the task and removes the
					// activities above it.
					Intent intent = new Intent(getApplicationContext(),PriceSection.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
			}
	// -----------------------------------------------------------------------
	// to display options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The titles added here are the keys that onOptionsItemSelected matches on, so both places
		// must change together.
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}

	// -----------------------------------------------------------------------
	// item selected from option menu , events for select the menu item

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		String title = (String) item.getTitle();

		// Exit only brings up the home screen, and this activity remains in its task.
		if (title.equals("Exit")) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		if (title.equals("Start Page")) {
			Intent intent1 = new Intent(this, MainActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
		}

		return super.onOptionsItemSelected(item);
	}
	
}
