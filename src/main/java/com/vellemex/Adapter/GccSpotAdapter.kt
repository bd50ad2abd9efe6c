/*
 * Shows a list of GCCSpot price records as rows in a RecyclerView, one row per record with its
 * grade, USD price and change, and AED price and change. The constructor stores the context and
 * list, onCreateViewHolder inflates a row and its ViewHolder looks up the row's views once, and
 * onBindViewHolder formats the record's strings and colours the row by the sign of each change.
 * getItemCount ties the number of rows to the list's size.
 */
package com.vellemex.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.GCCSpot
import com.vellemex.R

/**
 * The constructor list is kept by reference through the cast in init, not copied, so the rows read
 * the same list object the caller passed.
 */
class GccSpotAdapter(context: Context, gccSpots: List<GCCSpot>?) : RecyclerView.Adapter<GccSpotAdapter.ViewHolder>() {
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var images: IntArray? = null
    var news: Array<String>? = null
    var region: String? = null
    var context: Context
    var gccSpots: ArrayList<GCCSpot>
    var fontAwesomeFont: Typeface? = null
    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.me_gccspot_child, viewGroup, false)
        return ViewHolder(v)
    }

    @SuppressLint("ResourceAsColor", "SdCardPath")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val sdk = Build.VERSION.SDK_INT

        holder.txtGrade.text = gccSpots[position].grade
        // The USD price and both changes must be non-null, or the not-null assertions throw; for
        // "12.50" the split gives "12" and "50", and since 50 is above zero the full string is
        // shown.
        val usdPrice = gccSpots[position].uSDPrice!!
        // A zero fraction is dropped, so "12.00" is shown as "12"
        if (usdPrice.contains(".")) {
            val ss = usdPrice.split(".")
            if (ss[1].toDouble() > 0) {
                holder.txtPriceusd.text = gccSpots[position].uSDPrice
            } else {
                holder.txtPriceusd.text = ss[0]
            }
        } else {

            holder.txtPriceusd.text = gccSpots[position].uSDPrice
        }
        val usdChange: String = gccSpots[position].uSDPriceChange!!
        if (usdChange.contains(".")) {
            val ss = usdChange.split(".")
            // A change with a non-zero fraction is cut to its first five characters, so "+1.2345"
            // shows as "(+1.23)"; one with a zero fraction, such as "0.00", is shown whole.
            if (ss[1].toDouble() > 0) {
                holder.txtChangeUsd.text = "(" + gccSpots[position].uSDPriceChange.toString().take(5) + ")"
            } else {
                holder.txtChangeUsd.text = "(" + gccSpots[position].uSDPriceChange!! + ")"
            }
        } else {
            holder.txtChangeUsd.text = "(" + gccSpots[position].uSDPriceChange + ")"
        }

        // The AED price is shown exactly as stored, with no fraction trimming.
        holder.txtPriceAed.text = gccSpots[position].aEDPrice
        val aedChange: String = gccSpots[position].aEDPriceChange!!
        if (aedChange.contains(".")) {
            val ss = aedChange.split(".")
            // Both branches give the same text, so the AED change is always shown whole in
            // parentheses, e.g. "-3.5" as "(-3.5)".
            if (ss[1].toDouble() > 0) {
                holder.txtChangeAed.text = "(" + gccSpots[position].aEDPriceChange + ")"
            } else {
                holder.txtChangeAed.text = "(" + gccSpots[position].aEDPriceChange!! + ")"
            }
        } else {
            holder.txtChangeAed.text = "(" + gccSpots[position].aEDPriceChange + ")"
        }
        // The sign prefix is checked first: "-" gives red and "+" gives green; an unsigned value
        // is parsed, so "0.75" is green while "0" or "0.00" gets the neutral colours. An unsigned
        // value that is not a number throws here.
        if (gccSpots[position].uSDPriceChange.toString().startsWith("-")) {
            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChangeUsd.setTextColor(context.resources.getColor(R.color.priceRed))
        } else if (gccSpots[position].uSDPriceChange.toString().startsWith("+")) {
            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.green))
            holder.txtChangeUsd.setTextColor(context.resources.getColor(R.color.green))

        } else if (gccSpots[position].uSDPriceChange.toString().toDouble() > 0) {
            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.green))
            holder.txtChangeUsd.setTextColor(context.resources.getColor(R.color.green))
        } else {
            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.centerColor))
            holder.txtChangeUsd.setTextColor(context.resources.getColor(R.color.newsTextDate))
        }
        // The AED change is coloured by the same rule as the USD change, but it sets txtView2 and
        // txtChangeAed.
        if (gccSpots[position].aEDPriceChange.toString().startsWith("-")) {
            holder.txtView2.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChangeAed.setTextColor(context.resources.getColor(R.color.priceRed))
        } else if (gccSpots[position].aEDPriceChange.toString().startsWith("+")) {
            holder.txtView2.setBackgroundColor(context.resources.getColor(R.color.green))
            holder.txtChangeAed.setTextColor(context.resources.getColor(R.color.green))
        } else if (gccSpots[position].aEDPriceChange.toString().toDouble() > 0) {
            holder.txtView2.setBackgroundColor(context.resources.getColor(R.color.green))
            holder.txtChangeAed.setTextColor(context.resources.getColor(R.color.green))
        } else {
            holder.txtView2.setBackgroundColor(context.resources.getColor(R.color.centerColor))
            holder.txtChangeAed.setTextColor(context.resources.getColor(R.color.newsTextDate))
        }
    }

    /**
     * The row count always equals the current size of the stored list.
     */
    override fun getItemCount(): Int {
        return gccSpots.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtGrade: CustomTextView
        val txtPriceusd: CustomTextView
        val txtChangeUsd: CustomTextView
        val txtPriceAed: CustomTextView
        val txtChangeAed: CustomTextView

        var lnrStatus: LinearLayout
        var txtView: TextView
        var txtView2: TextView
        var lnrTop: LinearLayout

        init {
            txtGrade = view.findViewById(R.id.txtGrade)
            txtPriceusd = view.findViewById(R.id.txtPriceusd)
            txtChangeUsd = view.findViewById(R.id.txtChangeUsd)
            txtPriceAed = view.findViewById(R.id.txtPriceAed)
            txtChangeAed = view.findViewById(R.id.txtChangeAed)
            // The ids are crossed: txtView2, which the AED colour sets, is the view with id view1,
            // and txtView, which the USD colour sets, is the view with id view2.
            txtView2=view.findViewById(R.id.view1)
            lnrTop=view.findViewById(R.id.lnrTop)
            lnrStatus=view.findViewById(R.id.lnrStatus)
            txtView=view.findViewById(R.id.view2)



        }
    }

    /**
     * The list passed in must be an ArrayList at runtime, because the cast throws for null or for
     * any other List type.
     */
    init {
        this.context = context
        region = region
        this.gccSpots = gccSpots as ArrayList<GCCSpot>
    }
}
