/*
 * Shows ChemicalBulk2 rows in a RecyclerView whose row layout and binding depend on the market
 * string given when the adapter is built. onCreateViewHolder and onBindViewHolder test market
 * against the same names in the same order. "cfr china" and "CFR south east asia" share one
 * layout, while "bulk" and "drum" each get their own. Only the drum branch writes data into the
 * holder, so rows for the other names keep the content of their inflated layout.
 */
package com.vellemex.Adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.ChemicalBulk2
import com.vellemex.R

class ChemicalDrumMumbaiAdapter(
    var context: Context,
    var europeData: ArrayList<ChemicalBulk2>,
    var market : String,
) :
    RecyclerView.Adapter<ChemicalDrumMumbaiAdapter.ViewHolder>() {
    /**
     * Row most recently inflated by onCreateViewHolder.
     */
    var v: View? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // equals with ignoreCase set to true matches any letter case, so "CFR China" selects the
        // same layout as "cfr china".
        if (market.equals("cfr china",true) || market.equals("CFR south east asia",true))
        {
            v = LayoutInflater.from(viewGroup.context).inflate(R.layout.chemical_child_layout, viewGroup, false)
        }
        else if (market.equals("bulk",true))
        {
            v = LayoutInflater.from(viewGroup.context).inflate(R.layout.chemical_detail_adapter_bulk, viewGroup, false)
        }
        else if (market.equals("drum",true))
        {
            v = LayoutInflater.from(viewGroup.context).inflate(R.layout.europe_price_two_child, viewGroup, false)
        }


        return ViewHolder(v!!)
    }

    override fun getItemCount(): Int {
        return europeData.size
    }

    /**
     * The same market checks are repeated so that binding follows the layout chosen at creation.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (market.equals("cfr china",true) || market.equals("CFR south east asia",true))
        {

        }
        else if (market.equals("bulk",true))
        {

        }
        else if (market.equals("drum",true))
        {
            // Product2 must be non-null, and it is shown in upper case.
            holder.txtProduct?.text = europeData[position].Product2!!.toUpperCase()
            holder.txtPrice?.text = europeData[position].INRPrice2
            // A null Change2 is shown as "(null)".
            holder.txtChange?.text = "("+europeData!![position].Change2+")"


            // The sign is read from the text form, so -4.5 gives "-4.5" and turns red, and -0.0
            // also turns red. A null Change2 gives "null", and the next check turns it into 0.0,
            // which is not above zero, so it falls through to centerColor.
            if(europeData!![position].Change2.toString().startsWith("-"))
            {
                holder.txtView?.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChange?.setTextColor(context.resources.getColor(R.color.priceRed))
            }else if((europeData!![position].Change2 ?: 0.0) > 0)
            {
                holder.txtView?.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChange?.setTextColor(context.resources.getColor(R.color.priceGreen))
            }
            else
            {
                holder.txtView?.setBackgroundColor(context.resources.getColor(R.color.centerColor))
                holder.txtChange?.setTextColor(context.resources.getColor(R.color.centerColor))
            }

        }
    }

    /**
     * Each market inflates a different layout, so which of these fields end up non-null depends on
     * the market. A field whose id is missing from that layout stays null.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        var txtProduct: CustomTextView? = null
        var txt_region: CustomTextView? = null
        var txtPrice: CustomTextView? = null
        var txtChange: CustomTextView? = null

        var lnrChild: LinearLayout? = null
        var lnrStatus: LinearLayout? = null
        var txtView: TextView? = null

        init {
            Log.i("The data are ", "data3")
            txtProduct = v.findViewById<View>(R.id.txtGrade) as CustomTextView?
            txt_region = v.findViewById<View>(R.id.chem_region) as CustomTextView?

            txtPrice = v.findViewById<View>(R.id.txtPrice) as CustomTextView?

            txtChange = v.findViewById<View>(R.id.txtChange) as CustomTextView?

            lnrChild = v.findViewById<View>(R.id.lnrChild) as LinearLayout?
            lnrStatus = v.findViewById<View>(R.id.lnrStatus) as LinearLayout?
            txtView = v.findViewById<View>(R.id.view) as TextView?
        }
    }
}
