/*
 * Lists one row per market entry, showing each entry's product name and price date, and turns a
 * tap on a row into a launch of a price-detail screen. onBindViewHolder fills the two text views
 * and installs a click listener. The listener reads the product at the bound position, compares it
 * case-insensitively with a fixed set of names, and builds an Intent whose target activity and
 * extras depend on which name matched. The product field carries the tapped name from that
 * comparison into the extras.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chemical_Bulk_Detail_Activity
import com.vellemex.Activity.Chemical_Drum_Detail_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.OpenMarket
import com.vellemex.R

/**
 * europeData is read directly by getItemCount and onBindViewHolder, so after the list changes the
 * caller must notify the adapter for the rows to match it.
 */
class ChemicalAdapter(var context: Context, var europeData: ArrayList<OpenMarket>) : RecyclerView.Adapter<ChemicalAdapter.ViewHolder>() {

    var fragment: Fragment? = null
    var bundle: Bundle? = null
    /**
     * Overwritten on every tap before the name checks, so it holds the most recently tapped
     * product rather than the product of any particular row.
     */
    var product: String?=null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.cif_india_child, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtProduct.text = europeData.get(position).product
        holder.txtDate.text = europeData.get(position).priceDate

        // The listener is set again on every bind, replacing the one left from the row's previous
        // item, and uses the position passed to this bind. A product that matches none of the
        // names below, or a null product, makes the tap do nothing.
        holder.rltMain.setOnClickListener {
            product = europeData.get(position).product
            if (product.equals("India (Bulk)", true)) {
                val intent = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                // NEW_TASK lets startActivity succeed when context is not an Activity, such as an
                // application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("type", europeData.get(position).type)
                intent.putExtra("market", "bulk")
                intent.putExtra("Header","India (Bulk) Prices")
                context.startActivity(intent)
            }else if (product.equals("Mumbai", true)) {
                // Mumbai opens the same bulk activity as India (Bulk) but sends market "drum" and
                // the product name, so its header becomes "Mumbai Chemical (Drum) Prices".
                val intent = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("product", product)
                intent.putExtra("type", europeData.get(position).type)
                intent.putExtra("market", "drum")
                intent.putExtra("Header",product+" Chemical (Drum) Prices")
                context.startActivity(intent)
            }
            else if (product.equals("CFR China", true)) {
                // Both CFR entries send fixed type and market strings instead of the item's type,
                // and open the drum activity. These are the same strings that
                // ChemicalDetailAdapter compares its market against.
                val intent = Intent(context, Chemical_Drum_Detail_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("type", "cfr china")
                intent.putExtra("market", "cfr china")
                intent.putExtra("Header", "CFR China Prices")
                context.startActivity(intent)
            }
            else if (product.equals("CFR South East Asia", true)) {
                val intent = Intent(context, Chemical_Drum_Detail_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("type", "CFR south east asia")
                intent.putExtra("market", "CFR south east asia")
                intent.putExtra("Header", "CFR South East Asia Prices")
                context.startActivity(intent)
            }
            else if (product.equals("Ahmedabad", true)) {
                // Ahmedabad, Kolkata, Delhi and Chennai each send product, type, a drum header and
                // region "Asia". Unlike Mumbai, they send no market extra.
                val intent = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("product", product)
                intent.putExtra("Header",product+" Chemical (Drum) Prices")
                intent.putExtra("region","Asia")
                intent.putExtra("type", europeData.get(position).type)

                context.startActivity(intent)
            }
            else if (product.equals("Kolkata", true)) {
                val intent = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("product", product)
                intent.putExtra("Header",product+" Chemical (Drum) Prices")
                intent.putExtra("region","Asia")
                intent.putExtra("type", europeData.get(position).type)

                context.startActivity(intent)
            }
            else if (product.equals("Delhi", true)) {
                val intent = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("product", product)
                intent.putExtra("Header",product+" Chemical (Drum) Prices")
                intent.putExtra("region","Asia")
                intent.putExtra("type", europeData.get(position).type)

                context.startActivity(intent)
            }
            else if (product.equals("Chennai", true)) {
                val intent = Intent(context, Chemical_Bulk_Detail_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("product", product)
                intent.putExtra("Header",product+" Chemical (Drum) Prices")
                intent.putExtra("region","Asia")
                intent.putExtra("type", europeData.get(position).type)

                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return europeData.size
    }

    /**
     * Looks up the row's views once per inflated view so that later binds reuse them. rltMain is
     * the row container that receives the click listener.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtProduct: CustomTextView
        val txtDate: CustomTextView
        private var txtFont: CustomTextView? = null
        lateinit var rltMain: RelativeLayout

        init {
            Log.i("The data are ","data3")
            txtProduct = v.findViewById(R.id.txtHeading)
            txtDate = v.findViewById(R.id.txtDate)

            rltMain = v.findViewById(R.id.rltMain)
        }
    }

}
