/*
 * Shows a search box. On the button it opens News_Json with product "News Search" and the trimmed
 * keyword as the search extra.
 */
package com.vellemex.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.vellemex.R;

/**
 * Asks for a keyword and opens the headlines that match it (News_Json's "News Search").
 */
public class News_Search extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search);
		final EditText search = (EditText) findViewById(R.id.edt_search);
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyword = search.getText().toString().trim();
				// Input made only of spaces trims to empty and starts nothing.
				if (keyword.length() > 0) {
					startActivity(new Intent(News_Search.this, News_Json.class)
							.putExtra("product", "News Search").putExtra("search", keyword));
				}
			}
		});
	}
}
