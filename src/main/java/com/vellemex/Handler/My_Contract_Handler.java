package com.vellemex.handler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;
import com.vellemex.items.Contract_Item_Json;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for contract rows. Each row shows a category and prices for four countries. Tapping a
 * price opens a dialog where the user picks a country and a duration, then opens the graph.
 */
public class My_Contract_Handler extends ArrayAdapter<Contract_Item_Json> {
	
	Context ctx;
	LayoutInflater inflater;
	int layoutResource;
	List<Contract_Item_Json> list;
	String url;
	String graphParam;
	TextView category;
	TextView country;
	TextView price;
	TextView diff;
	TextView countrygermany;
	TextView pricegermany;
	TextView diffgermany;
	TextView countryitaly;
	TextView priceitaly;
	TextView diffitaly;
	TextView countryfrance;
	TextView pricefrance;
	TextView difffrance;
	TextView countryuk;
	TextView priceuk;
	TextView diffuk;
	
	public My_Contract_Handler(Context context, int resource,
			int textViewResourceId, List<Contract_Item_Json> objects) {
		super(context, resource, textViewResourceId, objects);
		
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = context;
		this.layoutResource = resource;
		this.list = objects;
		this.url = Utils.url_Graph;
	}
	//Builds the row showing the contract prices per country
	@Override
	public View getView(int position, View cnvtView, ViewGroup prnt) {
		//Inflating the layout for a particular postion
		View item = inflater.inflate(this.layoutResource, null);
		//Find the necessary views for that layout 
		category = (TextView) item.findViewById(R.id.category);
		country = (TextView) item.findViewById(R.id.countrycontract);
		price = (TextView) item.findViewById(R.id.pricecontract);
		diff = (TextView) item.findViewById(R.id.changepricecontract);
		countrygermany = (TextView) item.findViewById(R.id.countrygermany);
		pricegermany = (TextView) item.findViewById(R.id.pricegermany);
		diffgermany = (TextView) item.findViewById(R.id.changepricegermany);
		countryitaly = (TextView) item.findViewById(R.id.countryitaly);
		priceitaly = (TextView) item.findViewById(R.id.priceitaly);
		diffitaly = (TextView) item.findViewById(R.id.changepriceitaly);
		countryfrance = (TextView) item.findViewById(R.id.countryfrance);
		pricefrance = (TextView) item.findViewById(R.id.pricefrance);
		difffrance= (TextView) item.findViewById(R.id.changepricefrance);
		countryuk = (TextView) item.findViewById(R.id.countryuk);
		priceuk = (TextView) item.findViewById(R.id.priceuk);
		diffuk = (TextView) item.findViewById(R.id.changepriceuk);
		//This is to get the current item of the particular position
		Contract_Item_Json contract_Item_Json  = list.get(position);
		//Sets the text for the views parsed thorugh JSON.
		category.setText(contract_Item_Json.category);
		// These three views form a fixed header. Only the four country rows below it come from the
		// item.
		country.setText("Country");
		price.setText("Price");
		diff.setText("Difference");
		// The slots are filled by order, not by name: country, country1, country2 and country3 go
		// to the germany, italy, france and uk views.
		countrygermany.setText(contract_Item_Json.country);
		pricegermany.setText(contract_Item_Json.germany);
		diffgermany.setText(contract_Item_Json.difGermany);
		// Each color field must be a string Color.parseColor accepts, such as "#RRGGBB" or a named
		// color. Anything else, including null, throws and the row is not built.
		diffgermany.setTextColor(Color.parseColor(contract_Item_Json.colorgermany));
		countryitaly.setText(contract_Item_Json.country1);
		priceitaly.setText(contract_Item_Json.italy);
		diffitaly.setText(contract_Item_Json.difItaly);
		diffitaly.setTextColor(Color.parseColor(contract_Item_Json.coloritaly));
		countryfrance.setText(contract_Item_Json.country2);
		pricefrance.setText(contract_Item_Json.france);
		difffrance.setText(contract_Item_Json.difFrance);
		difffrance.setTextColor(Color.parseColor(contract_Item_Json.colorfrance));
		countryuk.setText(contract_Item_Json.country3);
		priceuk.setText(contract_Item_Json.uk);
		diffuk.setText(contract_Item_Json.difUk);
		diffuk.setTextColor(Color.parseColor(contract_Item_Json.coloruk));
		
		
//		Oncliick Listener for the prices onCLick fo Which the dialog box will be shown upon selection of a particular country
		
		
		pricegermany.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// COUNTRY, ZONE and PRODUCTTYPE are stored in Global before the dialog opens. Show
				// Graph later reads COUNTRY back from Global, not from this listener.
				Global.setCOUNTRY("germany");
				Global.setZONE("European");
				Global.setPRODUCTTYPE("contract");
				//Shows the dialog with a position which is clicked.
				showDialog1(position);
				
			}
		});
		
priceitaly.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Global.setCOUNTRY("italy");
		Global.setZONE("European");
		Global.setPRODUCTTYPE("contract");
		//Shows the dialog with a position which is clicked.
		showDialog1(position);
		
	}
});

pricefrance.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Global.setCOUNTRY("france");
		Global.setZONE("European");
		Global.setPRODUCTTYPE("contract");
		//Shows the dialog with a position which is clicked.
		showDialog1(position);
		
	}
});

