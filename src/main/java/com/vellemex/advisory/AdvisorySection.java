/*
 * Shows the advisory team list and a rotating banner of advisory questions. onCreate sets up the
 * TextSwitcher, starts Advisory_Handler to begin the banner cycle, configures the shared
 * ImageLoader and a loading dialog, and starts Advisory_AsyncTask to fetch the list. The task
 * fetches JSON through Global.getChemicalJson in the background, turns each entry of its "data"
 * array into an Industry_Item, and binds the items through Advisory_Adapter. Tapping a row opens
 * Advisory_Display with that item's fields as extras, and the banner runnable keeps rescheduling
 * itself on mHandler until onDestroy removes it.
 */
package com.vellemex.advisory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.R;
import com.vellemex.Utils;
import com.vellemex.items.Industry_Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvisorySection extends Activity {

    String url_advisory = Utils.url_AdvisorySection;
    ArrayList<Industry_Item> industryItems = new ArrayList<Industry_Item>();
    ListView listView;
    Advisory_Adapter advisoryAdapter;
    TextSwitcher txt_change;
    Button enquire;
    TextView txt_title;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    Dialog dialog;
    /**
     * Index of the message currently on the banner, rewritten at random on each cycle.
     */
    int currentIndex;

    String[] textToShow = {"Are you looking for guidance and expert advice in matters related to GST, Customs, Service tax, Excise or Income tax?",
            "Do you need legal and procedural guidance in the event of unlawful or unwarranted detention of goods by authorities?",
            "Do you want to be in the know of the latest rules and regulations with regards to Customs practices?",
            "Do you require assistance in understanding the various laws and duties governing international trade?"};

    int txt_count = 0;
    /**
     * Fixed at the array length, four, and used as the exclusive bound when picking a message.
     */
    int messageCount = textToShow.length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advisory_section);
        listView = (ListView) findViewById(R.id.listView1);

        txt_change = (TextSwitcher) findViewById(R.id.textSwitcher);

        enquire = (Button) findViewById(R.id.enquire_now);

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("MN Advisory Services");

        // The switcher calls this factory for each child view it flips between, so every message
        // gets the same grey background, black 15sp text and top-centred gravity.
        txt_change.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {

                TextView textView = new TextView(getApplicationContext());
                textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                textView.setTextSize(15);
                textView.setBackgroundColor(Color.GRAY);

                textView.setTextColor(Color.BLACK);

                return textView;
            }
        });

        new Advisory_Handler().execute();  // Starts rotating the advisory messages

        enquire.setOnClickListener(new View.OnClickListener() { // Opens the advisory enquiry page

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvisorySection.this, Advisory_Enquire_Now.class);
                startActivity(intent);

            }
        });

        // ImageLoader is a process-wide singleton; it is configured here with default settings
        // before any row asks it to display an image.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Images are drawn with rounded corners of radius 120, and the icon drawable stands in
        // when a URL is empty or the load fails.
        options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(120))
                .showImageForEmptyUri(R.drawable.icon).showImageOnFail(R.drawable.icon).build();
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loadercontent);

        new Advisory_AsyncTask(AdvisorySection.this, dialog, url_advisory).execute();  // To load Advisory section data

    }

    // Exit options & Start page options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Exit");
        menu.add("Start Page");
        return super.onCreateOptionsMenu(menu);
    }

    // Selection operation of exit and start page
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String s = (String) item.getTitle();
        if (s.equals("Exit")) {
            // A HOME intent sends the user to the launcher; this activity is not finished.
            Intent in = new Intent(Intent.ACTION_MAIN);
            in.addCategory(Intent.CATEGORY_HOME);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        }
        if (s.equals("Start Page")) {
            // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above
            // it.
            Intent in = new Intent(this, MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
        return super.onOptionsItemSelected(item);
    }

    // JSON Parsing for advisory
    public class Advisory_AsyncTask extends AsyncTask<String, String, JSONObject> {

        String url;
        Dialog dialog;
        /**
         * Holds the last fetched reply; the same object is also returned to onPostExecute.
         */
        JSONObject json;

        public Advisory_AsyncTask(AdvisorySection advisory_Section,
                                  Dialog dialog, String url_advisory) {
            super();
            this.dialog = dialog;
            this.url = url_advisory;
        }

        @Override
        public void onPreExecute() {
            // Shown on the UI thread before the fetch; every branch of onPostExecute dismisses it.
            dialog.show();

        }

        @Override
        protected JSONObject doInBackground(String... params) {
            json = Global.getChemicalJson(url);
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            if (json == null) {
                Toast.makeText(getApplicationContext(), "Unable to retrive data!! pls try again later", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            } else {

                Log.d("AppDebug", "Post execute Advisory " + json);

                JSONArray jArray = null;
                try {
                    // Each element must carry name, designation, imgurlsmall, overview and
                    // enquireurl; a missing key throws and leaves the list without an adapter,
                    // though items parsed before it stay in industryItems.
                    jArray = json.getJSONArray("data");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jArray.get(i);

                        Industry_Item item = new Industry_Item();
                        item.name = jsonObject.getString("name");
                        item.designation = jsonObject.getString("designation");
                        item.imgurlsmall = jsonObject.getString("imgurlsmall");
                        item.overview = jsonObject.getString("overview");
                        item.enquireurl = jsonObject.getString("enquireurl");
                        industryItems.add(item);


                    }
                    // The adapter receives the same industryItems list, so getView's
                    // list.get(position) and getItem(position) read the same entries.
                    advisoryAdapter = new Advisory_Adapter(AdvisorySection.this, R.layout.advisory_populate, 0, industryItems);
                    listView.setAdapter(advisoryAdapter);


                    dialog.dismiss();

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            // Dismissal here also covers the JSONException path; repeating it after the earlier
            // calls has no further effect.
            dialog.dismiss();

        }
    }


    // Adapter for advisory JSON
    class Advisory_Adapter extends ArrayAdapter<Industry_Item> {
        Context ctx;
        List<Industry_Item> list;
        int layoutResource;
        LayoutInflater inflater;
        /**
         * Holds the row last bound by getView and is replaced on every call.
         */
        Industry_Item item;


        public Advisory_Adapter(Context ctx, int resource,
                                int textViewResourceId, List<Industry_Item> objects) {

            super(ctx, resource, textViewResourceId, objects);
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.ctx = ctx;
            this.layoutResource = resource;
            this.list = objects;
        }

        @Override
        public Industry_Item getItem(int position) {

            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated for every position from the layout passed to the
            // constructor, advisory_populate.
            View view = inflater.inflate(layoutResource, null);
            TextView txtName = (TextView) view.findViewById(R.id.name);
            TextView txt_designation=(TextView)view.findViewById(R.id.designation);
            ImageView person_img = (ImageView) view.findViewById(R.id.person_img);
            item = list.get(position);
            txtName.setText(item.name);
            txt_designation.setText(item.designation);
            // The small image URL is loaded asynchronously into the row's ImageView using the
            // rounded options from onCreate.
            imageLoader.displayImage(item.imgurlsmall,
                    person_img, options);

            // The click listener belongs to the whole ListView and is reassigned on each getView;
            // it opens Advisory_Display, which reads these same extra keys, with the image sent
            // under "imageurl".
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    Intent intent = new Intent(AdvisorySection.this,
                            Advisory_Display.class);
                    intent.putExtra("designation", getItem(position).designation);
                    intent.putExtra("name", getItem(position).name);
                    intent.putExtra("overview", getItem(position).overview);
                    intent.putExtra("imageurl", getItem(position).imgurlsmall);
                    intent.putExtra("enquireurl", getItem(position).enquireurl);
                    startActivity(intent);

                }
            });
            return view;
        }

    }

    @Override
    protected void onDestroy() {
        // Removing the pending banner runnable stops the 7-second cycle, which would otherwise
        // keep posting to this destroyed activity.
        mHandler.removeCallbacks(updateRunnable);
        super.onDestroy();
    }

    // Shows a random advisory message and reschedules itself every 7 seconds
    private Handler mHandler = new Handler();
    Runnable updateRunnable = new Runnable() {

        public void run() {
            try {

                updateTextSwitcherText();

            } finally {
                Log.d("AppDebug", "In finally delayed ==========");
                // Rescheduling sits in finally so the cycle continues even if updating the text
                // throws.
                mHandler.postDelayed(this, 7000);
            }

        }

        private void updateTextSwitcherText() {
            Random rand = new Random();
            // nextInt(4) yields 0 to 3, and each draw is independent, so the same question can
            // show twice in a row.
            currentIndex = rand.nextInt(messageCount);


            txt_change.setText(textToShow[currentIndex]);
            Log.d("AppDebug", "Showing cur  " + currentIndex);
        }
    };

    /**
     * Does no background work; its onPostExecute runs on the UI thread and schedules the first
     * banner update one second later.
     */
    public class Advisory_Handler extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("AppDebug", "In Handler delayed ++++++++++");
            mHandler.postDelayed(updateRunnable, 1000);
        }

    }
}
