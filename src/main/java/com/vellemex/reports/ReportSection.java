/*
 * Entry screen for reports. It offers three buttons, and each opens ReportsDetail with a
 * "pageTitle" extra naming the report set. The activity is the click listener for all three and
 * tells them apart by reference. Back and Start Page return to MainActivity with CLEAR_TOP, and
 * Exit brings up the home screen.
 */
package com.vellemex.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellemex.Activity.MainActivity;
import com.vellemex.R;

public class ReportSection extends Activity implements View.OnClickListener {

	Button bAsian, bEuropean, bNewswire;

	TextView txt_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Reports Section");
		ImageView iv = (ImageView) findViewById(R.id.imageView1);
		iv.setImageResource(R.drawable.rp);
		bAsian = (Button) findViewById(R.id.asian);
		// The activity handles all three buttons in onClick.
		bAsian.setOnClickListener(this);

		bEuropean = (Button) findViewById(R.id.er);
		bEuropean.setOnClickListener(this);

		bNewswire = (Button) findViewById(R.id.ns);
		bNewswire.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		// Returns to MainActivity and clears activities above it. super is not called, so the default
		// back behaviour does not run.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	// Exit Button: Add Menu Option

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String title = (String) item.getTitle();
		// Exit starts the home launcher and leaves this activity in its task.
		if (title.equals("Exit")) {
			Intent HomeScreenIntent = new Intent(Intent.ACTION_MAIN);
			HomeScreenIntent.addCategory(Intent.CATEGORY_HOME);
			HomeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			HomeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(HomeScreenIntent);
		}
		if (title.equals("Start Page")) {
			Intent intent = new Intent(ReportSection.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

		// The view is compared by identity with the buttons stored in onCreate. The extra is shown
		// as ReportsDetail's title and passed to its report request.
		if (v == bAsian) {
			Intent intent_asian = new Intent(ReportSection.this,
					ReportsDetail.class);
			intent_asian.putExtra("pageTitle", "Asian Weekly Scan");
			startActivity(intent_asian);
		}
		if (v == bEuropean) {
			Intent intent_european = new Intent(ReportSection.this,
					ReportsDetail.class);
			intent_european.putExtra("pageTitle",
					"European Weekly Scan");

			startActivity(intent_european);
		}
		if (v == bNewswire) {
			Intent intent_newswire = new Intent(ReportSection.this,
					ReportsDetail.class);
			intent_newswire.putExtra("pageTitle", "Newswire");

			startActivity(intent_newswire);

		}

	}

}
