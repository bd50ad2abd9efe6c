/*
 * Binds each CIF_item_json in a list to an inflated row with a category heading and country, price
 * and change cells for eight Asian markets, hiding any market whose price is the text "null". Each
 * market row gets a click listener that writes the country, zone, product type and price unit into
 * the shared Global state and then calls Cif_graph_call. That method asks for a day range in a
 * dialog and starts DrawGraph with the item's graph parameter and title, the country read back
 * from Global, and the chosen duration. The Global writes must happen before the dialog's click,
 * since the intent takes the country from Global rather than from the listener.
 */
package com.vellemex.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;
import com.vellemex.items.CIF_item_json;

import java.util.List;

/**
 * The list is indexed by position in both getView and Cif_graph_call, so a position captured by a
 * listener refers to whatever element sits at that index when the click happens.
 */
public class CIF_Handler_Asia_Json extends ArrayAdapter<CIF_item_json> {

	LayoutInflater inflater;
	Context ctx;
	/**
	 * Layout resource inflated for every row; the textViewResourceId given to the constructor goes
	 * only to the superclass.
	 */
	int layoutId;
	List<CIF_item_json> list;
	/**
	 * These view fields are overwritten by every getView call, so they hold the views of the row
	 * built last; the listeners capture item and position instead of relying on them.
	 */
	TableRow india, korea, singapore, thailand, sarabia, qatar, kuwait, taiwan;
	// Layout -- Single
	TextView category, countrycif, pricecif, changepricecif, countryindia,
			countrykorea, countrysingapore, countrythai, countrysarabia,
			countryqatar, countrykuwait, countrytaiwan, priceindia, pricekorea,
			pricesingapore, pricethai, pricesarabia, priceqatar, pricekuwait,
			pricetaiwan, changepriceindia, changepricekorea, changepricesingapore, changepricethai, changepricesarabia, changepriceqatar, changepricekuwait, changepricetaiwan;

