/*
 * Binds each OpenMarket entry to a row showing its upper-cased product, its price and its change
 * in brackets, and tints the row marker and change text red or green by the change's sign. Each
 * ViewHolder saves its marker background and change-text colors when it is created, so a recycled
 * row whose change is zero can be put back to its inflated look.
 */
package com.vellemex.Adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.OpenMarket
import com.vellemex.R

/**
 * Rows are read by index straight from europeData on each bind, and the list is not copied.
 */
class EuropeChemicalAdapter(var context: Context, var europeData: ArrayList<OpenMarket>) : RecyclerView.Adapter<EuropeChemicalAdapter.ViewHolder>() {
   var product: String? = null
    var toast: Toast? = null
   var zero="0"
   var type:String?=null
   override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
       val v = LayoutInflater.from(viewGroup.context)
               .inflate(R.layout.europe_price_two_child, viewGroup, false)
       return ViewHolder(v)
   }

   override fun onBindViewHolder(holder: ViewHolder, position: Int) {

       // The product must not be null, or the !! throws.
       holder.txtGrade.text = europeData[position].product!!.toUpperCase()
       holder.txtPrice1.text = europeData[position].price
       // A diff of "-1.5" shows as "(-1.5)".
       holder.txtChange1.text = "(" + europeData[position].diffprice + ")"

          // Parses the diff as a number, so null throws and a non-numeric string throws
          // NumberFormatException. A zero diff restores the row's original colors.
          if (europeData[position].diffprice!!.toDouble() < 0) {
              holder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
              holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceRed))
          } else if (europeData[position].diffprice!!.toDouble() > 0) {
              holder.txtView.setBackgroundColor(context.resources.getColor(R.color.green))
              holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceGreen))
          } else {
              // newDrawable builds a fresh drawable from the saved constant state, so rows do not
              // share one drawable instance. If the marker had no background, the null-safe call
              // sets it to null.
              holder.txtView.background = holder.defaultViewBackground?.newDrawable()
              holder.txtChange1.setTextColor(holder.defaultChangeColors)
          }


   }
    override fun getItemCount(): Int {
        return europeData.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            Log.i("The data are ", "data3")

        }

        val txtGrade = view.findViewById<View>(R.id.txtGrade) as CustomTextView
        val txtPrice1 = view.findViewById<View>(R.id.txtPrice) as CustomTextView
        val txtChange1 = view.findViewById<View>(R.id.txtChange) as CustomTextView
        var txtView:TextView
        var lnrTop:LinearLayout
        var lnrStatus:LinearLayout
        private val productName = view.findViewById<View>(R.id.txtProductName) as CustomTextView

        init {
            txtView = view.findViewById<View>(R.id.view) as TextView
            lnrTop = view.findViewById<View>(R.id.lnrTop) as LinearLayout
            lnrStatus = view.findViewById<View>(R.id.lnrStatus) as LinearLayout
        }

        /**
         * Property initializers and init blocks run in source order, so these two must stay below
         * the init block that assigns txtView, which they read.
         */
        val defaultViewBackground = txtView.background?.constantState
        val defaultChangeColors = txtChange1.textColors
    }

}
