/*
 * Takes an import price typed by the user and opens LandedCostResult with it as trimmed text in
 * the "landedCost" extra. An empty entry only shows a toast. An options menu offers Exit, which
 * sends the user to the home screen, and Start Page, which opens MainActivity.
 */
package com.vellemex.landed_cost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vellemex.Activity.MainActivity;
import com.vellemex.R;

public class Land_Cost_Enter extends Activity {
	TextView txt_title,exg_rate;
	EditText imp_price;
	Button submit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.land_cost_enter);
		
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("Resinwire>>Compute Landed Cost");
		
		imp_price = (EditText) findViewById(R.id.imp_price);
		submit = (Button) findViewById(R.id.btn_submit);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v==submit)
				{
					String value = imp_price.getText().toString().trim();
					
					// Trimming comes first, so input made only of spaces also counts as empty and
					// no intent is started.
					if(value.equalsIgnoreCase(""))
					{
						Toast.makeText(getApplicationContext(), "Please enter a value to proceed", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent i = new Intent(getApplicationContext(),LandedCostResult.class);
						// CLEAR_TOP: if a LandedCostResult is already in the task, the activities
						// above it are removed instead of stacking another copy on top.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The value stays a string, and LandedCostResult reads it back under this
						// same key.
						i.putExtra("landedCost",value);
						startActivity(i);
					}
					
				}
				else if(exg_rate.getText() == null)
				{
					Toast.makeText(getApplicationContext(), "Exchange rate is null!!! Please Try Again ", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Exit");
		menu.add("Start Page");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Items are matched by title, so these strings must equal the ones added in
		// onCreateOptionsMenu exactly.
		String SelectedScreen = (String) item.getTitle();
		
		if (SelectedScreen.equals("Exit")) {
			// The home intent only moves the app to the background; this activity is not finished.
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
