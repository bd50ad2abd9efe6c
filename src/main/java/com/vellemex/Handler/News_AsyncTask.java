/*
 * Runs a news request off the UI thread. onPreExecute shows the supplied dialog first.
 * doInBackground calls Global.getNewsJson with the url, product, type and imei stored by the
 * constructor, and ignores the execute() arguments. onPostExecute passes the result to the
 * caller's asyncResponseMe on the UI thread.
 */
package com.vellemex.handler;

import android.app.Dialog;
import android.os.AsyncTask;

import com.vellemex.Global;
import com.vellemex.news.News_Json;

import org.json.JSONObject;

public class News_AsyncTask extends AsyncTask<String, String, JSONObject> {

	OnAsyncRequestMe caller;
	JSONObject json;
	String type;
	String product;
	Dialog dialog;
	String url, imei;
	
	/**
	 * The activity is stored as an OnAsyncRequestMe, so News_Json must implement that interface.
	 */
	public News_AsyncTask(News_Json activity,Dialog mDialog,String product,String url,String type,String imei) {
		
		caller = activity; 
		this.dialog=mDialog;
		this.product=product;
		this.type = type;
		this.imei = imei;
		this.url = url;
				
		
	}
	
	@Override
	public void onPreExecute() {	
		dialog.show();
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		
		// Whatever getNewsJson returns, null included, reaches the caller unchanged.
		json=Global.getNewsJson(url,product,type,imei);				
		
		
		return json;
	}

	@Override
	protected void onPostExecute(JSONObject result) {				
		caller.asyncResponseMe(result);			
		super.onPostExecute(result);		
	}

}
