/*
 * Converts an amount between two currencies chosen from two identical spinner lists, by posting
 * the choice to a remote service and showing the price it returns. The spinner listeners keep
 * fromCountry and toCountry current. A click on the convert view checks the amount field and then
 * starts an AsyncTaskRunner. The task shows the loading dialog, runs getJSONforCurrency off the UI
 * thread, and in onPostExecute reads the "data" array, writes the price and a per-unit rate, then
 * dismisses the dialog. An options menu leads either to the home screen or back to MainActivity.
 */
package com.vellemex.currency;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Currency_Activity extends Activity {
	Spinner fromSpinner,toSpinner;
	TextView convertButton;
	private TextView priceText,resultText;
	TextView txt_title;
	EditText amountField;
	String webResult=null;
	String fromCountry,toCountry;
	String url = "http://api.pricewire.example/web/us-prices.asmx/ConvertCurrency";
	String inputText;
	Dialog dialog;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currency_convert);
		txt_title=(TextView)findViewById(R.id.txt_title);
		txt_title.setText("Pricewire");
		// A full-screen translucent dialog shared with AsyncTaskRunner, which shows it before each
		// request and dismisses it afterwards.
		dialog=new Dialog(Currency_Activity.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		fromSpinner = (Spinner) findViewById(R.id.spinner1);
		toSpinner=(Spinner) findViewById(R.id.spinner2);
		convertButton=(TextView) findViewById(R.id.textView1);
		amountField = (EditText) findViewById(R.id.editText1);
		priceText = (TextView) findViewById(R.id.textView2);
		resultText = (TextView) findViewById(R.id.textView3);
		// These display labels go to the server unchanged as the currency parameters, so selecting
		// "India(Rupee)" posts exactly that string.
		String items[] = {"Argentina(Peso)","Australia(Dollar)","Austria(Schilling)","Bahrain(Dinar)",
				"Belgium(Frank)","Brazil(Real)","Britain(Pound)","Canada(Dollar)","Chile(Peso)",
				"China(Renminbi)","Colombia(Peso)","Denmark(Krone)","Ecuador(Sucre)","Euro(Euro)",
				"Finland(Markka)","France(Franc)","Germany(Mark)","Greece(Drachma)","HongKong(Dollar)",
				"Hungary(Forint)","India(Rupee)","Indonesia(Rupiah)","Ireland(Punt)","Israel(Shekel)",
				"Italy(Lira)","Japan(Yen)","Jordan(Dinar)","Kuwait(Dinar)","Lebanon(Pound)",
				"Malasiya(Ringgit)","Malta(Lira)","Mexico(Peso)","Netherland(Guilder)","Newzealand(Dollar)",
				"Norway(Krone)","Pakistan(Rupee)","Peru(new Sol)","Philippines(Peso)","Poland(Zloty)",
				"Portugal(Escudo)","Russia(Ruble)","SaudiArabia(Riyal)","Singapore(Dollar)","SouthAfrica(Rand)",
				"SouthKorea(Won)","Spain(Peseta)","Sweden(Krona)","Switzerland(Franc)","Taiwan(Dollar)",
				"Thailand(Baht)","Turkey(Lira)","United States (Dollar)","UnitedArab(Dirham)","Venezuela(Bolivar)"};
		final ArrayAdapter adapter1 = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, items);

		adapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fromSpinner.setAdapter(adapter1);
		fromSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the whole label of the selected row; the click handler copies this field
				// into the task at creation time.
				fromCountry = parent.getItemAtPosition(position).toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Same labels in the same order as the first list, so equal positions name the same
		// currency in both spinners.
		String items1[] = {"Argentina(Peso)","Australia(Dollar)","Austria(Schilling)","Bahrain(Dinar)",
				"Belgium(Frank)","Brazil(Real)","Britain(Pound)","Canada(Dollar)","Chile(Peso)",
				"China(Renminbi)","Colombia(Peso)","Denmark(Krone)","Ecuador(Sucre)","Euro(Euro)",
				"Finland(Markka)","France(Franc)","Germany(Mark)","Greece(Drachma)","HongKong(Dollar)",
				"Hungary(Forint)","India(Rupee)","Indonesia(Rupiah)","Ireland(Punt)","Israel(Shekel)",
				"Italy(Lira)","Japan(Yen)","Jordan(Dinar)","Kuwait(Dinar)","Lebanon(Pound)",
				"Malasiya(Ringgit)","Malta(Lira)","Mexico(Peso)","Netherland(Guilder)","Newzealand(Dollar)",
				"Norway(Krone)","Pakistan(Rupee)","Peru(new Sol)","Philippines(Peso)","Poland(Zloty)",
				"Portugal(Escudo)","Russia(Ruble)","SaudiArabia(Riyal)","Singapore(Dollar)","SouthAfrica(Rand)",
				"SouthKorea(Won)","Spain(Peseta)","Sweden(Krona)","Switzerland(Franc)","Taiwan(Dollar)",
				"Thailand(Baht)","Turkey(Lira)","United States (Dollar)","UnitedArab(Dirham)","Venezuela(Bolivar)"};
		final ArrayAdapter adapter2 = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, items1);
		adapter2
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		toSpinner.setAdapter(adapter2);
		toSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				toCountry = parent.getItemAtPosition(position).toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		
		convertButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if(v == convertButton){
					inputText = amountField.getText().toString();

					// Text that is all whitespace counts as empty. Nothing here checks that the
					// text is numeric, so any other text reaches the server and the later
					// parseFloat.
					if(inputText == null || inputText.trim().length() == 0) {
						Toast.makeText(getApplicationContext(), "Enter Value to Convert", Toast.LENGTH_SHORT).show();	
					} else if(inputText != null) {
						// Re-reads the field, so the untrimmed text is sent; " 5" goes out with
						// its leading space.
						AsyncTaskRunner task = new AsyncTaskRunner(url,fromCountry,toCountry,amountField.getText().toString());
						task.execute();
					}		
				}
							
			}
		});
	}
	
	/**
	 * Sends from, to and the amount as the URL-encoded form fields fromCountry, toCountry and
	 * fromPrice, then reads the whole reply as ISO-8859-1 text and parses it as one JSON object.
	 * Every failure path ends in null. A network error leaves inpStrm null, so building the reader
	 * throws; that is caught and result stays "", and parsing "" throws JSONException, which
	 * leaves jsonobj null.
	 */
	public static  JSONObject getJSONforCurrency(String url2,String from,String to,String valueToBeConverted)
	{
        String result="";
        InputStream inpStrm=null; 
        HttpClient httpClient = new DefaultHttpClient();
        try
        {
                HttpPost httpPost = new HttpPost(url2);

                List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                nvp.add(new BasicNameValuePair("fromCountry", from));
                nvp.add(new BasicNameValuePair("toCountry", to));  
                nvp.add(new BasicNameValuePair("fromPrice", valueToBeConverted));
                Log.d("Rowan", "nvp is " + nvp);

                // The pairs become a form body in the POST request rather than query parameters in
                // the URL.
                httpPost.setEntity(new UrlEncodedFormEntity(nvp));

                HttpResponse httpresponse = httpClient.execute(httpPost);

                HttpEntity httpEntity = httpresponse.getEntity();

                inpStrm = httpEntity.getContent(); 
        }
        catch (UnsupportedEncodingException unsupencoding) 
        {
                unsupencoding.printStackTrace(); 
                 inpStrm=null;
        } 
        catch (ClientProtocolException clientprotocol) 
        { 
                clientprotocol.printStackTrace();
                inpStrm=null;
        } 
        catch (IOException e) 
        {
                e.printStackTrace(); 
                 inpStrm=null;
        }        
        try 
        {
                // The 8 is the reader's buffer size in characters; it affects speed only, not the
                // text read.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inpStrm,"iso-8859-1"),8); 

                StringBuilder builder = new StringBuilder();
                String line = null; 
                while ((line = reader.readLine()) != null) 
                { 
                        // Adds a newline after each line, which the JSON parser treats as
                        // whitespace.
                        builder.append(line + "\n"); 
                } 
                inpStrm.close();  
                result = builder.toString();
                Log.d("Rowan","This is json"+result);
        } 
        catch (Exception e) 
        { Log.e("Buffer Error", "Error converting result " + e.toString()); }        
        finally
        {
                // Closes the stream again for the paths where the read loop failed before its own
                // close. The client is created per call, so shutting down its connection manager
                // frees its connections.
                if (inpStrm != null)
                {
                        try { inpStrm.close(); } catch (IOException e) { }
                }
                httpClient.getConnectionManager().shutdown();
        }

        JSONObject jsonobj = null; 
        try 
        { jsonobj = new JSONObject(result);
        } 
        catch (JSONException e) 
        {  Log.e("JSON Parser", "Error parsing data " + e.toString()); }
        
        Log.d("Rowan ", "returning the object " + jsonobj);
        return jsonobj; 
	}
	/**
	 * Takes the URL, both currency labels and the amount in its constructor rather than as
	 * execute() parameters. Later spinner or field changes therefore do not affect a request
	 * already running, and the varargs in doInBackground are unused.
	 */
	class  AsyncTaskRunner extends AsyncTask<String, String, JSONObject> { 
		String url,fromCountry,toCountry,amount;
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the dialog is already visible while
			// the request runs.
			dialog.show();
		}

		public AsyncTaskRunner(String u,String fromCountry,String toCountry,String amount ){
			url=u;
			this.fromCountry = fromCountry;
			this.toCountry = toCountry;
			this.amount= amount;
		}
		
		@Override
		protected JSONObject doInBackground(String... arg0) {
			JSONObject jsonobject = null;
			 // The blocking network call runs here on the background thread.
			 jsonobject = getJSONforCurrency(this.url,this.fromCountry,this.toCountry,this.amount );
			 return jsonobject;
			 
		} 
		@Override
		protected void onPostExecute(JSONObject jobj){
			super.onPostExecute(jobj);
			String price=null,country=null;
			
			// A null result covers both network and parse failures, but the user sees the same
			// message as for an empty amount.
			if(jobj==null) {
				Toast.makeText(getApplicationContext(), "Enter Value to Convert", Toast.LENGTH_SHORT).show();
			}else {
				Log.d("Rowan", " on post execute " );
				try{
					JSONArray array = jobj.getJSONArray("data");
					// Each pass overwrites price and country, so only the last entry's values
					// remain. An empty array leaves price null and shows nothing.
					for(int index=0;index < array.length();index++){
						JSONObject object =  (JSONObject) array.get(index);
						price = object.getString("price");
						country=object.getString("country");
					}
				}
				catch(JSONException e){
					Log.d("Rowan ", " Error is "+e.toString());

				}
				
				if(price != null) {
					// Divides the returned price by the amount sent. For example, price "200" for
					// amount "2" gives 100.0.
					Float result =( Float.parseFloat(price) / Float.parseFloat(this.amount));
					priceText.setText(price+" "+country);
					// With from "Britain(Pound)", to "India(Rupee)" and the numbers above, this
					// reads "1 Britain(Pound) = 100.0 India(Rupee)".
					resultText.setText("1"+" "+this.fromCountry +" = "+result+" "+this.toCountry);
				}
			}
			// Reached on both the null and the non-null branch, so every request that finishes
			// normally closes the dialog it opened.
			dialog.dismiss();

		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected matches these titles by exact string, so a title changed here must
		// also be changed there.
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		String title=(String) item.getTitle();
		if(title.equals("Exit"))
		{
		// Brings the home screen to the front; this activity is not finished and stays in its
		// task.
		Intent exitIntent=new Intent(Intent.ACTION_MAIN);
		exitIntent.addCategory(Intent.CATEGORY_HOME);
		exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(exitIntent);
		}
		if(title.equals("Start Page"))
		{
			Intent i=new Intent(Currency_Activity.this,MainActivity.class);
			// CLEAR_TOP reuses a MainActivity already in the task and removes the activities above
			// it, this one included.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
			// Both branches fall through to the superclass, and its result is returned.
			return super.onOptionsItemSelected(item);
	}
}
