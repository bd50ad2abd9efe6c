/*
 * Adapter for Middle_Items rows showing a label, one price and a difference tinted by the item's
 * colour string. Tapping a row whose item has a product opens a picker of day counts. Picking one
 * stores the item's unit in Global and starts DrawGraph with the item's graphPhram, the product as
 * title, Global's country, the count and Utils.url_Graph. Click closures capture position and read
 * the list again when tapped.
 */
package com.vellemex.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Me_Saudi_Adapter extends ArrayAdapter<Middle_Items> {
	Context ctx;
	LayoutInflater inflater;
	int layoutResource;
	LinearLayout ll;
	List<Middle_Items> list;

	public Me_Saudi_Adapter(final Context context, final int _layoutResource,
			final int textViewResourceId, final List<Middle_Items> objects) {
		super(context, _layoutResource, textViewResourceId, objects);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = context;
		this.layoutResource = _layoutResource;
		this.list = objects;

	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// A new row is inflated for every position rather than reusing convertView.
		final View row = this.inflater.inflate(this.layoutResource, null);

		// ll is reassigned on each call, but the listener is set on it before getView returns, so
		// each row keeps its own handler.
		this.ll = (LinearLayout) row.findViewById(R.id.ll);

		final TextView category = (TextView) row.findViewById(R.id.categoryId);

		final TextView price = (TextView) row.findViewById(R.id.priceId);

		final TextView diff = (TextView) row.findViewById(R.id.arcPriceId);

		final Middle_Items pr = this.list.get(position);
		// The category view shows the product, not the grade, so a null product leaves this label
		// empty.
		category.setText(pr.product);
		price.setText(pr.price);
		diff.setText(pr.diff);

		// color must parse, e.g. "#FF0000"; a malformed string throws IllegalArgumentException.
		diff.setTextColor(android.graphics.Color.parseColor(pr.color));

		this.ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Rows whose item has a null product ignore taps; the item is read at tap time.
				if (Me_Saudi_Adapter.this.list.get(position).product != null) {
					final CharSequence[] items = { "30", "45", "60", "90",
							"180", "270", "360" };

					final AlertDialog.Builder builder = new AlertDialog.Builder(
							Me_Saudi_Adapter.this.ctx);
					builder.setTitle("Select Number Of Days");

					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,
								final int which) {

							// which is the picked index: choosing the first entry gives which = 0
							// and item "30", which is sent unchanged as the duration.
							final String item = (String) items[which];

							final String url_graph = Utils.url_Graph;

							Log.d("Anjali", "in product handler ");
							Log.d("Anjali", "zone " + Global.getZONE());
							Log.d("Anjali", "product " + Global.getPRODUCT());
							Log.d("Anjali", "country " + Global.getCOUNTRY());
							Log.d("Anjali", "product " + Global.getPRODUCTTYPE());
							Log.d("Anjali", "----------------------------------");
							// The unit goes into shared Global state before DrawGraph starts and
							// replaces any unit stored by an earlier tap.
							Global.setPRICEUNIT(Me_Saudi_Adapter.this.list.get(position).unit);

							final Intent i = new Intent(
									Me_Saudi_Adapter.this.ctx,
									DrawGraph.class);

							// The "imei" and "graph_title" keys are literals while the other keys
							// come from Utils, so the receiving activity must use the same
							// strings.
							i.putExtra("imei", Global.getIMEI());
							i.putExtra(Utils.tokenActivity_Grade,
									Me_Saudi_Adapter.this.list.get(position).graphPhram);
							i.putExtra("graph_title",
									Me_Saudi_Adapter.this.list.get(position).product);
							i.putExtra(Utils.tokenActivity_Country,
									Global.getCOUNTRY());
							i.putExtra(Utils.tokenActivity_Duration, item);
							i.putExtra(Utils.tokenActivity_Url, url_graph);
							// ctx must be an Activity, because both the AlertDialog and this start
							// rely on it.
							Me_Saudi_Adapter.this.ctx.startActivity(i);

						}
					});
					final AlertDialog alert = builder.create();
					alert.show();

				}
			}
		});
		return row;
	}

}
