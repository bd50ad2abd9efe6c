/*
 * Shows a list of US_HDPE rows as product and date cards and turns a tap on a card into navigation
 * to a price screen chosen by region. onCreateViewHolder inflates europe_adapter_child, the
 * ViewHolder keeps its three views, and onBindViewHolder fills in the texts and attaches a click
 * listener. The listener branches first on the constructor's region string, then on checkClick,
 * then mostly on the row's validation parameter, and builds an Intent whose extras carry product,
 * header and type. When checkClick is not exactly "true", every region branch passes a null
 * fragment to Utilities.callFragmentManager instead. A region matching none of the five strings
 * gets no action.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.CIFIndia_Activity
import com.vellemex.Activity.ChemicalDetailsActivity
import com.vellemex.Activity.Contract_Us_detail_Activity
import com.vellemex.Activity.Europe_Detail_Price
import com.vellemex.Activity.FarEastPrice_Activity
import com.vellemex.Activity.GCCSpotPricesActivity
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.ME_Saudi_Activity
import com.vellemex.Activity.ME_UAE_Activity
import com.vellemex.Activity.PPContarct_Activity
import com.vellemex.Model.US_HDPE
import com.vellemex.R
import com.vellemex.Utilities

/**
 * region and checkClick are compared as exact, case-sensitive strings ("US", "MiddleEast",
 * "EUROPE", "Asia", "Turkey", and "true"), so callers must pass exactly these spellings.
 */
class HDPE_Adapter(var context: Context, var hdpeData: ArrayList<US_HDPE>, var region: String, var checkClick: String) : RecyclerView.Adapter<HDPE_Adapter.ViewHolder>() {

    var fontAwesomeFont: Typeface? = null
    var images: IntArray? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    /**
     * Holds the Value extra computed in the EUROPE and Turkey branches. It is a single
     * adapter-wide field, so each click overwrites it just before the Intent reads it.
     */
    var strValid: String? = null
    var strData: String? = null
    var bundle: Bundle? = null
    var productName: String? = null

