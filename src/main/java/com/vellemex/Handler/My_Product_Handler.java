package com.vellemex.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.graph.DrawGraph;
import com.vellemex.items.UsHdpeItems;

import java.util.List;

/**
 * Adapter for price rows. Tapping a row asks for a number of days and opens DrawGraph. The day
 * choices and the extras sent depend on the product, zone and product type held in Global.
 */
public class My_Product_Handler extends ArrayAdapter<UsHdpeItems> {
	
	Context ctx;
	LayoutInflater inflater;
	int layoutResource;
	List<UsHdpeItems> list;
	String graphParam;
	String country, zone, type, title;
	UsHdpeItems item;
	
	/**
	 * Creates the adapter listing the products whose graphs can be shown
	 * @param context This is the application Context of the entity
	 * @param resource its the id for the layout resource (single layout content)
	 * @param textViewResourceId its the TextView resoureid which we use to display
	 * @param objects its the list of values to be displayed
	 */
	public My_Product_Handler(Context context, int resource,
			int textViewResourceId, List<UsHdpeItems> objects) {
		super(context, resource, textViewResourceId, objects);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = context;
		this.layoutResource = resource;
		this.list = objects;
		
	
	}

	@Override
	public View getView(int position, View cnvtView, ViewGroup prnt) {
		//inflater.inflate rturn View class. This Class inflates a layout xml files into their corresponding view objects
		View row = inflater.inflate(this.layoutResource, null);
		TextView texCat=(TextView)row.findViewById(R.id.categoryId);
		TextView texPrice=(TextView)row.findViewById(R.id.priceId); // TextView is the class is a user interface element that displays text to the user
		TextView textDiff = (TextView) row.findViewById(R.id.arcPriceId);
		
		 // This field is overwritten on every getView call. The click handlers therefore look the
		 // row up again with list.get(position).
		 item=list.get(position);
		// Add the values	
		texCat.setText(item.category);
		//Setting text for TextView.
		texPrice.setText(item.price);
		textDiff.setText(item.diff);
		// color must be parseable by Color.parseColor, or building the row throws.
		textDiff.setTextColor(Color.parseColor(item.color));

		row.setOnClickListener(new OnClickListener() {						
			// Crude is tested before the zone, so it wins whatever zone is set. When no branch
			// matches, the tap does nothing. This covers Spot or Contract in the US zones, turkey
			// spot in Europe, chemicals in Asia, and any other zone.
			@Override
			public void onClick(View v) {
				/**
				 * If the selected product is Crude, asks for the number of days (7 to 60)
				 * and opens the graph for the selected item.
				 */
				if( Global.getPRODUCT().equalsIgnoreCase("crude"))
				{
					// Selecting the category to find the correct graph Parameter for the layout.
					if(list.get(position).category!=null)
					{
						final CharSequence[] items = {"7", "15", "30","45","60"};
						AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
						builder.setTitle("Select number of days");
						builder.setItems(items, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int item) 
							{
								// Here item is the index of the chosen entry, which hides the
								// adapter's item field.
								final String days =(String) items[item];
								String url =Utils.url_Graph;						
								Global.setPRICEUNIT(list.get(position).unit);				
								//Creating intent for drawgraph.class
								Intent graphIntent = new Intent(ctx,DrawGraph.class);						
								graphIntent.putExtra("imei", Global.getIMEI());
								//passing the GRAPH TITLE
								graphIntent.putExtra("graph_title", list.get(position).category);
								graphIntent.putExtra(Utils.tokenActivity_Grade, list.get(position).graphparam);
								// The crude graph sends no zone, product type or title extras.
								graphIntent.putExtra(Utils.tokenActivity_Country, "price");
								graphIntent.putExtra(Utils.tokenActivity_Duration, days);	
								graphIntent.putExtra(Utils.tokenActivity_Url,url);			
								ctx.startActivity(graphIntent);										
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}

				}
				
				else if((Global.getZONE().equalsIgnoreCase("us")) ||
						(Global.getZONE().equalsIgnoreCase("Latin america")))
				
				{	
					if( list.get(position).category!=null && 
							(!Global.getPRODUCTTYPE().equalsIgnoreCase("Spot"))
							&& (!Global.getPRODUCTTYPE().equalsIgnoreCase("Contract"))){
						
					
						if(list.get(position).category!=null)
						{
							/**
							 * For the US or Latin America zone, asks for the number of days (30 to 360)
							 * and opens the graph for the selected item.
							 */
							final CharSequence[] items = {"30", "45", "60","90","180","270","360"};//Days to be displayed based on the selected category by user.
							AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
							builder.setTitle("Select number of days");
							builder.setItems(items, new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog, int item) 
								{
									final String days =(String) items[item];
									String url =Utils.url_Graph;									
									//Creating intent for drawgraph.class
									Intent graphIntent = new Intent(ctx,DrawGraph.class);	
									Global.setPRICEUNIT(list.get(position).unit);
									Log.d("AppDebug","this is unit"+list.get(position).unit);
									graphIntent.putExtra("imei", Global.getIMEI());
									Log.d("AppDebug","I am graph grade "+list.get(position).graphparam);
									graphIntent.putExtra(Utils.tokenActivity_Grade, list.get(position).graphparam);
									//passing the GRAPH TITLE
									graphIntent.putExtra("graph_title", list.get(position).category);
									graphIntent.putExtra(Utils.tokenActivity_Country,"price");
									graphIntent.putExtra(Utils.tokenActivity_Duration, days);	
									// Only this branch sends product type and title, taken from
									// the type and title fields.
									graphIntent.putExtra(Utils.tokenActivity_Producttype,type);
									graphIntent.putExtra(Utils.tokenActivity_Url,url);			
									graphIntent.putExtra("title", title);
									ctx.startActivity(graphIntent);										
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}

					
					}
				}
				
				/**
				 * For the Europe or European zone (except Turkey spot), asks for the number of days (30 to 360)
				 * and opens the graph for the selected item.
				 */
				
				else if((Global.getZONE().equalsIgnoreCase("European")) ||(Global.getZONE().equalsIgnoreCase("Europe")))
				{
					Log.d("AppDebug", "came here");
					if( list.get(position).category!=null &&
							(!Global.getPRODUCTTYPE().equalsIgnoreCase("turkey spot")))
					{
						if(list.get(position).category!=null)
						{
							final CharSequence[] items = {"30", "45", "60","90","180","270","360"};
							AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
							builder.setTitle("Select number of days");
							builder.setItems(items, new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog, int item) 
								{
									final String days =(String) items[item];
									String url =Utils.url_Graph;						
									Global.setPRICEUNIT(list.get(position).unit);	
									//Creating intent for drawgraph.class	
									Intent graphIntent = new Intent(ctx,DrawGraph.class);	
									graphIntent.putExtra("imei", Global.getIMEI());
									graphIntent.putExtra(Utils.tokenActivity_Grade, list.get(position).graphparam);
									//passing the GRAPH TITLE
									graphIntent.putExtra("graph_title", list.get(position).category);
									// Europe and Asia send the zone held in Global, which the crude
									// and US branches do not.
									graphIntent.putExtra(Utils.tokenActivity_Zone, Global.getZONE());
									graphIntent.putExtra(Utils.tokenActivity_Country, "price");
									graphIntent.putExtra(Utils.tokenActivity_Duration, days);	
									graphIntent.putExtra(Utils.tokenActivity_Url, url);			
									ctx.startActivity(graphIntent);										
								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}
					}
				}
				
				/**
				 * For the Asia zone (except chemicals), asks for the number of days (30 to 360)
				 * and opens the graph for the selected item.
				 */
				else if((Global.getZONE().equalsIgnoreCase("Asia"))
						&& (!Global.getPRODUCT().equalsIgnoreCase("chemicals")))
				{
					if(list.get(position).category!=null)
					{
						final CharSequence[] items = {"30", "45", "60","90","180","270","360"};
						AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
						builder.setTitle("Select number of days");
						builder.setItems(items, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int item) 
							{
								final String days =(String) items[item];
								String url =Utils.url_Graph;												
								// country is a field, so it is reset on every pick. Otherwise
								// "expl1" from an earlier MEG pick would carry over to later
								// graphs.
								country = "price";
								Global.setPRICEUNIT(list.get(position).unit);
								Intent graphIntent = new Intent(ctx,DrawGraph.class);	
								graphIntent.putExtra("imei", Global.getIMEI());	
								graphParam = list.get(position).graphparam;
								// graphparam must be non-null here. The product type is changed
								// for this pick only, so Global keeps the screen's own type for
								// later taps and other screens.
								String productType = Global.getPRODUCTTYPE();
								if(graphParam.equalsIgnoreCase("ethylene") &&
										productType.equalsIgnoreCase("feedstock")){
									productType = "aromatics";
									graphParam = "Ethylene CFR INDIA";
									
								}
								/**
								 * For MEG under feedstock, the product type becomes "feedstock1"
								 * and the country is passed as "expl1".
								 */
								if(graphParam.equalsIgnoreCase("meg"))
								{						
									if(productType.equalsIgnoreCase("feedstock")){
										productType = "feedstock1";
										country =	"expl1";}
								}
								graphIntent.putExtra(Utils.tokenActivity_Grade, graphParam);
								graphIntent.putExtra("graph_title",list.get(position).category);
								graphIntent.putExtra(Utils.tokenActivity_Zone, Global.getZONE());
								graphIntent.putExtra(Utils.tokenActivity_Country, country);
								graphIntent.putExtra(Utils.tokenActivity_Duration, days);	
								graphIntent.putExtra(Utils.tokenActivity_Url, url);			
								ctx.startActivity(graphIntent);										
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
			}			
		});
		
		return row;
	}

}
