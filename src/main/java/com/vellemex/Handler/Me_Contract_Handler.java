/*
 * Adapter that draws one row per Me_Contract_Items. Each row shows the producer in a colour taken
 * from the item, the product, and three monthly values. getView looks up each item by position in
 * the list passed to the constructor and copies its strings unchanged into the row's TextViews.
 * The adapter does no formatting and sets no click handling.
 */
package com.vellemex.handler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vellemex.R;
import com.vellemex.items.Me_Contract_Items;

import java.util.List;

public class Me_Contract_Handler extends ArrayAdapter<Me_Contract_Items> {
    Context ctx;
    LayoutInflater inflater;
    int layoutResource;
    List<Me_Contract_Items> list;

    public Me_Contract_Handler(final Context context, final int _layoutResource,
    final int textViewResourceId,
    final List<Me_Contract_Items> objects) {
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
        // Each call builds a new row from layoutResource rather than reusing convertView.
        final View row = this.inflater.inflate(this.layoutResource, null);

        final TextView pro = (TextView) row.findViewById(R.id.me_producer_row);

        final TextView pro_no = (TextView) row.findViewById(R.id.me_product_row);
        final TextView curr_month = (TextView) row
                .findViewById(R.id.me_current_row);
        final TextView prev_month = (TextView) row
                .findViewById(R.id.me_previous_row);
        final TextView earlier_month = (TextView) row
                .findViewById(R.id.me_earlier_row);

        // position indexes the constructor's list directly, so it must be below that list's size.
        final Me_Contract_Items pr = this.list.get(position);

        pro.setText(pr.producer);
        // countrycolor must be a string Color.parseColor accepts, such as "#FF0000" for red or
        // "#80FF0000" with alpha. A malformed value throws IllegalArgumentException and aborts
        // drawing the row.
        pro.setTextColor(android.graphics.Color.parseColor(pr.countrycolor));
        pro_no.setText(pr.product);
        curr_month.setText(pr.curr_month);
        prev_month.setText(pr.prev_month);
        earlier_month.setText(pr.earlier_month);

        return row;
    }

}
