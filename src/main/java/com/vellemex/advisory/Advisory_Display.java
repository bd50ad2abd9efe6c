/*
 * Shows one advisor's details passed in by AdvisorySection: the name as the title, the
 * designation, a rounded photo and an HTML overview in a WebView. onCreate reads the extras and
 * binds the views, and the enquire button forwards enquireurl to Advisory_Enquire_Now.
 * AdvisoryDisplay_AsyncTask does no background work; it shows the loading dialog, then on the UI
 * thread dismisses it and fills in the photo, designation and overview.
 */
package com.vellemex.advisory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.vellemex.R;

public class Advisory_Display extends Activity {

	ImageView person_img;
	TextView txt_title,txt_designation;
	WebView overviewWebView;
	Button enquire;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	Dialog dialog;
	String designation,name,imageurl,overview,enquireUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advisory_display);

		// These keys match the ones AdvisorySection's row click puts; a missing extra comes back
		// null.
		Intent in= getIntent();
		designation=in.getStringExtra("designation");
		name=in.getStringExtra("name");
		imageurl=in.getStringExtra("imageurl");
		overview=in.getStringExtra("overview");
		enquireUrl=in.getStringExtra("enquireurl");
		
		person_img=(ImageView)findViewById(R.id.person_img);
		txt_designation=(TextView)findViewById(R.id.designation);
		overviewWebView=(WebView) findViewById(R.id.webview);
		
		enquire=(Button)findViewById(R.id.enquire_now);
		enquire.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent=new Intent(Advisory_Display.this,Advisory_Enquire_Now.class);
					intent.putExtra("enquireurl",enquireUrl );
					startActivity(intent);
				
			}
		});
		txt_title=(TextView) findViewById(R.id.txt_title);
		txt_title.setText(name);
		
		dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(120))
				.showImageForEmptyUri(R.drawable.icon).showImageOnFail(R.drawable.icon).build();

		// The views are filled only in the task's onPostExecute, after the ImageLoader and options
		// above are ready.
		new AdvisoryDisplay_AsyncTask(Advisory_Display.this,dialog).execute();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	public class AdvisoryDisplay_AsyncTask extends  AsyncTask <Void ,Void,Void>{
		Dialog dialog;
		public AdvisoryDisplay_AsyncTask(
				Advisory_Display advisory_Display, Dialog dialog) {
			super();
			this.dialog=dialog;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			dialog.show();

		}
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			dialog.dismiss();
			imageLoader.displayImage(imageurl,
					person_img , options);
			txt_designation.setText(designation);

			overviewWebView.setBackgroundColor(Color.parseColor("#000000"));
			// The overview is wrapped in white font on a black background; a null overview would
			// render as the text "null".
			String text = "<font color='white'>"+overview+"</font>";
			// The overview is the format argument, not the format string, so a percent sign inside
			// it is not interpreted; the page is loaded as text/html with utf-8 encoding.
			overviewWebView.loadData(String.format(
					"<html><body style=\"text-align:justify\"> %s </body></Html>",
					text), "text/html", "utf-8");
		}


	

		}
	}
