/*
 * Shows a fixed list of Asian product categories and, on a tap, stores the chosen product and zone
 * in Global's shared state and opens the matching detail screen. Most polymer rows open
 * Asia_AllPriceList with the same service URL held in url. Chemicals, Open Market, Crude,
 * Aromatics and Naphtha each open their own screen with their own URL or none. Back opens
 * PriceSection, and the options menu offers Exit to the home screen and Start Page to
 * MainActivity.
 */
package com.vellemex.prices.asia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellemex.Activity.MainActivity;
import com.vellemex.Global;
import com.vellemex.PriceSection;
import com.vellemex.R;
import com.vellemex.Utils;

public class AsianPrices extends Activity {
    /**
     * Sent as the serviceURL extra on every Asia_AllPriceList launch below; the other screens get
     * different URLs or none.
     */
    String url="http://api.prices.example/web/asia-prices.asmx/ListAsiaProductList";
    ListView lv;
    Dialog dialog;
    TextView txt_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);

        txt_title=(TextView)findViewById(R.id.txt_title);
        txt_title.setText("ASIA");
        lv=(ListView)findViewById(R.id.listView1);
        // These labels must match the equals checks in the click listener exactly, except
        // AROMATICS and NAPHTHA, which are compared ignoring case. A label with no matching branch
        // still shows but does nothing when tapped. The array order sets the row order.
        String[] itemList=
{
    "PP","HDPE","LDPE","LLDPE","PS","PVC","PET","ABS / SAN","AROMATICS","EVA","Intermediates","Chemicals","Open Market","CRUDE","NAPHTHA"
};
        lv.setAdapter(new ArrayAdapter<String>(this,R.layout.list_item,itemList));
        // Full-screen translucent loader built once here and reused by the Crude, Aromatics and
        // Naphtha branches.
        dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loadercontent);
        Log.d("Orrin", "This ia asian prices --------------");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing is matched on the row text, not its position, so reordering itemList
                // does not change where a row leads. The branches are separate ifs, but the labels
                // are distinct, so at most one fires per tap.
                String myItem = lv.getItemAtPosition(position).toString();

                // The PRODUCT stored in Global and the product extra are set separately and need
                // not agree; for example, the "ABS / SAN" row stores "abs/san" but sends "ABS".
                if (myItem.equals("PP")) {

                    Global.setPRODUCT("PP");
                    Global.setZONE("Asia");

                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "PP");
                    i.putExtra("serviceURL", url);
                    startActivity(i);

                }
                if (myItem.equals("HDPE")) {

                    Global.setPRODUCT("HDPE");
                    Global.setZONE("Asia");

                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "HDPE");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }

                 if (myItem.equals("LDPE")) {

                    Global.setPRODUCT("LDPE");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "LDPE");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }

                 if (myItem.equals("LLDPE")) {

                    Global.setPRODUCT("LLDPE");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "LLDPE");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }
                 if (myItem.equals("Chemicals")) {

                    Global.setPRODUCT("Chemicals");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_Chemicals.class);
                    i.putExtra("product", "Chemicals");
                    // Chemicals uses its own endpoint from Utils rather than url.
                    i.putExtra("serviceURL", Utils.url_ChemicalPriceList);
                    startActivity(i);
                }
                 if (myItem.equals("Open Market")) {

                    // Global gets "OpenMarket" with no space, while the extra keeps the label text
                    // "Open Market".
                    Global.setPRODUCT("OpenMarket");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_openmarket.class);
                    i.putExtra("product", "Open Market");
                    i.putExtra("serviceURL",Utils.url_openmarket_productlist);
                    startActivity(i);
                }
                if (myItem.equals("CRUDE")) {

                    dialog.show();
                    // Crude sets PRODUCT, PRODUCTTYPE and ZONE and starts New_Crude_adds with no
                    // extras, so that screen has only Global's values to work from. This work runs
                    // on a new thread, and any exception is only printed.
                    new Thread(new Runnable() { public void run() {

                    try {

                        Global.setPRODUCT("Crude");
                        Global.setPRODUCTTYPE("Crude");
                        Global.setZONE("Asia");
                        Intent i = new Intent(AsianPrices.this, New_Crude_adds.class);
                        startActivity(i);
                        dialog.dismiss();

                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    }}).start();

                }
                if (myItem.equals("PS")) {

                    Global.setPRODUCT("PS");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "PS");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }

                 if (myItem.equals("PVC")) {

                    Global.setPRODUCT("PVC");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "PVC");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }

                if (myItem.equals("PET")) {

                    Global.setPRODUCT("PET");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "PET");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }

                 if (myItem.equals("ABS / SAN")) {

                    Global.setPRODUCT("abs/san");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "ABS");
                    i.putExtra("serviceURL", url);
                    startActivity(i);

                }
                 if (myItem.equals("EVA")) {

                    Global.setPRODUCT("EVA");
                    Global.setZONE("Asia");
                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "EVA");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }

                 if (myItem.equals("Intermediates")) {

                    // Stores lower-case "intermediate" in Global but sends "Intermediate" as the
                    // product extra.
                    Global.setPRODUCT("intermediate");
                    Global.setZONE("Asia");

                    Intent i = new Intent(AsianPrices.this, Asia_AllPriceList.class);
                    i.putExtra("product", "Intermediate");
                    i.putExtra("serviceURL", url);
                    startActivity(i);
                }

                // Aromatics passes a region extra instead of product and sets no Global values.
                // The dialog is dismissed as soon as the launch is requested, so it shows only
                // briefly.
                if (myItem.equalsIgnoreCase("AROMATICS")) {
                    dialog.show();
                    Intent i = new Intent(AsianPrices.this, Aromatics_Asia.class);
                    i.putExtra("region", "asia");
                        i.putExtra("serviceURL", "http://api.prices.example/web/asia-prices.asmx/ListAllAromaticsPrices");
                    startActivity(i);
                    dialog.dismiss();
                }
                // Because the compare ignores case, this matches the "NAPHTHA" label. No Global
                // values are set here.
                if (myItem.equalsIgnoreCase("Naphtha")) {
                    dialog.show();
                    Intent i = new Intent(AsianPrices.this, Asia_Naphtha.class);
                    i.putExtra("product", "Naphtha");
                    i.putExtra("serviceURL", "http://api.prices.example/web/asia-prices.asmx/ListAllCrudeNaphthaPrices");
                    startActivity(i);
                    dialog.dismiss();
                }



            }
        });

    }
    @Override
    public void onBackPressed() {

        // Back starts PriceSection as a new activity instead of calling super, so this screen is
        // not finished and stays lower on the stack.
        Intent intent = new Intent(getApplicationContext(),PriceSection.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The titles are matched by text in onOptionsItemSelected, so renaming one here needs the
        // same change there.
        menu.add("Exit");
        menu.add("Start Page");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title=(String) item.getTitle();
        if(title.equals("Exit"))
        {
            // Exit brings up the home screen through a HOME intent; the app's own activities are
            // not finished.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
        if(title.equals("Start Page"))
        {
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // removed instead of a new one being stacked.
            Intent i=new Intent(this,MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }
        return super.onOptionsItemSelected(item);
    }
}
