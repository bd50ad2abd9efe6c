/*
 * Lists the CIF/CFR price views available for one product and opens the one chosen. onCreate reads
 * product and serviceURL from the intent and runs Me_Offered_Sync_Event with this activity as the
 * callback. asyncResponseMe then parses the data array into ProductItem_Json rows for
 * My_Json_Adapter. A tap routes on the row's validationparam to CIF_india_Prices,
 * CIF_india_Prices_Domestic or CFR_SouthAsia_Prices, passing the original product plus the row's
 * own serviceURL.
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
import com.vellemex.handler.Me_Offered_Sync_Event;
import com.vellemex.handler.My_Json_Adapter;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.ProductItem_Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CIF_International_Domestic extends Activity implements OnAsyncRequestMe {
	ListView lv;

	String product;
	String url;
	String imei;
	Dialog dialog;
	Context context;
	My_Json_Adapter ma;
	ProductItem_Json reportitem;
	/**
	 * Filled in asyncResponseMe and read by position in the click listener, so list rows and al
	 * indexes line up one to one.
	 */
	ArrayList<ProductItem_Json> al=new ArrayList<ProductItem_Json>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

				super.onCreate(savedInstanceState);
				setContentView(R.layout.list_view);

				TelephonyManager tm=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				imei = Global.deviceId(tm);
				reportitem=new ProductItem_Json();
				
				Intent i = getIntent();
				
				product =i.getStringExtra("product");
				url = i.getStringExtra("serviceURL");
				
				
				lv=(ListView)findViewById(R.id.listView1);
				
				TextView title=(TextView)findViewById(R.id.txt_title);
				title.setText("CIF India");
				
				dialog = new Dialog(CIF_International_Domestic.this,android.R.style.Theme_Translucent_NoTitleBar);
			    dialog.setContentView(R.layout.loadercontent);
			    
				// Passes this activity as OnAsyncRequestMe, so the response comes back through
				// asyncResponseMe.
				new Me_Offered_Sync_Event(this,dialog,product,context,imei,url).execute();

				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// Compared ignoring case against three known values; a row with any other
						// validationparam does nothing when tapped.
						String value=al.get(position).validationparam;
						Log.d("Maribel", "This is name " + value);

						if(value.equalsIgnoreCase("cif_india_international")) {
							dialog.show();
							Intent i = new Intent(CIF_International_Domestic.this, CIF_india_Prices.class);
							// This is the only branch that stores the product as plain "CIF India"
							// and sets NAME, here to the validationparam.
							Global.setPRODUCT("CIF India");
							i.putExtra("product", product);
							i.putExtra("serviceURL", al.get(position).url);
							Global.setNAME(value);
							startActivity(i);
							dialog.dismiss();
						}
						if(value.equalsIgnoreCase("cif_india_domestic")) {
							dialog.show();
							Global.setPRODUCT("CIF India " +product);
							Global.setZONE("Asia");
							Intent i = new Intent(CIF_International_Domestic.this, CIF_india_Prices_Domestic.class);
							i.putExtra("product", product);
							i.putExtra("serviceURL", al.get(position).url);
							startActivity(i);
							dialog.dismiss();

						}
						if(value.equalsIgnoreCase("cfr_south_asia")) {
							dialog.show();
							// The product is appended with no space, so "PP" gives "CFR South Asia
							// PricesPP". CFR_SouthAsia_Prices then replaces PRODUCT with the bare
							// product extra.
							Global.setPRODUCT("CFR South Asia Prices" + product);

							Global.setZONE("Asia");
							Intent i = new Intent(CIF_International_Domestic.this, CFR_SouthAsia_Prices.class);
							i.putExtra("product", product);
							i.putExtra("serviceURL", al.get(position).url);
							startActivity(i);
							dialog.dismiss();

						}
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

	@Override
	public void asyncResponseMe(JSONObject result) {

				// A null result means the fetch failed: the user sees a toast, the dialog closes,
				// and the list stays empty.
				if(result==null)
				{
					Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
				else{
					Log.d("Maribel", "Post execute");
					Log.d("Maribel", "This is post execute");

					try
					{
						// Each row needs product, priceDate, serviceURL and validationparam. A
						// missing key jumps to the catch, which shows the toast and skips setting
						// the adapter, so even rows already parsed stay hidden.
						JSONArray jsonArray=result.getJSONArray("data");
						for(int i=0;i<jsonArray.length();i++)
						{
							JSONObject jsonObject=(JSONObject) jsonArray.get(i);
							ProductItem_Json productitem_json=new ProductItem_Json();


							productitem_json.product=jsonObject.getString("product");
							productitem_json.pricedate=jsonObject.getString("priceDate");
							productitem_json.url=jsonObject.getString("serviceURL");
							productitem_json.validationparam=jsonObject.getString("validationparam");


							al.add(productitem_json);
						}
						// The adapter is built only after the whole array has parsed.
						ma=new My_Json_Adapter(this,R.layout.productlist,0,al);
						lv.setAdapter(ma);
						Log.d("Maribel","this is al " + al);



						dialog.dismiss();
					}
					catch(JSONException e)


					{
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
						dialog.dismiss();
					}
				}
	}
}
