/*
 * Shows one news story that arrives through intent extras: the product title, the headline and an
 * HTML body. The body is rendered in a WebView with a stylesheet from the app's assets. A loader
 * dialog stays up until an AsyncTask's onPostExecute fills the views; its background step does no
 * work. A Read button strips the HTML, splits the text into sentences and speaks them through a
 * TextToSpeech engine. That engine is created in onCreate and stopped and shut down in onDestroy.
 * A search icon opens News_Search, and the options menu offers Exit and Start Page.
 */
package com.vellemex.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

public class NewsDetail extends Activity{
	
	TextView txt_title,txt_headline;
	String imei;
	Button read;
	ImageView search;
	WebView detail_view;
	ArrayList<String>arraylist = new ArrayList<String>();
	
	String link = "https://www.resinwire.example/css/layout.min.css";
	
	
	Dialog dialog;
	TextToSpeech ts;
	
	String product,prod_title,head_line,detail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView; the framework throws if a window feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.newsdisplay);
		 
		 imei = Global.deviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		 
		 // A translucent, title-less dialog with the loadercontent layout acts as a full-screen
		 // loading overlay.
		 dialog = new Dialog(NewsDetail.this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.loadercontent);
		 
		// Value from Intent
			Intent i = getIntent();
			// All four extras are set by News_Json when a headline is tapped; detail holds HTML.
			product = i.getStringExtra("product");
			prod_title = i.getStringExtra("prod_title");
			head_line = i.getStringExtra("head_line");
			detail = i.getStringExtra("detail");
			
			dialog.show();
			
			 txt_title = (TextView) findViewById(R.id.txt_title);
			 txt_headline = (TextView) findViewById(R.id.textView1);
			 read = (Button) findViewById(R.id.read_btn);
			 search = (ImageView) findViewById(R.id.img_search);
			 detail_view = (WebView) findViewById(R.id.webview);
			 
			 detail_view.getSettings().setDisplayZoomControls(true);
			 detail_view.getSettings().setBuiltInZoomControls(true);
			 
			 // The task is started after the view fields are assigned, because onPostExecute
			 // writes into them.
			 new NewsDetail_Async().execute();
			
			 // Engine setup is asynchronous. The UK locale is applied only when onInit reports
			 // anything other than ERROR.
			 ts = new TextToSpeech(getApplicationContext(),new TextToSpeech.OnInitListener() {
				
				@Override
				public void onInit(int status) {
					if(status !=TextToSpeech.ERROR)
					{
						ts.setLanguage(Locale.UK);
					}
					
				}
			});
			
			 search.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(NewsDetail.this,News_Search.class);
						startActivity(i);
						
					}
				});
			 
			 read.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// fromHtml drops the markup, so the speech engine reads only the visible
						// text.
						String parsedHtml = Html.fromHtml(detail).toString();		
						// Sentence boundaries follow US rules, while the spoken language was set
						// to UK in onInit.
						speakSentences(BreakIterator.getSentenceInstance(Locale.US),parsedHtml);
						
					}
					
					// Speaks the text one sentence at a time, queued after the previous one
					private void speakSentences(BreakIterator boundary, String source)
					{
						ArrayList<String> myarray = new ArrayList<String>();
						    boundary.setText(source);
						 // first() is 0, and each next() returns the end of the following sentence
						 // until DONE. For example, "Hi. Bye." gives [0,4) "Hi. " and [4,8)
						 // "Bye.", and the trailing space stays with the first sentence.
						 int start = boundary.first(); 
					    for (int end = boundary.next();
					         end != BreakIterator.DONE;
					         start = end, end = boundary.next())
					    {
					    	myarray.add(source.substring(start,end));
					    	// The rate is applied before each utterance; 1.3 is 30% faster than
					    	// the normal rate of 1.0.
					    	ts.setSpeechRate((float) 1.3);
					    	// The first sentence flushes whatever is still playing; the rest are
					    	// queued after it.
					    	ts.speak(source.substring(start,end), start == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null);
					        // Each spoken sentence is also echoed to standard output, which shows
					        // up in logcat.
					        System.out.println("sentence = "
					                           +  source.substring(start,end));
					    	}    
					
					}
				});
	}
	
	/**
	 * Runs no background work; it only moves display of the story into onPostExecute on the UI
	 * thread.
	 */
	public class NewsDetail_Async extends AsyncTask<String, String, String>
	{
	
		@Override
		protected void onPreExecute() {
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			// Nothing is fetched, so the result passed to onPostExecute is always null and is
			// ignored.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			txt_title.setText(prod_title);
			txt_headline.setText(head_line);
			// detail must be non-null here, or this call throws before the loader is dismissed.
			String mydetail = detail.toString();
			
			// The relative href csslink.css resolves against the base URL given below, so the
			// sheet is loaded from the app's assets folder.
			String html = "<HTML><HEAD><LINK href=\"csslink.css\" " +
			"type=\"text/css\" rel=\"stylesheet\"/></HEAD>" +
			"<body>"+mydetail+"</body></HTML>";
			
			detail_view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
			// The loader closes only after the HTML has been handed to the WebView.
			dialog.dismiss();
			
		}
		
	}
	
	 @Override
	    public void onDestroy() {
	        // stop ends any speech in progress; shutdown then releases the engine so it does not
	        // outlive the activity.
	        if (ts != null) {
	            ts.stop();
	            ts.shutdown();
	        }
	      super.onDestroy();
	    }
	
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			menu.add("Exit");
			menu.add("Start Page");
			return super.onCreateOptionsMenu(menu);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			
			// Menu actions are chosen by comparing item titles with the strings added in
			// onCreateOptionsMenu.
			String SelectedScreen = (String) item.getTitle();
			
			if (SelectedScreen.equals("Exit")) {
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
			}
			if (SelectedScreen.equals("Start Page")) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
			return super.onOptionsItemSelected(item);
		}

}
