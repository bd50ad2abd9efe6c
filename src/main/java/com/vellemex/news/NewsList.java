/*
 * Shows a fixed list of news categories. Tapping one opens News_Json with the tapped label in the
 * "product" extra. A search button opens News_Search, and the options menu offers Exit, which goes
 * to the home screen, and Start Page, which opens MainActivity.
 */
package com.vellemex.news;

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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;

public class NewsList extends Activity {
	
	ListView lv;
	ImageButton search;
	
	TextView txt_title;
	Dialog dialog;
	
	String imei;
	
	String push="";
	
	/**
	 * These labels are also request keys. News_Json changes "Important News" and "Plant News" into
	 * "important" and "plant" and passes the other labels as they are.
	 */
	String names[] = { "Important News",  "Plant News", "PP", "HDPE", "LDPE", "LLDPE", "PS",
			"SAN", "ABS","PVC","PET","EVA","OTHER" };
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_list_view);
		imei = Global.deviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		 lv = (ListView) findViewById(R.id.listView1);
		 Log.d("AppDebug","I am news list");
		 txt_title =(TextView)findViewById(R.id.txt_title);
		 search = (ImageButton) findViewById(R.id.img_btn);
		 txt_title.setText("News Section");
		 dialog = new Dialog(NewsList.this,android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.loadercontent);
		
			
		 search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(NewsList.this,News_Search.class);
					startActivity(i);
					
				}
			});
			
			// With this constructor, ArrayAdapter needs list_item to be a layout whose root is a
			// TextView.
			lv.setAdapter(new ArrayAdapter<String>(NewsList.this,
					R.layout.list_item, names));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// The item at a position is the label string from names, so the extra carries
					// text such as "PP".
					String itemValue = lv.getItemAtPosition(position).toString();
					
					Intent i = new Intent(NewsList.this,News_Json.class);
					i.putExtra("product", itemValue);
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
		
		// The title string picks the action, so these literals must match those added in
		// onCreateOptionsMenu.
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

}
