package com.vellemex.handler;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.items.ProductItem_Json;

import java.util.List;

public class My_Json_Adapter extends ArrayAdapter<ProductItem_Json> { //ArrayAdapter represents the Structure of the list-view and Holds Data to be displayed.
	
	Context ctx;
	LayoutInflater inflater;
	int layoutResource;
	List<ProductItem_Json> list;
	//Creates the adapter for the passed row layout resource and product list
	
	public My_Json_Adapter(Context context, int resource, int textViewResourceId,
			List<ProductItem_Json> objects) {
		
		super(context, resource, textViewResourceId, objects);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = context;
		this.layoutResource = resource;
		this.list = objects;
	}//End of the Constructor

	@Override
	public ProductItem_Json getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View cnvtView, ViewGroup prnt) {
		//inflating the layout from the passing the values XML view to java view.
		View item = inflater.inflate(this.layoutResource, null);
		//Finding the views from the particular XML.
		TextView productName = (TextView) item.findViewById(R.id.textView1);
		TextView pricedate = (TextView) item.findViewById(R.id.textView2);
		
		ProductItem_Json productItems_Json  = list.get(position);
		// product and Global.getPRODUCT() must be non-null for the tests below. The first test
		// matches only the exact name "cif india" in any case. "cif india for abs" fails it and is
		// caught by the next branch, whatever the product.
		Log.d("AppDebug", "This is product" +productItems_Json.product);
		Log.d("AppDebug", "This is global get product" +Global.getPRODUCT());
	/**
	 * The price date is hidden for "cif india" (unless the product is EVA) and for "cif india for abs".
	 */
		if((productItems_Json.product.equalsIgnoreCase("cif india") && !Global.getPRODUCT().equalsIgnoreCase("eva")))
		{
			productName.setText(productItems_Json.product);
			// INVISIBLE keeps the date's space in the row, unlike GONE, so names stay aligned with
			// dated rows. The date text is left unset.
			pricedate.setVisibility(View.INVISIBLE);
			
		}
		else if(productItems_Json.product.equalsIgnoreCase("cif india for abs"))
		{
			productName.setText(productItems_Json.product);
			pricedate.setVisibility(View.INVISIBLE);
			
		}
		else	
		{
			productName.setText(productItems_Json.product);		
			pricedate.setText(productItems_Json.pricedate);
		}
		//Returns the view for the particular position
		
		
		return item;
	}	
	
}
