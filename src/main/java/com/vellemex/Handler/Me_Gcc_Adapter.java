/*
 * Adapter for Middle_Items rows showing a grade and two sets of price and difference values, each
 * difference tinted by its own colour string. Tapping a row whose item has a product opens a
 * picker of day counts. Picking one stores the item's unit in Global and starts DrawGraph with
 * extras built from the item, Global's country, the chosen count and Utils.url_Graph. The click
 * closures capture position and read the list again when tapped.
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

public class Me_Gcc_Adapter extends ArrayAdapter<Middle_Items> {
    Context ctx;
    LayoutInflater inflater;
    int layoutResource;
    LinearLayout ll;
    List<Middle_Items> list;

    public Me_Gcc_Adapter(final Context context, final int _layoutResource,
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
        // A new row is inflated for every position instead of reusing convertView.
        final View row = this.inflater.inflate(this.layoutResource, null);

        // ll is overwritten on every getView call, but each listener is attached to the current
        // row's layout right away. The closures read the list by position, not ll, so earlier rows
        // keep working.
        this.ll = (LinearLayout) row.findViewById(R.id.ll);

        final TextView category = (TextView) row.findViewById(R.id.categoryId);

        final TextView priceusd = (TextView) row.findViewById(R.id.priceIdusd);

        final TextView diffUsd = (TextView) row
                .findViewById(R.id.arcPriceIdusd);

        final TextView priceaed = (TextView) row.findViewById(R.id.priceIdaed);

        final TextView diffAed = (TextView) row
                .findViewById(R.id.arcPriceIdaed);

        final Middle_Items pr = this.list.get(position);
        category.setText(pr.grade);
        priceusd.setText(pr.price);
        diffUsd.setText(pr.diff);
        // color and coloraed must both be valid for Color.parseColor, such as "#00FF00". Either
        // one malformed throws and stops the row from being drawn.
        diffUsd.setTextColor(android.graphics.Color.parseColor(pr.color));
        priceaed.setText(pr.priceaed);
        diffAed.setText(pr.diffaed);
        diffAed
                .setTextColor(android.graphics.Color.parseColor(pr.coloraed));

        this.ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The item is looked up again at tap time, so the check reflects the list as it is
                // then. Items with a null product do nothing when tapped.
                if (Me_Gcc_Adapter.this.list.get(position).product != null) {
                    // The chosen label itself becomes the duration extra, so these strings must be
                    // counts DrawGraph understands.
                    final CharSequence[] items = { "30", "45", "60", "90",
                            "180", "270", "360" };

                    // The builder uses ctx, so the adapter needs an Activity context for this
                    // dialog to be shown.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            Me_Gcc_Adapter.this.ctx);
                    builder.setTitle("Select Number Of Days");

                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog,
                        final int which) {

                            // which is the tapped index into items: the third entry gives which =
                            // 2 and item "60". The cast holds because every entry is a String
                            // literal.
                            final String item = (String) items[which];

                            final String url_graph = Utils.url_Graph;

                            Log.d("Anjali", "in product handler ");
                            Log.d("Anjali", "zone " + Global.getZONE());
                            Log.d("Anjali", "product " + Global.getPRODUCT());
                            Log.d("Anjali", "country " + Global.getCOUNTRY());
                            Log.d("Anjali", "product " + Global.getPRODUCTTYPE());
                            Log.d("Anjali", "----------------------------------");
                            // The unit is kept in Global rather than passed as an extra, so it is
                            // in place before the activity starts. Each tap overwrites the unit
                            // stored by the previous one.
                            Global.setPRICEUNIT(Me_Gcc_Adapter.this.list.get(position).unit);

                            final Intent i = new Intent(
                                    Me_Gcc_Adapter.this.ctx,
                                    DrawGraph.class);

                            // The "imei" and "graph_title" keys are literals while the others come
                            // from Utils, so the receiving activity must read exactly these keys.
                            i.putExtra("imei", Global.getIMEI());
                            i.putExtra(Utils.tokenActivity_Grade,
                                    Me_Gcc_Adapter.this.list.get(position).graphPhram);
                            i.putExtra("graph_title",
                                    Me_Gcc_Adapter.this.list.get(position).product);
                            i.putExtra(Utils.tokenActivity_Country,
                                    Global.getCOUNTRY());
                            i.putExtra(Utils.tokenActivity_Duration, item);
                            i.putExtra(Utils.tokenActivity_Url, url_graph);
                            // Starts DrawGraph from ctx; the dialog dismisses itself after an item
                            // is picked.
                            Me_Gcc_Adapter.this.ctx.startActivity(i);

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
