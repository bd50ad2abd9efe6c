/*
 * Shows each US_PS record as a row with its product and price date, and turns a tap on the row
 * into navigation to a price screen. The row's click listener reads two settings fixed when the
 * adapter is built: region picks the group of target screens, and checkClick decides whether to
 * navigate at all. Within a region, the item's validation param picks the activity and sets the
 * extras it gets. The product extra is always "PS". The strValid field is rewritten on each Europe
 * or Turkey tap and is shared by all rows.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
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
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.PPContarct_Activity
import com.vellemex.Model.US_PS
import com.vellemex.R
import com.vellemex.Utilities

import java.util.ArrayList

class PS_Adapter : RecyclerView.Adapter<PS_Adapter.ViewHolder> {

    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var news: Array<String>? = null
    var images: IntArray? = null
    var psData: ArrayList<US_PS>
    /**
     * Sent as the "Product" extra only in the US branch; the other branches write the literal
     * "PS".
     */
    var ps: String = "PS"
    var region: String
    var context: Context
    /**
     * Only the exact string "true" enables navigation. Any other value, including the default "",
     * routes every tap to Utilities.callFragmentManager instead.
     */
    var checkClick: String = ""
    var strData: String? = null
    /**
     * Holds the "Value" extra for the Europe and Turkey branches just before the intent is built.
     * Because it is a field, the most recent tap on any row sets it.
     */
    var strValid: String? = null
    var bundle: Bundle? = null


    /**
     * region must be exactly "US", "EUROPE", "Asia" or "Turkey", with that case, for a tap to do
     * anything. psData is kept as the same list object, so getItemCount follows its current size.
     */
    constructor(context: Context, psData: ArrayList<US_PS>, region: String, checkClick: String) {
        this.context = context;
        this.psData = psData;
        this.region = region;
        this.checkClick = checkClick
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.europe_adapter_child, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the row's three views once, when the row is inflated, so each bind reuses them.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        val txtProduct: TextView

        val txtDate: TextView

        var lnrClick: LinearLayout

        constructor(view: View) : super(view) {
            Log.i("The data are ", "data3")
            txtProduct = view.findViewById(R.id.txtProduct)
            txtDate = view.findViewById(R.id.txtDate)
            lnrClick = view.findViewById(R.id.lnrClick)

        }

    }


    /**
     * A recycled row gets a new listener on every bind, replacing the old one, so a tap goes to
     * the item now shown rather than the one bound earlier.
     */
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.txtProduct!!.text = psData[i].getProduct()
        holder.txtDate.text = psData[i].getPriceDate()
        holder.lnrClick.setOnClickListener {
            // This when has no else branch, so an unknown region makes the tap a no-op.
            when {
                // In the US branch every validation param goes to Contract_Us_detail_Activity. The
                // raw param is passed as "Value", and the header comes from getPS() instead of a
                // built string.
                region == "US" -> if (checkClick == "true") {
                    Log.e("Clicked", "@-->>" + psData[i].getValidationparam())
                    Log.e("Product", "@-->>" + ps)
                    Log.e("region", "US @-->>" + region)
                    bundle = Bundle()
                    val itemIntent = Intent(context, Contract_Us_detail_Activity::class.java)
                    itemIntent.putExtra("Value", psData[i].getValidationparam())
                    itemIntent.putExtra("Type", psData[i].getType())
                    itemIntent.putExtra("region", "US")
                    itemIntent.putExtra("Product", ps)
                    itemIntent.putExtra("productName", "PS")
                    itemIntent.putExtra("header", psData[i].getPS())
                    context.startActivity(itemIntent)
                } else {
                    // Each region's else branch makes this same call with a null fragment whenever
                    // checkClick is not "true".
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
                // Any param other than "contract" goes to Europe_Detail_Price, where "feedstock"
                // is sent as "feedstock1" and every other value passes unchanged. "contract" goes
                // to PPContarct_Activity instead.
                region == "EUROPE" -> if (checkClick == "true") {
                    if (psData[i].getValidationparam() != "contract") {
                        strValid = if (psData[i].getValidationparam() == "feedstock") "feedstock1" else psData[i].getValidationparam()
                        val europeIntent = Intent(context, Europe_Detail_Price::class.java)
                        europeIntent.putExtra("Product", "PS")
                        europeIntent.putExtra("Value", strValid)
                        europeIntent.putExtra("region", region)
                        europeIntent.putExtra("Type", psData[i].getType())
                        // Builds the header from the product name. For example, a product of
                        // "GPPS" gives "PS >> GPPS Prices".
                        europeIntent.putExtra("header", "PS >> " + psData[i].getProduct() + " Prices")
                        context.startActivity(europeIntent)
                    } else if (psData[i].getValidationparam() == "contract") {
                        strValid = "contract"
                        val contractIntent = Intent(context, PPContarct_Activity::class.java)
                        contractIntent.putExtra("Product", "PS")
                        contractIntent.putExtra("Value", strValid)
                        contractIntent.putExtra("region", region)
                        contractIntent.putExtra("Type", psData[i].getType())
                        contractIntent.putExtra("header", "PS >> " + psData[i].getProduct() + " Prices")
                        context.startActivity(contractIntent)
                    }
                } else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }


                // "offer" and "weekly_china" must match exactly. The later params are compared
                // with ignoreCase. A param that matches none of them starts no activity.
                region == "Asia" -> if (checkClick == "true") {
                    if (psData[i].getValidationparam() == "offer") {
                        val meIntent = Intent(context, ME_Offer_Activity::class.java)
                        meIntent.putExtra("region", "Asia")
                        meIntent.putExtra("Product", "PS")
                        meIntent.putExtra("header", "PS >> Offer Prices")
                        context.startActivity(meIntent)
                    } else if (psData[i].getValidationparam() == "weekly_china") {
                        val asiaIntent = Intent(context, FarEastPrice_Activity::class.java)
                        asiaIntent.putExtra("Product", "PS")
                        asiaIntent.putExtra("Type", "weekly china")
                        asiaIntent.putExtra("heading", "Weekly China Prices")
                        asiaIntent.putExtra("header", "PS >> " + "Weekly China Prices")
                        context.startActivity(asiaIntent)
                    } else if (psData[i].getValidationparam().equals("weekly_china_feedstock", ignoreCase = true)) {
                        val asiaIntent = Intent(context, FarEastPrice_Activity::class.java)
                        asiaIntent.putExtra("Product", "PS")
                        asiaIntent.putExtra("Type", "weekly china feedstock")
                        asiaIntent.putExtra("heading", "Weekly China Feedstock Prices")
                        asiaIntent.putExtra("header", "PS >> " + "Weekly China Feedstock Prices")
                        context.startActivity(asiaIntent)
                    } else if (psData[i].getValidationparam().equals("feasea", ignoreCase = true)) {
                        val feaseaIntent = Intent(context, FarEastPrice_Activity::class.java)
                        feaseaIntent.putExtra("Product", "PS")
                        feaseaIntent.putExtra("Type", "feasea")
                        feaseaIntent.putExtra("heading", "FEA/SEA Prices")
                        feaseaIntent.putExtra("header", "PS >> " + "FEA/SEA Prices")
                        context.startActivity(feaseaIntent)
                    } else if (psData[i].getValidationparam().equals("cif_india", ignoreCase = true)) {
                        val cifIndiaIntent = Intent(context, CIFIndia_Activity::class.java)
                        cifIndiaIntent.putExtra("Product", "PS")
                        cifIndiaIntent.putExtra("Type", "feedstock")
                        cifIndiaIntent.putExtra("heading", "PS >> " + "CIF India")
                        cifIndiaIntent.putExtra("header", "PS >> " + "CIF India")
                        context.startActivity(cifIndiaIntent)
                    } else if (psData[i].getValidationparam().equals("feedstock", ignoreCase = true)) {
                        val asiaIntent = Intent(context, FarEastPrice_Activity::class.java)
                        asiaIntent.putExtra("Product", "PS")
                        asiaIntent.putExtra("Type", "feedstock")
                        asiaIntent.putExtra("heading", "PS >> Feedstock Prices")
                        asiaIntent.putExtra("header", "PS >> Feedstock Prices")
                        context.startActivity(asiaIntent)
                    }
                } else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
                // "offer" and "localprice" get dedicated screens. Every other param falls to the
                // Europe price screen, with the same feedstock-to-feedstock1 renaming as the
                // EUROPE branch.
                region == "Turkey" -> if (checkClick == "true") {
                    if (psData[i].getValidationparam() == "offer" || psData[i].getValidationparam() == "localprice") {
                        if (psData[i].getValidationparam() == "offer") {
                            // ME_Offer_Activity is the same screen used for Asia offers; only the
                            // "region" extra tells them apart.
                            val turkeyIntent = Intent(context, ME_Offer_Activity::class.java)
                            turkeyIntent.putExtra("region", "Turkey")
                            turkeyIntent.putExtra("Product", "PS")
                            turkeyIntent.putExtra("header", "PS >> Offer Prices")
                            context.startActivity(turkeyIntent)
                        } else {
                            val localPriceIntent = Intent(context, ChemicalDetailsActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity
                            // context. Only this branch sets it, so the others need context to be
                            // an Activity.
                            localPriceIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // This target reads lowercase "product" and capitalized "Header",
                            // unlike the "Product" and "header" keys used by the other intents.
                            localPriceIntent.putExtra("product", "PS")
                            localPriceIntent.putExtra("Header", "PS >> Turkey Local Prices")
                            localPriceIntent.putExtra("region", region)
                            context.startActivity(localPriceIntent)
                        }

                    } else {
                        strValid = if (psData[i].getValidationparam() == "feedstock") "feedstock1" else psData[i].getValidationparam()
                        val europeIntent = Intent(context, Europe_Detail_Price::class.java)
                        europeIntent.putExtra("Product", "PS")
                        europeIntent.putExtra("Value", strValid)
                        europeIntent.putExtra("region", region)
                        europeIntent.putExtra("Type", psData[i].getType())
                        europeIntent.putExtra("header", "PS >> " + psData[i].getProduct() + " Prices")
                        context.startActivity(europeIntent)
                    }
                } else {
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }

        }


    }

    override fun getItemCount(): Int {
        // Reads the live list size, so items added to or removed from psData show up only after
        // the adapter is notified and the list is rebound.
        return psData.size
    }


}
