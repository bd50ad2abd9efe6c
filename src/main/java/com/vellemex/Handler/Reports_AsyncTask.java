/*
 * Fetches report JSON off the UI thread. The dialog is shown first, then Global.getReportsJson is
 * called with the stored url, page title and imei. The execute() arguments are ignored. The result
 * goes to the caller's asyncResponseMe on the UI thread.
 */
package com.vellemex.handler;

import android.app.Dialog;
import android.os.AsyncTask;

import com.vellemex.Global;
import com.vellemex.reports.ReportsDetail;

import org.json.JSONObject;

public class Reports_AsyncTask extends AsyncTask<String, String, JSONObject> {

	
	OnAsyncRequestMe caller;
	JSONObject json;
	String pagetitle;
	Dialog dialog;
	String url, imei;
	
	/**
	 * ReportsDetail is stored as an OnAsyncRequestMe, so it must implement that interface.
	 */
	public Reports_AsyncTask(ReportsDetail activity,Dialog mDialog,String title,String url,String imei) {
		
		
		caller = activity; 
		this.dialog=mDialog;
		this.pagetitle = title;
		this.imei = imei;
		this.url = url;			
		
	}
	
	@Override
	public void onPreExecute() {			
		dialog.show();
	}
	
	@Override
	protected JSONObject doInBackground(String... params) {
		
		json=Global.getReportsJson(url,pagetitle,imei);				
		
		return json;
	}

	@Override
	protected void onPostExecute(JSONObject result) {				
		caller.asyncResponseMe(result);				
		super.onPostExecute(result);		
	}


}
