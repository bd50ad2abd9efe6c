/*
 * An ArrayAdapter that renders each CIF_item_json entry as a grade heading over four country rows:
 * India, Pakistan, Bangladesh and Sri Lanka. Each row shows the item's country label, price and
 * difference for that country. A difference is coloured only when its colour string is non-null.
 * The rows are display-only; no click handling is attached.
 */
package com.vellemex.handler;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.vellemex.R;
import com.vellemex.items.CIF_item_json;

import java.util.List;

public class CFR_South_Asia_Handler extends ArrayAdapter<CIF_item_json> {

	Context ctx;
	int resource;
	List<CIF_item_json> list;
	LayoutInflater inflater;

	/**
	 * The row and text fields are reassigned on every getView call and refer only to the row built
	 * last.
	 */
	TableRow india, pakistan, srilanka, bangladesh;
	TextView category, countryindia, countrypakistan, countrysrilanka,
			countrybangladesh, priceindia, pricepakistan, pricesrilanka,
			pricebangladesh, diffindia, diffpakistan, diffsrilanka,
			diffbangladesh;

	public CFR_South_Asia_Handler(Context ctx, int resource,
			int textViewResourceId, List<CIF_item_json> list) {
		super(ctx, resource, textViewResourceId, list);

		// Resolved once and reused for each row inflation.
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.ctx = ctx;
		this.resource = resource;
		this.list = list;

	}

	@Override
	public View getView(final int position, View contextView, ViewGroup parent) {

		// Every call inflates a new view, so colours applied to an earlier item never carry into
		// this one.
		View v = inflater.inflate(resource, null);

		india = (TableRow) v.findViewById(R.id.india);
		pakistan = (TableRow) v.findViewById(R.id.pakistan);
		srilanka = (TableRow) v.findViewById(R.id.srilanka);
		bangladesh = (TableRow) v.findViewById(R.id.bangladesh);

		category = (TextView) v.findViewById(R.id.category);

		countryindia = (TextView) v.findViewById(R.id.countryindia);
		countrypakistan = (TextView) v.findViewById(R.id.countrypakistan);
		countrysrilanka = (TextView) v.findViewById(R.id.countrysrilanka);
		countrybangladesh = (TextView) v.findViewById(R.id.countrybangladesh);

		priceindia = (TextView) v.findViewById(R.id.priceindia);
		pricepakistan = (TextView) v.findViewById(R.id.pricepakistan);
		pricesrilanka = (TextView) v.findViewById(R.id.pricesrilanka);
		pricebangladesh = (TextView) v.findViewById(R.id.pricebangladesh);

		diffindia = (TextView) v.findViewById(R.id.diffindia);
		diffpakistan = (TextView) v.findViewById(R.id.diffpakistan);
		diffsrilanka = (TextView) v.findViewById(R.id.diffsrilanka);
		diffbangladesh = (TextView) v.findViewById(R.id.diffbangladesh);

		// The position comes from the list view and must be within the list's bounds.
		CIF_item_json items = list.get(position);

		category.setText(items.grade);
		// Logs each grade as its row is bound, which helps match rows to data while debugging.
		Log.d("Nora","This is grade"+items.grade);

		countryindia.setText(items.CountryIndia);
		priceindia.setText(items.IndiaPrice);
		diffindia.setText(items.DiffIndia);
		
		
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse. A null
		// colour leaves the layout's text colour in place.
		if(items.ColorIndia!=null)
		diffindia.setTextColor(Color.parseColor(items.ColorIndia));
		
		countrypakistan.setText(items.CountryPakistan);
		pricepakistan.setText(items.PakistanPrice);
		diffpakistan.setText(items.DiffPakistan);
		
		if(items.ColorPakistan!=null)
		diffpakistan.setTextColor(Color.parseColor(items.ColorPakistan));
		
		// The fields are filled in the order India, Pakistan, Bangladesh, Sri Lanka. Placement on
		// screen comes from the layout's row ids, not from this order.
		countrybangladesh.setText(items.CountryBangladesh);
		pricebangladesh.setText(items.BangladeshPrice);
		diffbangladesh.setText(items.DiffBangladesh);
		
		if(items.ColorBangladesh!=null)
		diffbangladesh.setTextColor(Color.parseColor(items.ColorBangladesh));
		
		countrysrilanka.setText(items.CountrySriLanka);
		pricesrilanka.setText(items.SriLankaPrice);
		diffsrilanka.setText(items.DiffSriLanka);
		
		if(items.ColorSriLanka!=null)
		diffsrilanka.setTextColor(Color.parseColor(items.ColorSriLanka));

		// The returned view holds only text and colours; nothing else depends on the order the
		// fields were set.
		return v;
	}

}
