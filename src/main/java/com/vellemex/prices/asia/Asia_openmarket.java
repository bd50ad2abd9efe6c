/*
 * Shows a list of open-market regions for the product named in the launching intent. onCreate
 * reads the "product" and "serviceURL" extras, shows a translucent loading dialog and starts
 * Chemical_SyncList. That task fetches JSON through Global.getChemicalJson off the UI thread,
 * turns each "data" entry into a ProductItem_Json appended to the shared list al, and binds al to
 * the ListView. Tapping a row opens Asia_SubOpenMarket for that row's region, and the options menu
 * offers Exit and Start Page.
 */
package com.vellemex.prices.asia;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.handler.My_Json_Adapter;
import com.vellemex.items.ProductItem_Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_openmarket extends Activity {
	/**
	 * The fetch task appends to this list and the click listener reads it by position, so rows
	 * must be added before the adapter is bound for positions to line up.
	 */
	ArrayList<ProductItem_Json> al=new ArrayList<ProductItem_Json>();
	ListView lv;
	ProductItem_Json reportitem;
	String product,imei,url;
	My_Json_Adapter ma;
	Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		reportitem = new ProductItem_Json();
		TelephonyManager tel = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(tel);
		Intent intent = getIntent();
		product = intent.getStringExtra("product");
		url=intent.getStringExtra("serviceURL");
		TextView title =(TextView) findViewById(R.id.txt_title);
		
		title.setText(product);
		
		
		lv = (ListView) findViewById(R.id.listView1);
		dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		// The task is started before the click listener is set, but clicks can only arrive once
		// onPostExecute has bound the adapter, so al is filled by then.
		new Chemical_SyncList(Asia_openmarket.this,dialog,url).execute();
	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String region = al.get(position).product;
			
	    		  Intent intent=new Intent(Asia_openmarket.this,Asia_SubOpenMarket.class);
	    		  // Each row's product field holds the JSON "region" value, so that is what goes
	    		  // on as the region extra.
	    		  intent.putExtra("region", al.get(position).product);
	    		 
	    		  // The next screen gets Utils.url_openmarket, not the serviceURL this activity
	    		  // was started with.
	    		  intent.putExtra("serviceURL",Utils.url_openmarket);
	    		   Log.d("Meera","name is "+region);
	    		  startActivity(intent);
	    		  dialog.dismiss();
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
		
		// Menu items are matched by title, so these strings must stay identical to the ones added
		// in onCreateOptionsMenu.
		String str=(String)item.getTitle();
		if(str.equals("Exit"))
		{
		// Exit brings up the home screen in a new task; this activity is not finished and stays in
		// the back stack.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
		}
		
		if(str.equals("Start Page"))
		{
			Intent firstpage=new Intent(this,MainActivity.class);
		firstpage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(firstpage);
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	public class Chemical_SyncList extends
	AsyncTask<String, String, JSONObject> {
private Context context;
String url;
Dialog dialog;
public Chemical_SyncList(Asia_openmarket asia_openmarket,
		Dialog dialog, String url) {
	this.dialog = dialog;
	this.context = context;
	this.url = url;

}

@Override

protected void onPreExecute() {
	super.onPreExecute();
	dialog.show();

}

@Override
protected JSONObject doInBackground(String... params) {
	return Global.getChemicalJson(url);
}

@Override
protected void onPostExecute(JSONObject result) {
	super.onPostExecute(result);
	Log.d("Meera", "Post execute");
	// A null result only shows a toast and closes the dialog; no adapter is set, so the list stays
	// empty.
	if (result == null) {
		Toast.makeText(
				getApplicationContext(),
				"Unable to retrive data!! pls try again later",
				Toast.LENGTH_LONG).show();
		dialog.dismiss();
	} else {
		Log.d("Meera", "This is post execute");
		try {

			// A missing "data" array, or a row without "region" or "date", throws JSONException;
			// the catch then binds whatever rows were added before the failure.
			JSONArray jsarray = result.getJSONArray("data");
			for (int l = 0; l < jsarray.length(); l++) {
				JSONObject json = (JSONObject) jsarray
						.get(l);
				ProductItem_Json obj = new ProductItem_Json();
				
				obj.product = json.getString("region");
				obj.pricedate = json.getString("date");
				
				al.add(obj);
			}
			ma = new My_Json_Adapter(Asia_openmarket.this,
					R.layout.productlist, 0, al);
			lv.setAdapter(ma);
			dialog.dismiss();
			
		} catch (JSONException e) {
			e.printStackTrace();
			ma = new My_Json_Adapter(Asia_openmarket.this,
					R.layout.productlist, 0, al);
			lv.setAdapter(ma);
			dialog.dismiss();
		}
	}
}
}
}
