/*
 * Runs a news search off the UI thread. The dialog is shown before the request starts.
 * Global.getNewsSearch is then called with the stored url, search text and imei, ignoring the
 * execute() arguments. The resulting JSON is handed to the caller's asyncResponseMe on the UI
 * thread.
 */
package com.vellemex.handler;

import android.app.Dialog;
import android.os.AsyncTask;

import com.vellemex.Global;
import com.vellemex.news.News_Json;

import org.json.JSONObject;

public class News_Search_Async extends AsyncTask<String, String, JSONObject> {
	OnAsyncRequestMe caller;
	JSONObject json;
	Dialog dialog;
	String search_txt,url,imei;
	
	public News_Search_Async(News_Json activity,Dialog mDialog,String search_text,String url,String imei) {
		
		caller = activity; 
		this.dialog=mDialog;
		this.search_txt= search_text;
		this.url = url;
		this.imei = imei;
	}
	
	@Override
	public void onPreExecute() {			
		dialog.show();
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		
		// A null result is not checked and is passed straight to the caller.
		json=Global.getNewsSearch(url, search_txt,imei);				
		
		
		return json;
	}

	@Override
	protected void onPostExecute(JSONObject result) {				
		caller.asyncResponseMe(result);			
		super.onPostExecute(result);		
	}
}
