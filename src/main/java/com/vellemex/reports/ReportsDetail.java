/*
 * Lists the reports for the set named by the "pageTitle" extra, and downloads and opens a report
 * as a PDF when tapped. onCreate starts Reports_AsyncTask with this activity, the loader dialog,
 * the title, Utils.url_reports and the device id. asyncResponseMe then parses the "data" array
 * into Industry_Item rows and binds Reports_Adapter. A row tap runs ReportsSyncShow, which
 * downloads reportPath to pricetrack/Reports.pdf on external storage in the background and then
 * calls openfile. openfile falls back to a browser if no PDF viewer exists. The one loader dialog
 * serves both loads.
 */
package com.vellemex.reports;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.handler.OnAsyncRequestMe;
import com.vellemex.handler.Reports_AsyncTask;
import com.vellemex.items.Industry_Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportsDetail extends Activity implements OnAsyncRequestMe {
	ListView lv;
	/**
	 * reportpath is set on each row tap, and openfile's browser fallback reads it.
	 */
	String pageTitle, reportpath;
	String imei;
	Reports_Adapter ra;
	ArrayList<Industry_Item> al = new ArrayList<Industry_Item>();
	TextView txt_title;
	Dialog dialog;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);

		Intent intent = getIntent();
		pageTitle = intent.getStringExtra("pageTitle");
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = Global.deviceId(telephonyManager);
		lv = (ListView) findViewById(R.id.listView1);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(pageTitle);
		Toast.makeText(getApplicationContext(),
				"Pls wait while " + pageTitle + " Reports are downloading ",
				Toast.LENGTH_LONG).show();
		dialog = new Dialog(ReportsDetail.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		new Reports_AsyncTask(ReportsDetail.this, dialog, pageTitle, Utils.url_reports, imei).execute();

	}

	@Override
	public void asyncResponseMe(JSONObject json) {
		Log.d("Anita", "This is json got " + json);
		if (json == null) {
			Toast.makeText(getApplicationContext(),
					"Unable to retrive data!! pls try again later",
					Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {
			Log.d("Anita", "Post execute");
			Log.d("Anita", "This is post execute");
			try {

				JSONArray feed = json.getJSONArray("data");
				for (int i = 0; i < feed.length(); i++) {
					JSONObject report = (JSONObject) feed.get(i);

					Industry_Item item = new Industry_Item();
					// getString throws when any of the three keys is missing. The catch then shows
					// a toast, and no adapter is set, even for items already parsed.
					item.report = report.getString("report");
					item.reportdate = report.getString("reportdate");
					item.reportPath = report.getString("reportPath");
					al.add(item);
				}

				ra = new Reports_Adapter(ReportsDetail.this, R.layout.asian, 0,
						al);
				lv.setAdapter(ra);
				dialog.dismiss();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Unable to retrive data!! pls try again later",
						Toast.LENGTH_LONG).show();

			}
		}
		// Dismisses on every path, including after a JSONException, where the catch does not
		// dismiss.
		dialog.dismiss();
	}

	/**
	 * Called on a background thread by ReportsSyncShow. On error Reports.pdf is removed, so
	 * openfile then reports it as not found.
	 */
	public void downloadPdfContent(String link) {

		try {

			URL url = new URL(link);
			URLConnection ucon = url.openConnection();
			ucon.connect();
			// Every download writes the same pricetrack/Reports.pdf, overwriting the previous
			// report.
			String path = Environment.getExternalStorageDirectory() + "/pricetrack/";
			File file = new File(path);
			Log.d("Anita", "THis is path " + path);
			file.mkdirs();
			File outputFile = new File(file, "Reports.pdf");
			FileOutputStream fos = new FileOutputStream(outputFile);
			InputStream is = null;
			try {
				is = url.openStream();
				byte[] buffer = new byte[1024];
				int len1 = 0;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((len1 = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len1);
				}
			} finally {
				// Both streams close even when the copy fails. The exception then reaches the
				// outer catch, which deletes the partial file.
				if (is != null) {
					is.close();
				}
				fos.close();
			}

			System.out.println("--pdf downloaded--ok--" + link);

		} catch (Exception e) {

			e.printStackTrace();
			new File(Environment.getExternalStorageDirectory()
					+ "/pricetrack/Reports.pdf").delete();

		}
	}

	public void openfile() {
		final File pdfFile = new File(Environment
				.getExternalStorageDirectory()
				+ "/pricetrack/Reports.pdf");
		if (pdfFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);

			} catch (ActivityNotFoundException e) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(reportpath));
				startActivity(browserIntent);
			}

		} else {
			Toast.makeText(ReportsDetail.this, "Reports.pdf not found",
					Toast.LENGTH_LONG).show();
		}
	}

	class Reports_Adapter extends ArrayAdapter<Industry_Item> {
		int layoutResource;
		Context ctx;
		LayoutInflater inflater;

		List<Industry_Item> list;
		Industry_Item item;

		public Reports_Adapter(Context context, int resource,
				int textViewResourceId, List<Industry_Item> objects) {
			super(context, resource, textViewResourceId, objects);
			inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			this.ctx = context;
			this.layoutResource = resource;
			this.list = objects;
		}

		@Override
		public Industry_Item getItem(int position) {

			return super.getItem(position);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View rowView = inflater.inflate(layoutResource, null);

			TextView tv1 = (TextView) rowView.findViewById(R.id.textView1);
			TextView tv2 = (TextView) rowView.findViewById(R.id.textView2);

			item = list.get(position);

			tv1.setText(item.report);
			tv2.setText(item.reportdate);

			// Each getView call replaces the list's item listener. The inner position is the
			// tapped row, which shadows the outer one.
			lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Stored in the activity field before the task starts, so a later browser
					// fallback uses the latest tapped path.
					reportpath = getItem(position).reportPath.toString();
					ReportsSyncShow rs = new ReportsSyncShow(dialog,
							reportpath);
					rs.execute();
				}
			});

			return rowView;
		}
	}

	private class ReportsSyncShow extends AsyncTask<String, Void, String> {

		private Dialog progress;
		private String reportpath;

		public ReportsSyncShow(Dialog progress, String reportpath) {
			this.progress = progress;
			this.reportpath = reportpath;
		}

		@Override
		public void onPreExecute() {
			dialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// The result is always null. onPostExecute relies on whether the file exists, not on a
			// return value.
			downloadPdfContent(reportpath);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread after the download finishes or fails.
			openfile();
			dialog.dismiss();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title = (String) item.getTitle();
		if (title.equals("Exit")) {
			Intent HomeScreenIntent = new Intent(Intent.ACTION_MAIN);
			HomeScreenIntent.addCategory(Intent.CATEGORY_HOME);
			HomeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			HomeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(HomeScreenIntent);
		}
		if (title.equals("Start Page")) {
			Intent intent = new Intent(ReportsDetail.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
}
