/*
 * Builds one list row for each UsHdpeItems entry, filling in grade, current price, unit, a trend
 * arrow, the colored change and percentage, the previous price and date, and an icon loaded from a
 * URL. Drawing a row also writes product, product type and zone into Global. The row's click
 * handler reads the product back from Global, so its check depends on that shared state. When the
 * product is "crude" and the row has a grade, a tap opens a day-count picker. The chosen count is
 * passed with the row's grade, graph parameter and unit to the DrawGraph activity.
 */
package com.vellemex.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;
import com.vellemex.items.UsHdpeItems;

import java.util.List;

/**
 * The inflater, layout resource and list are kept from the constructor, so getView and the click
 * handler read the same list that was given to ArrayAdapter.
 */
public class New_Crude_Handler extends ArrayAdapter<UsHdpeItems>{
	 Context ctx;
	 int layoutResource;
	 LayoutInflater inflater;
	 
	 List<UsHdpeItems> list;
	 ImageLoader imageLoader;
	 DisplayImageOptions options;
	 
	public New_Crude_Handler(Context context, int resource,
			int textViewResourceId, List<UsHdpeItems> objects) {
		super(context, resource, textViewResourceId, objects);
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.ctx = context;
		this.layoutResource = resource;
		this.list = objects;
	}
	 @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	    	 // A new row view is inflated on every call and convertView is not used, so a row
	    	 // never carries state left over from an earlier position.
	    	 View view = inflater.inflate(layoutResource, null);

	    	 LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_crude);
	    	 TextView grade = (TextView) view.findViewById(R.id.grade);
	    	 TextView current_price = (TextView) view.findViewById(R.id.current_price);
	    	 TextView unit = (TextView) view.findViewById(R.id.unit);
	    	 TextView trend = (TextView) view.findViewById(R.id.trend);
	    	 TextView tv_DiffPercent = (TextView) view.findViewById(R.id.DiffPercent);
	    	 TextView prev_price = (TextView) view.findViewById(R.id.PreviousPrice);
	    	 TextView prev_price_date = (TextView) view.findViewById(R.id.PreviousPriceDate);
	    	 TextView price_change = (TextView) view.findViewById(R.id.PriceChange);
	    	 
	    	 ImageView img_icon = (ImageView) view.findViewById(R.id.img_icon);
			
	    	 // The loader and display options are set up again each time a row is drawn.
	    	 imageLoader = ImageLoader.getInstance(); // Get singleton instance
	    	 imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
	    	 
	    	 // The same icon drawable is shown while the image loads, when the URL is empty and
	    	 // when loading fails.
	    	 options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon)
				.showImageOnFail(R.drawable.icon)
				.build();
	    	 
	    	 UsHdpeItems objBean = list.get(position);
	    	 
	    	 grade.setText(objBean.Grade);
	    	 current_price.setText(objBean.CurrentPrice);
			 unit.setText(objBean.Unit);
	    	 // Trend is trimmed and compared ignoring case, so " down " gives the down triangle
	    	 // and "Up" the up triangle. Any other value gives two non-breaking spaces. A null
	    	 // Trend throws NullPointerException here.
	    	 if (objBean.Trend.trim().equalsIgnoreCase("DOWN")) {
				trend.setText(Html.fromHtml("&#9660;"));
			} else if (objBean.Trend.trim().equalsIgnoreCase("UP")) {
				trend.setText(Html.fromHtml("&#9650;"));
			} else {
				trend.setText(Html.fromHtml("&nbsp;&nbsp;"));
			}

			price_change.setText(objBean.PriceChange);
			// The percentage is wrapped in brackets as given, for example "2.5%" becomes "(2.5%)".
			tv_DiffPercent.setText("(" + objBean.DifferencePercentage+ ")");

			// Color.parseColor throws IllegalArgumentException on text it cannot parse, so
			// Global.crudeTrend must return a color string such as "#RRGGBB". That one color is
			// applied to the percentage, the arrow and the price change.
			String trenCode = Global.crudeTrend(objBean.Trend);
			price_change.setText(objBean.PriceChange);
			tv_DiffPercent.setTextColor(Color.parseColor(trenCode));
			trend.setTextColor(Color.parseColor(trenCode));
			price_change.setTextColor(Color.parseColor(trenCode));
			prev_price_date.setText(objBean.PreviousPriceDate);
			prev_price.setText("Previous Price " + objBean.PreviousPrice);

			imageLoader.displayImage(objBean.Img_URL, img_icon, options);
			
			// The click handler below tests Global.getPRODUCT(), so these values must be set
			// before any row is tapped.
			Global.setPRODUCT("crude");
	        Global.setPRODUCTTYPE("crude");
	        Global.setZONE("asia");

		
	    	 // position is captured as final, and the listener reads list.get(position) only when
	    	 // the tap happens, so that entry must still exist then.
	    	 view.setOnClickListener(new View.OnClickListener() 
		        {			
					@Override
					public void onClick(View arg0) {
						Log.d("Lakshmi", "in onclick");
						
						if (Global.getPRODUCT().equalsIgnoreCase("crude") && ((list.get(position).Grade) !=null)) {
							// These are the day counts offered, kept as strings. The picked string
							// is sent unchanged as the duration extra.
							final CharSequence[] items = {"7", "15", "30", "45", "60"};

						    // Creating and Building the Dialog 
						    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
						    builder.setTitle("Select number of days");
						    builder.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// which is the index of the tapped item, not a count. For example,
								// index 2 gives "30".
								String current_value = (String) items[which];

								String url = Utils.url_Graph;
								

								// The price unit goes into Global rather than into the intent, so
								// DrawGraph has to read it from there.
								Global.setPRICEUNIT(list.get(position).Unit);
								Intent intent = new Intent(ctx,DrawGraph.class);
								intent.putExtra("imei", Global.getIMEI());
								intent.putExtra("graph_title", list.get(position).Grade);
								// The graph parameter goes under the grade key, while the country
								// key always gets the literal "price".
								intent.putExtra(Utils.tokenActivity_Grade, list.get(position).graphparam);
								intent.putExtra(Utils.tokenActivity_Country,"price");
								intent.putExtra(Utils.tokenActivity_Duration, current_value);
								intent.putExtra(Utils.tokenActivity_Url, url);

								ctx.startActivity(intent);
						    }
						   });
						    AlertDialog alert = builder.create();

						    alert.show();
						}
					}
				
				});
		        return view;	     
	    }
}
