/*
 * Shows a list of ChemicalBulk2 rows in a RecyclerView, using the same row layout for every item.
 * onCreateViewHolder inflates a row, and the ViewHolder looks up its child views once.
 * onBindViewHolder then fills in the product, region, INR price, USD price and change, and colors
 * the change text and an indicator view by the sign of the change. The market value is kept but
 * does not affect any step here.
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

class ChemicalDetailBulkAdapter(
    var context: Context,
    var europeData: ArrayList<ChemicalBulk2>,
    var market : String,
) :
    RecyclerView.Adapter<ChemicalDetailBulkAdapter.ViewHolder>() {
    /**
     * Holds the row most recently inflated by onCreateViewHolder; each call replaces it.
     */
    var v: View? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        v = LayoutInflater.from(viewGroup.context).inflate(R.layout.chemical_detail_adapter_bulk_new, viewGroup, false)



        return ViewHolder(v!!)
    }

    override fun getItemCount(): Int {
        return europeData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtProduct?.text = europeData[position].Product2
        holder.txt_region?.text = europeData[position].Region2
        // toString turns both price values into text before they are shown.
        holder.txtPrice?.text = europeData[position].INRPrice2.toString()
        holder.txtusdmt?.text = europeData[position].USDPrice2.toString()
        // The change is shown in parentheses, so -12.5 appears as "(-12.5)".
        holder.txtChange?.text = "("+europeData!![position].Change2+")"
        // Change2 must be non-null for every row, because the !! throws NullPointerException on a
        // null value.
        val change :  Double =  europeData!![position].Change2!!
        // Below zero picks priceRed, above zero picks priceGreen, and exactly zero picks
        // centerColor. For example -3.0 turns red and 0.0 takes the center color. The indicator
        // background and the change text always share one color.
        if (change < 0)
        {
            holder.txtView?.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChange?.setTextColor(context.resources.getColor(R.color.priceRed))
        }else if (change > 0)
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

    /**
     * Child views are found once per holder, so binding does not repeat findViewById. The safe
     * casts leave a field null when its id is missing, and the bind's ?. calls then skip it.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        var txtProduct: CustomTextView? = null
        var txt_region: CustomTextView? = null
        var txtPrice: CustomTextView? = null
        var txtChange: CustomTextView? = null
        var txtusdmt: CustomTextView? = null

        var lnrChild: LinearLayout? = null
        var lnrStatus: LinearLayout? = null
        /**
         * The view whose background shows the change color.
         */
        var txtView: TextView? = null

        init {
            Log.i("The data are ", "data3")
            txtProduct = v.findViewById<View>(R.id.txtGrade) as CustomTextView?
            txt_region = v.findViewById<View>(R.id.chem_region) as CustomTextView?

            txtPrice = v.findViewById<View>(R.id.txtPrice) as CustomTextView?

            txtChange = v.findViewById<View>(R.id.txtChange) as CustomTextView?
            txtusdmt = v.findViewById<View>(R.id.txtusdmt) as CustomTextView?

            lnrChild = v.findViewById<View>(R.id.lnrChild) as LinearLayout?
            lnrStatus = v.findViewById<View>(R.id.lnrStatus) as LinearLayout?
            txtView = v.findViewById<View>(R.id.view) as TextView?
        }
    }
}
