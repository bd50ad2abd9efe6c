/*
 * Adapter that draws one row per Me_OfferedPrice_Items, with six text fields: product, price,
 * shipment, offer from, offer to and date. getView inflates a fresh row for each position and
 * copies the item's strings unchanged, with no formatting and no click handling.
 */
package com.vellemex.handler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vellemex.R;
import com.vellemex.items.Me_OfferedPrice_Items;

import java.util.List;

public class Me_OfferPrice_Adapter extends ArrayAdapter<Me_OfferedPrice_Items> {
    Context ctx;
    LayoutInflater inflater;
    int layoutResource;
    List<Me_OfferedPrice_Items> list;

    public Me_OfferPrice_Adapter(final Context context,
    final int _layoutResource, final int textViewResourceId,
    final List<Me_OfferedPrice_Items> objects) {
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
        // Each call inflates a new row instead of reusing convertView.
        final View row = this.inflater.inflate(this.layoutResource, null);

        final TextView product = (TextView) row.findViewById(R.id.product);
        final TextView price = (TextView) row.findViewById(R.id.price);
        final TextView shipment = (TextView) row.findViewById(R.id.shipment);
        final TextView offerfrom = (TextView) row.findViewById(R.id.offerFrom);
        // The item's offerin value goes into the view whose id is offerTo.
        final TextView offerin = (TextView) row.findViewById(R.id.offerTo);
        final TextView date = (TextView) row.findViewById(R.id.date);
        // The item is taken by position from the list given to the constructor, which is the list
        // the base ArrayAdapter was built with.
        final Me_OfferedPrice_Items pr = this.list.get(position);

        product.setText(pr.product);
        price.setText(pr.price);
        shipment.setText(pr.shipment);
        offerfrom.setText(pr.offerfrom);
        offerin.setText(pr.offerin);
        date.setText(pr.date);

        return row;
    }

}
