/*
 * Shows Saudi Arabia price rows in a RecyclerView, with an optional trailing footer that displays
 * a note kept in shared preferences. When isFooter is set, getItemCount adds one row and
 * getItemViewType marks that last position as VIEW_FOOTER. onCreateViewHolder then inflates
 * footer_note or europe_price_two_child to match, giving a footerView or an itemView holder.
 * onBindViewHolder branches on the holder's class: items get product, price and a bracketed change
 * colored by its sign, and tapping a row opens Chart_Activity with that row's details as extras.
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
import com.vellemex.Model.ME_Saudi_Data
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

class ME_Saudi_Adapter(
    var context: Context, var me_saudi_datas: List<ME_Saudi_Data>,var product:String,
    var toast:Toast?,private val isFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var images: IntArray? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null

    var fontAwesomeFont: Typeface? = null
    var sharedPrefrence: SharedPrefrence = SharedPrefrence(context)
/**
 * View type codes returned by getItemViewType and compared in onCreateViewHolder; any type other
 * than VIEW_FOOTER gets an item layout.
 */
companion object {
    const val VIEW_ITEM = 1
    const val VIEW_FOOTER = 2
}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         lateinit var vh: RecyclerView.ViewHolder

        if (viewType == VIEW_FOOTER) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.footer_note, parent, false)
            vh = footerView(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.europe_price_two_child, parent, false)
            vh = itemView(view)
        }
        return vh

    }

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int) {
        val pos = position
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

        }

            // The holder's class, fixed by getItemViewType, decides the branch, so the footer
            // position never indexes into me_saudi_datas. With three records and a footer,
            // positions 0 to 2 are items and position 3 is the footer.
            if (holder is footerView) {
               holder.note.text=sharedPrefrence.retrive("note")
                }
            else {
                val itemView = holder as itemView

            itemView.txtGrade.setText(me_saudi_datas!![position].product)
            itemView.txtPrice.setText(me_saudi_datas!![position].price)
            itemView.txtChange.setText("(" + me_saudi_datas!![position].diff + ")")

            // Color follows the first character of diff's string form: "-0.5" gives red, "+0.5"
            // gives green, and anything else, such as "0", gives the center and price colors.
            if(me_saudi_datas!![position].diff.toString().startsWith("-"))
            {
                itemView.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                itemView.txtChange.setTextColor(context.resources.getColor(R.color.priceRed))
            }
            else if(me_saudi_datas!![position].diff.toString().startsWith("+"))
            {
                itemView.txtView.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                itemView.txtChange.setTextColor(context.resources.getColor(R.color.green))
            }
            else
            {
                itemView.txtView.setBackgroundColor(context.resources.getColor(R.color.centerColor))
                itemView.txtChange.setTextColor(context.resources.getColor(R.color.priceColor))

            }

            // The listener reads the record at pos, which is captured when the row is bound.
            itemView.lnrTop.setOnClickListener {


                // Any toast passed in by the caller is cancelled before the chart opens.
                if(toast!=null)
                {
                    toast!!.cancel()
                }

                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("region", "Middle")
                intent.putExtra("product", product)
                intent.putExtra("pdctName", "Saudi Arabia >> "+me_saudi_datas!![pos].product)
                intent.putExtra("unit",me_saudi_datas!![pos].unit)
                intent.putExtra("color",me_saudi_datas!![pos].diff.toString())
                intent.putExtra("grade",me_saudi_datas!![pos].graphparam)
                intent.putExtra("country","")
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, so the launch works with whatever context was passed in.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }


        }

    override fun getItemViewType(position: Int): Int {
        // Here a bare isFooter is the constructor flag, while isFooter(position) calls the private
        // helper. When the flag is false the helper is skipped and every position is VIEW_ITEM.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM
    }
    private fun isFooter(position: Int): Boolean {
        // Compares against getItemCount, so the last position is the footer only when the extra
        // row was counted.
        return position == itemCount - 1
    }
    override fun getItemCount(): Int {
       return if (isFooter)
            me_saudi_datas.size + 1
        else
            me_saudi_datas.size


    }

    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        var txtGrade: CustomTextView
        var txtPrice: CustomTextView
        var txtChange: CustomTextView
        var lnrTop: LinearLayout
        var lnrStatus: LinearLayout
        var txtView: TextView


        init {
            Log.i("The data are ", "data3")
            txtGrade = view.findViewById(R.id.txtGrade)
            txtPrice = view.findViewById(R.id.txtPrice)
            txtChange = view.findViewById(R.id.txtChange)
            lnrTop = view.findViewById(R.id.lnrTop)
            lnrStatus = view.findViewById(R.id.lnrStatus)
            txtView = view.findViewById(R.id.view)


        }
    }
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
       var note: TextView
        init {
            note = v.findViewById(R.id.note);
        }

    }



}
