/*
 * Shows a list of naphtha prices for one product. onCreate reads the product name and service URL
 * from the launching Intent, stores fixed naphtha and asia selectors in Global, shows a
 * translucent loading dialog and starts a MeSaudi_SyncEvent task with this activity as its
 * OnAsyncRequestMe receiver. asyncResponseMe turns the response's "data" array into Middle_Items
 * rows for an Asia_Naphtha_Adapter and closes the dialog. The options menu offers Exit, which
 * brings up the home screen, and Start Page, which returns to MainActivity.
 */
package com.vellemex.prices.middleeast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.Asia_Naphtha_Adapter;
import com.vellemex.handler.MeSaudi_SyncEvent;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.Middle_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ME_Naphtha extends Activity implements OnAsyncRequestMe{
	Dialog dialog;
	ListView listview;
	Asia_Naphtha_Adapter ma;
	/**
	 * Rows build up here on each call to asyncResponseMe. Nothing clears the list, so a second
	 * response would be appended to the first.
	 */
	ArrayList<Middle_Items> al=new ArrayList<Middle_Items>();
	Context context;
	String product;
    String url,imei;
    TextView saudi,note;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.samprice);
	        TelephonyManager mTelephonyMgr = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
	        imei = Global.deviceId(mTelephonyMgr);
	        
	        Intent in=getIntent();
	        product=in.getStringExtra("product");
	        url=in.getStringExtra("serviceURL");
	        // These Global values are set before sync.execute(), so they are in place for the
	        // whole load.
	        Global.setPRODUCTTYPE("naphtha");
	        Global.setCOUNTRY("price");
	        Global.setPRODUCT("naphtha");
	        Global.setZONE("asia");
	        
	        saudi=(TextView)findViewById(R.id.saudi);
		    note=(TextView)findViewById(R.id.note);
		    
			TextView title=(TextView)findViewById(R.id.txt_title);
			title.setText(product);
			
			Toast.makeText(getApplicationContext(), "NOTE:-CLICK ON THE PRICES FOR GRAPHICAL OVERVIEW", Toast.LENGTH_SHORT).show();
			// The dialog covers the screen while loading. asyncResponseMe dismisses it on both the
			// null and the non-null path.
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
        // Items are matched by their title text, so these strings must stay equal to the ones
        // added in onCreateOptionsMenu.
        String name=(String)item.getTitle();
        if(name.equals("Exit"))
        {
                // Leave the app by bringing up the home screen
                i= new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
        		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                // NEW_TASK is needed because the home screen runs in its own task. This activity
                // is not finished; it only goes to the background.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
        
        }
        if(name.equals("Start Page"))
        {
                i= new Intent(ME_Naphtha.this, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity in the task, so the
                // user lands back on it instead of stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                startActivity(i);

        }

        return super.onOptionsItemSelected(item);
	 }

	public void asyncResponseMe(JSONObject response) {
		// A null response means nothing was fetched. The user is told, the dialog closes, and no
		// adapter is set, so the list stays empty.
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
				Middle_Items item=new Middle_Items();
				item.product=obj.getString("product");
				item.price=obj.getString("price");
				// Every key is read with getString, so a row missing any of them throws
				// JSONException and ends the loop. Rows added before it are kept and still shown.
				item.diff=obj.getString("DifPrice");
				// The row colour comes from Global.color applied to the DifPrice string.
				item.color=Global.color(item.diff);
				item.unit=obj.getString("unit");
				item.graphPhram=obj.getString("graphparam");
				al.add(item);
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is built after the try block, so it is installed even when parsing
			// failed partway.
			listview = (ListView) findViewById(R.id.priceListId);
			ma = new Asia_Naphtha_Adapter(ME_Naphtha.this, R.layout.sampricerow, 0, al);
			
			listview.setAdapter(ma);
			dialog.dismiss();
		}
		
		
		
	}
	
	}
