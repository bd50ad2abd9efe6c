/*
 * Loads news headlines, either for one category or for a keyword search, and lists them. onCreate
 * reads the "product" and "search" extras and renames two categories. It then starts
 * News_AsyncTask or News_Search_Async, which takes the loader dialog and reports back through
 * asyncResponseMe. That callback turns the "data" array of the returned JSON into News_Item
 * objects in al, which the inner adapter shows. Tapping a row opens NewsDetail with the item's
 * headline and detail plus product and prod_title. A null response shows a toast and opens
 * NewsList.
 */
package com.vellemex.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.handler.News_AsyncTask;
import com.vellemex.handler.News_Search_Async;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.items.News_Item;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_Json extends Activity implements OnAsyncRequestMe {
	
	ListView lv;
	ImageButton ib;
	/**
	 * This value is passed with every category request to News_AsyncTask; the search request does
	 * not take it.
	 */
	String type ="android";
	ImageView search_img;
	TextView txt_title;
	
	String imei;
	String product,prod_title,head_line,detail,url,search,url_search;
	/**
	 * Items are appended and never cleared, so a second response in the same activity would add to
	 * the earlier rows.
	 */
	ArrayList<News_Item> al = new ArrayList<News_Item>();
	Dialog dialog;
	
	News_Adapter_Headline ma;
	
	/**
	 * The URLs are read from Utils when the activity object is created, before onCreate runs.
	 */
	public News_Json()
	{
		url = Utils.url_news;
		url_search = Utils.url_news_search;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_list_view);
		Log.d("AppDebug","news json here ");
		
		imei = Global.deviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		 lv = (ListView) findViewById(R.id.listView1);
		 ib = (ImageButton) findViewById(R.id.img_btn);
		 dialog = new Dialog(News_Json.this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.loadercontent);
		 // The shared news_list_view layout has two search controls; this screen hides img_btn and
		 // uses img_search instead.
		 ib.setVisibility(View.GONE);
		 
		 Intent i = getIntent();
		 // Callers must set "product"; without it, product is null and the first comparison below
		 // throws.
		 product = i.getStringExtra("product");
		 
		 search = i.getStringExtra("search");
		 Log.d("AppDebug","I am search in news_json "+search);
		 // The tapped label is the default title; only the two renamed categories override it.
		 prod_title = product;
		
		 // Comparisons ignore case. For example, "Important News" becomes product "important" with
		 // title "Important News".
		 if(product.equalsIgnoreCase("important news"))
		 {
			 product = "important";
			 prod_title = "Important News";
			 new News_AsyncTask(News_Json.this,dialog,product, url, type,imei).execute();
		 }
		 else if(product.equalsIgnoreCase("plant news"))
		 {
			 
			 product ="plant";
			 prod_title = "Plant News";
			 new News_AsyncTask(News_Json.this, dialog,product, url, type, imei).execute();
		 }
		 else if(product.equalsIgnoreCase("News Search"))
		 {
			 // A search uses the keyword from the "search" extra and the search URL; the title
			 // stays "News Search".
			 new News_Search_Async(News_Json.this, dialog, search, url_search, imei).execute();
		 }
		 else
		 {
			 // Any other label, such as "PVC", is sent unchanged as the product.
			 new News_AsyncTask(News_Json.this,dialog, product, url, type, imei).execute();
		 }
		
		 
		 txt_title =(TextView)findViewById(R.id.txt_title);
		 search_img = (ImageView) findViewById(R.id.img_search);
		 txt_title.setText(prod_title);
		 
		 
		 search_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(News_Json.this,News_Search.class);
					startActivity(i);
					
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
		
		String SelectedScreen = (String) item.getTitle();
		
		if (SelectedScreen.equals("Exit")) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		}
		if (SelectedScreen.equals("Start Page")) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void asyncResponseMe(JSONObject jobj) {
		
		Log.d("AppDebug","This is json got "+jobj);
		// A null object shows this same keyword toast whichever kind of request was made.
		if(jobj == null)
		{
			Toast.makeText(getApplicationContext(), "Pls Enter valid keyword to search", Toast.LENGTH_LONG).show();
			dialog.dismiss();
			Intent i = new Intent(News_Json.this,NewsList.class);
			startActivity(i);
			 
		}
		else
		{
		Log.d("AppDebug","Post execute");
		Log.d("AppDebug","This is post execute");
		
		// Zero is handed to ArrayAdapter as the text view id; rows come from the overridden
		// getView, which finds its own views.
		int textViewResourceId = 0;
		try {
			 // Expected shape: {"data":[{"headline","news_date","newstime","detail"},...]}. A
			 // missing key throws JSONException and ends the loop. Items added before that stay in
			 // al, but no adapter is set.
			 JSONArray news = jobj.getJSONArray("data");

		for(int i =0;i<news.length();i++)
		{
			
			// Get the Object
			JSONObject e = (JSONObject) news.get(i);
		
		News_Item ne = new News_Item();
		
		ne.headline = e.getString("headline");
		ne.news_date = e.getString("news_date");
		ne.newstime = e.getString("newstime");
		ne.detail = e.getString("detail");
	
		al.add(ne);
		}
		
		// Each row uses the newsdetail layout, and the adapter reads the same list object as al.
		ma = new News_Adapter_Headline(News_Json.this, R.layout.newsdetail, textViewResourceId,al);
		
		lv.setAdapter(ma);
		
		 dialog.dismiss();
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
		// This runs on every path, so the loader also closes after a JSONException.
		dialog.dismiss();
	
	}
	
/**
 * Binds each News_Item's headline, time and date to a row, and on every call reinstalls the list's
 * click handler that opens NewsDetail.
 */
class News_Adapter_Headline extends ArrayAdapter<News_Item>
{
	LayoutInflater inflater;
	Context ctx;
	int layoutResource;
	List<News_Item>list;
	/**
	 * Holds the item of the row bound last; getView overwrites it each time.
	 */
	News_Item item;
	public News_Adapter_Headline(Context ctx, int resource, int textViewResourceId,List<News_Item> list) {
		super(ctx, resource, textViewResourceId,list);
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = ctx;
		this.layoutResource  = resource;
		this.list = list;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		
			// Each call inflates its own row from the layout given to the constructor.
			view = inflater.inflate(layoutResource, null);
			// finds reference to elements
			TextView headline = (TextView) view.findViewById(R.id.textView1);
			TextView newstime = (TextView) view.findViewById(R.id.textView2);
			
			TextView newsdate = (TextView) view.findViewById(R.id.textView3);
			
			 item = list.get(position);
			 headline.setText(item.headline);
			 newstime.setText(item.newstime);
			 newsdate.setText(item.news_date);
			 
			 // The list's click listener is replaced each time a row is built. Its "position" argument
			 // is the row position in this adapter.
			 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {

						// The headline and detail of the tapped row are stored in the activity
						// fields before they are copied into the intent.
						head_line = News_Adapter_Headline.this.getItem(position).headline.toString();
						detail = News_Adapter_Headline.this.getItem(position).detail.toString();
						
						Intent i = new Intent(News_Json.this,NewsDetail.class);
						// product is the request value, such as "important", while prod_title is
						// the display title.
						i.putExtra("product", product);
						i.putExtra("prod_title", prod_title);
						i.putExtra("head_line", head_line);
						i.putExtra("detail",detail);
						startActivity(i);
						
						}

				});
			 
		return view;
	}
	
	/**
	 * Delegates unchanged to ArrayAdapter, which returns the list element at that position.
	 */
	@Override
	public News_Item getItem(int position) {
		
		return super.getItem(position);
	}
}
	
}
