/*
 * Lists EnergyData products as tappable rows in a RecyclerView, with one energy_dapter_row per
 * item showing the product name. onCreateViewHolder inflates the row and the holder looks up its
 * views. onBindViewHolder then sets the name and a click listener that opens CMS_Offer_Activity
 * with the product's id and name.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.CMS_Offer_Activity
import com.vellemex.Model.EnergyData
import com.vellemex.R

import java.util.ArrayList

class Offer_Cms_Adapter(var context: Context?, var energyList: ArrayList<EnergyData>) : RecyclerView.Adapter<Offer_Cms_Adapter.ViewHolder>() {
    var fontAwesomeFont: Typeface? = null

    var news: Array<String?>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var lnrNaphtha: LinearLayout? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtType:TextView
        // clickable row layout of this holder
        val lnrRow: LinearLayout

        //Initializing Views
        init { txtType = view.findViewById(R.id.txtType) as TextView
            lnrRow = view.findViewById(R.id.lnrNaphtha) as LinearLayout
            // Every holder creation overwrites this adapter-level field, so it ends up holding the
            // row of the most recently created holder.
            lnrNaphtha = lnrRow
        }       }

    override fun onCreateViewHolder(viewGroup: ViewGroup,position: Int): Offer_Cms_Adapter.ViewHolder {

        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val childview = layoutInflater.inflate(R.layout.energy_dapter_row, viewGroup,false)
        context?.let {
             // The typeface is read from assets again on each holder creation, and only while
             // context is non-null.
             fontAwesomeFont = Typeface.createFromAsset( context!!.getAssets(), "fontawesome-webfont.ttf" )
        }
        return ViewHolder(childview)

    }

    override fun onBindViewHolder(holder: Offer_Cms_Adapter.ViewHolder,position: Int) {

        holder.txtType.setText(energyList[position].product);
        // The listener reads energyList at click time, using the position captured when this row
        // was bound.
        holder.lnrRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val offerIntent = Intent(context, CMS_Offer_Activity::class.java)
                offerIntent.putExtra("productId", energyList[position].productID)
                // For a product named Diesel, the heading becomes "Offer Prices >> Diesel".
                offerIntent.putExtra("heading","Offer Prices >> " + energyList[position].product)
                offerIntent.putExtra("product",energyList[position].product)
                // context must be non-null when the row is tapped, or the forced unwrap throws.
                context!!.startActivity(offerIntent)

            }
        })

    }

    override fun getItemCount(): Int {
        return energyList.size
    }


}
