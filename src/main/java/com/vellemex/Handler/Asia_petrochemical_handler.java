/*
 * An ArrayAdapter that renders each petrochemical_items entry as a category heading above a small
 * price table. The table has two region rows, filled from category1/feasia/Difffeasia and
 * category2/seasia/Diffseasia, and each diff is coloured when a colour string is present. Tapping
 * either region row, when its label is non-null, opens a day-count dialog. Choosing a count
 * launches DrawGraph with that region's tokens. A screen title is added from Global's product
 * value, or Global's product is switched to "intermediates" when no known product matches. Both
 * listeners read and write the same Global state.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;
import com.vellemex.items.petrochemical_items;
import com.vellemex.prices.asia.Asia_petrochemical;

import java.util.List;

public class Asia_petrochemical_handler extends ArrayAdapter<petrochemical_items> {

	Context ctx;
	int resource;
	List<petrochemical_items> list;
	LayoutInflater inflater;

	/**
	 * These views are shared fields that are overwritten for each row, so they always point at the
	 * row built last.
	 */
	TableRow categoryrow, fea, sea,titleRow;
	TextView category, country, price, changeprice, countryfea, pricefea,
			changepricefea, countrysea, pricesea, changepricesea;
	TableLayout id_tablelayout;


	public Asia_petrochemical_handler(Context ctx, int resource,
			int textViewResourceId, List<petrochemical_items> list,String title) {
		super(ctx, resource, textViewResourceId, list);

		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.ctx = ctx;
		this.resource = resource;
		this.list = list;
	
	}

	@Override
	public View getView(final int position, View contextView, ViewGroup parent) {

		// A fresh row is inflated per call, so visibility and text colours set for one item never
		// leak into another.
		View v = inflater.inflate(resource, null);

		titleRow=(TableRow) v.findViewById(R.id.titlerow);
		id_tablelayout=(TableLayout) v.findViewById(R.id.id_tablelayout);
		categoryrow = (TableRow) v.findViewById(R.id.categoryrow);
		fea = (TableRow) v.findViewById(R.id.fea);
		sea = (TableRow) v.findViewById(R.id.sea);

		id_tablelayout.setVisibility(View.VISIBLE);
		category = (TextView) v.findViewById(R.id.category);
		country = (TextView) v.findViewById(R.id.country);
		price = (TextView) v.findViewById(R.id.price);
		changeprice = (TextView) v.findViewById(R.id.changeprice);

		countryfea = (TextView) v.findViewById(R.id.countryfea);
		pricefea = (TextView) v.findViewById(R.id.pricefea);
		changepricefea = (TextView) v.findViewById(R.id.changepricefea);

		countrysea = (TextView) v.findViewById(R.id.countrysea);
		pricesea = (TextView) v.findViewById(R.id.pricesea);
		changepricesea = (TextView) v.findViewById(R.id.changepricesea);

		petrochemical_items items = list.get(position);

		category.setText(items.category);
		
		// Caustic Soda on the intermediates page shows no price table
		if(items.category.contains("Caustic Soda") && Asia_petrochemical.type_title.equalsIgnoreCase("Petrochemical Intermediate"))
		{
			id_tablelayout.setVisibility(View.GONE);
		}
		else
		{
			id_tablelayout.setVisibility(View.VISIBLE);
			country.setText("Country");
			price.setText("Price\n(USD/MT)");;
			changeprice.setText("Change");;
			
			countryfea.setText(items.category1);
			pricefea.setText(items.feasia);
			changepricefea.setText(items.Difffeasia);	
			
		}
		
		
		
		// Color.parseColor throws IllegalArgumentException on an unparseable string. When the
		// colour is null, the layout's colour is kept.
		if (items.ColorFeasia != null)
			changepricefea.setTextColor(Color.parseColor(items.ColorFeasia));

		countrysea.setText(items.category2);
		pricesea.setText(items.seasia);
		changepricesea.setText(items.Diffseasia);

		if (items.ColorSeasia != null)
			changepricesea.setTextColor(Color.parseColor(items.ColorSeasia));

		fea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The label is read from the list when the row is tapped. A null label makes the
				// row inert.
				if (list.get(position).category1 != null) {

					// The chosen label is sent as the duration, so only these seven day counts can
					// reach the graph screen.
					final CharSequence[] items = { "30", "45", "60", "90",
							"180", "270", "360" };

					AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
					builder.setTitle("Select Number Of Days");
					builder.setItems(items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int item) {

									String number_of_days = (String) items[item];
									String url_Graph = Utils.url_Graph;

									Log.d("Omar", "in product handler ");
									Log.d("Omar", "zone " + Global.getZONE());
									Log.d("Omar", "product "+ Global.getPRODUCT());
									Log.d("Omar", "country "+ Global.getCOUNTRY());
									Log.d("Omar", "product "
											+ Global.getPRODUCTTYPE());
									Log.d("Omar","----------------------------------");

									// The unit goes into shared Global state, not into the intent.
									Global.setPRICEUNIT(list.get(position).unit);

									Intent intent = new Intent(ctx,DrawGraph.class);
									intent.putExtra("imei", Global.getIMEI());
									intent.putExtra(
											Utils.tokenActivity_Grade,
											list.get(position).graphPharam);
									intent.putExtra("graph_title",list.get(position).category);
									// This row sends the "feasia" token and "fob north east asia"
									// as the caustic label. The second row sends its own pair
									// instead.
									intent.putExtra(Utils.tokenActivity_Country,"feasia");
									intent.putExtra(Utils.tokenActivity_Country_caustic,"fob north east asia");
									intent.putExtra(Utils.tokenActivity_Duration,number_of_days);
									intent.putExtra(Utils.tokenActivity_Url,url_Graph);

									// Matching ignores case. For example, Global product "PET"
									// adds the title "Graph >> PET >> CFR Feedstock" and leaves
									// the product unchanged. Any other value such as "pp" adds no
									// title and rewrites the product to "intermediates", which
									// later clicks then see.
									if (Global.getPRODUCT() .equalsIgnoreCase("pet"))
									{
										intent.putExtra("title","Graph >> PET >> CFR Feedstock");
									}
									else if (Global.getPRODUCT() .equalsIgnoreCase("pvc"))
									{
										intent.putExtra("title","Graph >> PVC >> Feedstock ");
										// Rewriting the value lower-cases it, so "PVC" becomes
										// "pvc".
										Global.setPRODUCT("pvc");
									}
									else if (Global.getPRODUCT() .equalsIgnoreCase("abs"))
									{
										intent.putExtra("title","Graph >> ABS/SAN  ");
									}
									else 
									{
										Global.setPRODUCT("intermediates");
									}

									ctx.startActivity(intent);
								}
							});

					AlertDialog alert = builder.create();
					alert.show();

				}

			}
		});

		sea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same flow as the first region row, but keyed on category2.
				if (list.get(position).category2 != null) {

					final CharSequence[] items = { "30", "45", "60", "90",
							"180", "270", "360" };

					AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
					builder.setTitle("Select Number Of Days");
					builder.setItems(items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

									String number_of_days = (String) items[item];
									String url_Graph = Utils.url_Graph;

									Log.d("Omar", "in product handler ");
									Log.d("Omar", "zone " + Global.getZONE());
									Log.d("Omar", "product "
											+ Global.getPRODUCT());
									Log.d("Omar", "country "
											+ Global.getCOUNTRY());
									Log.d("Omar", "product "
											+ Global.getPRODUCTTYPE());
									Log.d("Omar",
											"----------------------------------");

									Global.setPRICEUNIT(list.get(position).unit);

									Intent intent = new Intent(ctx,
											DrawGraph.class);
									intent.putExtra("imei", Global.getIMEI());
									intent.putExtra(
											Utils.tokenActivity_Grade,
											list.get(position).graphPharam);

									intent.putExtra("graph_title",
											list.get(position).category);
									intent.putExtra(
											Utils.tokenActivity_Country,
											"seasia");
									// Differs from the first region row only in the "seasia"
									// token, this caustic label and a trailing space in the PET
									// title.
									intent.putExtra(Utils.tokenActivity_Country_caustic,"south east asia");
									intent.putExtra(
											Utils.tokenActivity_Duration,
											number_of_days);
									intent.putExtra(Utils.tokenActivity_Url,
											url_Graph);

									// Unmatched products fall through to the "intermediates"
									// rewrite, as in the first listener.
									if (Global.getPRODUCT().equalsIgnoreCase("pvc")) 
									{
										intent.putExtra("title",
												"Graph >> PVC >> Feedstock ");
										Global.setPRODUCT("pvc");
									}
									else if (Global.getPRODUCT().equalsIgnoreCase("pet"))
									{
										intent.putExtra("title",	"Graph >> PET >> CFR Feedstock ");
									}
									else if (Global.getPRODUCT().equalsIgnoreCase("abs"))
									{
										intent.putExtra("title",
												"Graph >> ABS/SAN  ");
									}
									
									else 
									{
										Global.setPRODUCT("intermediates");
									}

									ctx.startActivity(intent);
								}
							});

					AlertDialog alert = builder.create();
					alert.show();

				}

			}
		});

		return v;
	}

}
