/*
 * Shows OpenMarket entries in a RecyclerView as rows of region and date, inflating
 * open_market_products for each holder. Binding fills the two text views and attaches a click
 * listener. A tap stores the row's region in the adapter and opens OpenMarket_Detail_Activity with
 * that region and a header built from it.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.OpenMarket_Detail_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.OpenMarket
import com.vellemex.R

import java.util.ArrayList

class OpenMarketAdapter(
    var context: Context,
    var europeData: ArrayList<OpenMarket>
) : RecyclerView.Adapter<OpenMarketAdapter.ViewHolder>() {
    /**
     * Set only by a row tap, so it holds the region of the last tapped row, or null before any
     * tap.
     */
    var region: String? = null
    var fragment: Fragment? = null
    var bundle: Bundle? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtProduct: CustomTextView = view.findViewById(R.id.txtProduct)
        val txtDate: CustomTextView = view.findViewById(R.id.txtDate)
        /**
         * Never looked up from the view, so it stays null.
         */
        val txtFont: CustomTextView? = null
        var rltMain: LinearLayout =
            view.findViewById(R.id.id_llmain)

        init {
            // Logs once each time RecyclerView creates a holder, not on each bind.
            Log.i("The data are ", "data3")
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val childview: View =
            layoutInflater.inflate(R.layout.open_market_products, viewGroup, false)
        return ViewHolder(childview)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtProduct.text = europeData[position].region
        holder.txtDate.text = europeData[position].date
        holder.rltMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                region = europeData[position].region
                val openmarketintent = Intent(context, OpenMarket_Detail_Activity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity, such as an application context.
                openmarketintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openmarketintent.putExtra("Region", region)
                // A row whose region is Europe gives the header "Open Market Prices >> Europe".
                openmarketintent.putExtra("header", "Open Market Prices >> " + region)
                context.startActivity(openmarketintent)
            }
        })
    }

    override fun getItemCount(): Int {
        return europeData.size
    }


}
