/*
 * Shows Indian producer prices in a RecyclerView, with an optional note row at the end, and opens
 * a chart screen when a price row is tapped. getItemCount and getItemViewType decide which
 * positions are price rows and which one is the footer. onCreateViewHolder inflates the matching
 * layout into an itemView or footerView, and onBindViewHolder fills it from ciFPrice or from the
 * stored note. A row tap cancels the held toast, if any, and calls viewGraph, which packs the
 * row's data into an Intent for Chart_Activity.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.IndianProducesPricesData
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

class IndianProducerPriceAdapter(
    var context: Context,
    ciFPrice: List<IndianProducesPricesData>,
    var type: String,
    var product: String,
    var toast: Toast?,
    private val isFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor list is cast rather than copied, so callers must pass an ArrayList or
     * construction throws, and the adapter then shares that list with the caller.
     */
    var ciFPrice: ArrayList<IndianProducesPricesData> = ciFPrice as ArrayList<IndianProducesPricesData>
    var fontAwesomeFont: Typeface? = null
    var sharedPrefrence: SharedPrefrence
    var news: Array<String>? = null
    var images: IntArray? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null


    init {
        // Built from the adapter's context; onBindViewHolder reads the footer note through it
        // under the key "note".
        sharedPrefrence = SharedPrefrence(context)
    }


    /**
     * viewType comes from getItemViewType, so only VIEW_FOOTER gets the footer layout and every
     * other value gets a price row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowView1: View


        return if (viewType == VIEW_FOOTER) {
            rowView1 = LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            footerView(rowView1)
        } else {
            //Inflating recycle view item layout
            rowView1 = LayoutInflater.from(context).inflate(R.layout.indian_producer_prices_layout, viewGroup, false)
            itemView(rowView1)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Check Android's version
        val currentapiVersion = Build.VERSION.SDK_INT

        if (holder is footerView) {
            holder.note.text = sharedPrefrence.retrive("note")
        } else {
            // Any holder that is not a footerView was made by onCreateViewHolder as an itemView,
            // so this cast holds and lets the lines below use the row's views.
            holder as itemView

            holder.productName.text = ciFPrice[position].product
            holder.price.text = ciFPrice[position].price
            // Wraps the change in brackets, so a diffPrice of "-2.5" shows as "(-2.5)"; its sign
            // then picks the color below.
            holder.difference.text = "(" + ciFPrice[position].diffPrice + ")"
            // diffPrice must parse as a number; otherwise parseDouble throws. A value of exactly 0
            // gets the no-change color.
            if (java.lang.Double.parseDouble(ciFPrice[position].diffPrice) < 0) {
                holder.difference.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (java.lang.Double.parseDouble(ciFPrice[position].diffPrice) > 0) {
                holder.difference.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.difference.setTextColor(context.resources.getColor(R.color.price_no_change))
            }

            // The listener keeps the position passed to this bind, so the row opens the chart for
            // the item it showed when bound.
            holder.linrRow.setOnClickListener {
                if(toast!=null){
                    toast!!.cancel()
                }

                // The row's product is passed both as grade and as the label, and its diffPrice
                // goes out under the "color" extra.
                viewGraph(
                    product, ciFPrice[position].product,
                    ciFPrice[position].diffPrice,
                    type, "India", ciFPrice[position].product
                )
            }

        }


    }


    //navigating to Chart_activity
    private fun viewGraph(
        product: String, grade: String?, color: String?, type: String, country: String,
        productLabel: String?
    ) {

        val intent = Intent(context, Chart_Activity::class.java)
        intent.putExtra("grade", grade)
        intent.putExtra("product", product)
        intent.putExtra("country", country)
        intent.putExtra("unit", "Rs/kg")
        intent.putExtra("pdctName", "Indian Producer >> $productLabel")
        intent.putExtra("color", color)
        intent.putExtra("region", "Asia")
        intent.putExtra("Type", "Cif India")
        // Lets startActivity run from a context that is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)

    }


    /**
     * Holds the views of one price row; only the views looked up in init are set, and the city
     * fields stay null.
     */
    inner class itemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtCategory: CustomTextView
        var productName: CustomTextView
        var price: CustomTextView
        var difference: CustomTextView
        var linrRow: RelativeLayout
        private var txtDelhi: CustomTextView? = null
        private var txtBanglore: CustomTextView? = null
        private var txtMumbai: CustomTextView? = null
        private var txtKolkata: CustomTextView? = null
        private var txtAhmd: CustomTextView? = null
        private var txtJaipur: CustomTextView? = null

        private var txtDelhiPrice: CustomTextView? = null
        private var txtBanglorePrice: CustomTextView? = null
        private var txtMumbaiPrice: CustomTextView? = null
        private var txtKolkataPrice: CustomTextView? = null
        private var txtAhmdPrice: CustomTextView? = null
        private var txtJaipurPrice: CustomTextView? = null

        init {
            Log.i("The data are ", "data3")
            txtCategory = itemView.findViewById<View>(R.id.category) as CustomTextView
            productName = itemView.findViewById<View>(R.id.product) as CustomTextView
            price = itemView.findViewById<View>(R.id.price) as CustomTextView
            difference = itemView.findViewById<View>(R.id.diff) as CustomTextView
            linrRow = itemView.findViewById<View>(R.id.linrRow) as RelativeLayout
        }

    }


    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {

        var note: TextView

        init {
            note = v.findViewById<View>(R.id.note) as TextView
        }
    }


    /**
     * A position is the footer only when the flag is on and it is the last one; with the flag off,
     * every position is a price row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM


    }

    /**
     * With 3 prices and the footer on, itemCount is 4, so position 3 is the footer and positions 0
     * to 2 index ciFPrice.
     */
    private fun isFooter(position: Int): Boolean {
        return position == itemCount - 1
    }

    override fun getItemCount(): Int {

        // The footer adds one position after the prices, so an empty list with the footer on still
        // shows one row, the note.
        val footerCount = if (isFooter) 1 else 0
        return ciFPrice.size + footerCount

    }

    companion object {

        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }
}
