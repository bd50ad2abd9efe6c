/*
 * Shows a list of EVA rows as RecyclerView items, each with its product and price date, and opens
 * a detail screen when a row is tapped. The screen is chosen by the region string and checkClick
 * flag fixed at construction, combined with the tapped row's validationparam. Each bind attaches a
 * new click listener that reads the row at the position captured when that row was bound. The US,
 * MiddleEast and EUROPE branches send Product "HDPE", while Asia sends "EVA". A region or param
 * that matches no branch does nothing.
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
import com.vellemex.Activity.Contract_Us_detail_Activity
import com.vellemex.Activity.Europe_Detail_Price
import com.vellemex.Activity.FarEastPrice_Activity
import com.vellemex.Activity.ME_Offer_Activity
import com.vellemex.Activity.ME_Saudi_Activity
import com.vellemex.Activity.ME_UAE_Activity
import com.vellemex.Activity.PPContarct_Activity
import com.vellemex.Model.EVA
import com.vellemex.R
import com.vellemex.Utilities

/**
 * region is compared with case-sensitive equals against "US", "MiddleEast", "EUROPE" and "Asia",
 * so "Europe" matches no branch; checkClick only counts when it is exactly the string "true".
 */
class EVA_Adapter(var context : Context, var hdpeData : ArrayList<EVA>, var region : String, var checkClick : String) : RecyclerView.Adapter<EVA_Adapter.ViewHolder>() {

    var fontAwesomeFont: Typeface? = null
    var images : IntArray? = null
    var txt1 : Array<String>? = null
    var txt2 : Array<String>? = null
    var news : Array<String>? = null
    var bundle : Bundle? = null
    /**
     * Holds the Type extra for the EUROPE branch; it is an adapter field, so every EUROPE tap
     * overwrites it.
     */
    var strType : String? = null
    var strData : String? = null

    /**
     * Looks up the three views once per inflated item, so binding only sets text and a listener.
     */
    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view){
        init {
            Log.i("The data are ","data3")
        }


        /**
         * The casts throw if europe_adapter_child lacks these ids or they are not TextViews.
         */
        val txtProduct = itemView.findViewById<View>(R.id.txtProduct) as TextView
        val txtDate = itemView.findViewById<View>(R.id.txtDate) as TextView

        /**
         * The whole row's container is the tap target for navigation.
         */
        var lnrClick: LinearLayout = itemView.findViewById<View>(R.id.lnrClick) as LinearLayout


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.europe_adapter_child, viewGroup, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: EVA_Adapter.ViewHolder, position: Int) {

        // Product and priceDate come straight from the row at this position; the list must hold at
        // least position + 1 items.
        holder.txtProduct.setText(hdpeData.get(position).product)
        holder.txtDate.setText(hdpeData.get(position).priceDate)

        // Opens the detail screen matching the region and the row's validation parameter
        holder.lnrClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (region.equals("US")){

                    bundle = Bundle()
                    val intent_feedstock = Intent(context, Contract_Us_detail_Activity::class.java)
                    // Only the US branch forwards the row's validationparam, under the key
                    // "Value".
                    intent_feedstock.putExtra("Value",hdpeData.get(position).validationparam)
                    intent_feedstock.putExtra("Product","HDPE")
                    context.startActivity(intent_feedstock)

                }else if (region.equals("MiddleEast")){
                    // Each of the three exact values maps to its own activity with only the
                    // Product extra, and any other value starts nothing.
                    if (hdpeData.get(position).validationparam.equals("saudi_arabia")){
                        val intent = Intent(context, ME_Saudi_Activity::class.java)
                        intent.putExtra("Product","HDPE")
                        context.startActivity(intent)
                    }
                    else if (hdpeData.get(position).validationparam.equals("offer")){
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("Product","HDPE")
                        context.startActivity(intent)
                    }
                    else if (hdpeData.get(position).validationparam.equals("uae_monthly_contract")){
                        val intent = Intent(context, ME_UAE_Activity::class.java)
                        intent.putExtra("Product","HDPE")
                        context.startActivity(intent)
                    }
                }else if (region.equals("EUROPE")){

                    // Every value other than "contract", null included, goes to
                    // Europe_Detail_Price with the row's product as header.
                    if (!hdpeData.get(position).validationparam.equals("contract"))
                    {
                        strType=hdpeData.get(position).validationparam
                        // The only rename here turns "feedstock" into the Type "feedstock1"; other
                        // values pass unchanged, and a null param leaves Type null.
                        if(strType.equals("feedstock"))
                            strType="feedstock1"

                        val intent = Intent(context, Europe_Detail_Price::class.java)
                        intent.putExtra("Product","HDPE")
                        intent.putExtra("Type",strType)
                        intent.putExtra("header",hdpeData.get(position).product)
                        context.startActivity(intent)
                    }else if (hdpeData.get(position).validationparam.equals("contract")){
                        strType="contract"
                        // Contract rows go to PPContarct_Activity with Type "contract".
                        val intent = Intent(context, PPContarct_Activity::class.java)
                        intent.putExtra("Product","HDPE")
                        intent.putExtra("Type",strType)
                        intent.putExtra("header",hdpeData.get(position).product)
                        context.startActivity(intent)
                    }

                }
                else if (region.equals("Asia")){

                    // Asia rows navigate to an activity only when checkClick is "true".
                    if (checkClick.equals("true")){
                        // This "offer" test is case-sensitive, while the feedstock and cif_india
                        // tests below ignore case. For example, "FEEDSTOCK" opens
                        // FarEastPrice_Activity, but "OFFER" opens nothing.
                        if (hdpeData.get(position).validationparam.equals("offer")){
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region","Asia")
                            intent.putExtra("Product","EVA")
                            intent.putExtra("header","EVA >> Offer Prices")
                            context.startActivity(intent)
                        }
                        else  if (hdpeData.get(position).validationparam.equals( "feedstock", true) )
                        {
                            val intent = Intent(context, FarEastPrice_Activity::class.java)
                            intent.putExtra("Product","EVA")
                            intent.putExtra("Type","feedstock")
                            intent.putExtra("heading","Feedstock Prices")
                            intent.putExtra("header","EVA >> Feedstock Prices")
                            context.startActivity(intent)
                        }
                        else  if (hdpeData.get(position).validationparam.equals( "cif_india", true) )
                        {
                            // CIF India reuses the Type "feedstock" but uses its own activity and
                            // its own heading and header.
                            val intent = Intent(context, CIFIndia_Activity::class.java)
                            intent.putExtra("Product","EVA")
                            intent.putExtra("Type","feedstock")
                            intent.putExtra("heading","EVA >> CIF India")
                            intent.putExtra("header","EVA >> CIF India")
                            context.startActivity(intent)
                        }
                    }
                    else{
                        // When checkClick is not "true", no activity is started here; the context
                        // and a null Fragment are passed to Utilities.callFragmentManager.
                        val fragment : Fragment? = null
                        Utilities.callFragmentManager(context,fragment)

                    }

                }


            }
        })

    }






    override fun getItemCount(): Int {
        // The item count follows the list size, so an empty list shows no rows and binds no
        // listeners.
        return hdpeData.size
    }
}
