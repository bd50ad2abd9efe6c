/*
 * Lists LLDPE price entries in a RecyclerView, one row per US_LLDPE item showing its product and
 * price date. Tapping a row branches first on the region string, then on the checkClick flag, then
 * on the item's validationparam, and starts the matching price activity with extras that name the
 * product, the page header and sometimes a type or region. When checkClick is anything other than
 * "true", the tap instead passes a null fragment to Utilities.callFragmentManager. The mutable
 * strValid field is shared by every row's click handler.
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
import com.vellemex.Model.US_LLDPE
import com.vellemex.R
import com.vellemex.Utilities

class LLDPE_Adapter(
      var context: Context,
      var lldpeData:ArrayList<US_LLDPE>,
      var region:String,
      var checkClick: String
): RecyclerView.Adapter<LLDPE_Adapter.ViewHolder>(){
      var images: IntArray? = null
      var news: Array<String>? = null
      var txt1: Array<String>? = null
      var strData: String? = null
      var fontAwesomeFont: Typeface? = null
      /**
       * Set only in the EUROPE and Turkey branches just before it is sent as the "Value" extra, so
       * it always holds the value computed by the most recent tap on those paths.
       */
      var strValid: String? = null
      var bundle: Bundle? = null
      var txt2: Array<String>? = null
      var productName: String? = null

      /**
       * Holds the product label, the date label and the clickable row container from
       * europe_adapter_child. Kotlin runs the init block and the property initializers in
       * declaration order, so the log call fires before the three views are looked up.
       */
      inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
          init {
              Log.i("The data are ", "data3")
          }
          val txtProduct: TextView =view.findViewById(R.id.txtProduct)
          val txtDate: TextView=view.findViewById(R.id.txtDate)
          var lnrClick:LinearLayout=view.findViewById(R.id.lnrClick)


      }



    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
     * parent is still passed so the row's layout params are resolved against it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
         return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.europe_adapter_child,viewGroup,false))
    }

    /**
     * The click lambda keeps the position it received at bind time and indexes lldpeData with it
     * only when the row is tapped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtProduct.text=lldpeData[position].product
        holder.txtDate.text=lldpeData[position].priceDate
        holder.lnrClick.setOnClickListener{

            // Region and checkClick are matched with case-sensitive equals against "US",
            // "MiddleEast", "EUROPE", "Asia" and "Turkey", and checkClick against "true". Any
            // other region makes the tap do nothing.
            if(region.equals("US")) {
                if(checkClick.equals("true")) {
                    bundle = Bundle()
                    // On the US path the item's validationparam is forwarded unchanged as "Value",
                    // and the header comes from the item's lLDPE field rather than from a fixed
                    // string.
                    var intent = Intent(context, Contract_Us_detail_Activity::class.java)
                    intent.putExtra("Value",lldpeData[position].validationparam)
                    intent.putExtra("Type",lldpeData[position].type)
                    intent.putExtra("region","US")
                    intent.putExtra("Product","LLDPE")
                    intent.putExtra("productName","LLDPE")
                    intent.putExtra("header",lldpeData[position].lLDPE)
                    context.startActivity(intent)
                }else{
                    // Every region's non-"true" branch does this same call with a null fragment.
                    val fragment:Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }
            else if(region.equals("MiddleEast"))
            {
                if(checkClick.equals("true"))
                {
                    // The Middle East path opens a screen only for "saudi_arabia", "offer",
                    // "uae_monthly_contract" and "gcc_weekly_spot", matched exactly. Any other
                    // validationparam starts nothing.
                    if(lldpeData[position].validationparam.equals("saudi_arabia"))
                    {
                        val intent = Intent(context, ME_Saudi_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("header","LLDPE >> Saudi Arabia Prices")
                        context.startActivity(intent)
                    }
                    else if(lldpeData[position].validationparam.equals("offer"))
                    {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("region","ME")
                        intent.putExtra("header","LLDPE >> Offer Prices")
                      context.startActivity(intent)
                    }
                    else if(lldpeData[position].validationparam.equals("uae_monthly_contract")) {
                        val intent = Intent(context, ME_UAE_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("header","LLDPE >> UAE Monthly Contract Prices")
                      context.startActivity(intent)
                    }
                    else if(lldpeData[position].validationparam.equals("gcc_weekly_spot"))
                    {
                        // Unlike the other Middle East screens, the GCC spot screen also receives
                        // a separate "heading" extra alongside "header".
                        val intent = Intent(context, GCCSpotPricesActivity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("heading","GCC Spot Prices")
                        intent.putExtra("header","LLDPE >> GCC Weekly Spot Prices")
                      context.startActivity(intent)
                    }
                }else{
                    val fragment:Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }
            else if(region.equals("EUROPE"))
            {
                if(checkClick.equals("true"))
                {
                    // Only an exact "contract" goes to PPContarct_Activity. Every other
                    // validationparam on the Europe path falls through to Europe_Detail_Price.
                    if (lldpeData[position].validationparam.equals("contract")) {
                        strValid = "contract"
                        val intent = Intent(context, PPContarct_Activity::class.java)
                        intent.putExtra("Product", "LLDPE")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", "Europe")
                        // This second putExtra with the same key replaces the previous one, so the
                        // activity receives the region field's value ("EUROPE") instead of
                        // "Europe".
                        intent.putExtra("region", region)
                        intent.putExtra("Type", lldpeData[position].type)
                        intent.putExtra("header", "LLDPE >> "+lldpeData[position].product+" Prices")
                        context.startActivity(intent)
                    } else{
                        // The item's validationparam is forwarded as is, except that "feedstock"
                        // is rewritten to "feedstock1". For example, "spot" stays "spot", while
                        // "feedstock" arrives as "feedstock1".
                        strValid = lldpeData[position].validationparam
                        if (lldpeData[position].validationparam.equals("feedstock"))
                            strValid = "feedstock1"
                        val intent = Intent(context, Europe_Detail_Price::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", lldpeData[position].type)
                        // The header is built from the item's product, so a product of "Spot"
                        // yields "LLDPE >> Spot Prices".
                        intent.putExtra("header", "LLDPE >> "+lldpeData[position].product+" Prices")
                        context.startActivity(intent)
                    }
                }else{
                    val fragment:Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }
            else if (region.equals("Asia")) {
                if(checkClick.equals("true"))
                {
                    // The Asia path mixes matching rules. "offer" and "weekly_china" are compared
                    // case-sensitively, and the later keys ignore case. So "FEASEA" opens the
                    // FEA/SEA screen, while "OFFER" starts nothing. Because equals compares whole
                    // strings, "weekly_china" never catches "weekly_china_feedstock".
                    if (lldpeData[position].validationparam.equals("offer")) {
                        val intent = Intent(context, ME_Offer_Activity::class.java)
                        intent.putExtra("region", "Asia")
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("header","LLDPE >> Offer Prices")
                        context.startActivity(intent)
                    } else if(lldpeData[position].validationparam.equals("weekly_china")) {
                        // The three FarEastPrice_Activity branches differ only in the Type,
                        // heading and header extras. Type is a space-separated form of the key,
                        // for example "weekly china".
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("Type","weekly china")
                        intent.putExtra("heading", "Weekly China Prices")
                        intent.putExtra("header","LLDPE >> Weekly China Prices")
                        context.startActivity(intent)

                    }
                    else if(lldpeData[position].validationparam.equals("weekly_china_feedstock",true))
                    {
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("Type","weekly china feedstock")
                        intent.putExtra("heading", "Weekly China Feedstock Prices")
                        intent.putExtra("header","LLDPE >> Weekly China Feedstock Prices")
                        context.startActivity(intent)
                    }
                    else if(lldpeData[position].validationparam.equals("feasea",true))
                    {
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("Type","feasea")
                        intent.putExtra("heading", "LLDPE >> FEA/SEA Prices")
                        intent.putExtra("header","LLDPE >> FEA/SEA Prices")
                        context.startActivity(intent)
                    }
                    else if(lldpeData[position].validationparam.equals("feedstock",true))
                    {
                        val intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("Type","feedstock")
                        intent.putExtra("heading", "LLDPE >> Feedstock Prices")
                        intent.putExtra("header","LLDPE >> Feedstock Prices")
                        context.startActivity(intent)
                    }
                    else if(lldpeData[position].validationparam.equals("cif_india",true))
                    {
                        // The CIF India screen is sent Type "feedstock" along with its own heading
                        // and header.
                        val intent = Intent(context, CIFIndia_Activity::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("Type","feedstock")
                        intent.putExtra("heading", "LLDPE >> CIF India")
                        intent.putExtra("header","LLDPE >> CIF India")
                        context.startActivity(intent)
                    }

                }else{
                    val fragment:Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }
            else if (region.equals("Turkey")) {
                if(checkClick.equals("true"))
                {
                    // Turkey handles "offer" and "localprice" specially and routes every other
                    // value down the Europe detail path below.
                    if (lldpeData[position].validationparam.equals("offer") || lldpeData[position].validationparam.equals("localprice")) {
                        if (lldpeData[position].validationparam.equals("offer")) {
                            // Reuses the shared offer screen, with region "Turkey" telling it
                            // which market was tapped.
                            val intent = Intent(context, ME_Offer_Activity::class.java)
                            intent.putExtra("region", "Turkey")
                            intent.putExtra("Product","LLDPE")
                            intent.putExtra("header","LLDPE >> Offer Prices")
                            context.startActivity(intent)
                        } else {
                            // The local price screen reads its extras under a lowercase "product"
                            // key and a capitalised "Header" key, unlike the "Product"/"header"
                            // keys the other branches use. It is also started with
                            // FLAG_ACTIVITY_NEW_TASK.
                            val intent = Intent(context, ChemicalDetailsActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("product", "LLDPE")
                            intent.putExtra("Header","LLDPE >> Turkey Local Prices")
                            intent.putExtra("region", region)
                          context.startActivity(intent)
                        }
                    }
                    else {
                        // Same mapping as the Europe fallback: "feedstock" becomes "feedstock1",
                        // and any other value passes through. The region extra carries "Turkey",
                        // which lets Europe_Detail_Price tell the two callers apart.
                        if (lldpeData[position].validationparam.equals("feedstock"))
                            strValid = "feedstock1"
                        else
                            strValid = lldpeData[position].validationparam
                        val intent = Intent(context, Europe_Detail_Price::class.java)
                        intent.putExtra("Product","LLDPE")
                        intent.putExtra("Value", strValid)
                        intent.putExtra("region", region)
                        intent.putExtra("Type", lldpeData[position].type)
                        intent.putExtra("header", "LLDPE >> "+lldpeData[position].product+" Prices")
                      context.startActivity(intent)
                    }
                }else{
                    val fragment:Fragment? = null
                    Utilities.callFragmentManager(context, fragment)
                }
            }

        }
    }

    /**
     * Counts straight from the backing list, so changes to lldpeData must be followed by one of
     * the adapter's notify calls for the rows to stay in step.
     */
    override fun getItemCount(): Int {
        return lldpeData.size
    }

}
