/*
 * Shows a web page inside a WebView with JavaScript enabled, under a fixed title. The page address
 * comes from the launching Intent's "enquireurl" extra.
 */
package com.vellemex.advisory;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.vellemex.R;

public class Advisory_Enquire_Now extends Activity 
{
	WebView wv;
	String enquireUrl;
	TextView txt_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enquire);
		wv=(WebView)findViewById(R.id.enquire_web);
		txt_title=(TextView)findViewById(R.id.txt_title);
		txt_title.setText("Pricewire Advisory Services");
		// If the launching Intent has no such extra, enquireUrl is null and is handed to loadUrl
		// as is.
		enquireUrl=getIntent().getStringExtra("enquireurl");
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl(enquireUrl);
		
	}
}
