/*
 * A RecyclerView adapter that shows one row per OpenMarket entry (grade, price, and the change in
 * parentheses), coloured by the change's leading sign. When the footer flag is set, it adds one
 * footer row whose text is read from SharedPrefrence under the key "note". getItemCount adds one
 * position for that footer, and getItemViewType marks it. onCreateViewHolder then inflates the
 * matching layout, and onBindViewHolder fills it.
 */
package com.vellemex.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.OpenMarket
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

/**
 * isFooter decides whether one extra footer position is appended after the data rows.
 */
class OpenMarketDetailAdapter(
    var context: Context,
    var europeData: ArrayList<OpenMarket>, private val isFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var sharedPrefrence: SharedPrefrence
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_FOOTER) {
            val v1 = LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            viewHolder = footerView(v1)
        } else {
            val v: View = LayoutInflater.from(context)
                .inflate(R.layout.open_market_details, viewGroup, false)
            viewHolder = itemView(v)
        }
        return viewHolder
    }

    /**
     * The holder's class, not the position, chooses between footer and data binding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is footerView) {
            viewHolder.note.text = sharedPrefrence.retrive("note")
        } else {
            val vh2 = viewHolder as itemView
            vh2.txtGrade.text = europeData[position].getGrade()
            vh2.txtPrice.text = europeData[position].getPrice()
            vh2.txtChange.text = "(" + europeData[position].getDiffprice() + ")"
            // Colour is chosen by the first character: "-1.5" gives red, "+2" gives green, and "0"
            // restores the captured defaults. The default branch is needed because recycled
            // holders would otherwise keep a previous row's colours.
            if (europeData[position].getDiffprice()!!.startsWith("-")) {
                vh2.txtView.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
                vh2.txtChange.setTextColor(context.getResources().getColor(R.color.priceRed))
            } else if (europeData[position].getDiffprice()!!.startsWith("+")) {
                vh2.txtView.setBackgroundColor(context.getResources().getColor(R.color.green))
                vh2.txtChange.setTextColor(context.getResources().getColor(R.color.priceGreen))
            } else {
                // newDrawable builds a fresh drawable from the saved state, so rows don't share
                // one drawable instance.
                vh2.txtView.background = vh2.defaultBackground?.newDrawable()
                vh2.txtChange.setTextColor(vh2.defaultTextColors)
            }
        }
    }

    /**
     * With 3 entries and a footer, the count is 4 and only position 3 is the footer.
     */
    private fun isFooter(position: Int): Boolean {
        return position == getItemCount() - 1
    }

    override fun getItemCount(): Int {
        val size = europeData.size
        return if (isFooter) size + 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        // Checking the flag first keeps the last data row from being treated as a footer when no
        // footer is shown.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM
    }

    inner class itemView(v: View) : RecyclerView.ViewHolder(v) {
        val txtGrade: CustomTextView
        val txtPrice: CustomTextView
        val txtChange: CustomTextView
        val avg: CustomTextView? = null
        val txtProductName: CustomTextView? = null
        var lnrTop: LinearLayout
        var lnrStatus: LinearLayout
        var txtView: TextView

        init {
            txtGrade = v.findViewById(R.id.txtGrade)
            txtPrice = v.findViewById(R.id.txtPrice)
            txtChange = v.findViewById(R.id.txtChange)
            lnrTop = v.findViewById(R.id.lnrTop)
            lnrStatus = v.findViewById(R.id.lnrStatus)
            txtView =
                v.findViewById(R.id.view)
        }

        /**
         * These run after the init block because Kotlin initializes in declaration order, so
         * txtView and txtChange are already assigned here.
         */
        val defaultBackground = txtView.background?.constantState
        val defaultTextColors = txtChange.textColors
    }

    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView

        init {
            note = v.findViewById(R.id.note)
        }
    }

    companion object {
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

    /**
     * Runs after the other property initializers, so sharedPrefrence is set before any binding.
     */
    init {
        sharedPrefrence = SharedPrefrence(context)
    }
}
