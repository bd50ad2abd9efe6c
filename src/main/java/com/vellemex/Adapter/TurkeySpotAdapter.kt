/*
 * Shows a list of spot or feedstock price rows in a RecyclerView, with an optional footer row at
 * the end that shows a note read from SharedPrefrence. getItemCount adds one slot when isFooter is
 * set, and getItemViewType marks the last slot as the footer. onCreateViewHolder and
 * onBindViewHolder then inflate and fill the matching holder. Each price row shows a grade, a
 * price and a bracketed change, colored red, green or with its layout default according to the
 * sign. Tapping a row opens Chart_Activity with that row's chart parameters when type is "spot" or
 * "feedstock1".
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.SpotandFeedData
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

class TurkeySpotAdapter (context: Context, spotFeed: List<SpotandFeedData>, region : String,type : String, toast: Toast?,product : String, isFooter : Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    var context: Context
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var news: Array<String>? = null
    var images: IntArray? = null
    var sharedPrefrence: SharedPrefrence
    var spotFeed: ArrayList<SpotandFeedData>
    var fontAwesomeFont: Typeface? = null
    var region : String
    var toast: Toast?
    var type: String
    var product : String
    private val isFooter: Boolean

    companion object {
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }
    init {
        this.context = context
        this.region = region
        // The cast needs the caller to pass an ArrayList, or it throws ClassCastException. No copy
        // is made, so later changes to the caller's list show up on the next bind.
        this.spotFeed = spotFeed as ArrayList<SpotandFeedData>
        this.type = type
        this.toast = toast
        this.product = product
        this.isFooter = isFooter
        sharedPrefrence = SharedPrefrence(context);
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // viewType comes from getItemViewType, so only the last slot of a footer-enabled list gets
        // the footer layout.
        if (viewType == VIEW_FOOTER) {
            val v = LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            holder = footerView(v);
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.europe_feedstock, viewGroup, false)
            holder = itemView(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentapiVersion = Build.VERSION.SDK_INT
        if (holder is footerView) {
            // The note is read again under the key "note" on every bind of the footer.
            holder.note.setText(sharedPrefrence!!.retrive("note"));
        } else {
            val item : itemView = holder  as itemView
            item.txtProductName.setText(product)
            item.txtProductName.visibility = View.GONE
            item.txtGrade.setText(spotFeed[position].product)
            item.txtPrice.setText(spotFeed[position].price)
            // Every row must carry a non-null diffprice, and it must parse as a Double further
            // down, or binding throws.
            val number: String = spotFeed[position].diffprice!!
            val delimiter = "."
            // A change with a zero fractional part is shown without decimals
            if (number.contains(delimiter)) {
                // For example, "2.50" splits into "2" and "50", and 50 > 0, so the row shows
                // "(2.50)". "3.00" has fraction 0, so "%.0f" of 3.0 gives "(3)".
                val parts = number.split(delimiter).toTypedArray()
                val integerPart = parts[0]
                val fractionalPart = parts[1]
                if (fractionalPart.toDouble() > 0) {
                    item.txtChange!!.setText("(" + spotFeed[position].diffprice + ")")
                } else {
                    item.txtChange!!.setText("(" + java.lang.String.format("%.0f", spotFeed[position].diffprice!!.toDouble()) + ")")
                }
            } else {
                item.txtChange!!.setText("(" + spotFeed[position].diffprice + ")")
            }
            val diff = spotFeed[position].diffprice!!.toDouble()
            // A change of zero restores the row's original colors.
            if (spotFeed[position].diffprice.toString().startsWith("-") || diff < 0) {
                item.txtView!!.setBackgroundColor(context!!.resources.getColor(R.color.priceRed))
                item.txtChange!!.setTextColor(context.getResources().getColor(R.color.priceRed))
            } else if (spotFeed[position].diffprice.toString().startsWith("+") || diff > 0) {
                item.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                item.txtChange!!.setTextColor(context.getResources().getColor(R.color.green))
            } else {
                // Holders are recycled and may still carry red or green from an earlier row. A
                // fresh drawable from the saved state resets the row without sharing one drawable
                // object between rows.
                item.txtView.background = item.defaultViewBackground?.newDrawable()
                item.txtChange.setTextColor(item.defaultChangeColors)
            }
            // The click handler captures this bind's position. Any type other than the two below
            // only cancels the toast.
            item.lnrTop!!.setOnClickListener {
                toast?.cancel()
                if (type.equals("spot")) {
                    val graph = Intent(context, Chart_Activity::class.java)
                    graph.putExtra("region", region)
                    graph.putExtra("graphCategory", spotFeed[position].graphcategory)
                    // The color extra carries the raw diffprice text, sign included.
                    graph.putExtra("color", "" + spotFeed[position].diffprice)
                    graph.putExtra("grade", spotFeed[position].graphparam)
                    graph.putExtra("unit", spotFeed[position].unit)
                    graph.putExtra("pdctName", "Spot >> " + spotFeed[position].product)
                    graph.putExtra("Type", type)
                    graph.putExtra("country", "")
                    // This flag is required when starting an activity from a Context that is not
                    // an Activity.
                    graph.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(graph)
                } else if (type.equals("feedstock1")) {
                    val graph = Intent(context, Chart_Activity::class.java)
                    graph.putExtra("region", region)
                    graph.putExtra("graphCategory", spotFeed[position].graphcategory)
                    graph.putExtra("color", "" + spotFeed[position].diffprice)
                    graph.putExtra("grade", spotFeed[position].graphparam)
                    graph.putExtra("unit", spotFeed[position].unit)
                    graph.putExtra("pdctName", "Feedstock >> " + spotFeed[position].product)
                    graph.putExtra("Type", type)
                    graph.putExtra("country", "")
                    graph.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(graph)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // With the footer enabled, 5 rows give 6 slots, and the extra slot is the footer.
        return if (isFooter) {
            spotFeed.size + 1
        } else {
            spotFeed.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Continuing the example, position 5 is the footer, while positions 0 to 4 index spotFeed
        // directly in onBindViewHolder.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM
    }

    private fun isFooter(position: Int): Boolean {
        // This depends on getItemCount, so it marks the footer only while the count includes the
        // extra slot.
        return position == itemCount - 1
    }
    inner class itemView(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val txtGrade: CustomTextView
        val txtPrice: CustomTextView
        val txtChange: CustomTextView
        var lnrTop: LinearLayout
        var lnrStatus: LinearLayout
        var txtView: TextView
        val txtProductName: CustomTextView

        init {
            txtGrade = itemView.findViewById<View>(R.id.txtGrade) as CustomTextView
            txtPrice = itemView.findViewById<View>(R.id.txtPrice) as CustomTextView
            txtChange = itemView.findViewById<View>(R.id.txtChange) as CustomTextView
            lnrTop = itemView.findViewById<View>(R.id.lnrTop) as LinearLayout
            lnrStatus = itemView.findViewById<View>(R.id.lnrStatus) as LinearLayout
            txtView = itemView.findViewById<View>(R.id.view) as TextView
            txtProductName = itemView.findViewById<View>(R.id.txtProductName) as CustomTextView
        }
        /**
         * Property initializers run in order after the init block, so txtChange and txtView are
         * already set here. These defaults are what onBindViewHolder restores for a zero change.
         */
        val defaultChangeColors: ColorStateList = txtChange.textColors
        /**
         * This is null when the view has no background; a zero-change row then gets no background
         * at all.
         */
        val defaultViewBackground: Drawable.ConstantState? = txtView.background?.constantState
    }
    inner class footerView(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var note: TextView
        init {
            // The footer_note layout must contain a TextView with id note, or this cast fails.
            note = itemView.findViewById<View>(R.id.note) as TextView
        }
    }
}
