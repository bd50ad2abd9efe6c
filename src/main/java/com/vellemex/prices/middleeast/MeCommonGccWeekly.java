/*
 * Shows GCC weekly spot prices in USD and AED. onCreate reads the product and service URL from the
 * launching Intent, stores middle east and price in Global, opens a loading dialog and runs a
 * MeSaudi_SyncEvent with this activity as its OnAsyncRequestMe receiver. asyncResponseMe builds
 * Middle_Items from the response's "data" array and takes an HTML note from the first entry of its
 * "notes" array. It then installs a Me_Gcc_Adapter, shows the note and closes the dialog. The menu
 * offers Exit to the home screen and Start Page back to MainActivity.
 */
package com.vellemex.prices.middleeast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.MeSaudi_SyncEvent;
import com.vellemex.handler.Me_Gcc_Adapter;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.Middle_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeCommonGccWeekly extends Activity implements OnAsyncRequestMe{
	Dialog dialog;
	ListView listview;
	Me_Gcc_Adapter ma;
	ArrayList<Middle_Items> al=new ArrayList<Middle_Items>();
	Context context;
	String product;
    String url,imei;
    TextView txt_notes;
    /**
     * Holds the fetched note text. It stays null when no note is found, and the display step turns
     * that into an empty string.
     */
    String str_notes;	
    String BULLET_SYMBOL = "&#8226";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.gccprice);
	        TelephonyManager mTelephonyMgr = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
	        imei = Global.deviceId(mTelephonyMgr);
	        
	        Intent in=getIntent();
	        product=in.getStringExtra("product");
	        url=in.getStringExtra("serviceURL");
	        // These Global values are set before the sync task starts, so they hold for the whole
	        // load.
	        Global.setPRODUCTTYPE("middle east");
	        Global.setCOUNTRY("price");
	        
	        txt_notes=(TextView)findViewById(R.id.txt_note);
			
			TextView title=(TextView)findViewById(R.id.txt_title);
			title.setText("GCC Weekly Spot Prices");
			
			dialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar); 
	        dialog.setContentView(R.layout.loadercontent);
	        MeSaudi_SyncEvent sync=new MeSaudi_SyncEvent(this, dialog,product,context,imei,url);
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
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
        
        }
        if(name.equals("Start Page"))
        {
                i= new Intent(MeCommonGccWeekly.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                startActivity(i);

        }

        return super.onOptionsItemSelected(item);
	 }

	public void asyncResponseMe(JSONObject response) {
		// On a null response the user gets a toast, the dialog closes, and neither the list nor
		// the note view is filled.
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
				JSONObject obj=new JSONObject();
				obj=(JSONObject) jarr.get(i);
				Middle_Items item=new Middle_Items();
				// Every key here is optional. A missing one leaves that field unassigned instead
				// of throwing, so partial rows still reach the list.
				if(obj.has("Grade"))
				{
				item.grade=obj.getString("Grade");
				}
				if(obj.has("USDPrice"))
				{
				item.price=obj.getString("USDPrice");
				}
				if(obj.has("USDPriceChange"))
				{
				item.diff=obj.getString("USDPriceChange");
				}
				if(obj.has("AEDPrice"))
				{
				item.priceaed=obj.getString("AEDPrice");
				}
				if(obj.has("AEDPriceChange"))
				{
				item.diffaed=obj.getString("AEDPriceChange");
				}
				// Both colours are computed by Global.color from the change strings, whether or
				// not those keys were present in the row.
				item.color=Global.color(item.diff);
				item.coloraed=Global.color(item.diffaed);
				al.add(item);
				}
			
		
				Middle_Items item=new Middle_Items();
				JSONObject obj=new JSONObject();
				// Only the first element of "notes" is read. If that array is missing or empty,
				// the JSONException is caught after all price rows are already in al.
				obj=(JSONObject) response.getJSONArray("notes").get(0);
				
				
				if (obj.has("notes")) {
					
					// This item is never added to al; only str_notes is used below.
					str_notes=item.notes=obj.getString("notes");
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is built after the try block, so price rows show even when reading the
			// note failed.
			listview = (ListView) findViewById(R.id.priceListId);
			ma = new Me_Gcc_Adapter(MeCommonGccWeekly.this, R.layout.gccpricerow, 0, al);
			
			listview.setAdapter(ma);
			// A null str_notes is replaced by an empty string, which clears the view. Otherwise
			// the note's HTML markup is rendered as styled text.
			txt_notes.setText(Html.fromHtml(str_notes == null ? "" : str_notes));
			dialog.dismiss();
		}
		
		
		
	}
	
	}
