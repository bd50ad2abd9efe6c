/*
 * Binds a list of price rows to RecyclerView items, showing each row's grade, price and bracketed
 * change, and coloring a marker view and the change text by the change's sign. The constructor's
 * selectPrdct decides whether tapping a row opens Chart_Activity and which label and country
 * extras go with it. The ViewHolder records its views' original text colors and background when
 * created, so a recycled row can drop a red or green tint left from an earlier bind. The shared
 * toast is cancelled on each tap before navigation.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.Contract_Us_Details_Data
import com.vellemex.R

/**
 * contractData may be null, in which case getItemCount reports zero rows and onBindViewHolder is
 * never reached for it.
 */
class Contract_Us_detail_adapter(var context: Context, var contractData: ArrayList<Contract_Us_Details_Data>?, var region: String, var selectPrdct: String, var product:String,var toast: Toast?,var productName: String) : RecyclerView.Adapter<Contract_Us_detail_adapter.ViewHolder>() {
    var bundle: Bundle? = null
    var fragment: Fragment? = null
    var txt2: Array<String>? = null
    var fontAwesomeFont: Typeface = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.ps_feedstock_prices, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position:Int) {

        // The product text is filled in but the view is hidden, so it never shows on screen.
        viewHolder.txtProductName.text=product
        viewHolder.txtProductName.visibility=View.GONE
        viewHolder.category_price.text = contractData!![position].product
        // The price's string form decides the display: for example 12.0 becomes "12.0" here and is
        // trimmed below.
        val price = contractData!![position].price.toString()

        // Show only the integer part when the decimal part is zero
        if(price.contains(".")){
            val price2 = contractData!![position].price.toString()
            // Since the string contains ".", the split yields at least an integer part and a
            // fraction part; "12.50" gives ["12", "50"] and "12.0" gives ["12", "0"].
            val price1 = price2.split(".").toTypedArray()
            val price =price1[0]
            // A fraction of only zeros gives 0, so "12.0" shows as "12", while "12.50" keeps its
            // full text.
            val hasFraction = if (price1[1].all { it == '0' }) 0 else 1
            if(hasFraction > 0){
                viewHolder.price_detail.text=contractData!![position].price.toString()
            }
            else{
                viewHolder.price_detail.text=price
            }
        }
        else{
            viewHolder.price_detail.text=contractData!![position].price.toString()
        }


        // The change is shown in brackets, so a value of -0.5 displays as "(-0.5)".
        viewHolder.DifPrice_detail.text = "(" + contractData!![position].diffprice + ")"
        // This same text sets the colors below and is sent to the chart screen as the "color"
        // extra.
        val price_data=contractData!![position].diffprice.toString()


        Log.e("@---","value="+contractData!![position].diffprice)

        Log.e("price_data","@--->"+price_data)

        // Color follows the sign of the change text. A value with neither leading "-" nor "+"
        // restores the row's original colors.
        if(price_data.startsWith("-")){
            viewHolder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            viewHolder.DifPrice_detail.setTextColor(context.resources.getColor(R.color.priceRed))
        }
        else if(price_data.startsWith("+")){
            viewHolder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
            viewHolder.DifPrice_detail.setTextColor(context.resources.getColor(R.color.priceGreen))
        }
        else{
            // Rows are recycled, so without this reset a neutral row could keep the red or green
            // left over from an earlier bind.
            viewHolder.txtView.background = viewHolder.defaultViewBackground
            viewHolder.DifPrice_detail.setTextColor(viewHolder.defaultChangeColors)
        }

        // The click handler captures this bind's position and price_data and reads the row again
        // when tapped.
        viewHolder.lnrStatus.setOnClickListener {
            if (toast != null) {
                // Any toast still on screen is hidden before navigation starts.
                toast!!.cancel()
            }
            // Rows in the "contract" and "spot" categories do nothing when tapped, apart from
            // cancelling the toast.
            if (!selectPrdct.equals("contract") && !selectPrdct.equals("spot")) {
                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("ProductName", contractData!![position].product)
                intent.putExtra("region", region)
                intent.putExtra("grade", contractData!![position].graphparam)
                // This one exact product string is sent with Type "aromatics" whatever category is
                // selected.
                if (contractData!![position].product == "Styrene (FOB US GULF - C/LB)") {
                    intent.putExtra("Type", "aromatics")
                } else {
                    intent.putExtra("Type", selectPrdct)
                }
                intent.putExtra("color",price_data)
                intent.putExtra("unit",contractData!![position].unit)
                intent.putExtra("productN", productName)
                // Only these four categories get a "pdctName" breadcrumb; any other category sends
                // none.
                if (selectPrdct == "feedstock") {
                    intent.putExtra("pdctName", "FeedStock >> " + contractData!![position].product)
                } else if (selectPrdct == "latin america") {
                    intent.putExtra("pdctName", "Latin America >> " + contractData!![position].product)
                } else if (selectPrdct == "delivered railcar") {
                    intent.putExtra("pdctName", "Delivered Railcar >> " + contractData!![position].product)
                } else if (selectPrdct == "fas houston") {
                    intent.putExtra("pdctName", "FAS HOUSTON >> " + contractData!![position].product)
                }
                // Only "latin america" passes the row's country; the other three listed categories
                // send an empty string.
                if (selectPrdct == "fas houston") {
                    intent.putExtra("country", "")
                } else if (selectPrdct == "delivered railcar") {
                    intent.putExtra("country", "")
                } else if (selectPrdct == "feedstock") {
                    intent.putExtra("country", "")
                } else if (selectPrdct == "latin america") {
                    intent.putExtra("country", contractData!![position].country)
                }
                // The flag lets the activity start when the context passed in is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }


    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (contractData != null) {

            size = contractData!!.size

        } else {

            size = 0

        }
        return size
    }

    /**
     * As an inner class, each holder can reach the adapter's context and constructor values.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val category_price: CustomTextView
        val price_detail: CustomTextView
        val DifPrice_detail: CustomTextView
        var txtView: TextView
        var linearprice_detail: LinearLayout? = null
        val defaultChangeColors: ColorStateList
        val defaultViewBackground: Drawable?



        var lnrStatus: LinearLayout
        var txtProductName: CustomTextView

        init {
            Log.i("The data are ", "data3")
            category_price = itemView.findViewById<CustomTextView>(R.id.txtGrade)

            price_detail = itemView.findViewById(R.id.txtPrice)

            DifPrice_detail = itemView.findViewById(R.id.txtChange)

            txtView = itemView.findViewById(R.id.view)
            lnrStatus = itemView.findViewById(R.id.lnrStatus)
            txtProductName = itemView.findViewById(R.id.txtProductName)
            // These defaults are taken before any bind changes the views, so the neutral branch of
            // onBindViewHolder can restore them.
            defaultChangeColors = DifPrice_detail.textColors
            defaultViewBackground = txtView.background
        }
    }
}
