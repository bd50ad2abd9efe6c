/*
 * Fetches and lists European aromatics prices, and opens a price graph for a tapped row. onCreate
 * records the region and service URL from the intent, sets the global zone, product and product
 * type, and starts Json_Aromatics_Async. That task shows the loader, fetches JSON off the UI
 * thread, and on completion parses the "data" array into Aromatics_items and binds them with
 * My_Aromatics_Handler. A tap on a row asks for a day range, then starts DrawGraph with the row's
 * graph parameter, title and the chosen duration.
 */
package com.vellemex.prices.european;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Zone Europe 
public class EuropeanAromatics extends Activity {	
	ListView listview;
	Dialog dialog;
	Context context;
	/**
	 * The task fills this list, and the adapter holds the same list reference.
	 */
	ArrayList<Aromatics_items> al = new ArrayList<Aromatics_items>();
	My_Aromatics_Handler ma;
	Boolean flag = false;
	/**
	 * grade is overwritten with the tapped row's graphparam each time a graph intent is built.
	 */
	String imei,grade;
	String city,url,zone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samprice);
		TelephonyManager telephonyManager =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	    imei = Global.deviceId(telephonyManager);
	    
	    Intent in = getIntent();
	    // region is stored as city and sent with the request. EuropeanPrice passes "europe".
	    city=in.getStringExtra("region");
	    url=in.getStringExtra("serviceURL");
	    
	    Global.setZONE("European");
		Global.setPRODUCT("aromatics");
		Global.setPRODUCTTYPE("aromatics");
		Log.d("Corvin", "THis is european aromatics json ");
		TextView txt=(TextView)findViewById(R.id.txt_title);
		txt.setText("PAromatics");
		dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		// The task reads url, imei and city through EuropeanAromatics.this, so they must be
		// assigned, as above, before execute is called.
		new Json_Aromatics_Async(this,dialog,context, imei,city).execute();
	}
	 /**
	  * Holds one price row. All fields are strings, and Color holds the colour text that the
	  * adapter passes to Color.parseColor.
	  */
	 class Aromatics_items {
		public String graphparam;
		public String category;
		public String price;
		public String Diff;
		public String unit;
		public String Color;
		@Override
		public String toString() {
			return "Aromatics_items [graphparam=" + graphparam + ", category="
					+ category + ", price=" + price + ", Diff=" + Diff
					+ ", Color=" + Color + "]";
		}		
	}
	
	// -----------------------------------------------------------------------
		// to display options menu
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
		
			menu.add("Exit");
			menu.add("Start Page");
			return super.onCreateOptionsMenu(menu);
		}
	
		// -----------------------------------------------------------------------
		// item selected from option menu , events for select the menu item
	
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		
			String title = (String) item.getTitle();
		
			if (title.equals("Exit")){
			    Intent intent = new Intent(Intent.ACTION_MAIN);
			    intent.addCategory(Intent.CATEGORY_HOME);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(intent);
			   }
				
			if (title.equals("Start Page"))
			{
				Intent intent1 = new Intent(this, MainActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent1);
			   }
			
			return super.onOptionsItemSelected(item);
		}

			
			
			
	/**
	 * onPreExecute shows the loader on the UI thread and doInBackground performs the network call.
	 * onPostExecute builds the list and dismisses the loader on both the failure and the success
	 * path.
	 */
	public class Json_Aromatics_Async extends AsyncTask<String,String, JSONObject>
	{
				JSONObject json;
				public Json_Aromatics_Async(EuropeanAromatics europeanAromatics,
						Dialog dialog, Context context, String imei, String city) {
				}
				protected void onPreExecute()
				{
					super.onPreExecute();
					dialog.show();
				}
				protected JSONObject doInBackground(String... arg0)
				{
					// A null result here is reported to the user as a failed fetch in
					// onPostExecute.
					json= Global.getJSONforOpenMarket1(EuropeanAromatics.this.url, EuropeanAromatics.this.imei,EuropeanAromatics.this.city);
					return json;
					}
				
				protected void onPostExecute(JSONObject json)
				{
					if (json==null)
					{
						Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
						dialog.dismiss();
					}
					else
					{
					super.onPostExecute(json);
					Log.d("Corvin", " on post execute "); 
						try {
							// A missing "graphparam", "product", "price" or "DifPrice" key leaves
							// that field null, but "unit" is read without a check. A row lacking
							// "unit" throws JSONException and stops the loop, so only the rows
							// already added are shown.
							JSONArray jArray = json.getJSONArray("data");
							for (int k = 0; k < jArray.length(); k++) {
								JSONObject jObj = (JSONObject)jArray.get(k);
								Aromatics_items item = new Aromatics_items();
								if(jObj.has("graphparam"))
								{
									item.graphparam = jObj.getString("graphparam");	
								}
								if(jObj.has("product")){
									// The server's "product" value is stored as category, which
									// the adapter displays and which gates the graph tap.
									item.category = jObj.getString("product");
								}
								if(jObj.has("price"))
								{
									item.price = jObj.getString("price");
								}
								if(jObj.has("DifPrice"))
								{
									item.Diff=jObj.getString("DifPrice");
								}
								// This runs even when DifPrice was absent, so Global.color may
								// receive null.
								item.Color =Global.color(item.Diff);
								item.unit=jObj.getString("unit");
								al.add(item);
							}	
						} catch (JSONException e) {
							Log.d("Corvin ", " Error is "+e.toString());
						}		
						Log.d("Corvin" ,"list is "+al);
						Log.d("Corvin", "This is before handler");
						// The adapter is created only after parsing, so the list appears once with
						// every row parsed.
						listview=(ListView)findViewById(R.id.priceListId);
						 ma= new My_Aromatics_Handler(EuropeanAromatics.this, R.layout.sampricerow, 0, al);
						 listview.setAdapter(ma);
						 Log.d("Corvin", "This is after handler");
						dialog.dismiss();
					}
				}
	}
	// ---------------------------------------------------------------
	// adapter for list view
	
		public class My_Aromatics_Handler extends ArrayAdapter<Aromatics_items>{

			Context ctx;
			List<Aromatics_items> list;
			LayoutInflater inflater;
			int layoutId;
			Aromatics_items item;
			
			/**
			 * Keeps the same list the activity fills, plus an inflater for building rows from
			 * layoutId.
			 */
			public My_Aromatics_Handler(Context context,int layoutresourceId, int textViewResourceId,List<Aromatics_items> object)
			{
				super(context, layoutresourceId,textViewResourceId,object);
				inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				this.ctx=context;
				layoutId=layoutresourceId;
				list=object;
			}
	
			public View getView(final int position,View convertview,ViewGroup parent)
			{
				// A new row is inflated on every call instead of reusing convertview, so each row
				// gets its own click listener bound to its position.
				View view=inflater.inflate(layoutId, null);
				TextView category_text=(TextView)view.findViewById(R.id.categoryId);
				TextView price_text=(TextView)view.findViewById(R.id.priceId);
				TextView price_diff_text=(TextView)view.findViewById(R.id.arcPriceId);
						
				// item is a field shared by all rows. The listener below reads list.get(position)
				// instead, so a tap uses that row's data rather than the row drawn last.
				item = list.get(position);
				category_text.setText(item.category);
				price_text.setText(item.price);
				price_diff_text.setText(item.Diff);
				price_diff_text.setTextColor(Color.parseColor(item.Color));
				
				
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Rows without a product name do nothing when tapped.
						if(list.get(position).category!=null)
						{
							
							// These are the day ranges offered for the graph. The dialog reports
							// the chosen index, so index 3 gives duration "90".
							final CharSequence[] items = {"30","45","60","90","180","270","360"};
							AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
							builder.setTitle("Select Number Of Days");
							builder.setItems(items, new DialogInterface.OnClickListener()  {
							    public void onClick(DialogInterface dialog, int item) {
							    	
							    	String duration = (String)items[item];
								    String url_Graph = Utils.url_Graph; 
								    // The unit travels through global state rather than the
								    // intent, so it must be set before DrawGraph starts.
								    Global.setPRICEUNIT(list.get(position).unit);
									Intent i = new Intent(ctx,DrawGraph.class);
									i.putExtra("imei",Global.getIMEI());
									EuropeanAromatics.this.grade =list.get(position).graphparam;
									i.putExtra(Utils.tokenActivity_Grade,EuropeanAromatics.this.grade);
									i.putExtra("graph_title", (list.get(position).category));
									i.putExtra(Utils.tokenActivity_Zone, EuropeanAromatics.this.zone);
									// The country slot carries the fixed value "price" for this
									// screen.
									i.putExtra(Utils.tokenActivity_Country,"price");
									i.putExtra(Utils.tokenActivity_Duration,duration);
									i.putExtra(Utils.tokenActivity_Url,url_Graph);
									
									ctx.startActivity(i);							    }
							});
			
								AlertDialog alert = builder.create();
					
								alert.show();
						
						
						}//if
					}//onclick
				});
				return view;
			}
		}		
	}
