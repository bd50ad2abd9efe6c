/*
 * Shows a computed landed cost as a list of category and price rows. onCreate takes the
 * "landedCost" extra and calls getListFromXml, which passes it to Global.getComputeLandedCostData.
 * It SAX-parses the returned stream with a LandedCostXml handler and stores the handler's
 * LandedCostItem in priceitem. The adaptor then reads that item's category and price lists by
 * position, so getListFromXml must run before the adaptor is built.
 */
package com.vellemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vellemex.handler.LandedCostXml;
import com.vellemex.items.LandedCostItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LandedCostResult extends Activity {

	/**
	 * Input from the "landedCost" extra, handed unchanged to Global.getComputeLandedCostData.
	 */
	String costString;
	ArrayList mylist = new ArrayList();
	/**
	 * Parsed result; its category and price lists are parallel, with index j of one pairing with
	 * index j of the other.
	 */
	private LandedCostItem priceitem;
	private LandedCostXml customXmlHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		costString = i.getStringExtra("landedCost");
		setContentView(R.layout.landedcostrow);
		setTitle("Polymerupdate>>Compute Landed Cost");
		setTitleColor(Color.WHITE);

		/**
		 * Call to get the list
		 */
		getListFromXml();
		ListView plv = (ListView) findViewById(R.id.priceListId);
		PsFeaSeaAdaptor spca = new PsFeaSeaAdaptor(LandedCostResult.this,
				priceitem);
		plv.setAdapter(spca);
	}

	private ArrayList<HashMap<String, String>> getListFromXml() {
		ArrayList<HashMap<String, String>> myprice = new ArrayList<HashMap<String, String>>();
		InputStream inputStream = Global.getComputeLandedCostData(costString);
		try {
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxPser = saxPF.newSAXParser();
			XMLReader xmlReader = saxPser.getXMLReader();
			// External entities are resolved to empty content.
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// create handler class object for XML Handler
			customXmlHandler = new LandedCostXml();

			xmlReader.setContentHandler(customXmlHandler);
			InputSource ss = new InputSource(inputStream);
			xmlReader.parse(ss);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Parse and I/O errors are only logged above, so the handler's item is still read here
		// with whatever was collected before the failure.
		priceitem = customXmlHandler.getpriceitem();

		// Example: categories [A, B] with prices [10, 12] give the maps {category=A, price=10} and
		// {category=B, price=12}. The price list must be at least as long as the category list.
		for (int j = 0; j < priceitem.getcategory().size(); j++) {
			HashMap<String, String> hmp = new HashMap<String, String>();
			hmp.put("category", priceitem.getcategory().get(j));
			hmp.put("price", priceitem.getprice().get(j));

			myprice.add(hmp);
		}
		return myprice;
	}

	class PsFeaSeaAdaptor extends BaseAdapter {

		private Activity mContext;
		private LandedCostItem mPriceItem;

		public PsFeaSeaAdaptor(Activity context, LandedCostItem myitem) {
			mContext = context;
			mPriceItem = myitem;
		}

		@Override
		public int getCount() {
			// Row count follows the category list; getView reads prices at the same positions.
			return mPriceItem.getcategory().size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are drawn straight from the item's lists, so no item object or stable id is
			// offered.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View covertView, ViewGroup parent) {
			LinearLayout lLayout;
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated for every position rather than reusing the recycled view.
			lLayout = (LinearLayout) inflater.inflate(
					R.layout.landedcostpricerow, null);

			TextView catTv, priceTv;
			catTv = (TextView) lLayout.findViewById(R.id.categoryId);
			priceTv = (TextView) lLayout.findViewById(R.id.priceId);

			catTv.setText(mPriceItem.getcategory().get(position));
			priceTv.setText(mPriceItem.getprice().get(position));

			lLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

				}
			});
			return lLayout;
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
		// Start Page opens FirstPage here, finishing any activities above it if it is already in
		// the task.
		String title = (String) item.getTitle();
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
			Intent i = new Intent(getApplicationContext(), FirstPage.class);
		    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);
			
	}
}
