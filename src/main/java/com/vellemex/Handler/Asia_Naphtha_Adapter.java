/*
 * An ArrayAdapter that turns each Middle_Items entry into a list row showing its product, price
 * and diff, with the diff text coloured from the item's colour string. Tapping the row opens a
 * dialog of day counts. Choosing one stores the item's unit in Global and starts the DrawGraph
 * activity. The intent carries the item's graph parameter, its product as the title, a fixed
 * "price" country token, the chosen day count and Utils.url_Graph.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;
import com.vellemex.items.Middle_Items;

import java.util.List;

public class Asia_Naphtha_Adapter extends ArrayAdapter<Middle_Items>
{
	Context ctx;
	int resource;
	List<Middle_Items> list;
	LayoutInflater inflater;
	/**
	 * Container of the most recently built row. It is reassigned on every getView call, so each
	 * click listener is bound to its own row's layout when it is attached.
	 */
	LinearLayout ll;
	
	public Asia_Naphtha_Adapter(Context ctx, int resource,int textViewResourceId,
			List<Middle_Items> list) {
		super(ctx, resource,textViewResourceId, list);
		// Looked up once here and reused by every getView call.
		inflater=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = ctx;
		this.resource=resource;
		this.list = list;
	}

	
	@Override
	public View getView(final int position, View contextView, ViewGroup parent) {
		
		// A new row is inflated on every call, so no state from an earlier row carries over into
		// this one.
		View v=inflater.inflate(resource, null);
		
		ll=(LinearLayout) v.findViewById(R.id.ll);
		
		TextView category=(TextView) v.findViewById(R.id.categoryId);
		TextView price=(TextView) v.findViewById(R.id.priceId);
		TextView arcPriceId=(TextView) v.findViewById(R.id.arcPriceId);
		
		Middle_Items items=list.get(position);
		category.setText(items.product);
		price.setText(items.price);
	    arcPriceId.setText(items.diff);
	    // Color.parseColor throws IllegalArgumentException for a string it cannot parse. When the
	    // colour is null, the diff keeps the layout's text colour.
	    if(items.color!=null)
		arcPriceId.setTextColor(Color.parseColor(items.color));
		
		ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item is read from the list at click time, not at bind time. A row whose
				// product is null ignores taps.
				if (list.get(position).product != null) {
					// These labels double as the duration values sent to the graph screen. The
					// array shadows the outer items variable inside this listener.
					final CharSequence[] items = {"30", "45", "60", "90","180","270","360"};

					AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
					builder.setTitle("Select Number Of Days");
					builder.setItems(items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

									// The tapped index picks the label. For example, item 3 gives
									// "90".
									String number_of_days = (String) items[item];
									String url_Graph = Utils.url_Graph;
									
									Log.d("Nora", "in product handler ");
									Log.d("Nora", "zone " + Global.getZONE());
									Log.d("Nora", "product "
											+ Global.getPRODUCT());
									Log.d("Nora", "country "
											+ Global.getCOUNTRY());
									Log.d("Nora", "product "
											+ Global.getPRODUCTTYPE());
									Log.d("Nora",
											"----------------------------------");

									// The price unit is written to shared Global state before the
									// activity starts, so it reflects the last row chosen.
									Global.setPRICEUNIT(list.get(position).unit);
									Intent intent = new Intent(ctx, DrawGraph.class);
									intent.putExtra("imei",Global.getIMEI());
									intent.putExtra(Utils.tokenActivity_Grade,list.get(position).graphPhram);
									intent.putExtra("graph_title",list.get(position).product);
									intent.putExtra(Utils.tokenActivity_Country,"price");
									intent.putExtra(Utils.tokenActivity_Duration,number_of_days);
									intent.putExtra(Utils.tokenActivity_Url,url_Graph);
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
