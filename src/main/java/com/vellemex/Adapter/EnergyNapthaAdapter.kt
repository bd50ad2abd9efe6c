/*
 * Binds a list of energy price entries into rows showing grade, currency unit, date, minimum and
 * maximum price, and the size of each price change with a coloured up or down arrow. Each
 * ViewHolder looks up its views and applies typefaces once when created, then onBindViewHolder
 * fills them for each position from energyListData. The sign of minChange sets both arrows and
 * colours first, and a non-null maxChange then overrides the max arrow and colour, so the two
 * passes must keep that order. Tapping a row opens ChartActivityNewFinal with the entry's GUID,
 * its currency and a product name built from Type.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.ChartActivityNewFinal
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.EnergyPriceData
import com.vellemex.R

/**
 * Type becomes the first part of the product name passed to the chart screen, joined to the row
 * title with " >> ".
 */
class EnergyNapthaAdapter(
    var context: Context,
    var energyListData: List<EnergyPriceData?>?,
    var Type: String
) : RecyclerView.Adapter<EnergyNapthaAdapter.ViewHolder>() {
    var zero = "0"
    var mPosition: Int? = null
    /**
     * Typefaces are loaded from assets once per adapter and shared by every ViewHolder; the icon
     * font is applied to imgChangeMax so the arrow strings set on it draw in that font.
     */
    var font: Typeface? = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
    private var roboto_Regular: Typeface = Typeface.createFromAsset(context.assets,
            "Roboto-Regular.ttf")
    private var roboto_Bold: Typeface = Typeface.createFromAsset(context.assets,
            "Roboto-Bold.ttf")
    var sb = SpannableStringBuilder()
    var Category: String? = null
    var priceFEASEA: String? = null
    var isFooter = false
    var listOfNotes: ArrayList<String?>? = null
    var stringExtra: String? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int)
            : ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.energy_naptha_row, viewGroup, false)
        return ViewHolder(itemView)
    }

    /**
     * Holds the row's views; lookups and typefaces are done here once, so rebinding a recycled row
     * only changes text, colour and visibility.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtUnit: CustomTextView
        val txtGrade: CustomTextView
        val txtDate: CustomTextView
        val txtPriceMin: CustomTextView
        val txtPriceMax: CustomTextView
        val txtChangeMax: CustomTextView
        var txtChangeMin: CustomTextView
        var imgChangeMin: CustomTextView
        val imgChangeMax: CustomTextView
        val lnrTop: LinearLayout
        var dashChange: CustomTextView
        val dashP: CustomTextView

        init {
            Log.i("The data are ", "data3")
            txtGrade = itemView.findViewById(R.id.txtGrade) as CustomTextView
            txtGrade.setTypeface(roboto_Bold)
            txtDate = itemView.findViewById(R.id.txtDate) as CustomTextView
            txtDate.setTypeface(roboto_Regular)
            txtPriceMin = itemView.findViewById(R.id.txtPriceMin) as CustomTextView
            txtPriceMin.setTypeface(roboto_Regular)
            txtPriceMax = itemView.findViewById(R.id.txtPriceMax) as CustomTextView
            txtPriceMax.setTypeface(roboto_Regular)
            txtChangeMax = itemView.findViewById(R.id.txtChangeMax) as CustomTextView
            txtChangeMax.setTypeface(roboto_Regular)
            txtChangeMin = itemView.findViewById(R.id.txtChangeMin) as CustomTextView
            txtChangeMin.setTypeface(roboto_Regular)
            imgChangeMin = itemView.findViewById(R.id.imgChangeMin) as CustomTextView
            dashChange = itemView.findViewById(R.id.dash) as CustomTextView
            dashP = itemView.findViewById(R.id.dashP) as CustomTextView
            imgChangeMax = itemView.findViewById(R.id.imgChangeMax) as CustomTextView
            imgChangeMax.setTypeface(font)
            txtUnit = itemView.findViewById(R.id.txtUnit) as CustomTextView
            txtUnit.setTypeface(roboto_Regular)
            lnrTop = itemView.findViewById(R.id.lnrTop) as LinearLayout
        }
    }

    /**
     * Fills the row at position; the click listener also captures position, so the intent reads
     * the entry that was at that index when the row was bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtGrade.text = energyListData!![position]?.title
        holder.txtUnit.text = energyListData!![position]?.currency
        holder.txtDate.text = energyListData!![position]?.currentPriceDate
        holder.txtPriceMin.text = energyListData!![position]?.minPrice
        holder.txtPriceMax.text = energyListData!![position]?.maxPrice
        // Signs are stripped so the number shows only a magnitude and direction comes from the
        // arrow and colour: a maxChange of -1.25 shows as "1.25" beside a red down arrow.
        holder.txtChangeMax.text = energyListData!![position]?.maxChange.toString()
                .replace("+", "")
                .replace("-", "")
        holder.txtChangeMin.text = energyListData!![position]?.minChange.toString()
                .replace("+", "")
                .replace("-", "")
        // minChange's sign decides the min arrows and colours. When maxChange is set, its own sign
        // then decides the max arrow and colour.
        val changeMin = energyListData!![position]?.minChange
        val checkRange = energyListData!![position]?.isRange
        if (changeMin != null) {
            if (changeMin < 0) {
                holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_down)
                holder.imgChangeMax.visibility = View.VISIBLE
                holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                holder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_down)
                holder.imgChangeMin.visibility = View.VISIBLE
                holder.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))
                holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (changeMin > 0) {
                holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_up)
                holder.imgChangeMax.visibility = View.VISIBLE
                holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_up)
                holder.imgChangeMin.visibility = View.VISIBLE
                holder.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.imgChangeMax.visibility = View.GONE
                holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.price_no_change))
                holder.imgChangeMin.text = ""
                holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.price_no_change))
            }

            // The min change, its dash and its arrow show only when isRange is "true" in any case,
            // or "1", or minChange is positive; isRange "0" with minChange 0 hides them, while
            // isRange "0" with minChange 2 shows them. isRange must be non-null whenever minChange
            // is, because of the !! assertion.
            if (!checkRange!!.equals("true", ignoreCase = true)
                    && !checkRange.equals("1") && !(changeMin > 0)) {
                holder.txtChangeMin.visibility = View.GONE
                holder.dashChange.visibility = View.GONE
                holder.imgChangeMin.visibility = View.GONE
            } else {
                holder.txtChangeMin.visibility = View.VISIBLE
                holder.dashChange.visibility = View.VISIBLE
                holder.imgChangeMin.visibility = View.VISIBLE
            }
        }
        val changeMax = energyListData!![position]?.maxChange
        // Runs after the minChange block so a set maxChange overwrites the max arrow and colour
        // chosen there; for minChange -1 and maxChange 3 the min side stays red while the max side
        // turns green with an up arrow.
        if (changeMax != null) {
            if (changeMax < 0) {
                holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_down)
                holder.imgChangeMax.visibility = View.VISIBLE
                holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (changeMax > 0) {
                holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_up)
                holder.imgChangeMax.visibility = View.VISIBLE
                holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.imgChangeMax.visibility = View.GONE
                holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.price_no_change))
            }
        }
        holder.lnrTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, ChartActivityNewFinal::class.java)
                intent.putExtra("GUID", energyListData!![position]?.GUID)
                intent.putExtra("priceFEASEA", "Energy")
                intent.putExtra("currency", energyListData!![position]?.currency)
                intent.putExtra("pdctName", "$Type >> ${energyListData!![position]?.title}")
                // The new-task flag lets startActivity succeed when context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        // energyListData must be set before the RecyclerView asks for the count, since it is
        // asserted non-null here and at every bind.
        return energyListData!!.size
    }

    companion object {
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }
}
