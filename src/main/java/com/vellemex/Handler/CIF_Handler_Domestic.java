/*
 * Fills one row per CIF_item_json with a grade heading and the name and price of six Indian
 * cities, hiding a city's cells when its name field is the text "null". The per-city change cells
 * are hidden in both branches, so only names and prices ever appear. This adapter sets no click
 * listeners, so rows open nothing when tapped.
 */
package com.vellemex.handler;

import android.content.Context;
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

public class CIF_Handler_Domestic extends ArrayAdapter<CIF_item_json>{

	
	/**
	 * Inflater, context, layout and list are kept as given to the constructor; the list is read by
	 * position in getView.
	 */
	LayoutInflater inflater;
	Context ctx;
	int layoutId;
	List<CIF_item_json> list;
	TableRow india, korea, singapore, thailand, sarabia, qatar, kuwait, taiwan;
	// Layout -- Single 
	 TextView category, 
	 		   statemumbai, stateahmedabad, statedelhi, statejaipur, statekolkata, statebangalore,
	 		   mumbaiPrice, ahmedabadPrice, delhiPrice, jaipurPrice, kolkataPrice, bangalorePrice,
	 		   diffmumbai, diffahmedabad, diffdelhi, diffjaipur, diffkolkata, diffbangalore
	 		   ;

	public CIF_Handler_Domestic(Context context, int resource,
			int textViewResourceId, List<CIF_item_json> objects) {
		super(context, resource, textViewResourceId, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = context;
		this.layoutId = resource;
		this.list = objects;
	
	}
	
	/**
	 * Builds a fresh row for each position; position must be a valid index into the list, which is
	 * read directly.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflating anew without convertView means every cell starts visible, which is why only
		// the hiding branches touch visibility.
		View row = inflater.inflate(layoutId, null);

		india = (TableRow) row.findViewById(R.id.india);
		korea = (TableRow) row.findViewById(R.id.skorea);
		singapore = (TableRow) row.findViewById(R.id.singapore);
		thailand = (TableRow) row.findViewById(R.id.thailand);
		sarabia = (TableRow) row.findViewById(R.id.sarabia);
		qatar = (TableRow) row.findViewById(R.id.qatar);
		kuwait = (TableRow) row.findViewById(R.id.kuwait);
		taiwan = (TableRow) row.findViewById(R.id.taiwan);

		category = (TextView) row.findViewById(R.id.category);
		statemumbai = (TextView) row.findViewById(R.id.statemumbai);
		stateahmedabad = (TextView) row.findViewById(R.id.stateahmedabad);
		statedelhi = (TextView) row.findViewById(R.id.statedelhi);
		statejaipur = (TextView) row.findViewById(R.id.statejaipur);
		statekolkata = (TextView) row.findViewById(R.id.statekolkata);
		statebangalore = (TextView) row.findViewById(R.id.statebangalore);
		mumbaiPrice = (TextView) row.findViewById(R.id.mumbaiPrice);
		ahmedabadPrice = (TextView) row.findViewById(R.id.ahmedabadPrice);
		delhiPrice = (TextView) row.findViewById(R.id.delhiPrice);
		jaipurPrice = (TextView) row.findViewById(R.id.jaipurPrice);
		kolkataPrice = (TextView) row.findViewById(R.id.kolkataPrice);
		bangalorePrice = (TextView) row.findViewById(R.id.bangalorePrice);
		diffmumbai = (TextView) row.findViewById(R.id.diffmumbai);
		diffahmedabad = (TextView) row.findViewById(R.id.diffahmedabad);
		diffdelhi = (TextView) row.findViewById(R.id.diffdelhi);
		diffjaipur = (TextView) row.findViewById(R.id.diffjaipur);
		diffkolkata = (TextView) row.findViewById(R.id.diffkolkata);
		diffbangalore = (TextView) row.findViewById(R.id.diffbangalore);

		CIF_item_json item = list.get(position);
		
		// The heading shows the item's grade field, not its category.
		category.setText(item.grade);
		Log.d("AppLog","This is grade"+item.grade);
		
		// Here the city name, not its price, decides visibility. A name other than "null" must be
		// non-null and non-empty, since its first character is upper-cased and the rest
		// lower-cased, e.g. "MUMBAI" becomes "Mumbai".
		if (item.mumbai.equalsIgnoreCase("null")) {
			statemumbai.setVisibility(View.GONE);
			mumbaiPrice.setVisibility(View.GONE);
			diffmumbai.setVisibility(View.GONE);
		} else {
			statemumbai.setText(item.mumbai.substring(0, 1).toUpperCase()
					+ item.mumbai.substring(1).toLowerCase());
			// The price text is shown as given, with no test for "null".
			mumbaiPrice.setText(item.mumbaiPrice);

			// The change cell is hidden even when the city itself is shown.
			diffmumbai.setVisibility(View.GONE);
		}

		// Each remaining city repeats the Mumbai pattern with its own name, price and change
		// cells.
		if (item.ahmedabad.equalsIgnoreCase("null")) {
			stateahmedabad.setVisibility(View.GONE);
			ahmedabadPrice.setVisibility(View.GONE);

			diffahmedabad.setVisibility(View.GONE);
		} else {
			stateahmedabad.setText(item.ahmedabad.substring(0,
					1).toUpperCase()
					+ item.ahmedabad.substring(1).toLowerCase());

			ahmedabadPrice.setText(item.ahmedabadPrice);

			diffahmedabad.setVisibility(View.GONE);
		}

		if (item.delhi.equalsIgnoreCase("null")) {
			statedelhi.setVisibility(View.GONE);
			delhiPrice.setVisibility(View.GONE);

			diffdelhi.setVisibility(View.GONE);
		} else {
			statedelhi.setText(item.delhi.substring(0, 1)
					.toUpperCase()
					+ item.delhi.substring(1).toLowerCase());

			delhiPrice.setText(item.delhiPrice);

			diffdelhi.setVisibility(View.GONE);
		}

		if (item.jaipur.equalsIgnoreCase("null")) {
			statejaipur.setVisibility(View.GONE);
			jaipurPrice.setVisibility(View.GONE);

			diffjaipur.setVisibility(View.GONE);
		} else {
			statejaipur.setText(item.jaipur.substring(0, 1)
					.toUpperCase()
					+ item.jaipur.substring(1).toLowerCase());
			jaipurPrice.setText(item.jaipurPrice);

			diffjaipur.setVisibility(View.GONE);
		}

		if (item.kolkata.equalsIgnoreCase("null")) {
			statekolkata.setVisibility(View.GONE);
			kolkataPrice.setVisibility(View.GONE);

			diffkolkata.setVisibility(View.GONE);
		} else {
			statekolkata.setText(item.kolkata.substring(0,
					1).toUpperCase()
					+ item.kolkata.substring(1)
							.toLowerCase());
			kolkataPrice.setText(item.kolkataPrice);

			diffkolkata.setVisibility(View.GONE);
		}

		if (item.bangalore.equalsIgnoreCase("null")) {
			statebangalore.setVisibility(View.GONE);
			bangalorePrice.setVisibility(View.GONE);

			diffbangalore.setVisibility(View.GONE);
		} else {
			statebangalore.setText(item.bangalore.substring(
					0, 1).toUpperCase()
					+ item.bangalore.substring(1)
							.toLowerCase());
			bangalorePrice.setText(item.bangalorePrice);

			diffbangalore.setVisibility(View.GONE);
		}

		return row;
	}

}
