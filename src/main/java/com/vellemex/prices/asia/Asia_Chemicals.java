/*
 * Lists chemical price markets and opens the details of a chosen one. onCreate shows a loader
 * dialog and runs the inner Chemical_SyncList task. The task fetches JSON from the service URL
 * through Global.getChemicalJson off the UI thread, then turns the "data" array into
 * ProductItem_Json rows shown through My_Json_Adapter. Tapping one of four named markets starts
 * Asia_SubChemicals with a market, a type and that row's own service URL. The loader dialog is
 * shared by the task and the click handler.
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

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.My_Json_Adapter;
import com.vellemex.items.ProductItem_Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asia_Chemicals extends Activity{
	Dialog dialog;
	String imei;
	String url,product;
	 ListView lv;
	 ProductItem_Json reportitem;
	 /**
	  * Backing list for the adapter. Click positions index into it directly, which holds because
	  * the adapter is built over this same list.
	  */
	 ArrayList<ProductItem_Json> al=new ArrayList<ProductItem_Json>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		reportitem = new ProductItem_Json();
		TelephonyManager mngr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE); 
		imei = Global.deviceId(mngr);
		 Intent i = getIntent();
		 product = i.getStringExtra("product");
		 url=i.getStringExtra("serviceURL");
		
		
		 TextView txt = (TextView) findViewById(R.id.txt_title);
		 txt.setText(product);
		  lv =(ListView)findViewById(R.id.listView1);
		
	       dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.loadercontent);
			Chemical_SyncList p= new Chemical_SyncList(Asia_Chemicals.this,dialog,url);    
			p.execute();
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			 {
				 	@Override
				 	public void onItemClick(AdapterView<?> parent,View view,int position,long id)
				 	{
				 		// Names are compared ignoring case, so "india (bulk)" also selects the
				 		// bulk market; a row with any other name does nothing.
				 		String product=al.get(position).product;
				 		
				 	   if(product.equalsIgnoreCase("India (Bulk)"))
					   {
						// The dialog is dismissed as soon as startActivity returns, so it shows
						// only briefly. The market and type extras carry the same value, for
						// example "bulk" for both.
						dialog.show();
						Intent i = new Intent(Asia_Chemicals.this,Asia_SubChemicals.class);
						i.putExtra("market","bulk");
						i.putExtra("type","bulk");
						i.putExtra("serviceURL",al.get(position).url);
						startActivity(i);
						dialog.dismiss();
						
					   }
					   else if(product.equalsIgnoreCase("India (Drum)"))
					   {
						dialog.show();
						Intent i = new Intent(Asia_Chemicals.this,Asia_SubChemicals.class);
						i.putExtra("market","drum");
						i.putExtra("type","drum");
						i.putExtra("serviceURL",al.get(position).url);
						startActivity(i);
						dialog.dismiss(); 
					   }
					   else if(product.equalsIgnoreCase("CFR china"))
					   {
						dialog.show();
						Intent i = new Intent(Asia_Chemicals.this,Asia_SubChemicals.class);
						i.putExtra("market","cfr china");
						i.putExtra("type","cfr china");
						i.putExtra("serviceURL",al.get(position).url);
						startActivity(i);
						dialog.dismiss(); 
					   }
					   else if(product.equalsIgnoreCase("CFR south east asia"))
					   {
						dialog.show();
						Intent i = new Intent(Asia_Chemicals.this,Asia_SubChemicals.class);
						i.putExtra("market","cfr south east asia");
						i.putExtra("type","cfr south east asia");
						i.putExtra("serviceURL",al.get(position).url);
						startActivity(i);
						dialog.dismiss(); 
					   }
				 };
			 });
	}
	
	/**
	 * Fetches in doInBackground and fills the activity's list in onPostExecute. onPreExecute and
	 * onPostExecute run on the UI thread, which is what lets them touch the dialog and the list
	 * view.
	 */
	public class Chemical_SyncList extends AsyncTask<String, String, JSONObject>
	{

		Dialog dialog;
		String url;
		private Context context;
		public Chemical_SyncList(Asia_Chemicals as, Dialog dialog2,String url) {
			this.dialog=dialog2;
			this.context=context;
			this.url=url;
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The loader shows before the background fetch starts. It is dismissed in
			// onPostExecute on both the success path and the JSONException path.
			dialog.show();
		}
		
		@Override
		protected JSONObject doInBackground(String... params) {
				// The arguments passed to execute are ignored; the URL comes from the constructor.
				return Global.getChemicalJson(url);
		}
		@Override
		protected void onPostExecute(JSONObject result)
		{
			super.onPostExecute(result);
			
			Log.d("Lakshmi","Post execute");
          
            Log.d("Lakshmi", "This is post execute");
            JSONArray jArray;
		       JSONObject json_data;
				try {
					jArray = result.getJSONArray("data");
					for (int i = 0; i < jArray.length(); i++) {
						json_data = (JSONObject) jArray.get(i);
						ProductItem_Json reportitem = new ProductItem_Json();
						
						// product, priceDate and serviceURL are all required. getString throws on
						// a missing key, which ends the loop; the rows read before it are shown.
						reportitem.product=json_data.getString("product");
						reportitem.pricedate=json_data.getString("priceDate");
						reportitem.url=json_data.getString("serviceURL");
						
						al.add(reportitem);
					}
					// The adapter is bound only after every row is parsed, so the list appears all
					// at once.
					ma = new My_Json_Adapter(Asia_Chemicals.this, R.layout.productlist,0,al);
					lv.setAdapter(ma);
					dialog.dismiss();
					

				} catch (JSONException e) {
					e.printStackTrace();
					// On a malformed response the rows parsed so far are still shown and the
					// loader is closed.
					ma = new My_Json_Adapter(Asia_Chemicals.this, R.layout.productlist,0,al);
					lv.setAdapter(ma);
					dialog.dismiss();
				}
		}
	}
	/**
	 * Adapter shared by the activity and the task; each load replaces it.
	 */
	My_Json_Adapter ma;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title=(String) item.getTitle();
		if(title.equals("Exit"))
			{
			
				
			    // Opens the home screen as a new task without finishing this activity.
			    Intent startMain = new Intent(Intent.ACTION_MAIN);
			    startMain.addCategory(Intent.CATEGORY_HOME);
			    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(startMain);
			}
		
			if(title.equals("Start Page"))
			{
				
					// CLEAR_TOP brings an existing MainActivity forward and closes the activities
					// above it.
					Intent i = new Intent(this, MainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(i);
			}
		
	
		return super.onOptionsItemSelected(item);
	}
	

}
