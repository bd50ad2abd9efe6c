/*
 * Fetches price data for a chosen grade, country and duration and draws it as a line chart.
 * onCreate reads the request values from the launching Intent and starts GetListfromXmlTask behind
 * a full-screen loader dialog. In the background the task fetches the XML through
 * Global.getGraphData, parses it with Graph_Xml into a Graph_Item, and copies the rows flagged
 * visible into arrays. onPostExecute then shows a failure toast, or builds an AChartEngine line
 * chart from those arrays, labels some dates on the X axis, and shows a toast with date and price
 * when a point is tapped. The task fills graph_Item, counter and visibleIndex on the background
 * thread, and onPostExecute reads them afterwards.
 */
package com.vellemex.graph;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DrawGraph extends Activity {

	/**
	 * Built in onPostExecute; the click listener asks it which point was tapped.
	 */
	private GraphicalView mChart;
	/**
	 * Highest and lowest rounded visible price, used only to pad the Y axis range.
	 */
	Double max;
	Double min;
	String url_graph;
	String grade;
	String country;
	String country_caustic;

	String duration;
	String title;
	String str_Title;
	Dialog dialog;
	/**
	 * Number of rows whose visibility flag is "true"; it sizes yt and Datest.
	 */
	int counter = 0;
	/**
	 * Next free slot in yt and Datest while visible rows are copied.
	 */
	int visibleIndex = 0;
	TextView tv;
	ProgressDialog progressDialog;
	String imei;

	/**
	 * Rounded visible prices, gathered only so max and min can be taken.
	 */
	ArrayList<Double> arrayList = new ArrayList<Double>();
	private Graph_Item graph_Item;
	private Graph_Xml graph_Xml;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.graphdemo);
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(tManager);
		tv = (TextView) findViewById(R.id.text);
		Intent intent = getIntent();
		url_graph = intent.getStringExtra(Utils.tokenActivity_Url);
		grade = intent.getStringExtra(Utils.tokenActivity_Grade);
		country = intent.getStringExtra(Utils.tokenActivity_Country);
		country_caustic = intent
				.getStringExtra(Utils.tokenActivity_Country_caustic);
		duration = intent.getStringExtra(Utils.tokenActivity_Duration);
		title = intent.getStringExtra("title");
		str_Title = intent.getStringExtra("graph_title");
		// For Caustic Soda the request uses the caustic country value in place of the plain
		// country.
		if (str_Title.equalsIgnoreCase("Caustic Soda")) {
			country = country_caustic;

		}
		TextView titleTextView = (TextView) findViewById(R.id.txt_title);
		titleTextView.setText(str_Title);

		// Translucent full-screen loader, shown in onPreExecute and dismissed again in
		// onPostExecute.
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		GetListfromXmlTask getListfromXmlTask = new GetListfromXmlTask(dialog);
		getListfromXmlTask.execute();

	}

	public class GetListfromXmlTask extends
			AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
		private Dialog progress;

		public GetListfromXmlTask(Dialog progress) {
			super();
			this.progress = progress;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		/**
		 * Returns one map per parsed row. When parsing throws or no row is visible, it returns a
		 * list holding a single empty map, which onPostExecute recognises by its string form
		 * "[{}]".
		 */
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {
			ArrayList<HashMap<String, String>> event_List = new ArrayList<HashMap<String, String>>();

			InputStream inputStream = Global.getGraphData(url_graph, grade,
					duration, country, imei);
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();

				XMLReader xmlReader = parser.getXMLReader();
				// never resolve external entities from the server response
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				graph_Xml = new Graph_Xml();
				xmlReader.setContentHandler(graph_Xml);
				InputSource inputSource = new InputSource(inputStream);

				xmlReader.parse(inputSource);
				

			} catch (Exception ex) {
				Log.d("Asha", "error= " + ex.getMessage());
			
				// Any failure while parsing is reported the same way as an empty result.
				event_List.add(new HashMap<String, String>());
				return event_List;
			}
			Map<String, String> map;
			graph_Item = graph_Xml.getGraph_Item();
			Log.d("Asha", "Size= " + graph_Item.getprice().size());
			// y2 and Dates take every row; yt and Datest only the rows whose flag is "true".
			graph_Item.y2 = new float[graph_Item.getprice().size()];
			Log.d("Asha", "size of y2 =" + graph_Item.y2.length);
			graph_Item.Dates = new String[graph_Item.getprice().size()];
			Log.d("Asha",
					"size of true" + graph_Item.getDatevisibility().size());
			// Visible rows are counted first so the visible arrays can be sized exactly.
			for (int i = 0; i < graph_Item.getDatevisibility().size(); i++) {
				if (graph_Item.getDatevisibility().get(i).equals("true")) {
					counter = counter + 1;

				}

			}
			Log.d("Asha", "Counter " + counter);
			// With no visible row there is nothing to plot, so failure is reported as for a parse
			// error.
			if (counter == 0) {
				event_List.add(new HashMap<String, String>());
				return event_List;
			}
			graph_Item.yt = new float[counter];
			graph_Item.Datest = new String[counter];

			// The loop runs over the visibility list and indexes price and date with the same i,
			// so those lists need at least as many entries; Float.valueOf throws on a price that
			// is not a number.
			for (int i = 0; i < graph_Item.getDatevisibility().size(); i++) {
				map = new HashMap<String, String>();
				map.put("Price", graph_Item.getprice().get(i));
				graph_Item.y2[i] = Float.valueOf(graph_Item.getprice().get(i));
				map.put("Date ", graph_Item.getDate().get(i));
				graph_Item.Dates[i] = graph_Item.getDate().get(i);
				
				// Example: flags false, true, true put rows 1 and 2 into yt[0] and yt[1], leaving
				// visibleIndex at 2.
				if(graph_Item.getDatevisibility().get(i).equals("true"))
				{
					graph_Item.yt[visibleIndex] = Float.valueOf(graph_Item.getprice().get(i));
					graph_Item.Datest[visibleIndex] = graph_Item.getDate().get(i);
					visibleIndex++;
				}
				
		

				event_List.add((HashMap<String, String>) map);

			}

			return event_List;

		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			// A single empty map means a parse failure or no visible rows.
			if (result.toString().equalsIgnoreCase("[{}]")) {
				dialog.dismiss();
				Toast.makeText(
						getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();
				Log.d("Asha", "This is inside if >>>>>>>");
			} else if (result.toString() != "[{}]") {
				dialog.dismiss();

				Log.d("Asha", "value of result =" + result.toString());

				if (result.toString().equalsIgnoreCase("[{error=true}]")) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							DrawGraph.this).create();
					alertDialog.setTitle("Sorry");
					alertDialog.setMessage("Web Service Parsing Error!!!!!!!!!!!");
					alertDialog.setIcon(R.drawable.error);
					alertDialog.setButton("Back",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									progressDialog.dismiss();
									// Leaves the chart screen, which also requests portrait
									// orientation.
									onBackPressed();

								}

							});
					alertDialog.show();
				} else {
					CategorySeries series = new CategorySeries("Prices in "
							+ Global.getPRICEUNIT());
					// yt has at least one entry here, because doInBackground returned early when
					// counter was 0, so Collections.max and min get a non-empty list. Each price
					// is rounded up to two decimals, e.g. 12.341 gives ceil(1234.1)/100 = 12.35.
					for (int k = 0; k < graph_Item.yt.length; k++) {
						arrayList.add(Math.ceil(graph_Item.yt[k] * 100) / 100);

					}
					max = Collections.max(arrayList);

					min = Collections.min(arrayList);

					for (int k = 0; k < graph_Item.yt.length; k++) {
						// The same rounding is used here, so max and min match the plotted values;
						// the label loop and the click handler treat point k as x = k + 1.
						series.add("Bar " + (k + 1),  Math.ceil(graph_Item.yt[k] * 100) / 100);
					}
					tv.setText("Prices in " + Global.getPRICEUNIT());
					XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
					dataset.addSeries(series.toXYSeries());
					XYSeriesRenderer r = new XYSeriesRenderer();
					r.setDisplayChartValues(true);
					r.setColor(Color.BLACK);
					r.setPointStyle(PointStyle.CIRCLE);
					r.setFillPoints(true);
					r.setLineWidth(2.0f);
					r.setFillBelowLine(true);
					r.setFillBelowLineColor(Color.RED);
					XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
					renderer.addSeriesRenderer(r);
					renderer.setChartValuesTextSize(12.0f);
					renderer.setChartTitle("");
					renderer.setChartTitleTextSize(20);
					renderer.setYLabelsAlign(Paint.Align.RIGHT);
					renderer.setXLabelsAlign(Paint.Align.LEFT);
					renderer.setShowGrid(true);
					renderer.setGridColor(Color.GRAY);

					renderer.setAxisTitleTextSize(20);
					renderer.setChartTitleTextSize(15);
					renderer.setLabelsTextSize(15);
					renderer.setLegendTextSize(13);
					renderer.setAntialiasing(true);
					renderer.setXLabelsAngle(10);
					// set some properties on the main renderer
					renderer.setPointSize(5f);

					renderer.setApplyBackgroundColor(true);
					renderer.setZoomEnabled(true);
					// Example: with min 80 and max 95 the Y axis spans 75 to 110.
					renderer.setYAxisMin(min.doubleValue() - 5);
					renderer.setYAxisMax(max.doubleValue() + 15);

					// XAxis
					renderer.setXLabels(0);
					
					 renderer.setZoomButtonsVisible(true);
					
					 renderer.setBackgroundColor(android.graphics.Color.GRAY);
					 renderer.setShowLegend(true);
					renderer.setClickEnabled(true);
					renderer.setSelectableBuffer(10);
					// label only every n-th date, the step growing with the number of dates
					for (int i = 0; i < graph_Item.Datest.length;) {
						renderer.addXTextLabel(i + 1, graph_Item.Datest[i]);

						// Example: 8 dates step by 2 and label x = 1, 3, 5, 7; exactly 10 dates
						// still step by 2; 30 dates step by 5; 120 dates step by 20.
						if (graph_Item.Datest.length <= 3) {
							i = i + 1;
						} 
						if(graph_Item.Datest.length > 3 && graph_Item.Datest.length <= 10)
						{
							i = i + 2;
						}
						if (graph_Item.Datest.length > 10 && graph_Item.Datest.length <= 50) {
							i = i + 5;
						}
						if (graph_Item.Datest.length > 50 && graph_Item.Datest.length <= 100) {
							i = i + 10;
						}
						if (graph_Item.Datest.length > 100) {
							i = i + 20;
						}

					}

					LinearLayout layout = (LinearLayout) findViewById(R.id.chart_container);
					// The chart is created here and attached to chart_container after its click
					// listener is set.
					mChart = ChartFactory.getLineChartView(getBaseContext(),
							dataset, renderer);
					mChart.setOnClickListener(new View.OnClickListener() {
					
				
						public void onClick(View v) {
							SeriesSelection seriesSelection = mChart
									.getCurrentSeriesAndPoint();
							if (seriesSelection != null) {
								int seriesIndex = seriesSelection.getSeriesIndex();
								if (seriesIndex == 0) {

									}
								// The tapped point's X value is 1-based, so pointIndex - 1 indexes
								// Datest and yt.
								int pointIndex = (int) seriesSelection.getXValue();										
								seriesSelection.getValue();

								Toast.makeText(getBaseContext(),
										"Price as on "+graph_Item.Datest[pointIndex-1]+" : "+Math.ceil(graph_Item.yt[pointIndex-1] * 100) / 100,
										Toast.LENGTH_SHORT).show();
								
								
								
							}

						}
					});
					layout.addView(mChart);

					dialog.dismiss();

				}
			}

		}

	}

	@Override
	public void onBackPressed() {
		// Requests portrait orientation before the usual back handling.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Portrait is requested again when the activity is destroyed.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onDestroy();
	}

}
