/*
 * Lists price reports, showing each product name and its price date in a row. What a tap does
 * depends on region and the exact product text. In "Asia", two product names open
 * AsiaDetail_Activity with the product name as header. In "US", two uppercase names open it with a
 * title-case header. Any other region or product leaves the tap without effect. Every launch
 * passes region, header and the item's type.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.AsiaDetail_Activity
import com.vellemex.Model.AsiaAromList
import com.vellemex.R

import java.util.ArrayList

class AsiaAromatics_Adapter(
    var context: Context,
 var  aaData: ArrayList<AsiaAromList>,
    var region: String
) :
    RecyclerView.Adapter<AsiaAromatics_Adapter.ViewHolder>() {
    var bundle: Bundle? = null
    var product:String? = null
      init {
        product = product
      }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtProduct: TextView
        val txtDate: TextView
        /**
         * This row container receives the tap listener set in onBindViewHolder.
         */
        var lnrClick: RelativeLayout

        init {
            // Logs a fixed message each time a holder is created.
            Log.i("The data are ", "data3")
            txtProduct = view.findViewById<View>(R.id.txtProduct) as TextView
            txtDate = view.findViewById<View>(R.id.txtDate) as TextView
            lnrClick = view.findViewById<View>(R.id.lnrClick) as RelativeLayout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pp_adapter_child, parent, false)
        )
    }

    /**
     * Text is bound straight from aaData; the tap lambda captures position at bind time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtProduct.text = aaData[position].product
        holder.txtDate.text = aaData[position].priceDate
        holder.lnrClick.setOnClickListener(View.OnClickListener {
            // Region and product comparisons are exact and case-sensitive. For example, "asia"
            // matches neither branch, so the row does nothing when tapped.
            if (region == "Asia") {
                if (aaData[position].product == "FEA/SEA Prices For Aromatics") {
                    val intent = Intent(context, AsiaDetail_Activity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("region", region)
                    intent.putExtra("header", aaData[position].product)
                    intent.putExtra("Type", aaData[position].type)
                    context.startActivity(intent)
                } else if (aaData[position].product == "Weekly CFR China Prices") {
                    val intent = Intent(context, AsiaDetail_Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("region", region)
                    intent.putExtra("header", aaData[position].product)
                    intent.putExtra("Type", aaData[position].type)
                    context.startActivity(intent)
                }
            } else if (region == "US") {

                if (aaData[position].product == "AROMATICS PRICES") {
                    val intent = Intent(context, AsiaDetail_Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("region", region)
                    // The header is rewritten here: "AROMATICS PRICES" is shown as "Aromatics
                    // Prices".
                    intent.putExtra("header", "Aromatics Prices")
                    intent.putExtra("Type", aaData[position].type)
                    context.startActivity(intent)
                } else if (aaData[position].product == "LATIN AMERICA PRICES") {
                    val intent = Intent(context, AsiaDetail_Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("region", region)
                    // Likewise "LATIN AMERICA PRICES" is sent as "Latin America Prices".
                    intent.putExtra("header", "Latin America Prices")
                    intent.putExtra("Type", aaData[position].type)
                    context.startActivity(intent)
                }
            }
        })
    }

    /**
     * Row count is aaData.size. No method here calls notify, so a caller that changes aaData must
     * notify the adapter itself.
     */
    override fun getItemCount(): Int {
        return aaData.size
    }

}
