/*
 * Binds aromatics price rows for one region, showing product, price and bracketed change, and
 * colors the row marker by the leading sign of the change text. Tapping a row's top section
 * cancels any pending toast and opens Chart_Activity. The chart category, grade parameter, unit
 * and title sent with it all come from that row's list element. The region and toast given to the
 * constructor are shared by every row's click handler.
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.AromaticsPriceData
import com.vellemex.R

class Europe_AeromaticsAdapter(var context: Context, europeAer: List<AromaticsPriceData>, var region: String, var toast: Toast?) : RecyclerView.Adapter<Europe_AeromaticsAdapter.ViewHolder>() {
    var news: Array<String>? = null
    var images: IntArray? = null
    var txt1: Array<String>? = null
    var txt2:  Array<String>? = null

    var europeAer: ArrayList<AromaticsPriceData>


    var fontAwesomeFont: Typeface? = null

    init {
        // The incoming list must be an ArrayList at runtime, or this cast throws
        // ClassCastException.
        this.europeAer = europeAer as ArrayList<AromaticsPriceData>

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.areomatics_europe_layout, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val sdk = Build.VERSION.SDK_INT

        // The product-name label is hidden on every bind, so rows show only grade, price and
        // change.
        holder.txtProductName.visibility=View.GONE

        holder.txtGrade.text  = europeAer[position].getproduct()
        holder.txtPrice.text = europeAer[position].getprice()
        holder.txtChange.text = "(" + europeAer[position].diffPrice +")"

        // The sign is read from the text, not parsed: "-1.5" goes red, "+2" goes green, and an
        // unsigned value such as "0" or "2" falls through to the neutral colors.
        if (europeAer[position].diffPrice.toString().startsWith("-")) {

            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChange.setTextColor(context.resources.getColor(R.color.priceRed))

        } else if (europeAer[position].diffPrice.toString().startsWith("+")) {

            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.green))
            holder.txtChange.setTextColor(context.resources.getColor(R.color.green))
        }else{
            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.centerColor))
            holder.txtChange.setTextColor(context.resources.getColor(R.color.newsTextDate))
        }



        holder.lnrTop.setOnClickListener {
            toast?.cancel()
            val intent = Intent(context, Chart_Activity::class.java)
            intent.putExtra("region", region)
            intent.putExtra("product", "")
            intent.putExtra("graphCategory",europeAer[position].graphcategory)
            intent.putExtra("grade", europeAer[position].graphparam)
            // The raw change text, not a resolved color, is sent under the "color" key.
            intent.putExtra("color",europeAer[position].diffPrice.toString())
            // A product "Benzene" gets the title "Aromatics >> Benzene".
            intent.putExtra("pdctName", "Aromatics >> "+europeAer[position].getproduct())
            intent.putExtra("unit", europeAer[position].getunit())
            intent.putExtra("Type", "Aromatics")
            intent.putExtra("country","")

            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so with this flag the adapter works with any context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)

        }

    }



    override fun getItemCount(): Int {
        return europeAer.size
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            Log.i("The data are ", "data3")

        }

        var txtProductName = view.findViewById<View>(R.id.txtProductName) as CustomTextView

        val txtGrade = view.findViewById<View>(R.id.txtGrade) as CustomTextView
        val txtPrice = view.findViewById<View>(R.id.txtPrice) as CustomTextView
        val txtChange = view.findViewById<View>(R.id.txtChange) as CustomTextView
        var lnrTop:LinearLayout
        var lnrStatus:LinearLayout
        var txtView:TextView


        /**
         * Views are looked up once per holder here, so a bind only sets text, colors and the
         * listener.
         */
        init {
            lnrTop = view.findViewById<View>(R.id.lnrTop) as LinearLayout
            lnrStatus = view.findViewById<View>(R.id.lnrStatus) as LinearLayout
            txtView = view.findViewById<View>(R.id.view) as TextView

        }


    }

}
