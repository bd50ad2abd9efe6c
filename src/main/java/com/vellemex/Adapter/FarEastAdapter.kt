/*
 * Shows a list of Far East price rows, each with a grade, a price and a bracketed change coloured
 * by the sign of the change, and opens the chart screen when a row is tapped. onCreateViewHolder
 * inflates the row layout, and the ViewHolder finds its views and records the row's default
 * background and change colour once, before any binding. onBindViewHolder picks the colours, fills
 * in the text for the known type strings, and attaches a click listener. That listener builds an
 * Intent from the row, the adapter's type and its product, then starts Chart_Activity.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.FarEastPriceData
import com.vellemex.R

class FarEastAdapter(var context: Context, var europeData: List<FarEastPriceData>, var type: String, var product: String, var toast: Toast?) : RecyclerView.Adapter<FarEastAdapter.ViewHolder>() {

    var zero = "0"

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it here.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.europe_price_two_child, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.productName.text = product + " "
        // The product label is filled in but then always hidden, so it never shows in the row.
        holder.productName.visibility = View.GONE

        // diffPrice must be non-null and parse as a number, or binding throws; a diff of exactly
        // zero restores the layout's own colours.
        if (europeData[position].diffPrice!!.toDouble() < 0) {

            holder!!.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceRed))


        } else if (europeData[position].diffPrice!!.toDouble() > 0) {

            //BINDING COLOR CODING
            holder!!.txtView.setBackgroundColor(context.resources.getColor(R.color.green))
            //BINDING COLOR CODING TEXT
            holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceGreen))


        } else {
            // Recycled holders may still carry red or green from an earlier row, so a zero diff
            // rebuilds the background captured at creation; newDrawable gives this view its own
            // drawable instead of sharing one.
            holder.txtView.background = holder.defaultViewBackground?.newDrawable()
            holder.txtChange1.setTextColor(holder.defaultChangeColors)
        }
        // Text is set only for these case-insensitive type values; for any other type the grade,
        // price and change keep whatever text the holder last had.
        if (type.equals("feedstock", ignoreCase = true) || type.equals("feasea", ignoreCase = true)) {
            holder.txtGrade!!.text = europeData[position].product
            holder.txtPrice1!!.text = europeData[position].price
            // A zero fraction is dropped: "-5.00" splits into "-5" and "00", which parses to 0, so
            // it shows "(-5)", while "-5.25" keeps its fraction and shows "(-5.25)".
            if (europeData[position].diffPrice!!.contains(".")) {
                val price = europeData[position].diffPrice!!.split(".")
                if (price[1].toDouble() > 0) {
                    holder.txtChange1!!.text = "(" + europeData[position].diffPrice + ")"
                } else {
                    holder.txtChange1!!.text = "(" + price[0] + ")"
                }
            } else {
                holder.txtChange1!!.text = "(" + europeData[position].diffPrice + ")"
            }
        } else if (type.equals("weekly china", true) || type.equals("weekly china feedstock", true) || type.equals("CNF Feedstock", true)) {
            holder.txtGrade!!.text = europeData[position].product
            holder.txtPrice1!!.text = europeData[position].price
            if (europeData[position].diffPrice!!.contains(".")) {
                val price = europeData[position].diffPrice!!.split(".")
                if (price[1].toDouble() > 0) {
                    holder.txtChange1!!.text = "(" + europeData[position].diffPrice + ")"
                } else {
                    holder.txtChange1!!.text = "(" + price[0] + ")"
                }
            } else {
                holder.txtChange1!!.text = "(" + europeData[position].diffPrice + ")"
            }
        }
        // The listener is replaced on every bind and captures this bind's position, so it reads
        // the row that was bound here.
        holder.lnrTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {


                // Cancelling the shared toast before leaving stops a message from this screen from
                // lingering over the chart.
                if (toast != null) {
                    toast!!.cancel()
                }
                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("region", "Asia")
                intent.putExtra("grade", europeData[position].graphparam)
                intent.putExtra("country", "")
                intent.putExtra("unit", europeData[position].unit)
                // The raw diff string is passed on as "color", so the chart screen gets the change
                // value rather than a colour.
                intent.putExtra("color", java.lang.String.valueOf(europeData[position].diffPrice))

                // Only the first matching branch runs, and a type that matches none of them sends
                // no pdctName.
                when {
                    type == "feasea" -> {
                        if (product == "PET") {
                            intent.putExtra("pdctName", "NEA/SEA >> ${europeData[position].product}")
                        } else {
                            intent.putExtra("pdctName", "FEA/SEA >> ${europeData[position].product}")
                        }
                    }
                    type.equals("weekly china", ignoreCase = true) -> {
                        intent.putExtra("pdctName", "Weekly China >> ${europeData[position].product}")
                    }
                    type.equals("weekly china feedstock", ignoreCase = true) ->

                        if (type == "weekly china feedstock" && product == "Intermediates"){
                            intent.putExtra("pdctName", "Weekly China Intermediate >> ${europeData[position].product}")
                        }else {

                            intent.putExtra("pdctName", "Weekly China Feedstock >> ${europeData[position].product}")
                        }
                    // This is the only branch that also sends the row's product as itemProduct.
                    type == "cnf feedstock" -> {
                        intent.putExtra("pdctName", "CNF Feedstock >> ${europeData[position].product}")
                        intent.putExtra("itemProduct", europeData[position].product)

                    }
                    type == "feedstock" ->
                        intent.putExtra("pdctName", "Feedstock >> ${europeData[position].product}")
                }



                // For feedstock, Type is the row's own subcategory; every other type sends the
                // adapter's type string.
                if (type == "feedstock") {

                    intent.putExtra("Type", europeData[position].subcategory)

                } else {

                    intent.putExtra("Type", type)

                }

                intent.putExtra("product", product)
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent)

            }
        })
    }


    override fun getItemCount(): Int {
        return europeData.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            Log.i("The data are ", "data3")
        }

        val txtGrade: CustomTextView = view.findViewById(R.id.txtGrade) as CustomTextView
        val txtPrice1: CustomTextView = view.findViewById(R.id.txtPrice) as CustomTextView
        val txtChange1: CustomTextView = view.findViewById(R.id.txtChange) as CustomTextView
        var txtView: TextView = view.findViewById(R.id.view) as TextView
        /**
         * This is captured at construction, before any bind changes the colour, so the zero-diff
         * case can restore the layout's original look.
         */
        val defaultViewBackground: Drawable.ConstantState? = txtView.background?.constantState
        /**
         * The layout's original text colours are kept here for the same reason, so a zero diff can
         * undo red or green text.
         */
        val defaultChangeColors = txtChange1.textColors
        var lnrTop: LinearLayout = view.findViewById(R.id.lnrTop) as LinearLayout
        var lnrStatus: LinearLayout = view.findViewById(R.id.lnrStatus) as LinearLayout
        val productName: CustomTextView = view.findViewById(R.id.txtProductName) as CustomTextView

    }

}