	/**
	 * The context is kept because it is needed later to build the day dialog and to start the
	 * graph activity.
	 */
	public CIF_Handler_Asia_Json(Context context, int resource,
			int textViewResourceId, List<CIF_item_json> objects) {
		super(context, resource, textViewResourceId, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = context;
		this.layoutId = resource;
		this.list = objects;

	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new view is inflated on each call, without convertView, so every row starts from the
		// layout defaults (all cells visible, default text colour) and only the hiding and
		// colouring below need to be applied.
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
		countrycif = (TextView) row.findViewById(R.id.countrycif);
		pricecif = (TextView) row.findViewById(R.id.pricecif);
		changepricecif = (TextView) row.findViewById(R.id.changepricecif);
		countryindia = (TextView) row.findViewById(R.id.countryindia);
		countrykorea = (TextView) row.findViewById(R.id.countrykorea);
		countrysingapore = (TextView) row.findViewById(R.id.countrysingapore);
		countrythai = (TextView) row.findViewById(R.id.countrythai);
		countrysarabia = (TextView) row.findViewById(R.id.countrysarabia);
		countryqatar = (TextView) row.findViewById(R.id.countryqatar);
		countrykuwait = (TextView) row.findViewById(R.id.countrykuwait);
		countrytaiwan = (TextView) row.findViewById(R.id.countrytaiwan);
		priceindia = (TextView) row.findViewById(R.id.priceindia);
		pricekorea = (TextView) row.findViewById(R.id.pricekorea);
		pricesingapore = (TextView) row.findViewById(R.id.pricesingapore);
		pricethai = (TextView) row.findViewById(R.id.pricethai);
		pricesarabia = (TextView) row.findViewById(R.id.pricesarabia);
		priceqatar = (TextView) row.findViewById(R.id.priceqatar);
		pricekuwait = (TextView) row.findViewById(R.id.pricekuwait);
		pricetaiwan = (TextView) row.findViewById(R.id.pricetaiwan);
		changepriceindia = (TextView) row.findViewById(R.id.changepriceindia);
		changepricekorea = (TextView) row.findViewById(R.id.changepricekorea);
		changepricesingapore = (TextView) row.findViewById(R.id.changepricesingapore);
		changepricethai = (TextView) row.findViewById(R.id.changepricethai);
		changepricesarabia = (TextView) row.findViewById(R.id.changepricesarabia);
		changepriceqatar = (TextView) row.findViewById(R.id.changepriceqatar);
		changepricekuwait = (TextView) row.findViewById(R.id.changepricekuwait);
		changepricetaiwan = (TextView) row.findViewById(R.id.changepricetaiwan);

		// Final so the click listeners can read this item's unit fields when they run.
		final CIF_item_json item = list.get(position);
		
		// Header cells get fixed labels whatever the item holds.
		countrycif.setText("Country");
		pricecif.setText("Price");
		changepricecif.setText("Change");

		// The heading is hidden only when all eight prices equal "null" ignoring case; one present
		// price keeps it. Every price field must be a non-null string or equalsIgnoreCase throws a
		// NullPointerException.
		if (item.indiaPrice.equalsIgnoreCase("null")
				&& item.skoreaPrice.equalsIgnoreCase("null")
				&& item.singaporePrice.equalsIgnoreCase("null")
				&& item.thailandPrice.equalsIgnoreCase("null")
				&& item.sarabiaPrice.equalsIgnoreCase("null")
				&& item.qatarPrice.equalsIgnoreCase("null")
				&& item.kuwaitPrice.equalsIgnoreCase("null")
				&& item.taiwanPrice.equalsIgnoreCase("null"))
			category.setVisibility(View.GONE);
		else
			category.setText(item.category);

		// Each market block follows this rule: a "null" price hides its country, price and change
		// cells; otherwise the name is title-cased, e.g. "INDIA" becomes "India", which needs a
		// non-empty name. The change colour is set only when the item has one, and
		// Color.parseColor throws IllegalArgumentException for text that is neither a #RRGGBB or
		// #AARRGGBB value nor a supported colour name.
		if (item.indiaPrice.equalsIgnoreCase("null")) {
			countryindia.setVisibility(View.GONE);
			priceindia.setVisibility(View.GONE);
			changepriceindia.setVisibility(View.GONE);
		} else {
			countryindia.setText(item.india.substring(0, 1).toUpperCase()
					+ item.india.substring(1).toLowerCase());
			priceindia.setText(item.indiaPrice);
			changepriceindia.setText(item.diffindia);
			if(item.ColorIndia!=null)
				changepriceindia.setTextColor(Color.parseColor(item.ColorIndia));
		}

		// The Korea cells read the item's skorea fields, matching the row looked up by
		// R.id.skorea.
		if (item.skoreaPrice.equalsIgnoreCase("null")) {
			countrykorea.setVisibility(View.GONE);
			pricekorea.setVisibility(View.GONE);
			changepricekorea.setVisibility(View.GONE);
		} else {
			countrykorea.setText(item.skorea.substring(0, 1).toUpperCase()
					+ item.skorea.substring(1).toLowerCase());
			pricekorea.setText(item.skoreaPrice);
			changepricekorea.setText(item.diffskorea);
			if(item.Colorskorea!=null)
				changepricekorea.setTextColor(Color.parseColor(item.Colorskorea));
		}

		if (item.singaporePrice.equalsIgnoreCase("null")) {
			countrysingapore.setVisibility(View.GONE);
			pricesingapore.setVisibility(View.GONE);
			changepricesingapore.setVisibility(View.GONE);
		} else {
			countrysingapore.setText(item.singapore.substring(0, 1)
					.toUpperCase()
					+ item.singapore.substring(1).toLowerCase());
			pricesingapore.setText(item.singaporePrice);
			changepricesingapore.setText(item.diffsingapore);
			if(item.ColorSingapore!=null)
				changepricesingapore.setTextColor(Color.parseColor(item.ColorSingapore));
		}

		if (item.thailandPrice.equalsIgnoreCase("null")) {
			countrythai.setVisibility(View.GONE);
			pricethai.setVisibility(View.GONE);
			changepricethai.setVisibility(View.GONE);
		} else {
			countrythai.setText(item.thailand.substring(0, 1).toUpperCase()
					+ item.thailand.substring(1).toLowerCase());
			pricethai.setText(item.thailandPrice);
			changepricethai.setText(item.diffthailand);
			if(item.Colorthailand!=null)
				changepricethai.setTextColor(Color.parseColor(item.Colorthailand));
		}

		if (item.sarabiaPrice.equalsIgnoreCase("null")) {
			countrysarabia.setVisibility(View.GONE);
			pricesarabia.setVisibility(View.GONE);
			changepricesarabia.setVisibility(View.GONE);
		} else {
			countrysarabia.setText(item.sarabia.substring(0, 1).toUpperCase()
					+ item.sarabia.substring(1).toLowerCase());
			pricesarabia.setText(item.sarabiaPrice);
			changepricesarabia.setText(item.diffsarabia);
			if(item.Colorsarabia!=null)
				changepricesarabia.setTextColor(Color.parseColor(item.Colorsarabia));
		}

		if (item.qatarPrice.equalsIgnoreCase("null")) {
			countryqatar.setVisibility(View.GONE);
			priceqatar.setVisibility(View.GONE);
			changepriceqatar.setVisibility(View.GONE);
		} else {
			countryqatar.setText(item.qatar.substring(0, 1).toUpperCase()
					+ item.qatar.substring(1).toLowerCase());
			priceqatar.setText(item.qatarPrice);
			changepriceqatar.setText(item.diffqatar);
			if(item.Colorqatar!=null)
				changepriceqatar.setTextColor(Color.parseColor(item.Colorqatar));
		}

		if (item.kuwaitPrice.equalsIgnoreCase("null")) {
			countrykuwait.setVisibility(View.GONE);
			pricekuwait.setVisibility(View.GONE);
			changepricekuwait.setVisibility(View.GONE);
		} else {
			countrykuwait.setText(item.kuwait.substring(0, 1).toUpperCase()
					+ item.kuwait.substring(1).toLowerCase());
			pricekuwait.setText(item.kuwaitPrice);
			changepricekuwait.setText(item.diffkuwait);
			if(item.Colorkuwait!=null)
				changepricekuwait.setTextColor(Color.parseColor(item.Colorkuwait));
		}

		if (item.taiwanPrice.equalsIgnoreCase("null")) {
			countrytaiwan.setVisibility(View.GONE);
			pricetaiwan.setVisibility(View.GONE);
			changepricetaiwan.setVisibility(View.GONE);
		} else {
			countrytaiwan.setText(item.taiwan.substring(0, 1).toUpperCase()
					+ item.taiwan.substring(1).toLowerCase());

			pricetaiwan.setText(item.taiwanPrice);
			changepricetaiwan.setText(item.difftaiwan);
			if(item.Colortaiwan!=null)
				changepricetaiwan.setTextColor(Color.parseColor(item.Colortaiwan));
		}
		
		// Listener to catch graph focus for each item
		
		india.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Global is written before Cif_graph_call because the dialog's click handler reads
				// the country back from Global; the price unit comes from the item captured when
				// this row was built.
				Global.setCOUNTRY("india");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unitindia);
				// Only the position is passed on, so the graph parameter and title are read from
				// the list at click time, not from the captured item.
				Cif_graph_call(position);
			}
		});
		
		// Every market listener sets the same zone and product type and differs only in the
		// country key and the unit field it copies.
		korea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.setCOUNTRY("skorea");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unitskorea);
				Cif_graph_call(position);
			}
		});
		
		singapore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.setCOUNTRY("singapore");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unitsingapore);
				
				Cif_graph_call(position);
			}
		});
		
		thailand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.setCOUNTRY("thailand");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unitthailand);
				
				Cif_graph_call(position);
			}
		});
		
		sarabia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.setCOUNTRY("sarabia");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unitsarabia);
				
				Cif_graph_call(position);
			}
		});
		
		qatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.setCOUNTRY("qatar");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unitqatar);
				
				Cif_graph_call(position);
			}
		});
		
		kuwait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.setCOUNTRY("kuwait");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unitkuwait);
				
				Cif_graph_call(position);
			}
		});
		
		taiwan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Global.setCOUNTRY("taiwan");
				Global.setZONE("Asia");
				Global.setPRODUCTTYPE("CFR India");
				Global.setPRICEUNIT(item.unittaiwan);
				
				Cif_graph_call(position);
			}
		});
		
		return row;
	}
	
	// Calling Graph With grade category
	
	public void Cif_graph_call(final int position) {
		// When the item at this position has no category, no dialog is shown and the click does
		// nothing.
		if (list.get(position).category != null) {

			// The chosen label is sent unchanged as the duration, e.g. tapping the third entry
			// sends "60".
			final CharSequence[] items = { "30", "45", "60", "90", "180",
					"270", "360" };

			// ----------------------------create alert box combo
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			// ----------------------------set title
			builder.setTitle("Select Number Of Days");
			// ---------------------------- add a list
			builder.setItems(items, new DialogInterface.OnClickListener() {
				// item here is the index of the tapped entry in items, not a list element.
				public void onClick(DialogInterface dialog, int item) {

					String duration = (String) items[item];
					String url_Graph = Utils.url_Graph;
					Log.d("AppLog", "in product handler ");
					Log.d("AppLog", "zone " + Global.getZONE());
					Log.d("AppLog", "product " + Global.getPRODUCT());
					Log.d("AppLog", "country " + Global.getCOUNTRY());
					Log.d("AppLog", "product " + Global.getPRODUCTTYPE());

					Log.d("AppLog", "----------------------------------");

					// The intent carries the device identifier, the item's graphparam under the
					// grade key, its category as the title, the country from Global, the duration
					// and the graph URL; the price unit in Global is only logged, not added as an
					// extra.
					Intent intent = new Intent(ctx, DrawGraph.class);
					intent.putExtra("imei", Global.getIMEI());
					intent.putExtra(Utils.tokenActivity_Grade,
							list.get(position).graphparam);
					intent.putExtra("graph_title", list.get(position).category);
					intent.putExtra(Utils.tokenActivity_Country,
							Global.getCOUNTRY());
					Log.d("AppLog", "This is price unit"+Global.getPRICEUNIT());
					intent.putExtra(Utils.tokenActivity_Duration, duration);
					intent.putExtra(Utils.tokenActivity_Url, url_Graph);
					ctx.startActivity(intent);
					
					

				}

			});
			// -------------------------------create alert box
			AlertDialog dialog = builder.create();
			// The dialog is built from ctx, so the adapter needs a context that can show dialogs,
			// such as an Activity.
			dialog.show();
		}
	}
}
