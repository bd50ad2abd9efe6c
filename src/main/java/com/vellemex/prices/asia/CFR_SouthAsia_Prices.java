/*
 * Shows CFR South Asia prices for one product. onCreate reads product and serviceURL from the
 * launching intent, sets the column headers, and starts two AsyncTasks that share one loader
 * dialog. CIFJson_SyncProduct fetches rows through Global.getJSONforCIFIndia using the device id
 * and product, builds a CIF_item_json per row with India, Pakistan, Sri Lanka and Bangladesh
 * fields, and binds them to a CFR_South_Asia_Handler adapter. notes_SyncList fetches notes of type
 * "cfr south asia" and shows the last one as HTML in the note view.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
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
import com.vellemex.Utils;
import com.vellemex.handler.CFR_South_Asia_Handler;
import com.vellemex.items.CIF_item_json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CFR_SouthAsia_Prices extends Activity {
	TextView countrycif,pricecif,changepricecif, notes;
	String product;
	Context context;
	ImageView add_lila;
	String notes_type="cfr south asia";
	/**
	 * This default is replaced in onCreate by the serviceURL extra, which is null if the caller
	 * did not set it.
	 */
	String url=Utils.url_CIFIndiaPricesDomestic;
	/**
	 * Unlike url, this is not taken from the intent.
	 */
	String notes_url=Utils.url_cifdomesticnotes;

	String imei;
	Dialog dialog;

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.cif_list_domestic);
			notes=(TextView)findViewById(R.id.txt_note);
			countrycif=(TextView)findViewById(R.id.countrycif);
			pricecif=(TextView)findViewById(R.id.pricecif);
			changepricecif=(TextView)findViewById(R.id.changepricecif);

			countrycif.setText(" Country");
			pricecif.setText("Price\n(USD/MT)");

			changepricecif.setText("Change");
			
			TelephonyManager tm=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The device id is sent with the price request in CIFJson_SyncProduct.
			imei = Global.deviceId(tm);

			Intent i = getIntent();
			
			product =i.getStringExtra("product");
			url = i.getStringExtra("serviceURL");
			Log.d("Maribel", "URl is >>> " + url);
			Log.d("Maribel", "Product is " + product);
			// Overwrites whatever PRODUCT the caller stored with the bare product extra.
			Global.setPRODUCT(product);
			
			TextView title=(TextView)findViewById(R.id.txt_title);
			title.setText("CFR South Asia Prices");
			
			dialog = new Dialog(CFR_SouthAsia_Prices.this,android.R.style.Theme_Translucent_NoTitleBar);
		    dialog.setContentView(R.layout.loadercontent);

			add_lila=(ImageView)findViewById(R.id.add_lila);
			add_lila.setOnClickListener(Global.getLilaClick(getApplicationContext()));
			
			// Both tasks show the same dialog, since each onPreExecute runs on execute. Only the
			// price task dismisses it, so closing the loader depends on that task finishing.
			new CIFJson_SyncProduct(dialog,product,context,url,imei).execute();
			new notes_SyncList(this, dialog,notes_url, notes_type).execute();

		}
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
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
			if(title.equals("Start Page"))
			{
				Intent i=new Intent(this,MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
			return super.onOptionsItemSelected(item);
		}
	CFR_South_Asia_Handler ca;
	ListView lv;
	ArrayList<CIF_item_json> al=new ArrayList<CIF_item_json>();
	public class CIFJson_SyncProduct extends AsyncTask<String, String, JSONObject>
	{
		Dialog dialog;
		String url;
		String imei;
		String product;
		private Context context;
		
		
		/**
		 * Shadows the activity's al, so inside this task al refers to this list, and the adapter
		 * in onPostExecute is built from it.
		 */
		ArrayList<CIF_item_json> al=new ArrayList<CIF_item_json>();
		public CIFJson_SyncProduct(Dialog dialog,String product,Context context, String url, String imei) 
		{
			super();
			this.dialog=dialog;
			this.product=product ;
			this.context=context;
			this.url = url;
			this.imei = imei;
		}
		@Override
		public void onPreExecute() {

			dialog.show();
		}
		
		@Override
		protected JSONObject doInBackground(String[] params) {
			
			// Runs off the UI thread; a null return counts as a failed fetch and is handled in
			// onPostExecute.
			return Global.getJSONforCIFIndia(url,imei,product);
		}

		@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);
				if(result==null)
				{
					Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
				else{
					
		try
			{
				// Every listed key must be present in each row. A missing key throws JSONException
				// and ends the loop, so only the rows parsed before it are kept.
				JSONArray jsonArray=result.getJSONArray("data");
					for(int i=0;i<jsonArray.length();i++)
					{
						JSONObject jsonObject=(JSONObject) jsonArray.get(i);
						CIF_item_json cif_item_json=new CIF_item_json();
						cif_item_json.grade=jsonObject.getString("grade");
						cif_item_json.IndiaPrice =jsonObject.getString("IndiaPrice");
						cif_item_json.CountryIndia=jsonObject.getString("CountryIndia");
						cif_item_json.DiffIndia=jsonObject.getString("DiffIndia");
						cif_item_json.ColorIndia=jsonObject.getString("ColorIndia");
						cif_item_json.PakistanPrice=jsonObject.getString("PakistanPrice");
						cif_item_json.CountryPakistan=jsonObject.getString("CountryPakistan");
						cif_item_json.DiffPakistan=jsonObject.getString("DiffPakistan");
						cif_item_json.ColorPakistan=jsonObject.getString("ColorPakistan");
						cif_item_json.SriLankaPrice=jsonObject.getString("SriLankaPrice");
						cif_item_json.CountrySriLanka=jsonObject.getString("CountrySriLanka");
						cif_item_json.DiffSriLanka=jsonObject.getString("DiffSriLanka");
						cif_item_json.ColorSriLanka=jsonObject.getString("ColorSriLanka");
						cif_item_json.BangladeshPrice=jsonObject.getString("BangladeshPrice");
						cif_item_json.CountryBangladesh=jsonObject.getString("CountryBangladesh");
						cif_item_json.DiffBangladesh=jsonObject.getString("DiffBangladesh");
						cif_item_json.ColorBangladesh=jsonObject.getString("ColorBangladesh");


						al.add(cif_item_json);
					}
				}
				catch(JSONException e)	
				{
					e.printStackTrace();
				}
			
			// Runs even after a JSON error, so a partial or empty list is still shown and the
			// dialog still closes.
			lv=(ListView)findViewById(R.id.listView1);
	        ca=new CFR_South_Asia_Handler(CFR_SouthAsia_Prices.this,R.layout.cfr_south_asia_populate,0,al);
	        lv.setAdapter(ca);
            dialog.dismiss();

			}
			}

		}
	public class notes_SyncList extends AsyncTask<String, String, JSONObject>
	{
		Dialog dialog;
		private Context context;
		String url;
		String notes_type;
		String note;
			
		  public notes_SyncList(CFR_SouthAsia_Prices activity, Dialog dialog, String url, String notes_type)
		  {
			super();
			this.dialog=dialog;
			this.context = context;
			this.url = url;
			this.notes_type = notes_type;

		  }
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}
		@Override
		protected JSONObject doInBackground(String[] params) {
			
			// Runs off the UI thread; the result is handled in onPostExecute.
			JSONObject json_notes=Global.getJson_notes(url,notes_type);
			Log.d("Maribel", " Returned json objects" + json_notes);
			return json_notes;
		}

			@Override
			protected void onPostExecute(JSONObject result) {

				super.onPostExecute(result);
				Log.d("Maribel","Post execute");
				Log.d("Maribel", "This is post execute");

				if(result==null)
				{
					// A null result leaves the note view unchanged and does not touch the dialog.
					return;
				}

				try
			{
				JSONArray jsonArray=result.getJSONArray("data");
					// note is overwritten for each entry, so with two entries only the second is
					// shown. An empty array leaves note null and the view unchanged.
					for(int i=0;i<jsonArray.length();i++)
					{
						JSONObject jsonObject=(JSONObject) jsonArray.get(i);
						note=jsonObject.getString("notes");
					}
					if(note!=null)
						notes.setText(Html.fromHtml(note));
				}
				catch(JSONException e)	
				{
					e.printStackTrace();
				}

			}

		}




	}
