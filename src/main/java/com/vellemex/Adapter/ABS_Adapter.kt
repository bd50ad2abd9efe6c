/*
 * Shows a list of ABS rows in a RecyclerView, with each row's product name and price date, and
 * turns a tap on a row into a move to a price screen. The region given to the constructor picks
 * which set of routing rules applies. Within a region, the row's validationparam picks the target
 * activity and the extras it receives. Navigation happens only when checkClick is exactly "true";
 * any other value goes to Utilities.callFragmentManager instead. Rows are read from absData by
 * position both when bound and when tapped, so the list must match what getItemCount reported.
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
import com.vellemex.Activity.Interm_PetroChem
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.PPContarct_Activity
import com.vellemex.Model.ABS
import com.vellemex.R
import com.vellemex.Utilities

/**
 * region and checkClick are fixed for the adapter's lifetime, so every row in one adapter follows
 * the same routing branch and the same enabled or disabled click behaviour.
 */
class ABS_Adapter(context: Context, absData: ArrayList<ABS>, region: String, checkClick: String) :
    RecyclerView.Adapter<ABS_Adapter.ViewHolder>() {

    var context: Context = context
    var fontAwesomeFont: Typeface? = null
    var absData: ArrayList<ABS> = absData

    /**
     * Written by the EUROPE and Turkey branches just before it is put into an Intent, so it only
     * holds the value chosen by the most recent tap.
     */
    var strValid: String? = null
    var bundle: Bundle? = null
    var region: String = region
    var checkClick: String = checkClick
    var strData: String? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null

    var images: IntArray? = null

    var abs: String = "ABS"

    /**
     * attachToRoot is false because the RecyclerView adds the inflated row itself; the layout must
     * contain txtProduct, txtDate and lnrClick for the ViewHolder lookups.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.europe_adapter_child, viewGroup, false)
        return ViewHolder(v)
    }

    /**
     * Each bind installs a new listener on lnrClick, replacing the one from the row's earlier use,
     * so a recycled holder routes by the position it was last bound to.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtProduct.text = absData[position].getProduct()
        holder.txtDate.text = absData[position].getPriceDate()
        holder.lnrClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Region matching is exact and case-sensitive ("US", "EUROPE", "Asia", "Turkey").
                // For any other region string a tap runs none of the branches and does nothing.
                if (region == "US") {
                    // Only the exact string "true" enables navigation; "True" or "yes" take the
                    // else branch.
                    if (checkClick.equals("true")) {
                        Log.e("Clicked", "@-->>" + absData[position].validationparam)
                        Log.e("Product", "ABS" + "--" + "@-->>" + abs)
                        Log.e("region", "US" + " @-->>" + region)
                        bundle = Bundle()
                        val intent = Intent(context, Contract_Us_detail_Activity::class.java)
                        // The target activity reads these extras by key, and Intent extra keys are
                        // case-sensitive, so renaming a key here needs the same change on the
                        // receiving side.
                        intent.putExtra("Value", absData[position].validationparam)
                        intent.putExtra("Type", absData[position].type)
                        intent.putExtra("region", "US")
                        // abs is always "ABS" here, since it is set on declaration and again in
                        // init.
                        intent.putExtra("Product", abs)
                        intent.putExtra("productName", "ABS")
                        // Unlike the other regions, the header here comes from the row's getABS()
                        // value rather than a string built in this method.
                        intent.putExtra("header", absData[position].getABS())
                        context.startActivity(intent)
                    } else {
                        // A null Fragment is passed deliberately; every region's disabled path
                        // makes this same call.
                        val myFragment: Fragment? = null
                        Utilities.callFragmentManager(context, myFragment)
                    }
                } else if (region == "EUROPE") {
                    if (checkClick.equals("true")) {
                        // In EUROPE, a row whose validationparam is "contract" opens
                        // PPContarct_Activity, and every other value opens Europe_Detail_Price.
                        if (absData[position].validationparam != "contract") {
                            if (absData[position].validationparam != "feedstock") {
                                // Values pass through unchanged except "feedstock", which is sent
                                // as "feedstock1"; for example "feedstock" gives Value
                                // "feedstock1".
                                strValid = absData[position].validationparam
                            } else {
                                strValid = "feedstock1"
                            }
                            val intent = Intent(context, Europe_Detail_Price::class.java)
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("Value", strValid)
                            intent.putExtra("region", region)
                            intent.putExtra("Type", absData[position].type)
                            // Built from the row's product; a product of "Spot" would give the
                            // header "ABS >> Spot Prices".
                            intent.putExtra("header","ABS >> "+absData[position].getProduct()+" Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam == "contract") {
                            strValid = "contract"
                            val intent = Intent(context, PPContarct_Activity::class.java)
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("Value", strValid)
                            intent.putExtra("region", region)
                            intent.putExtra("Type", absData[position].type)
                            intent.putExtra("header", "ABS >> "+absData[position].getProduct()+" Prices")
                            context.startActivity(intent)
                        }
                    } else {
                        val myFragment: Fragment? = null
                        Utilities.callFragmentManager(context, myFragment)
                    }
                } else if (region == "Asia") {
                    if (checkClick.equals("true")) {
                        // The three offer and ACN cases compare with case-sensitive ==, while the
                        // cases after them use equals with ignoreCase, so "Feedstock_SM" matches
                        // below but "Offer_ABS" matches nothing. An unmatched value leaves the tap
                        // with no effect.
                        if (absData[position].validationparam == "offer_abs") {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("header", "ABS >> Offer Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam == "offer_san") {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "SAN")
                            intent.putExtra("header", "SAN >> Offer Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam == "feedstock_acn") {
                            // Interm_PetroChem receives both a "heading" and a "header" extra,
                            // with no "Type".
                            val intent = Intent(context, Interm_PetroChem::class.java)
                            intent.putExtra("region", "Asia")
                            intent.putExtra("Product", "ABS/SAN")
                            intent.putExtra("heading", "Feedstock Prices")
                            intent.putExtra("header", "ACN >> Feedstock Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam.equals("feedstock_sm", ignoreCase = true)) {
                            // This case sends the lowercase product "ps" with Type "feedstock", so
                            // FarEastPrice_Activity gets a different product key than the row's
                            // own ABS context.
                            val intent = Intent(context, FarEastPrice_Activity::class.java)
                            intent.putExtra("Product", "ps")
                            intent.putExtra("Type", "feedstock")
                            intent.putExtra("heading", "Feedstock Prices")
                            intent.putExtra("header", "SM >> Feedstock Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam.equals("feedstock_sm", ignoreCase = true)) {
                            val intent = Intent(context, FarEastPrice_Activity::class.java)
                            intent.putExtra("Product", "ps")
                            intent.putExtra("Type", "feedstock")
                            intent.putExtra("heading", "Feedstock Prices")
                            intent.putExtra("header", "ABS >> Feedstock Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam.equals("feedstock_butadiene", ignoreCase = true)) {
                            // Butadiene feedstock sends the lowercase product "abs", while the
                            // feasea case below sends uppercase "ABS"; the receiver sees these as
                            // different values unless it compares without case.
                            val intent = Intent(context, FarEastPrice_Activity::class.java)
                            intent.putExtra("Product", "abs")
                            intent.putExtra("Type", "feedstock")
                            intent.putExtra("heading", "Feedstock Prices")
                            intent.putExtra("header", "ABS >> Feedstock Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam.equals("cif_india_abs", ignoreCase = true)) {
                            // Both CIF India cases send Type "feedstock" and differ only in
                            // Product ("ABS" or "SAN") and in their heading and header text.
                            val intent = Intent(context, CIFIndia_Activity::class.java)
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("Type", "feedstock")
                            intent.putExtra("heading", "ABS >> CIF India")
                            intent.putExtra("header", "ABS >> CIF India For ABS")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam.equals("cif_india_san", ignoreCase = true)) {
                            val intent = Intent(context, CIFIndia_Activity::class.java)
                            intent.putExtra("Product", "SAN")
                            intent.putExtra("Type", "feedstock")
                            intent.putExtra("heading", "SAN >> CIF India")
                            intent.putExtra("header", "ABS >> CIF India For SAN")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam.equals("feasea", ignoreCase = true)) {
                            val intent = Intent(context, FarEastPrice_Activity::class.java)
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("Type", "feasea")
                            intent.putExtra("heading", "FEA/SEA Prices")
                            intent.putExtra("header", "ABS >> FEA/SEA Prices")
                            context.startActivity(intent)
                        }
                    } else {
                        val myFragment: Fragment? = null
                        Utilities.callFragmentManager(context, myFragment)
                    }
                } else if (region == "Turkey") {
                    if (checkClick.equals("true")) {
                        // In Turkey, "offer" and "localprice" have their own screens, and every
                        // other validationparam falls through to Europe_Detail_Price with the same
                        // feedstock renaming as in EUROPE.
                        if (absData[position].validationparam == "offer") {
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Turkey")
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("header", "ABS >> Offer Prices")
                            context.startActivity(intent)
                        } else if (absData[position].validationparam == "localprice") {
                            // This screen reads the keys "product" and "Header", whose case
                            // differs from the "Product" and "header" used by the other branches.
                            val intent = Intent(context, ChemicalDetailsActivity::class.java)
                            // Only this branch sets FLAG_ACTIVITY_NEW_TASK, which Android needs
                            // when startActivity is called from a Context that is not an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("product", "ABS")
                            intent.putExtra("Header", "ABS >> Turkey Local Prices")
                            intent.putExtra("region", region)
                            context.startActivity(intent)
                        } else {
                            // For example, a row with validationparam "feedstock" sends Value
                            // "feedstock1", and a row with "contract" is passed through unchanged
                            // to Europe_Detail_Price, because Turkey has no separate contract
                            // screen.
                            if (absData[position].validationparam != "feedstock") {
                                strValid = absData[position].validationparam
                            } else {
                                strValid = "feedstock1"
                            }
                            val intent = Intent(context, Europe_Detail_Price::class.java)
                            intent.putExtra("Product", "ABS")
                            intent.putExtra("Value", strValid)
                            intent.putExtra("region", region)
                            intent.putExtra("Type", absData[position].type)
                            intent.putExtra("header", "ABS >> "+absData[position].getProduct()+" Prices")
                            context.startActivity(intent)
                        }
                    } else {
                        val myFragment: Fragment? = null
                        Utilities.callFragmentManager(context, myFragment)
                    }
                }
            }
        })
    }

    /**
     * Follows the list's current size, so an empty absData shows no rows and binds nothing.
     */
    override fun getItemCount(): Int {
        return absData.size
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter that created it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtProduct: TextView
        val txtDate: TextView
        var lnrClick: LinearLayout

        /**
         * The view lookups run once per holder when it is created, not on every bind, and the
         * holder is reused across positions.
         */
        init {
            Log.i("The data are ", "data3")
            txtProduct = itemView.findViewById(R.id.txtProduct)
            txtDate = itemView.findViewById(R.id.txtDate)
            lnrClick = itemView.findViewById(R.id.lnrClick)
        }
    }

    init {
        abs = "ABS"
    }
}
