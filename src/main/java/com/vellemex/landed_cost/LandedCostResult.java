/*
 * Shows the landed-cost breakdown for the price string passed in the "landedCost" extra. A worker
 * thread fetches XML from Global.getComputeLandedCostData and parses it with a LandedCostXml SAX
 * handler into priceitem. It then posts back to the UI thread, which binds priceitem to the list
 * through the inner adapter, one row per category with its price. priceitem is the state the two
 * threads share: it is written before the post and read only after it. If nothing usable comes
 * back, it is replaced by an empty item, so the screen shows an empty list instead of failing.
 */
package com.vellemex.landed_cost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.handler.LandedCostXml;
import com.vellemex.items.LandedCostItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LandedCostResult extends Activity{
	
	/**
	 * Set in onCreate before the worker thread starts, then read by getListFromXml on that thread.
	 */
	String costString;
	ArrayList mylist = new ArrayList();
	private LandedCostXml customXmlHandler;
	/**
	 * Written on the worker thread and read by the adapter on the UI thread; runOnUiThread orders
	 * the write before the read.
	 */
	private LandedCostItem priceitem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		costString = getIntent().getStringExtra("landedCost");
		setContentView(R.layout.landedcostrow);
		setTitle("Resinwire>>Compute Landed Cost");
		setTitleColor(Color.WHITE);
		// The fetch runs off the UI thread and must finish before the adapter is built, because it
		// fills priceitem, which the adapter reads.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getListFromXml();
				// Views may only be touched on the UI thread, so the ListView lookup and the
				// adapter binding are posted there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ListView priceListView = (ListView) findViewById(R.id.priceListId);
						priceListView.setAdapter(new PsFeaSeaAdaptor(LandedCostResult.this, priceitem));
					}
				});
			}
		}).start();
		
	}
	
	/**
	 * Builds one map per category index, with keys "category" and "price". Along the way it sets
	 * priceitem, which is what the adapter reads.
	 */
	private ArrayList<HashMap<String, String>> getListFromXml() {
		
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		
		// The fetch runs on the calling thread, which is why it is only called from the worker
		// thread.
		InputStream priceResult = Global.getComputeLandedCostData(costString);
		
		// Handler XML
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Keep external entities out of the parsed response
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// Parser does not support these features
			}
			customXmlHandler = new LandedCostXml();
			xr.setContentHandler(customXmlHandler);
			InputSource priceResulta = new InputSource(priceResult);
			xr.parse(priceResulta);
			// This is reached only if parse returns normally; any exception below leaves priceitem
			// at its earlier value.
			priceitem = customXmlHandler.getpriceitem();
			
		} catch (ParserConfigurationException e) {
			// All four failure kinds are only printed; control falls through to the null fallback
			// below.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		// An answer that could not be fetched or read whole, or that holds no MainTable, shows no rows.
		if (priceitem == null) priceitem = new LandedCostItem();
		Log.d("AppDebug","This is price item"+priceitem);
		
		// The prices are read with the same index as the categories, so the price list must be at
		// least as long as the category list. For example, 3 categories and 3 prices give 3 maps.
		for (int i = 0; i < priceitem.getcategory().size(); i++) {
			
			HashMap<String, String> map = new HashMap<String, String>();
			
			map.put("category", priceitem.getcategory().get(i));
			map.put("price", priceitem.getprice().get(i));
			
			mylist.add(map);
		}
		
		return mylist;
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
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Rows are built straight from the LandedCostItem by position, with no intermediate list.
	 */
	class PsFeaSeaAdaptor extends BaseAdapter {

		private Activity mContext;
		private LandedCostItem priceItem;
		

		public PsFeaSeaAdaptor(Activity context, LandedCostItem price) {

			mContext = context;
			priceItem = price;

		}
		@Override
		public int getCount() {
			// The row count is the number of categories; an empty fallback item gives 0 rows.
			return priceItem.getcategory().size();
		}

		@Override
		public Object getItem(int position) {
			// Row data never goes through getItem or getItemId; getView reads priceItem directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates its own row. The price is then shown with a trailing space
			// appended.
			LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.landedcostpricerow, null);
			
			((TextView) layout.findViewById(R.id.categoryId)).setText(priceItem.getcategory().get(position));
			((TextView) layout.findViewById(R.id.priceId)).setText(priceItem.getprice().get(position)+" ");
			
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			return layout;
		}

	}

}
