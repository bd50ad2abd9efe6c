/*
 * Shows a full-screen advertisement image whose image source and click-through link arrive as
 * intent extras. Tapping the image opens the link in a viewing app. The close icon dismisses the
 * screen. The continue text opens registration when the stored status is "false", and otherwise
 * just closes.
 */
package com.vellemex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Adds_From_Rest extends Activity
{

	String filename,adlink;
	ImageLoader imageLoader;
	TextView txt_continue;
	ImageView adImage,close;
	Preferences preferences;
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.adds_from_rest);

		Intent i=getIntent();
		filename =i.getStringExtra("file_name");
		adlink=i.getStringExtra("adlink");

		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a shared singleton, so it is initialised with the default configuration
		// before displayImage below uses it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		
		txt_continue=(TextView)findViewById(R.id.id_txt_pu);
		adImage=(ImageView)findViewById(R.id.add_img);
		close = (ImageView) findViewById(R.id.close);

		Log.d("Yash", "in add pop");
		imageLoader.displayImage(filename, adImage);
		preferences = new Preferences(Adds_From_Rest.this);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_continue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the exact stored string "false" leads to registration; any other value just
				// closes the screen.
				if (preferences.retrive("status").equals("false")) {
					Intent i = new Intent(Adds_From_Rest.this, RegistrationActivity_New.class);
					startActivity(i);
					// Finishing after starting registration removes the ad from the back stack.
					finish();
				}else
				{
					finish();
				}}
		});
		Log.d("AddLINK-", (adlink != null ? adlink.length() : 0) + "");
		adImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing or empty link makes tapping the image do nothing.
				if (adlink != null && adlink.length() > 0) {
					Uri uri = Uri.parse(adlink);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});
	}
}
