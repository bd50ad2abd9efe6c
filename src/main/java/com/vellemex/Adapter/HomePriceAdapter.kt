/*
 * Binds a list of HomePriceData rows into a RecyclerView, one row per item, showing the product
 * name, a price and a bracketed change value. The checkClick string passed to the constructor
 * picks the mode. With "true" the price and change are formatted and the change is coloured by its
 * sign; with "false" both are replaced by a lock glyph in a font that onCreateViewHolder loads
 * from the app assets. Any other value leaves both texts as the layout or an earlier bind set
 * them. Each bind reads the item at the given position from homePriceDatas, and the row count
 * follows that list's size.
 */
package com.vellemex.Adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.HomePriceData
import com.vellemex.R

/**
 * checkClick is compared as text, so only the exact strings "true" and "false" select a display
 * mode.
 */
class HomePriceAdapter(var context: Context?, var homePriceDatas: ArrayList<HomePriceData>, var checkClick: String) : RecyclerView.Adapter<HomePriceAdapter.ViewHolder>() {
    var fontAwesomeFont: Typeface? = null
    var fragment: Fragment? = null
    var bundle: Bundle? = null
    var txt2: Array<String>? = null

    /**
     * Looks up the row's text views once, so later binds reuse them; txtStatus is found under the
     * id view, and its background carries the change colour.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val category_price: CustomTextView
        private var view1: View? = null
        var txtStatus: TextView
        val price_detail: CustomTextView
        val difPrice_detail: CustomTextView
        var linearprice_detail: LinearLayout? = null
        var lnrStatus: LinearLayout? = null

        init {
            Log.i("The data are ", "data3")

            category_price = view.findViewById(R.id.txtGrade)
            txtStatus = view.findViewById(R.id.view)
            price_detail = view.findViewById(R.id.txtPrice)
            difPrice_detail = view.findViewById(R.id.txtChange)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.home_price_adapter, viewGroup, false)

        // Reloads the lock font from assets on each inflate; if context is null the font stays
        // null.
        context?.let { fontAwesomeFont = Typeface.createFromAsset(it.assets, "fontawesome-webfont.ttf") }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        viewHolder.category_price.text = homePriceDatas.get(position).product


        if (checkClick == "true") {

            val price = (homePriceDatas[position].price)
            try {
                // A null price throws here and is caught below, which shows the raw price text or
                // a blank.
                if (price!!.contains(".")) {
                    // Splits the price on a literal dot, so "12.345" gives ["12", "345"]; a
                    // non-zero decimal part takes the take(5) branch and shows "12.34".
                    val listItems = price!!.split(".").toTypedArray()
                    val firstVal = listItems[0]
                    if (listItems[1].toDouble() > 0) {
                        // Keep at most the first five characters of a price with decimals
                        viewHolder.price_detail.text = homePriceDatas[position].price.toString().take(5)
                    } else {
                        // A zero decimal part such as "15.00" is printed with no decimals, giving
                        // "15".
                        viewHolder.price_detail.text = java.lang.String.format("%.0f", homePriceDatas[position].price!!.toDouble())
                    }

                } else {
                    // A price with no dot is shown exactly as stored.
                    viewHolder.price_detail.text = homePriceDatas[position].price.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                viewHolder.price_detail.text = price.orEmpty()
            }

            val diffprice = (homePriceDatas[position].diffprice)
            try {
                // The change uses the same split as the price but is never truncated and is
                // wrapped in brackets: "-2.50" shows as "(-2.50)" and "3.0" as "(3)".
                if (diffprice!!.contains(".")) {
                    val listItems = diffprice!!.split(".").toTypedArray()
                    val firstVal = listItems[0]
                    if (listItems[1].toDouble() > 0) {

                        viewHolder.difPrice_detail.text = "(" + homePriceDatas[position].diffprice + ")"
                    } else {
                        viewHolder.difPrice_detail.text = "(" + java.lang.String.format("%.0f", homePriceDatas[position].diffprice!!.toDouble()) + ")"
                    }
                } else {
                    viewHolder.difPrice_detail.text = "(" + homePriceDatas[position].diffprice + ")"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the change is shown without brackets, and a null change shows blank.
                viewHolder.difPrice_detail.text = diffprice.orEmpty()
            }


            // Negative change is shown in red, positive change in green, zero in the neutral colours
            val price_data = homePriceDatas.get(position).diffprice.toString()
            Log.e("price_data", "@--->" + price_data)
            // A null change arrives here as the text "null", which matches neither test and takes
            // the neutral colours, while an unparsable text like "-x" still counts as negative by
            // its leading sign.
            if ((price_data.startsWith("-") || (price_data.toDoubleOrNull() ?: 0.0) < 0)) {

                if (Build.VERSION.SDK_INT < 16) {
                    viewHolder.txtStatus.setBackgroundColor(context!!.resources.getColor(R.color.priceRed))
                    viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.priceRed))


                } else {
                    viewHolder.txtStatus.setBackgroundColor(context!!.resources.getColor(R.color.priceRed))
                    viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.priceRed))

                }
                viewHolder.txtStatus.setBackgroundColor(context!!.resources.getColor(R.color.priceRed))
                viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.priceRed))


            } else if ((price_data.startsWith("+") || (price_data.toDoubleOrNull() ?: 0.0) > 0)) {

                if (Build.VERSION.SDK_INT < 16) {
                    viewHolder.txtStatus.setBackgroundColor(context!!.resources.getColor(R.color.priceGreen))
                    viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.priceGreen))


                } else {
                    viewHolder.txtStatus.setBackgroundColor(context!!.resources.getColor(R.color.priceGreen))
                    viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.priceGreen))


                }
                viewHolder.txtStatus.setBackgroundColor(context!!.resources.getColor(R.color.priceGreen))
                viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.priceGreen))

            } else {
                // A zero change such as "0.00" reaches this branch: the strip takes centerColor
                // and the change text takes newsTextDate.
                viewHolder.txtStatus.setBackgroundColor(context!!.resources.getColor(R.color.centerColor))
                viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.newsTextDate))
            }


        } else if (checkClick == "false") {
            // Locked rows show the lock string for both price and change, in gray and in the asset
            // font.
            viewHolder.price_detail.text = context!!.resources.getString(R.string.lock)
            viewHolder.price_detail.typeface = fontAwesomeFont
            viewHolder.price_detail.setTextColor(context!!.resources.getColor(R.color.gray))

            viewHolder.difPrice_detail.text = context!!.resources.getString(R.string.lock)
            viewHolder.difPrice_detail.setTextColor(context!!.resources.getColor(R.color.gray))
            viewHolder.difPrice_detail.typeface = fontAwesomeFont

        }


    }

    /**
     * One row per entry in homePriceDatas; edits to that list appear only after the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return homePriceDatas.size
    }
}
