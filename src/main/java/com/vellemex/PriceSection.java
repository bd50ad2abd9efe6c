/*
 * Menu screen that opens one of four regional price lists from the Asian, European, Middle East
 * and US buttons. initializeVariables binds the buttons and registers this activity as their click
 * listener, and onClick tells them apart by reference. Back and the Start Page option return to
 * MainActivity, and the options menu also opens the currency converter.
 */
package com.vellemex;

import com.vellemex.Activity.MainActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellemex.currency.Currency_Activity;
import com.vellemex.landed_cost.Land_Cost_Enter;
import com.vellemex.prices.asia.AsianPrices;
import com.vellemex.prices.european.EuropeanPrice;
import com.vellemex.prices.middleeast.MiddleEastListMain;
import com.vellemex.prices.us.UsPrice;

public class PriceSection extends Activity implements View.OnClickListener {
	Button bAsian, bEuropean, bMiddleE, bUs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3);
		/**
		 * Title of Page
		 */
		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText("Price Section");
		
		initializeVariables();

	}

	/**
	 * Must run after setContentView, since findViewById reads the inflated page3 layout; the
	 * fields it sets are what onClick compares against.
	 */
	private void initializeVariables() {
		ImageView iv = (ImageView) findViewById(R.id.imageView1);
		iv.setImageResource(R.drawable.snp);

		bAsian = (Button) findViewById(R.id.asian);
		bAsian.setOnClickListener(this);
		bEuropean = (Button) findViewById(R.id.european);
		bEuropean.setOnClickListener(this);
		bMiddleE = (Button) findViewById(R.id.meast);
		bMiddleE.setOnClickListener(this);
		bUs = (Button) findViewById(R.id.us);
		bUs.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// Reference comparison with the stored buttons: a view matches at most one branch, and any
		// other view does nothing.
		if (v == bAsian) {
			intent = new Intent(this, AsianPrices.class);
			startActivity(intent);
		}

		if (v == bEuropean) {
			intent = new Intent(this, EuropeanPrice.class);
			startActivity(intent);
		}

		if (v == bMiddleE) {
			intent = new Intent(this, MiddleEastListMain.class);
			startActivity(intent);
		}
		if (v == bUs) {
			intent = new Intent(this, UsPrice.class);
			startActivity(intent);
		}
	}

	/**
	 * Back always goes to MainActivity, clearing any activities above it, rather than to the previous
	 * screen.
	 */
	@Override
	public void onBackPressed()
	  {
	    
	   
	     Intent i = new Intent(getApplicationContext(), MainActivity.class);
	     i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     startActivity(i);
	     
	    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add("Exit");
		menu.add("Start Page");
		menu.add("Currency Converter");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Options are matched by title text, so each title must equal its menu.add string exactly.
		// Exit only brings the home screen to the front.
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
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		if(title.equals("Currency Converter"))
		{
			// CLEAR_TOP finishes any activities above an existing Currency_Activity in the task
			// rather than stacking another copy.
			Intent i = new Intent(this, Currency_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		if(title.equals("Compute Landed Cost"))
		{
			Intent i = new Intent(this, Land_Cost_Enter.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);
	}

}
