/*
 * Lists offer prices. onCreate reads the product and service URL from the launching Intent, opens
 * a loading dialog and runs a Me_Offered_Sync_Event with this activity as its OnAsyncRequestMe
 * receiver. asyncResponseMe maps each entry of the response's "data" array to a
 * Me_OfferedPrice_Items and logs its fields. It then shows the rows through a
 * Me_OfferPrice_Adapter and closes the dialog. The options menu offers Exit to the home screen and
 * Start Page back to MainActivity.
 */
package com.vellemex.prices.middleeast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.vellemex.handler.Me_OfferPrice_Adapter;
import com.vellemex.handler.Me_Offered_Sync_Event;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.Me_OfferedPrice_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeCommonOffer extends Activity implements OnAsyncRequestMe{
	Dialog dialog;
	ListView listview;
	Me_OfferPrice_Adapter ma;
	/**
	 * Rows build up here on each call to asyncResponseMe. Nothing clears the list, so a later
	 * response would be appended.
	 */
	ArrayList<Me_OfferedPrice_Items> al=new ArrayList<Me_OfferedPrice_Items>();
	Context context;
	String product;
    String url,imei;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.offeredprice);
	        TelephonyManager mTelephonyMgr = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
	        imei = Global.deviceId(mTelephonyMgr);
	        
	        Intent in=getIntent();
	        product=in.getStringExtra("product");
	        url=in.getStringExtra("serviceURL");
	        
	        TextView title=(TextView)findViewById(R.id.txt_title);
			title.setText("Offer Prices");
			
			// The translucent dialog covers the screen until asyncResponseMe dismisses it on
			// either outcome.
			dialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar); 
	        dialog.setContentView(R.layout.loadercontent);
	        Me_Offered_Sync_Event sync=new Me_Offered_Sync_Event(this, dialog,product,context,imei,url);
			sync.execute();
			
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
         menu.add("Exit");
         menu.add("Start Page");
         return super.onCreateOptionsMenu(menu);
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		
        Intent i; 
        // Items are matched by title, so these strings must equal the ones added in
        // onCreateOptionsMenu.
        String name=(String)item.getTitle();
        if(name.equals("Exit"))
        {
                // Leave the app by bringing up the home screen
                i= new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
        		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                // NEW_TASK is needed to start the home screen in its own task. This activity is
                // only sent to the background.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
        
        }
        if(name.equals("Start Page"))
        {
                i= new Intent(MeCommonOffer.this, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity, so the user returns
                // to it instead of stacking another copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                startActivity(i);

        }

        return super.onOptionsItemSelected(item);
	 }

	public void asyncResponseMe(JSONObject response) {
		// On a null response the user gets a toast and no adapter is set, so the list stays empty.
		if(response==null)
		{
			Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
			dialog.dismiss();
		}
		else
		{
			JSONArray jarr;
			try {
				jarr = response.getJSONArray("data");

			for(int i=0;i<jarr.length();i++)
			{
				JSONObject obj=(JSONObject) jarr.get(i);
				Me_OfferedPrice_Items item=new Me_OfferedPrice_Items();
				item.product=obj.getString("product1");
				item.price=obj.getString("Prices");
				item.offerfrom=obj.getString("offerfromcountry");
				item.offerin=obj.getString("offerincountry");
				item.date=obj.getString("date");
				// shipment is filled from the "dateadded" key. All six keys are read with
				// getString, so a missing one throws and stops the loop, with earlier rows kept.
				item.shipment=obj.getString("dateadded");
				
				// Each parsed field is written to the debug log, one line per field.
				Log.d("Devika", "product"+item.product);
				Log.d("Devika", "price"+item.price);
				Log.d("Devika", "offerfrom"+item.offerfrom);
				Log.d("Devika", "oferin"+item.offerin);
				Log.d("Devika", "date"+item.date);
				Log.d("Devika", "addeddate"+item.shipment);
				
				al.add(item);
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is built after the try block, so rows parsed before any JSONException
			// are still displayed.
			listview = (ListView) findViewById(R.id.priceListId);
			ma = new Me_OfferPrice_Adapter(MeCommonOffer.this, R.layout.testmultilv, 0, al);
			
			listview.setAdapter(ma);
			dialog.dismiss();
		}
		
		
		
	}
	
	}
