/*
 * Fetches contract JSON in the background through Global.getJSONforMeContract with the url, imei,
 * product text and year, after showing the dialog. The result goes back through
 * OnAsyncRequestMe.asyncResponseMe, which the other Me tasks also use. An Activity running several
 * of them cannot tell from the callback which one completed.
 */
package com.vellemex.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.vellemex.Global;
import com.vellemex.items.Me_Contract_Items;

import java.util.ArrayList;

import org.json.JSONObject;

public class Me_Contract_Sync_Event extends AsyncTask<String, String, JSONObject> {

    ArrayList<Me_Contract_Items> al = new ArrayList<Me_Contract_Items>();
    Dialog dialog;
    String product;
    String url, imei;
    Context context;
    OnAsyncRequestMe caller;
    String year;

    public Me_Contract_Sync_Event(final Activity a, final Dialog dialoge,
    final String text, final Context c, final String imeiin,
    final String year_in, final String urlin) {

        super();
        // The Activity must implement OnAsyncRequestMe, or this cast throws at construction.
        this.caller = (OnAsyncRequestMe) a;

        this.dialog = dialoge;
        this.product = text;
        this.context = c;
        this.imei = imeiin;
        this.year = year_in;
        this.url = urlin;

    }

    // This is in the UI thread, so we can mess with the UI
    @Override
    public void onPreExecute() {
        this.dialog.show();
    }

    @Override
    protected JSONObject doInBackground(final String... arg0) {

        // Here year comes after product, while the constructor takes year before url.
        return Global.getJSONforMeContract(this.url, this.imei, this.product,
                this.year);
    }

    @Override
    protected void onPostExecute(final JSONObject result) {
        this.caller.asyncResponseMe(result);
        super.onPostExecute(result);
    }
}
