/*
 * Screen that lists industry insight articles and opens a tapped article as a PDF. onCreate needs
 * the phone-state permission; it then shows a loader dialog and starts Industry_AsyncTask with the
 * writer name, the industry URL and the device id. The result returns through asyncResponseMe,
 * which turns the "data" array into Industry_Item rows for the list. Tapping a row starts
 * IndustrySyncShow, which downloads the article on a background thread to Industry_Insights.pdf
 * under the external polymerupdate folder. It then opens the file in a PDF viewer, falling back to
 * the article address. One dialog field is the loader for both steps.
 */
package com.vellemex;

import com.vellemex.Activity.MainActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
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

import com.vellemex.handler.Industry_AsyncTask;
import com.vellemex.handler.OnAsyncRequestMe;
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

@SuppressWarnings("deprecation")
public class IndustrySection extends Activity implements OnAsyncRequestMe {

	ListView lv;
	String url_industry = Utils.url_industry;
	String writer = "alex morgan";
	/**
	 * Device id, set only when the phone-state permission is granted.
	 */
	String imei;
	/**
	 * Rows backing the adapter; parsed items are appended to it and it is never cleared.
	 */
	ArrayList<Industry_Item> al = new ArrayList<Industry_Item>();
	Industry_Adapter_Headline ma;
	/**
	 * Address of the last tapped article; openfile reads it for its fallback.
	 */
	String articlePath;
	/**
	 * Full-screen translucent loader, shared by the initial fetch and every PDF download.
	 */
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			// without the phone state permission the page is not set up
			return;
		}
		imei = Global.deviceId(telephonyManager);
		lv = (ListView) findViewById(R.id.listView1);

		/**
		 * Title of Page
		 */
		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText("Industry Insights");
		
		Toast.makeText(IndustrySection.this,
				"Pls wait while Industry Insights are downloading ",
				Toast.LENGTH_LONG).show();
		dialog = new Dialog(IndustrySection.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loadercontent);
		// This activity is passed to the task and, as an OnAsyncRequestMe, is where
		// asyncResponseMe receives the result.
		new Industry_AsyncTask(IndustrySection.this, dialog,
				writer, url_industry, imei).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items are matched by their title text, so these strings must equal the ones added in
		// onCreateOptionsMenu. Exit only brings the home screen forward; this task stays alive.
		String title = (String) item.getTitle();
		if(title.equals("Exit"))
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		if(title.equals("Start Page"))
		{
			// CLEAR_TOP finishes any activities above an existing MainActivity in the task instead
			// of stacking a new one on top.
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Row adapter: each row shows the article name rendered from HTML and its date, and its third
	 * text is left blank.
	 */
	class Industry_Adapter_Headline extends ArrayAdapter<Industry_Item> {

		List<Industry_Item> list;
		Industry_Item item;
		Context ctx;
		int resource;
		LayoutInflater inflater;

		public Industry_Adapter_Headline(Context context, int resource,
				int textViewResourceId, List<Industry_Item> objects) {
			super(context, resource, textViewResourceId, objects);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.ctx = context;
			this.resource = resource;
			this.list = objects;
		}

		@Override
		public Industry_Item getItem(int position) {
			return super.getItem(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call; convertView is not reused.
			View layout = inflater.inflate(this.resource, null);

			TextView t1, t2, t3;
			t1 = (TextView) layout.findViewById(R.id.textView1);
			t2 = (TextView) layout.findViewById(R.id.textView2);
			t3 = (TextView) layout.findViewById(R.id.textView3);

			item = list.get(position);

			t1.setText(Html.fromHtml(item.articleName));
			t2.setText(item.date);
			t3.setText("");

			// Each getView call sets the list's click listener again. The last one set wins, and
			// since it looks the tapped row up by position, it behaves the same whichever call set
			// it.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Industry_Item item = getItem(position);
					articlePath = item.articlePath.toString();
					
					// A new task is made for each tap because an AsyncTask instance can run only
					// once.
					new IndustrySyncShow(dialog, articlePath).execute();
				}
			});
			return layout;
		}

	}

	@Override
	public void asyncResponseMe(JSONObject jsonobj) {
		Log.d("Lakshmi", "This is json got " + jsonobj);
		if (jsonobj == null) {
			Toast msg = Toast.makeText(getApplicationContext(),
					"Unable to retrive data!! pls try again later",
					Toast.LENGTH_LONG);
			msg.show();
			dialog.dismiss();
		} else {
			Log.d("Lakshmi", "Post execute");

			Log.d("Lakshmi", "This is post execute");

			try {
				JSONArray resultArray = jsonobj.getJSONArray("data");
				for (int j = 0; j < resultArray.length(); j++) {
					JSONObject obj = (JSONObject) resultArray.get(j);
					Industry_Item item = new Industry_Item();
					item.articleName = obj.getString("articlename");
					item.articlePath = obj.getString("articlepath");
					item.date = obj.getString("date");

					al.add(item);
				}
				ma = new Industry_Adapter_Headline(IndustrySection.this,
						R.layout.newsdetail, 0, al);
				lv.setAdapter(ma);
				
				dialog.dismiss();

			} catch (JSONException je) {
				je.printStackTrace();
			}

		}

		// Runs on every path, so the loader also closes after a parse error.
		dialog.dismiss();

	}

	/**
	 * Runs on the background thread. It copies the response in 1 KB chunks until read returns -1,
	 * and each download overwrites the same file. On any failure the partial file is deleted, so
	 * openfile reports it as missing.
	 */
	public void downloadPdfContent(String url) {
		try {
			URL u = new URL(url);
			URLConnection uc = u.openConnection();
			uc.connect();
			String SDCardRoot = Environment.getExternalStorageDirectory() + "/polymerupdate/";
			File file = new File(SDCardRoot);

			Log.d("Lakshmi", "THis is path " + SDCardRoot);
			file.mkdirs();
			File outputFile = new File(file, "Industry_Insights.pdf");
			FileOutputStream fos = new FileOutputStream(outputFile);
			InputStream is = null;
			try {
				is = u.openStream();
				byte[] buffer = new byte[1024];
				int read = 0;
				while ((read = is.read(buffer)) != -1) {
					fos.write(buffer, 0, read);

				}
			} finally {
				fos.close();
				if (is != null) {
					is.close();
				}
			}
			System.out.println("--pdf downloaded--ok--" + url);
		}

		catch (Exception e) {
			e.printStackTrace();
			new File(Environment.getExternalStorageDirectory() + "/polymerupdate/", "Industry_Insights.pdf").delete();
		}
	}

	public void openfile() {
		// Same fixed path that downloadPdfContent writes.
		String SDCardRoot = Environment.getExternalStorageDirectory() + "/polymerupdate/Industry_Insights.pdf";
		File pdfFile = new File(SDCardRoot);
		if (pdfFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);
			} 
			catch(ActivityNotFoundException e) {
				// With no app able to show a PDF, the article's own address is handed to whatever
				// app views it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(articlePath)));
			}
		} else 
		{
			Toast.makeText(IndustrySection.this,
					"Industry_Insights.pdf not found", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Shows the loader, downloads in doInBackground, then on the UI thread opens the file and
	 * closes the loader; this order means openfile sees either the finished file or no file.
	 */
	private class IndustrySyncShow extends AsyncTask<String, Void, String> {
		private String articlePath;
		private Dialog progress;
		
		public IndustrySyncShow(final Dialog progress, final String articlePath) {
			this.progress = progress;
			this.articlePath = articlePath;
		}

		@Override
		public void onPreExecute() {
			dialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			downloadPdfContent(articlePath);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			openfile();
			dialog.dismiss();
		}

	}
}
