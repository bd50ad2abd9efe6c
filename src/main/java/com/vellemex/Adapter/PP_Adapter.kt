/*
 * Shows a list of US_PP rows in a RecyclerView, each with its product and price date, and turns a
 * tap on a row into a jump to a price-detail activity. The target activity and its intent extras
 * are picked first by the region string passed to the constructor ("US", "MiddleEast", "EUROPE",
 * "Asia" or "Turkey") and then by the tapped row's validationparam. The checkClick string gates
 * this: only the exact value "true" starts an activity, and any other value passes a null Fragment
 * to Utilities.callFragmentManager. With any other region, a tap only records the row and redraws
 * the list.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.vellemex.Model.US_PP
import com.vellemex.R
import com.vellemex.Utilities

/**
 * Both region and checkClick are compared with == against fixed literals, so the match is
 * case-sensitive: a region of "Europe" or a checkClick of "TRUE" selects no branch or the
 * non-"true" branch.
 */
class PP_Adapter(
    var context: Context,
    var ppData: ArrayList<US_PP>,
    var region: String,
    var checkClick: String
) :
    RecyclerView.Adapter<PP_Adapter.ViewHolder>() {
    /**
     * Holds -1 until a row is tapped; after that it is set to the position of the last tapped row.
     */
    private var row_index: Int = -1
    var images: IntArray? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var news: Array<String>? = null
    /**
     * Shared by every row rather than kept per row: each Europe or Turkey tap overwrites it just
     * before its value is sent as the "Value" extra.
     */
    var strValid: String? = null
    var productName: String? = null
    var bundle: Bundle? = null
    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the parent is
     * passed only so the layout params from europe_adapter_child are resolved.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.europe_adapter_child, viewGroup, false)
        val viewHolder = ViewHolder(v)
        return viewHolder
    }

    /**
     * A new click listener replaces the old one on every bind, so the listener captures the
     * listPosition of the latest bind, not the position of the row's first bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, listPosition: Int) {
        holder.txtProduct.text = ppData[listPosition].product
        holder.txtDate.text = ppData[listPosition].priceDate
        // Open the detail screen that matches the region and the row's validation parameter
        holder.lnrClick.setOnClickListener {
            // notifyDataSetChanged rebinds every visible row, which re-runs this method and
            // re-attaches each listener with its current position.
            row_index = listPosition
            notifyDataSetChanged()
            // For US, the row's own validationparam and type go through unchanged as "Value" and
            // "Type". The row's pp field becomes the "header", and "PP" is sent as both "Product"
            // and "productName".
            if (region == "US") {
                if (checkClick == "true") {
                    bundle = Bundle()
                    val intent = Intent(context, Contract_Us_detail_Activity::class.java)
                    intent.putExtra("Value", ppData[listPosition].validationparam)
                    intent.putExtra("Type", ppData[listPosition].type)
                    intent.putExtra("Product","PP")
                    intent.putExtra("region", "US")
                    intent.putExtra("productName", "PP")
                    intent.putExtra("header", ppData[listPosition].pp)
                    context.startActivity(intent)
                } else {
                    // This branch starts no activity: a null Fragment is handed to the utility,
                    // and the outcome depends entirely on how callFragmentManager handles null.
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            } else if (region == "MiddleEast") {
                if (checkClick == "true") {
                    // Only four exact, case-sensitive validationparam values open a screen for
                    // MiddleEast. A row with any other value, such as "Offer", matches no branch
                    // and the tap starts nothing.
                    if (ppData[listPosition].validationparam == "saudi_arabia") {
                        val intent = Intent(context, ME_Saudi_Activity::class.java)
                        intent.putExtra("Product","PP")
                        intent.putExtra("header", "PP >> Saudi Arabia Prices")
                        context.startActivity(intent)
                    }else if (ppData[listPosition].validationparam=="offer"){
                        // ME_Offer_Activity also serves the Asia and Turkey branches, which tell
                        // the cases apart only by the "region" extra ("ME", "Asia" or "Turkey").
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "ME")
                        intent.putExtra("Product","PP")
                        intent.putExtra("header", "PP >> Offer Prices")
                        context.startActivity(intent)
                    } else if (ppData[listPosition].validationparam=="uae_monthly_contract"){
                        val intent = Intent(context, ME_UAE_Activity::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("header","PP >> UAE Monthly Contract Prices")
                        context.startActivity(intent)
                    } else if (ppData[listPosition].validationparam=="gcc_weekly_spot") {
                        // This target gets a "heading" extra besides "header", unlike the other
                        // MiddleEast targets.
                        val intent = Intent(context, GCCSpotPricesActivity::class.java)
                        intent.putExtra("Product","PP")
                        intent.putExtra("heading","GCC Spot Prices")
                        intent.putExtra("header","PP >> GCC Weekly Spot Prices")
                        context.startActivity(intent)
                    }
                } else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            } else if (region == "EUROPE") {
                if (checkClick == "true") {
                    // Every Europe value except "contract" goes to Europe_Detail_Price, and
                    // "feedstock" is renamed first. For example, a row with validationparam
                    // "feedstock" and product "Feedstock" sends Value "feedstock1" and header "PP
                    // >> Feedstock Prices", while any other value is sent as it is.
                    if (ppData[listPosition].validationparam != "contract") {
                        strValid =
                            if (ppData[listPosition].validationparam == "feedstock") "feedstock1" else ppData[listPosition].validationparam
                        val intent = Intent(context, Europe_Detail_Price::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", ppData[listPosition].type)
                        intent.putExtra("header", "PP >> " + ppData[listPosition].product + " Prices")
                        context.startActivity(intent)
                    } else if (ppData[listPosition].validationparam == "contract") {
                        strValid = "contract"
                        val intent = Intent(context, PPContarct_Activity::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", ppData[listPosition].type)
                        intent.putExtra("header", "PP >> " + ppData[listPosition].product + " Prices")
                        context.startActivity(intent)
                    }
                } else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            } else if (region == "Asia") {
                if (checkClick == "true") {
                    // "offer" and "weekly_china" are compared exactly, while the remaining Asia
                    // values use equals(..., true), which ignores case, so "FEASEA" or "CIF_India"
                    // still match. "weekly_china" is tested before "weekly_china_feedstock", but
                    // the exact comparison keeps the two apart.
                    if (ppData[listPosition].validationparam=="offer"){
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region","Asia")
                        intent.putExtra("Product","PP")
                        intent.putExtra("header","PP >> Offer Prices")
                        context.startActivity(intent)
                    }else if (ppData[listPosition].validationparam == "weekly_china") {
                        // Both weekly China rows and the FEA/SEA and feedstock rows share
                        // FarEastPrice_Activity and differ only in the "Type", "heading" and
                        // "header" extras.
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("Type","weekly china")
                        intent.putExtra("heading", "Weekly China Prices")
                        intent.putExtra("header","PP >> Weekly China Prices")
                        context.startActivity(intent)
                    }else if (ppData[listPosition].validationparam.equals("weekly_china_feedstock", true)) {
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("Type","weekly china feedstock")
                        intent.putExtra("heading", "Weekly China Feedstock Prices")
                        intent.putExtra("header", "PP >> Weekly China Feedstock Prices")
                        context.startActivity(intent)
                    }else if (ppData[listPosition].validationparam
                            .equals("feasea", true)
                    ) {
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("Type", "feasea")
                        intent.putExtra("heading", "PP >> FEA/SEA Prices")
                        intent.putExtra("header","PP >> FEA/SEA Prices")
                        context.startActivity(intent)
                    } else if (ppData[listPosition].validationparam
                            .equals("feedstock", true)
                    ) {
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("Type", "feedstock")
                        intent.putExtra("heading", "PP >> Feedstock Prices")
                        intent.putExtra("header","PP >> Feedstock Prices")
                        context.startActivity(intent)
                    } else if (ppData[listPosition].validationparam
                            .equals("cif_india", true)
                    ) {
                        // The CIF India screen is sent Type "feedstock", the same Type the Asia
                        // feedstock branch sends to FarEastPrice_Activity.
                        val intent = Intent(context, CIFIndia_Activity::class.java)
                        intent.putExtra("Product","PP")
                        intent.putExtra("Type","feedstock")
                        intent.putExtra("heading","PP >> CIF India")
                        intent.putExtra("header","PP >> CIF India")
                        context.startActivity(intent)
                    }
                }else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }else if (region=="Turkey"){
                if(checkClick=="true"){
                    // For Turkey, "offer" and "localprice" get their own screens, and every other
                    // value, including "contract", follows the same path as Europe's non-contract
                    // rows to Europe_Detail_Price.
                    if (ppData[listPosition].validationparam=="offer"||ppData[listPosition].validationparam=="localprice"){
                        if (ppData[listPosition].validationparam=="offer"){
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Turkey")
                            intent.putExtra("Product","PP")
                            intent.putExtra("header","PP >> Offer Prices")
                            context.startActivity(intent)
                        }else{
                            // This intent uses the keys "product" and "Header", while the other
                            // branches use "Product" and "header"; extra keys are case-sensitive,
                            // so the receiving activity must read these exact spellings.
                            val intent = Intent(context, ChemicalDetailsActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is
                            // not an Activity, and only this branch sets it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("product", "PP")
                            intent.putExtra("Header", "PP >> Turkey Local Prices")
                            intent.putExtra("region", region)
                            context.startActivity(intent)
                        }
                    }else {
                        // Same mapping as in the Europe branch: "feedstock" is sent as
                        // "feedstock1", and any other value is passed on unchanged.
                        strValid =
                            if (ppData[listPosition].validationparam == "feedstock") "feedstock1" else ppData[listPosition].validationparam
                        val intent = Intent(context, Europe_Detail_Price::class.java)
                        intent.putExtra("Product", "PP")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", ppData[listPosition].type)
                        intent.putExtra("header", "PP >> " + ppData[listPosition].product + " Prices")
                        context.startActivity(intent)
                    }
                }else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }
        }
    }

    /**
     * ppData is a public var list, so if a caller changes or replaces it, that caller must notify
     * the adapter before this count and the bound rows agree.
     */
    override fun getItemCount(): Int {
        return ppData.size
    }

    /**
     * Looks up each row's views once when the row is inflated, so onBindViewHolder only sets text
     * and listeners on views it already holds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtProduct: TextView
        private val txtFont: TextView
        val txtDate: TextView
        /**
         * Tapping this container runs the region and validationparam routing in onBindViewHolder.
         */
        var lnrClick: LinearLayout

        init {
            txtProduct = itemView.findViewById(R.id.txtProduct)
            txtFont = itemView.findViewById(R.id.txtFont)
            txtDate = itemView.findViewById(R.id.txtDate)
            lnrClick=itemView.findViewById(R.id.lnrClick)
        }
    }
}
