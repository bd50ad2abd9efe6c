/*
 * Shows monthly contract prices. onCreate reads the product and service URL from the launching
 * Intent, opens a loading dialog and starts two tasks that share it: a Me_Contract_Sync_Event for
 * the price rows and the inner notes_SyncList for a note. asyncResponseMe fills Me_Contract_Items
 * from the response's "data" array, sets the three month column headings and installs a
 * Me_Contract_Handler. It is the only place the shared dialog is dismissed. notes_SyncList fetches
 * notes through Global.getJson_notes in the background and shows the last one as HTML in the saudi
 * view. onStop flushes the installed HTTP response cache.
 */
package com.vellemex.prices.middleeast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.Me_Contract_Handler;
import com.vellemex.handler.Me_Contract_Sync_Event;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.Me_Contract_Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeCommonContract extends Activity implements OnAsyncRequestMe{
	ListView listview;
	Me_Contract_Handler ma;
	ArrayList<Me_Contract_Items> al=new ArrayList<Me_Contract_Items>();
	Dialog dialog;
	Boolean flag=false;
	Context context;
	/**
	 * year is passed unchanged to Me_Contract_Sync_Event together with the product and URL.
	 */
	String product,year="2014";
    /**
     * notes_type is handed with notes_url to Global.getJson_notes to pick the notes fetched for
     * this screen.
     */
    String url,imei,notes_type="uae monthly contract";
    String notes_url="http://api.prices.example/web/asia-prices.asmx/ListNotes";
    TextView saudi,note,current,prev,earlier;
	@Override
  protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        
		        setContentView(R.layout.me_contract_main);
		        
		        current=(TextView)findViewById(R.id.me_current);
		        prev=(TextView)findViewById(R.id.me_prev);
			    earlier=(TextView)findViewById(R.id.me_earlier);
			    
		        saudi=(TextView)findViewById(R.id.saudi);
		        note=(TextView)findViewById(R.id.note);
			    Toast.makeText(getApplicationContext(), " All prices are compared to previous month ", Toast.LENGTH_LONG).show();
			    TelephonyManager mTelephonyMgr = (TelephonyManager)
                        getSystemService(Context.TELEPHONY_SERVICE);
		        imei = Global.deviceId(mTelephonyMgr);
		        
		        Intent in=getIntent();
		        product=in.getStringExtra("product");
		        url=in.getStringExtra("serviceURL");
		        
		        TextView title=(TextView)findViewById(R.id.txt_title);
				title.setText("Contract");
				
				dialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar); 
		        dialog.setContentView(R.layout.loadercontent);
		        // Both tasks start here and may finish in either order. The notes task only shows
		        // the dialog; closing it is left to asyncResponseMe.
		        Me_Contract_Sync_Event sync=new Me_Contract_Sync_Event(this, dialog,product,context,imei,year,url);
				sync.execute();
				
	       notes_SyncList notessync=new notes_SyncList(this, dialog,notes_url,notes_type);
				notessync.execute();
				// Only the label is set at this point. The note body goes into the saudi view once
				// notes_SyncList finishes.
				note.setText("Note:");	 
			    
			}

	@Override
	protected void onStop() {
	super.onStop();


	// getInstalled returns null when no response cache has been installed, hence the check. flush
	// writes buffered cache entries to the file system before the activity stops.
	HttpResponseCache cache = HttpResponseCache.getInstalled();
	Log.d("Devika", "cache on stop");
	if (cache != null) {
	cache.flush();
	}
	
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
                // NEW_TASK is required to start the home screen, which runs in another task. This
                // activity stays alive in the background.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
        
        }
        if(name.equals("Start Page"))
        {
                i= new Intent(MeCommonContract.this, MainActivity.class);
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
					Me_Contract_Items item=new Me_Contract_Items();
					item.producer=obj.getString("name");
					item.countrycolor=obj.getString("countrycolor");
					item.product=obj.getString("product_name");
					item.curr_month_title=obj.getString("currentmonth");
					item.curr_month=obj.getString("current_month");
					item.prev_month_title=obj.getString("previousmonth");
					item.prev_month=obj.getString("previous_month");
					item.earlier_month_title=obj.getString("earliermonth");
					// Each of these keys is read with getString, so a row missing one throws
					// JSONException and stops the loop. Rows already added are still shown.
					item.earlier_month=obj.getString("earlier_month");
					
					al.add(item);
					// The headings are rewritten on every row, so the last row's titles win. With
					// an empty array they keep their layout text.
					current.setText(item.curr_month_title);
					prev.setText(item.prev_month_title);
					earlier.setText(item.earlier_month_title);
					}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is built after the try block, so it is installed even after a partial
			// parse.
			listview = (ListView) findViewById(R.id.me_contract_list);
			ma = new Me_Contract_Handler(MeCommonContract.this, R.layout.me_contract_row, 0, al);
			
			listview.setAdapter(ma);
			
			dialog.dismiss();
		}
		
		
		
	}
	
	/**
	 * A non-static inner AsyncTask, so it can reach the activity's saudi view. It loads the notes
	 * off the main thread and displays them on completion.
	 */
	public class notes_SyncList extends AsyncTask<String, String, JSONObject> {

		private Context context;

		Dialog dialog;

		/**
		 * This note is a String that shadows the activity's note TextView. Inside this class, note
		 * always means the fetched text.
		 */
		String note,url,notes_type;

		public notes_SyncList(MeCommonContract context, Dialog dialog,String url,String notes_type) {

			this.dialog = dialog;

			this.context = context;
			this.url=url;
			this.notes_type=notes_type;

		}

		@Override

		protected void onPreExecute() {

			super.onPreExecute();
			// This shows the dialog shared with the contract task; this class never dismisses it.
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... rec) {
			{

				// This runs on a background thread. url and notes_type come from the constructor,
				// not from the execute() arguments.
				JSONObject jobj = Global.getJson_notes(url,notes_type);
				Log.d("Devika", " Returned json objects"+jobj);

				return jobj;

			}

		}

		@Override

		protected void onPostExecute(JSONObject result) {

			super.onPostExecute(result);

			Log.d("Devika", "Post execute");

			Log.d("Devika", "This is post execute");

			try {
				// result is the object returned by doInBackground. A missing "data" key throws and
				// is caught below, leaving saudi unchanged.
				JSONArray jsonArray = result.getJSONArray("data");
				// Only the last note in the list is shown
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject = (JSONObject) jsonArray.get(i);

					note= jsonObject.getString("notes");
					

				}
				// note stays null when the array is empty, so saudi keeps its previous text.
				if (note != null) {
					// Html.fromHtml renders the note's markup as styled text instead of showing
					// raw tags.
					saudi.setText(Html.fromHtml(note));
				}

			} catch (JSONException e) {	

			e.printStackTrace();


		}
		}
		}
	
	}
