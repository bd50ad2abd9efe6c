/*
 * Binds a list of CIFPrice_IndiaData records into rows of the cif_india_child layout, showing each
 * record's product and priceDate. RecyclerView drives the flow: getItemCount sizes the list,
 * onCreateViewHolder inflates a row and onBindViewHolder fills it and attaches a click listener.
 * When checkClick is true, a tap starts a price activity with the adapter's product and the row's
 * product and type as extras; otherwise it calls Utilities.callFragmentManager.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.CFRSouthAsia_Activity
import com.vellemex.Activity.CIF_Price_Domestic_Activity
import com.vellemex.Model.CIFPrice_IndiaData
import com.vellemex.R
import com.vellemex.Utilities

/**
 * The context loads the font asset and starts activities, product is passed through unchanged as
 * the "product" extra, and checkClick picks the click branch.
 */
class CIFIndia_Adapter(
    var context: Context,
    var cifPrice: List<CIFPrice_IndiaData>, var product: String, var checkClick: Boolean
) : RecyclerView.Adapter<CIFIndia_Adapter.itemView>() {
    var fontAwesomeFont: Typeface
    var bundle: Bundle? = null
    var strData: String? = null
    var strType: String? = null
    var images: IntArray? = null
    var news: Array<String>? = null
    var region: String? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null


    init {
        fontAwesomeFont = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
    }

    /**
     * Looks up the three row views once when the holder is created, so rebinding a recycled row
     * needs no further findViewById calls.
     */
    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        var txtHeading: TextView
        var txtDate: TextView

        var rltMain: RelativeLayout

        init {
            txtHeading = view.findViewById<View>(R.id.txtHeading) as TextView
            txtDate = view.findViewById<View>(R.id.txtDate) as TextView

            rltMain = view.findViewById<View>(R.id.rltMain) as RelativeLayout
            Log.i("The data are ", "data3")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): itemView {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.cif_india_child, viewGroup, false)
        return itemView(view)
    }

    override fun onBindViewHolder(holder: itemView, position: Int) {
        holder.txtHeading.setText(cifPrice!!.get(position).product)
        holder.txtDate.setText(cifPrice!!.get(position).priceDate)

        holder.rltMain.setOnClickListener {
            if (checkClick) {
                // The match is exact and case-sensitive, so a product of "Indian producer prices"
                // falls through to CFRSouthAsia_Activity.
                if (cifPrice!!.get(position).product.equals("Indian Producer Prices")) {
                    val intent = Intent(context, CIF_Price_Domestic_Activity::class.java)
                    // This flag is needed because the context may not be an Activity, and starting
                    // an activity from a non-Activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("product", product)
                    intent.putExtra("header", cifPrice.get(position).product)
                    intent.putExtra("Type", cifPrice.get(position).type)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, CFRSouthAsia_Activity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("product", product)
                    intent.putExtra("header", cifPrice.get(position).product)
                    intent.putExtra("Type", cifPrice.get(position).type)
                    context.startActivity(intent)
                }

            } else {
                // Clicks are disabled: hand a null fragment to the fragment manager helper
                var fragment: Fragment? = null
                Utilities.callFragmentManager(context, fragment)

            }

        }
    }

    override fun getItemCount(): Int {
        return cifPrice.size
    }

}
