/*
 * Binds a list of US_PVC rows into a RecyclerView, showing each row's product and price date, and
 * turns a tap on a row into the launch of a price activity. The target is picked first by the
 * region string given at construction and then by the row's validationparam. Product, header, type
 * and region reach the activity as Intent extras. The adapter keeps the list reference it was
 * given and reads it for the count, for binding and again at tap time. When checkClick is not
 * "true", a tap instead calls Utilities.callFragmentManager with a null fragment.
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
import com.vellemex.Activity.GCCSpotPricesActivity
import com.vellemex.Activity.Interm_PetroChem
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.PPContarct_Activity
import com.vellemex.Model.US_PVC
import com.vellemex.R
import com.vellemex.Utilities

/**
 * region is compared case-sensitively against "US", "EUROPE", "Asia", "MiddleEast" and "Turkey",
 * and any other value makes taps do nothing. checkClick acts as a flag only when it equals the
 * string "true".
 */
class PVC_Adapter(var context:Context,var pvcData: ArrayList<US_PVC>,var region:String,var checkClick:String) :
    RecyclerView.Adapter<PVC_Adapter.ViewHolder>(){

    var strData:String? = null
    /**
     * Holds the Value extra for the latest Europe or Turkey tap and is rewritten before each use,
     * so it carries no state between rows.
     */
    var strValid:String? = null
    var bundle: Bundle? = null
    var images:IntArray? = null
/**
 * pvc stays "PVC" unless it is reassigned from outside. The US branch sends it as the "Product"
 * extra.
 */
var pvc:String="PVC"

    var news:Array<String>? = null
    var txt1: Array<String>? = null
    var  txt2: Array<String>? = null
    var productName:String? = null

    init {
        pvc="PVC"
    }

 
    /**
     * Each holder looks up its three views once, so binding only sets text and a listener. It logs
     * every time RecyclerView creates a new holder.
     */
    inner class ViewHolder(view:View) : RecyclerView.ViewHolder(view) {

        init {
            Log.i("The data are ", "data3")
        }

        val txtProduct:TextView = view.findViewById(R.id.txtProduct)
        val txtDate:TextView = view.findViewById(R.id.txtDate)

        var lnrClick:LinearLayout = view.findViewById(R.id.lnrClick)

    }


    /**
     * Every row uses the same layout, whatever the second argument is. That layout must contain
     * txtProduct, txtDate and lnrClick, or the holder's findViewById lookups fail.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): PVC_Adapter.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved.
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.asia_adapter_pvc_child, viewGroup,false)

        return ViewHolder(v)

    }

    override fun onBindViewHolder(holder: PVC_Adapter.ViewHolder, position: Int) {
        holder.txtProduct.text = pvcData[position].product
        holder.txtDate.text = pvcData[position].priceDate

        // A new listener replaces the old one on each bind. It captures this bind's position and
        // reads pvcData at that index only when tapped, so the list must not shrink without the
        // adapter being notified.
        holder.lnrClick.setOnClickListener(View.OnClickListener {

            // String.equals here is case-sensitive, so "Us" or "Europe" fall through every branch.
            if (region.equals("US")){
                if (checkClick.equals("true")){
                    Log.e("Clicked","@-->>${pvcData[position].validationparam}")
                    Log.e("Product","PVC"+"@-->>"+pvc)
                    Log.e("region","US" +"@-->>"+region)
                    bundle=Bundle()
                    val i = Intent(context, Contract_Us_detail_Activity::class.java)
                    // Only this branch takes the header from the row's PVC field. The other
                    // regions build their headers from fixed text or from the product field.
                    i.putExtra("Value",pvcData[position].validationparam)
                    i.putExtra("Type",pvcData[position].type)
                    i.putExtra("region","US")
                    i.putExtra("Product",pvc)
                    i.putExtra("productName","PVC")
                    i.putExtra("header",pvcData[position].PVC)
                    context.startActivity(i)
                }
                else{
                    // The fragment is always null at this call.
                    var fragment: Fragment? = null
                    Utilities.callFragmentManager(context,fragment)
                }
            }
            else if (region.equals("EUROPE")){
                if (checkClick.equals("true")){
                    // A Europe row whose validationparam is "contract" opens PPContarct_Activity,
                    // and every other value opens Europe_Detail_Price.
                    if (!pvcData[position].validationparam.equals("contract")) {
                        // "feedstock" is passed on as "feedstock1"
                        strValid = if (pvcData[position].validationparam.equals("feedstock")) {
                            "feedstock1"
                        } else {
                            pvcData[position].validationparam
                        }
                        // Example: a row with validationparam "feedstock" sends Value
                        // "feedstock1", while "spot" would be sent unchanged as "spot".
                        val i = Intent(context, Europe_Detail_Price::class.java)
                        i.putExtra("Product","PVC")
                        i.putExtra("Value", strValid)
                        i.putExtra("region",region)
                        i.putExtra("Type",pvcData[position].type)
                        i.putExtra("header","PVC >> ${pvcData[position].product} Prices")
                        context.startActivity(i)
                    }
                    else if (pvcData[position].validationparam.equals("contract")) {
                        strValid = "contract"
                        val i = Intent(context, PPContarct_Activity::class.java)
                        i.putExtra("Product","PVC")
                        i.putExtra("Value", strValid)
                        i.putExtra("region",region)
                        i.putExtra("Type",pvcData[position].type)
                        // Intent extras are keyed, so this second "region" put replaces the
                        // earlier one and the activity receives "Europe" rather than "EUROPE".
                        i.putExtra("region","Europe")
                        i.putExtra("header","PVC >> ${pvcData[position].product} Prices")
                        context.startActivity(i)
                    }

                }
                else{
                    var fragment: Fragment? = null
                    Utilities.callFragmentManager(context,fragment)
                }
            }
            else if (region.equals("Asia")){
                if (checkClick.equals("true")){
                    // In the Asia branch "offer" and "weekly_china" are matched case-sensitively,
                    // while the later four keys ignore case. So "FEASEA" still opens the FEA/SEA
                    // screen, but "OFFER" matches nothing. A value that matches no branch launches
                    // nothing.
                    if (pvcData[position].validationparam.equals("offer")) {
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region","Asia")
                        i.putExtra("Product","PVC")
                        i.putExtra("header","PVC >> Offer Prices")
                        context.startActivity(i)
                    }
                    else if (pvcData[position].validationparam.equals("weekly_china")) {
                        val i = Intent(context, FarEastPrice_Activity::class.java)
                        i.putExtra("Product","PVC")
                        i.putExtra("Type","weekly china")
                        i.putExtra("heading","Weekly China Prices")
                        i.putExtra("header","PVC >> Weekly China Prices")
                        context.startActivity(i)
                    }
                    else if (pvcData[position].validationparam.equals("weekly_china_feedstock", true)) {
                        val i = Intent(context, FarEastPrice_Activity::class.java)
                        i.putExtra("Product","PVC")
                        i.putExtra("Type","weekly china feedstock")
                        i.putExtra("heading","Weekly China Feedstock Prices")
                        i.putExtra("header","PVC >> Weekly China Feedstock Prices")
                        context.startActivity(i)
                    }
                    else if (pvcData[position].validationparam.equals("feasea", true)) {
                        val i = Intent(context, FarEastPrice_Activity::class.java)
                        i.putExtra("Product","PVC")
                        i.putExtra("Type","feasea")
                        i.putExtra("heading","FEA/SEA Prices")
                        i.putExtra("header","PVC >> FEA/SEA Prices")
                        context.startActivity(i)
                    }
                    else if (pvcData[position].validationparam.equals("feedstock", true)) {
                        // Only the feedstock and offer screens receive a region extra here; the
                        // FarEastPrice and CIF India launches carry product, type and headings
                        // alone.
                        val i = Intent(context, Interm_PetroChem::class.java)
                        i.putExtra("Product","PVC")
                        i.putExtra("region",region)
                        i.putExtra("heading","Feedstock Prices")
                        i.putExtra("header","PVC >> Feedstock Prices")
                        context.startActivity(i)
                    }
                    else if (pvcData[position].validationparam.equals("cif_india", true)) {
                        val i = Intent(context, CIFIndia_Activity::class.java)
                        i.putExtra("Product","PVC")
                        // The CIF India screen is given Type "feedstock" even though the row's key
                        // was "cif_india".
                        i.putExtra("Type","feedstock")
                        i.putExtra("heading","PVC >> CIF India")
                        i.putExtra("header","PVC >> CIF India")
                        context.startActivity(i)
                    }

                }
                else{
                    var fragment: Fragment? = null
                    Utilities.callFragmentManager(context,fragment)
                }
            }
            else if (region.equals("MiddleEast")) {
                // MiddleEast ignores validationparam and type, so every row in this region opens
                // the same GCC spot screen with fixed headings.
                if (checkClick.equals("true")){
                    val i = Intent(context, GCCSpotPricesActivity::class.java)
                    i.putExtra("Product","PVC")
                    i.putExtra("heading","GCC Spot Prices")
                    i.putExtra("header","PVC >> GCC Weekly Spot Prices")
                    context.startActivity(i)
                }
                else{
                    var fragment: Fragment? = null
                    Utilities.callFragmentManager(context,fragment)
                }
            }
            else if (region.equals("Turkey")){
                if (checkClick.equals("true")){
                    // Turkey has three routes: "offer" goes to ME_Offer_Activity, "localprice"
                    // falls to the final else, and every other value goes to Europe_Detail_Price
                    // with the same feedstock-to-feedstock1 rename as Europe.
                    if(!pvcData[position].validationparam.equals("offer") && !pvcData[position].validationparam.equals("localprice")) {
                        strValid = if (pvcData[position].validationparam.equals("feedstock")) {
                            "feedstock1"
                        } else {
                            pvcData[position].validationparam
                        }
                        val i = Intent(context, Europe_Detail_Price::class.java)
                        i.putExtra("Product","PVC")
                        i.putExtra("Value", strValid)
                        // region is passed through as the constructor value, here "Turkey".
                        i.putExtra("region",region)
                        i.putExtra("Type",pvcData[position].type)
                        i.putExtra("header","PVC >> ${pvcData[position].product} Prices")
                        context.startActivity(i)
                    }
                    else if (pvcData[position].validationparam.equals("offer")) {
                        val i = Intent(context, ME_Offer_Activity::class.java)
                        i.putExtra("region","Turkey")
                        i.putExtra("Product","PVC")
                        i.putExtra("header","PVC >> Offer Prices")
                        context.startActivity(i)
                    }
                    else{
                        // This branch is reached only when validationparam is "localprice". The
                        // extras use the keys "product" and "Header", which differ in case from
                        // the keys the other launches use.
                        val intent = Intent(context, ChemicalDetailsActivity::class.java)
                        // With FLAG_ACTIVITY_NEW_TASK, startActivity works even when the context
                        // is not an Activity. This is the only launch in the adapter that sets it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("product","PVC")
                        intent.putExtra("Header","PVC >> Turkey Local Prices")
                        intent.putExtra("region",region)
                        context.startActivity(intent)
                    }

                }
                else{
                    var fragment: Fragment? = null
                    Utilities.callFragmentManager(context,fragment)
                }
            }

        })
    }

    /**
     * Reads the size of the list passed at construction each time. Changes made to that list
     * through the same reference show up only after RecyclerView is notified.
     */
    override fun getItemCount(): Int {
        return pvcData.size
    }
}