priceuk.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Global.setCOUNTRY("uk");
		Global.setZONE("European");
		Global.setPRODUCTTYPE("contract");
		//Shows the dialog with a position which is clicked.
		showDialog1(position);
		
	}
});
			
		return item;
	}
	/**
	 *This method makes the dialog with the selected country and particular number of days which is selected from the Spinner .
	 */
		@SuppressWarnings({ "deprecation", "unused" })
	public void showDialog1(final int position) {

			final Dialog dialog = new Dialog(this.ctx);
			// Set the title bar as none
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Linear layout helps to create a vertical listing			
			LinearLayout lay=new LinearLayout(this.ctx);
			lay.setBackgroundColor(Color.GRAY);
			lay.setPadding(0,0,0,0);
			lay.setGravity(Gravity.CENTER);
			lay.setOrientation(LinearLayout.VERTICAL);	

			TextView countryLabel = new TextView(this.ctx);
			countryLabel.setText("Selected Country");
			countryLabel.setGravity(Gravity.CENTER);
			countryLabel.setTextSize(17);
			countryLabel.setTextColor(Color.WHITE);
			// setWidth takes pixels, so this label's width does not scale with screen density.
			countryLabel.setWidth(240);
			countryLabel.setPadding(4,0,4,10);
			countryLabel.setTypeface(Typeface.DEFAULT_BOLD);
			lay.addView(countryLabel);

			Spinner countrySpinner=new Spinner(this.ctx);			
			// Selecting and applying for he Arrays of Countries which is present in the string.xml creating a country_arrays
			ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(this.ctx, R.array.country_arrays_euro, 		
					android.R.layout.simple_spinner_item);

			countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			countrySpinner.setAdapter(countryAdapter);
			countrySpinner.setPadding(4, 0, 4, 10);
			for (int i = 0; i < countryAdapter.getCount(); i++)
				if (countryAdapter.getItem(i).toString().equalsIgnoreCase(Global.getCOUNTRY())) countrySpinner.setSelection(i);
			// A Spinner reports its initial selection once laid out. That first report is skipped,
			// so COUNTRY keeps the tapped country until the user picks another entry.
			lay.addView(countrySpinner);
			
			// Setting the Item Listerner for the Country Spinner			
			countrySpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
				private boolean initialReported = false;
				// Setting the callback interface that will be invoked when an item in this view has been selected
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) 
				{					
					if (!initialReported) {
						initialReported = true;
						return;
					}
					// Binding the contest of country with the GLOBAL class .
					Global.setCOUNTRY(parent.getItemAtPosition(pos).toString());				
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			
			//duration spinner
			TextView durationLabel = new TextView(this.ctx);
			durationLabel.setText("Choose the Number of Days");
			durationLabel.setGravity(Gravity.CENTER);
			durationLabel.setTextSize(17);
			durationLabel.setTextColor(Color.WHITE);
			durationLabel.setWidth(240);
			durationLabel.setPadding(4,0,4,10);
			durationLabel.setTypeface(Typeface.DEFAULT_BOLD);
			//adding each content to the layout
			lay.addView(durationLabel);

			Spinner durationSpinner=new Spinner(this.ctx);
			
			// Durations in days offered for the graph
			List<String> list = new ArrayList<String>();
			// This local list hides the adapter's list field, so the button handler below must
			// reach row data through My_Contract_Handler.this.list. The day counts are passed on
			// unchanged as strings.
			list.add("90");
			list.add("180");
			list.add("270");
			list.add("360");

			// createing a dataAdapter
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this.ctx,android.R.layout.simple_spinner_item, list);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
			durationSpinner.setAdapter(dataAdapter);
			
			durationSpinner.setPadding(4, 0, 4, 10);
			
			// As with the country spinner, DURATION becomes "90", the first entry, when the
			// initial selection is reported.
			lay.addView(durationSpinner);
			
			// Binding the selected duration with the Global class

			durationSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) 
				{					
					// passing the conects to the GLOBAL class .
					Global.setDURATION(parent.getItemAtPosition(pos).toString());					
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			}
			);			
			
			Button showGraphBtn =new Button(this.ctx);
			showGraphBtn.setText("Show Graph");
			showGraphBtn.setPadding(4,0,4,10);
			lay.addView(showGraphBtn);
			
			showGraphBtn.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{	
					//Create a new instance for the DrawGraph Activity class
					Intent graphIntent = new Intent(ctx,DrawGraph.class);					
					//Passing imei no to next activity for DB validation
					graphIntent.putExtra("imei", Global.getIMEI());
					// position is the row index captured when the row was built. The adapter's
					// list must still hold that item when the button is pressed.
					graphParam = My_Contract_Handler.this.list.get(position).graphparam;					
					// Passing the SelectedProduct data to next Graph activity
					Global.setPRICEUNIT(My_Contract_Handler.this.list.get(position).unit);					
					graphIntent.putExtra(Utils.tokenActivity_Grade,graphParam);					
					// The country and duration extras that follow are read from Global at click
					// time. They carry the tapped country or the user's later spinner choices.
					graphIntent.putExtra("graph_title", My_Contract_Handler.this.list.get(position).category);
					// Passing the SelectedCountry or Asian city data to next Graph activity
					graphIntent.putExtra(Utils.tokenActivity_Country, Global.getCOUNTRY());									
					// Passing the same duration for the next GraphActivity
					graphIntent.putExtra(Utils.tokenActivity_Duration, Global.getDURATION());										
					// Passing the Service URL to the next GraphActivity
					graphIntent.putExtra(Utils.tokenActivity_Url, url);
					// Starting new activity .					
					ctx.startActivity(graphIntent);
				}
			}
					);	

			dialog.setContentView(lay);
			// Displaying it to the screen .
			dialog.show();

		}
	
}