    /**
     * The view type i is ignored, so every row uses the same layout. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): HDPE_Adapter.ViewHolder {

        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.europe_adapter_child, viewGroup, false)
        return ViewHolder(v)
    }


    /**
     * A new listener is set on each bind and replaces the one left on a recycled holder, so a tap
     * acts on the row whose position was last bound here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.txtProduct.text = hdpeData[position].getProduct()
        holder.txtDate.text = hdpeData[position].getPriceDate()

        holder.lnrClick.setOnClickListener(View.OnClickListener {
            // For US rows, Value and Type come from the row and the header comes from getHDPE().
            // Product and productName are both fixed to "HDPE".
            if (region == "US") {
                if (checkClick == "true") {
                    bundle = Bundle()
                    val i = Intent(context, Contract_Us_detail_Activity::class.java)
                    i.putExtra("Value", hdpeData[position].getValidationparam())
                    i.putExtra("Type", hdpeData[position].getType())
                    i.putExtra("Product", "HDPE")
                    i.putExtra("region", "US")
                    i.putExtra("productName", "HDPE")
                    i.putExtra("header", hdpeData[position].getHDPE())

                    context.startActivity(i)
                } else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }

            } else if (region == "MiddleEast") {
                if (checkClick == "true") {
                    // Only four validation values are handled for MiddleEast, and any other value
                    // does nothing. Only the offer branch sends a region extra, which is "ME".
                    if (hdpeData[position].getValidationparam() == "saudi_arabia") {
                        val i = Intent(context, ME_Saudi_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("header", "HDPE >> Saudi Arabia Prices")
                        context.startActivity(i)
                    } else if (hdpeData[position].getValidationparam() == "offer") {
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("region", "ME")
                        i.putExtra("header", "HDPE >> Offer Prices")
                        context.startActivity(i)
                    } else if (hdpeData[position].getValidationparam() == "uae_monthly_contract") {
                        val i = Intent(context, ME_UAE_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("header", "HDPE >> UAE Monthly Contract Prices")
                        context.startActivity(i)
                    } else if (hdpeData[position].getValidationparam() == "gcc_weekly_spot") {
                        val i = Intent(context, GCCSpotPricesActivity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("heading", "GCC Spot Prices")
                        i.putExtra("header", "HDPE >> GCC Weekly Spot Prices")
                        context.startActivity(i)
                    }
                } else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }

            } else if (region == "EUROPE")
            {
                if (checkClick == "true")
                {
                    // The next else-if tests the exact opposite condition, so every EUROPE row
                    // opens one of the two screens.
                    if (hdpeData[position].getValidationparam() != "contract")
                    {
                        // The row value "feedstock" is sent as "feedstock1", and every other value
                        // is passed through unchanged. For example, "monthly" stays "monthly".
                        strValid = if (hdpeData[position].getValidationparam() == "feedstock") {
                            "feedstock1"
                        } else {
                            hdpeData[position].getValidationparam()
                        }
                        val i = Intent(context, Europe_Detail_Price::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Value", strValid)
                        i.putExtra("region", region)
                        i.putExtra("Type", hdpeData[position].getType())
                        // The header is built from the row's product, so a row with product "Spot"
                        // gives "HDPE >> Spot Prices".
                        i.putExtra("header", "HDPE >> " + hdpeData[position].getProduct() + " Prices")

                        context.startActivity(i)
                    } else if (hdpeData[position].getValidationparam() == "contract") {
                        strValid = "contract"
                        val i = Intent(context, PPContarct_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Value", strValid)
                        i.putExtra("region", "Europe")
                        // This uses the same key as the line above. The later put replaces the
                        // earlier one, so PPContarct_Activity receives the region field's value
                        // ("EUROPE"), not "Europe".
                        i.putExtra("region", region)
                        i.putExtra("Type", hdpeData[position].getType())
                        i.putExtra("header", "HDPE >> " + hdpeData[position].getProduct() + " Prices")
                        context.startActivity(i)
                    }

                }
                else
                {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }
            else if(region == "Asia") {
                if (checkClick == "true")
                {
                    // "offer" is matched case-sensitively, while the later values use equals with
                    // ignoreCase true. So "FeaSea" still matches, but "Offer" does not. An Asia
                    // row with no matching value does nothing.
                    if (hdpeData[position].getValidationparam() == "offer")
                    {

                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Asia")
                        i.putExtra("Product", "HDPE")
                        i.putExtra("header","HDPE >> Offer Prices")
                        context.startActivity(i)


                    }
                    else if (hdpeData[position].getValidationparam() == "weekly_china")
                    {

                        // The weekly China, feedstock and FEA/SEA branches all open
                        // FarEastPrice_Activity and differ only in the Type string and the header
                        // texts. The Type strings use spaces, not the row's underscores.
                        val i = Intent(context, FarEastPrice_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Type", "weekly china")
                        i.putExtra("heading", "HDPE >> Weekly China Prices")
                        i.putExtra("header","HDPE >> Weekly China Prices")
                        context.startActivity(i)
                    }
                    else if (hdpeData[position].getValidationparam().equals("weekly_china_feedstock",true))
                    {
                        val i = Intent(context, FarEastPrice_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Type", "weekly china feedstock")
                        i.putExtra("heading", "HDPE >> Weekly China Feedstock Prices")
                        i.putExtra("header","HDPE >> Weekly China Feedstock Prices")
                        context.startActivity(i)
                    }
                    else if (hdpeData[position].getValidationparam().equals("feasea",true))
                    {
                        val i = Intent(context, FarEastPrice_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Type", "feasea")
                        i.putExtra("heading", "HDPE >> FEA/SEA Prices")
                        i.putExtra("header","HDPE >> FEA/SEA Prices")
                        context.startActivity(i)
                    }
                    else if (hdpeData[position].getValidationparam().equals("feedstock",true))
                    {
                        val i = Intent(context, FarEastPrice_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Type", "feedstock")
                        i.putExtra("heading", "HDPE >> Feedstock Prices")
                        i.putExtra("header","HDPE >> Feedstock Prices")
                        context.startActivity(i)
                    }
                    else if (hdpeData[position].getValidationparam().equals("cif_india",true))
                    {
                        // The CIF India screen is also sent Type "feedstock", the same as the
                        // feedstock branch above.
                        val i = Intent(context, CIFIndia_Activity::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Type", "feedstock")
                        i.putExtra("heading", "HDPE >> CIF India")
                        i.putExtra("header","HDPE >> CIF India")
                        context.startActivity(i)
                    }

                }

                else
                {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            } else if(region == "Turkey")
            {
                if (checkClick == "true")
                {
                    // In Turkey, every value except "offer" and "localprice" goes to
                    // Europe_Detail_Price, with the same feedstock-to-"feedstock1" mapping as in
                    // EUROPE.
                    if (hdpeData[position].getValidationparam() != "offer" && hdpeData[position].getValidationparam() != "localprice")
                    {
                        strValid = if (hdpeData[position].getValidationparam() == "feedstock") "feedstock1" else hdpeData[position].getValidationparam()
                        val i = Intent(context, Europe_Detail_Price::class.java)
                        i.putExtra("Product", "HDPE")
                        i.putExtra("Value", strValid)
                        i.putExtra("region", region)
                        i.putExtra("Type", hdpeData[position].getType())
                        i.putExtra("header", "HDPE >> " + hdpeData[position].getProduct() + " Prices")
                        
                        context.startActivity(i)
                    } else if (hdpeData[position].getValidationparam() == "offer") {
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region", "Turkey")
                        i.putExtra("Product", "HDPE")
                        i.putExtra("header","HDPE >> Offer Prices")
                        context.startActivity(i)

                    }
                    else
                    {
                        // This branch is reached only for "localprice". Unlike the other branches,
                        // it sets FLAG_ACTIVITY_NEW_TASK and uses the extra keys "product" and
                        // "Header".
                        val intente = Intent(context, ChemicalDetailsActivity::class.java)
                        intente.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intente.putExtra("product", "HDPE")
                        intente.putExtra("Header", "HDPE >> Turkey Local Prices")
                        intente.putExtra("region", region);
                        context.startActivity(intente)
                    }
                }

                else
                {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }
        })


    }

    /**
     * The row count tracks the list's current size, so changes to hdpeData show only after the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return hdpeData.size
    }

    /**
     * Looks up the card's views once per holder so that each bind only sets texts and the
     * listener. The IDs must exist in europe_adapter_child.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtProduct: TextView
        val txtDate: TextView
        var lnrClick: LinearLayout


        init {
            // This logs once for each holder created, not for each bind.
            Log.i("The data are ", "data3")
            txtProduct = v.findViewById<TextView>(R.id.txtProduct)
            txtDate = v.findViewById<TextView>(R.id.txtDate)
            lnrClick = v.findViewById<LinearLayout>(R.id.lnrClick)
        }
    }

}
