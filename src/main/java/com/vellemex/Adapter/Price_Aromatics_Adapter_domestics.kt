/*
 * Binds a list of aromatics price rows to a RecyclerView, where each row shows the product name, a
 * price shortened by a decimal rule, and the change in brackets coloured by its sign. Tapping a
 * row opens Chart_Activity with extras taken from that row and from the type string given at
 * construction. The type string chooses the "pdctName" prefix, the "Type" value and whether
 * "country" is filled in. The Toast passed in is cancelled after each chart launch.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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

class Price_Aromatics_Adapter_domestics(
    var context: Context,
    europeAer: List<AromaticsPriceData>,
    region: String,
    type: String,
    toast: Toast
) : RecyclerView.Adapter<Price_Aromatics_Adapter_domestics.ViewHolder>() {
    var fontAwesomeFont: Typeface? = null
    var region = ""
    var images: IntArray? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    /**
     * The list is cast rather than copied, so the caller must pass an ArrayList or construction
     * throws ClassCastException.
     */
    var europeAer: ArrayList<AromaticsPriceData> = europeAer as ArrayList<AromaticsPriceData>
    var type: String = ""
    var toast: Toast


    /**
     * The constructor values replace the "" defaults that the region and type properties start
     * with.
     */
    init {
        this.region = region
        this.type = type
        this.toast = toast
    }


    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.asia_price_domestic_child, parent, false)
        return ViewHolder(view)
    }



    override   fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A null product throws here because of !!. The trim drops leading and trailing characters
        // at or below the space character.
        holder.txtGrade.text = europeAer[position].getproduct()!!.trim { it <= ' ' }

        var inputString: String = europeAer[position].getprice()!!.trim { it <= ' ' }

     // A price with no decimal point is shown exactly as trimmed.
     if (!inputString.contains("."))
        {
            holder.txtPrice.text = europeAer[position].getprice()!!.trim { it <= ' ' }
         }
        else{


            var trimmedPrice: CharSequence = inputString
            // Splitting "12.50" gives value1 "12" and value2 "50". Any parts after a second dot
            // are ignored.
            val output = trimmedPrice.split(".").toTypedArray()
            var value1 = output[0]
            val value2 = output[1]


             // A non-zero fraction is shown cut to a fixed width; otherwise only the integer part
             if(value2.toDouble()>0) {
            // The cut length depends on the width of the integer part. "12.3456" keeps 5
            // characters and shows "12.34", while "123.4567" keeps 6 and shows "123.45". A price
            // like "120.00" has a zero fraction and shows only "120".
            if (value1.length == 2) {
                val trimmedPrice: String =
                    europeAer[position].getprice()!!.trim { it <= ' ' }
                holder.txtPrice.text = trimmedPrice.substring(0, minOf(5, trimmedPrice.length))
            } else {
                val trimmedPrice: String =
                    europeAer[position].getprice()!!.trim { it <= ' ' }
                holder.txtPrice.text = trimmedPrice.substring(0, minOf(6, trimmedPrice.length))
            }
        }else{
            holder.txtPrice.text = value1
        }
     }


        // A change starting with "-" is shown red and one starting with "+" green. Anything else,
        // including an unsigned zero, gets the neutral colours. The same colour goes on the
        // txtView bar and on the change text.
        holder.txtChange.text = "(" + europeAer[position].getDiffPrice() + ")"
        if (europeAer[position].getDiffPrice().toString().startsWith("-")) {
            holder.txtView.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
            holder.txtChange.setTextColor(context.getResources().getColor(R.color.priceRed))
        } else if (europeAer[position].getDiffPrice().toString().startsWith("+")) {
            holder.txtView.setBackgroundColor(context.getResources().getColor(R.color.green))
            holder.txtChange.setTextColor(context.getResources().getColor(R.color.green))
        } else {
            holder.txtView.setBackgroundColor(context.getResources().getColor(R.color.centerColor))
            holder.txtChange.setTextColor(context.getResources().getColor(R.color.newsTextDate))
        }
        // The listener captures the position at bind time. It reads the row from europeAer when
        // the row is tapped.
        holder.lnrTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("region", region)
                intent.putExtra("product", "")
                intent.putExtra(
                    "graphCategory",
                    europeAer[position].getGraphcategory()
                )
                intent.putExtra(
                    "grade",
                    europeAer[position].getGraphparam()
                )
                intent.putExtra(
                    "color",
                    europeAer[position].getDiffPrice().toString()
                )
                // Only these four type values add a "pdctName" extra, built as a section prefix
                // plus the product. Any other type leaves it out.
                if (type == "weekly cfr china") {
                    intent.putExtra(
                        "pdctName",
                        "Weekly CFR China >> " + europeAer[position].getproduct()
                    )
                } else if (type == "fea/sea aromatics") {
                    intent.putExtra(
                        "pdctName",
                        "FEA/SEA Aromatics >> " + europeAer[position].getproduct()
                    )
                } else if (type == "aromatics") {
                    intent.putExtra(
                        "pdctName",
                        "Aromatics >> " + europeAer[position].getproduct()
                    )
                } else if (type == "latin america") {
                    intent.putExtra(
                        "pdctName",
                        "Latin America >> " + europeAer[position].getproduct()
                    )
                }
                intent.putExtra(
                    "unit",
                    europeAer[position].getunit()
                )
                // "fea/sea aromatics" is sent to the chart as "aromatics", and every other type is
                // passed unchanged.
                if (type == "fea/sea aromatics") {
                    intent.putExtra("Type", "aromatics")
                } else {
                    intent.putExtra("Type", type)
                }
                // The three Asian-style types send an empty country. Every other type, such as
                // "latin america", sends the row's own country.
                if (type == "aromatics") {
                    intent.putExtra("country", "")
                } else if (type == "fea/sea aromatics") {
                    intent.putExtra("country", "")
                } else if (type == "weekly cfr china") {
                    intent.putExtra("country", "")
                } else {
                    intent.putExtra(
                        "country",
                        europeAer[position].getCountry()
                    )
                }


                intent.putExtra("productN","aromatics")
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // The shared toast is cancelled so it does not stay on screen over the chart.
                toast.cancel()
            }
        })
    }


    override   fun getItemCount(): Int {
        return europeAer.size
    }

    /**
     * Looks up each row view once at creation so that binding does no findViewById calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtGrade: CustomTextView = itemView.findViewById(R.id.txtGrade)
        val txtPrice: CustomTextView = itemView.findViewById(R.id.txtPrice)
        val txtChange: CustomTextView = itemView.findViewById(R.id.txtChange)
        var lnrTop: LinearLayout = itemView.findViewById(R.id.lnrTop)
        var lnrStatus: LinearLayout
        var txtView: TextView

        init {

            lnrStatus = itemView.findViewById(R.id.lnrStatus)
             txtView = itemView.findViewById(R.id.view)

        }
    }
}
