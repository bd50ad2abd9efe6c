/*
 * Shows a list of PET price entries as rows with a product name and a price date, and turns a tap
 * on a row into a move to a price-detail screen. The screen is chosen first by the adapter's
 * region string and then by the tapped entry's validationparam. Each branch builds an Intent with
 * string extras and starts it from the adapter's context. If checkClick is not exactly "true", a
 * tap in a handled region calls Utilities.callFragmentManager with null instead. region and
 * checkClick are read on every tap, so changing them changes later taps.
 */
package com.vellemex.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.CIFIndia_Activity
import com.vellemex.Activity.CfrFeedstockPta_Activity
import com.vellemex.Activity.ChemicalDetailsActivity
import com.vellemex.Activity.Europe_Detail_Price
import com.vellemex.Activity.FarEastPrice_Activity
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.PPContarct_Activity
import com.vellemex.Activity.Us_Pet_Activity
import com.vellemex.Model.PET
import com.vellemex.R
import com.vellemex.Utilities

/**
 * region is compared case-sensitively against "EUROPE", "Asia", "US" and "Turkey", and a tap does
 * nothing for any other value. checkClick is a string flag, not a Boolean: only the exact text
 * "true" enables navigation.
 */
class PET_Adapter(
    var context: Context,
    var listPET: ArrayList<PET>,
    var region: String,
    var checkClick: String
) : RecyclerView.Adapter<PET_Adapter.ViewHolder>() {

    var fontAwesomeFont: Typeface? = null
    var strData: String? = null
    var news: Array<String>? = null
    /**
     * Replaced with a new empty Bundle on every tap, in every region, before any branch runs.
     */
    var bundle: Bundle? = null
    /**
     * Shared by all rows, so it keeps the value from the most recent Europe or Turkey tap until
     * the next one overwrites it.
     */
    var strValid: String? = null
    var images: IntArray? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var pp="PS"


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.europe_adapter_child, parent, false)
        return ViewHolder(view)
    }

    /**
     * The click listener captures this position, so a tap reads listPET at the index the row had
     * when it was last bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.txtProduct.text=listPET.get(position).product
        holder.txtDate.text=listPET.get(position).priceDate

        // Binding again replaces the row's previous listener, so a recycled row never keeps a
        // listener for an older position.
        holder.lnrClick.setOnClickListener { view ->
            var intent: Intent?
            bundle = Bundle()
            if(region.equals("EUROPE"))
            {
                if(checkClick.equals("true"))
                {
                    // Every validationparam other than "contract" takes this branch and opens
                    // Europe_Detail_Price.
                    if(listPET.get(position).validationparam.equals("contract")==false){


                        // "feedstock" is sent as "feedstock1", and any other value is passed
                        // through unchanged. For example, "polymer" arrives as Value "polymer".
                        strValid = if (listPET.get(position).validationparam.equals("feedstock")) {
                            "feedstock1"
                        } else {
                            listPET.get(position).validationparam
                        }

                        intent = Intent(context, Europe_Detail_Price::class.java)

                        intent.putExtra("Product","PET")
                        intent.putExtra("Value",strValid)
                        intent.putExtra("region",region)
                        intent.putExtra("Type",listPET.get(position).type)
                        // For an entry whose product is "Spot", the header reads "PET >> Spot
                        // Prices".
                        intent.putExtra("header","PET >> "+listPET.get(position).product.toString()+" Prices")
                        context.startActivity(intent)
                    }
                    else if(listPET.get(position).validationparam.equals("contract")){
                        strValid="contract"
                        intent = Intent(context, PPContarct_Activity::class.java)
                        intent.putExtra("Product","PET")
                        intent.putExtra("Value",strValid)
                        intent.putExtra("region",region)
                        intent.putExtra("Type",listPET.get(position).type)
                        intent.putExtra("header","PET >> "+listPET.get(position).product.toString()+" Prices")
                        context.startActivity(intent)


                    }
                }
                else
                {
                    // Reached for any Europe tap while checkClick is not "true", whatever the
                    // entry.
                    Utilities.callFragmentManager(context, null)
                }

            }
            else if(region.equals("Asia"))
            {
                if (checkClick.equals("true")) {
                    // Only this "offer" check is case-sensitive. The later checks ignore case, so
                    // "FEASEA" matches "feasea" but "OFFER" matches nothing. A value that matches
                    // no branch makes the tap do nothing.
                    if (listPET.get(position).validationparam.equals("offer")) {
                        intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product", "PET")
                        intent.putExtra("header", "PET >> Offer Prices")
                        context.startActivity(intent)
                    }
                    else if (listPET.get(position).validationparam.equals("weekly_china_feedstock", true))
                    {
                        // FarEastPrice_Activity receives its Type as a spaced phrase, together
                        // with a bare "heading" and a "PET >>"-prefixed "header".
                        intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "PET")
                        intent.putExtra("Type", "weekly china feedstock")
                        intent.putExtra("heading", "Weekly China Feedstock Prices")
                        intent.putExtra("header", "PET >> Weekly China Feedstock Prices")
                        context.startActivity(intent)
                    }
                    else if (listPET.get(position).validationparam.equals("feasea", true)) {

                        intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "PET")
                        intent.putExtra("Type", "feasea")
                        intent.putExtra("heading", "FEA/SEA Prices")
                        intent.putExtra("header", "PET >> FEA/SEA Prices")
                        context.startActivity(intent)

                    } else if (listPET.get(position).validationparam.equals("feedstock_cnf", true)) {
                        intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "PET")
                        intent.putExtra("Type", "cnf feedstock")
                        intent.putExtra("heading", "CNF Feedstock Prices")
                        intent.putExtra("header", "PET >> CNF Feedstock Prices")
                        context.startActivity(intent)

                    } else if (listPET.get(position).validationparam.equals("feedstock_cfr_pta", true)) {
                        // The PTA and MEG entries open the same activity and differ only in Type
                        // and titles. Both also pass region, which here is always "Asia".
                        intent = Intent(context, CfrFeedstockPta_Activity::class.java)
                        intent.putExtra("Product", "PET")
                        intent.putExtra("Type", "cfr feedstock (pta)")
                        intent.putExtra("region", region)
                        intent.putExtra("heading", "CFR Feedstock(PTA) Prices")
                        intent.putExtra("header", "PET >> CFR Feedstock(PTA) Prices")
                        context.startActivity(intent)


                    } else if (listPET.get(position).validationparam.equals("feedstock_cfr_meg", true)) {
                        intent = Intent(context, CfrFeedstockPta_Activity::class.java)
                        intent.putExtra("Product", "PET")
                        intent.putExtra("Type", "cfr feedstock (meg)")
                        intent.putExtra("region", region)
                        intent.putExtra("heading", "CFR Feedstock(MEG) Prices")
                        intent.putExtra("header", "PET >> CFR Feedstock(MEG) Prices")
                        context.startActivity(intent)

                    }  else if (listPET.get(position).validationparam.equals("cif_india", true)) {
                        // CIF India passes no Type, and its "heading" and "header" extras hold the
                        // same text.
                        intent = Intent(context, CIFIndia_Activity::class.java)
                        intent.putExtra("Product", "PET")
                        intent.putExtra("heading", "PET >> CIF India")
                        intent.putExtra("header", "PET >> CIF India")
                        context.startActivity(intent)
                    }

                }
                else {
                    Utilities.callFragmentManager(context, null)
                }
            }
            else if(region.equals("US"))
            {
                if(checkClick.equals("true"))
                {
                    // These start as null and stay null unless validationparam is "polymer" or
                    // "feedstock". Any other value still opens Us_Pet_Activity, with null Type and
                    // header extras.
                    var strHeader:String?=null
                    var strType:String?=null

                    if(listPET.get(position).validationparam.equals("polymer"))
                    {
                        strType="polymer"
                        strHeader="PET >> Weekly Polymer Prices"
                    }
                    else if(listPET.get(position).validationparam.equals("feedstock"))
                    {
                        strType="feedstock"
                        strHeader="PET >> Weekly Feedstock Prices"
                    }

                    intent = Intent(context, Us_Pet_Activity::class.java)
                    intent.putExtra("Product","PET")
                    intent.putExtra("Type",strType)
                    intent.putExtra("header",strHeader)
                    context.startActivity(intent)
                }
                else
                {
                    Utilities.callFragmentManager(context, null)
                }
            }
            else if(region.equals("Turkey"))
            {
                if(checkClick.equals("true"))
                {
                    // Turkey splits entries three ways: "offer", "localprice", and everything
                    // else, which goes to Europe_Detail_Price.
                    if(listPET.get(position).validationparam.equals("offer")==false && listPET.get(position).validationparam.equals("localprice")==false){

                        // This uses the same "feedstock" to "feedstock1" renaming as the Europe
                        // branch, so both regions send matching Value strings.
                        strValid = if (listPET.get(position).validationparam.equals("feedstock")) {
                            "feedstock1"
                        } else {
                            listPET.get(position).validationparam
                        }

                        intent = Intent(context, Europe_Detail_Price::class.java)

                        intent.putExtra("Product","PET")
                        intent.putExtra("Value",strValid)
                        intent.putExtra("region",region)
                        intent.putExtra("Type",listPET.get(position).type)
                        intent.putExtra("header","PET >> "+listPET.get(position).product.toString()+" Prices")
                        context.startActivity(intent)
                    }
                    else if(listPET.get(position).validationparam.equals("offer"))
                    {
                        // This is the same offer screen as Asia, and the region extra tells the
                        // two apart.
                        intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region","Turkey")
                        intent.putExtra("Product","PET")
                        intent.putExtra("header","PET >> Offer Prices")
                        context.startActivity(intent)
                    }
                    else {
                        // Reached only for "localprice". This launch uses the keys "product" and
                        // "Header" rather than the "Product" and "header" used elsewhere.
                        intent = Intent(context, ChemicalDetailsActivity::class.java)
                        // This is the only launch in the adapter that sets FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("product", "PET")
                        intent.putExtra("Header","PET >> Turkey Local Prices")
                        intent.putExtra("region",region)
                        context.startActivity(intent)
                    }
                }
                else
                {
                    Utilities.callFragmentManager(context, null)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // The count is read from the live list, so the list's owner must notify the adapter after
        // changing it, or the positions captured by listeners can drift.
        return listPET.size
    }
    /**
     * Looks up the row's views once per inflated row, so binding only sets their text and the
     * listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtProduct:TextView=view.findViewById(R.id.txtProduct)
        /**
         * This is not looked up from the layout and always stays null.
         */
        val txtFont: TextView? = null
        val txtDate:TextView=view.findViewById(R.id.txtDate)
        /**
         * The whole LinearLayout is the tap target, so a tap anywhere on the row triggers the
         * navigation.
         */
        var lnrClick: LinearLayout=view.findViewById(R.id.lnrClick)
    }
}
