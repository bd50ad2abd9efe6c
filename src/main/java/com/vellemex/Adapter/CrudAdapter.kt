/*
 * Binds a list of crude oil price records to RecyclerView rows and colors each row red, green or
 * plain by its trend. When the adapter is not in "home" mode, tapping a row opens Chart_Activity.
 * onCreateViewHolder inflates a row and loads the icon font into an adapter field, which
 * onBindViewHolder then applies to the trend arrow. Each ViewHolder records the original text
 * colors of its row when it is created, so a recycled row can be reset for a record with no
 * change.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Activity.Chart_Activity
import com.vellemex.Model.CrudOilData
import com.vellemex.R

/**
 * The value "home" turns off tap navigation and the forced divider. A non-null context is required
 * for the "DOWN" branch and for the up branch in binding, because both use context!!.
 */
class CrudAdapter(
    var context: Context?,
    var crudOil: java.util.ArrayList<CrudOilData>,
    var checkClick: String,
    var home: String,
    var toast: Toast?
) : RecyclerView.Adapter<CrudAdapter.ViewHolder>() {
    var news: Array<String?>? = null
    var txt1: Array<String?>? = null
    var txt2: Array<String?>? = null
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, so every row shares the font that
     * was loaded most recently.
     */
    var fontAwesomeFont: Typeface? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.crude_price_design, viewGroup, false)
        // The font file is read from assets again each time a holder is created. If context is
        // null, the field is left unchanged.
        if (context != null) {
            fontAwesomeFont =
                Typeface.createFromAsset(context!!.assets, "fontawesome-webfont.ttf")
        }
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both Glide caches are turned off, so the icon is loaded again on every bind, including
        // when a row is recycled.
        Glide.with(context).load(crudOil[position].icon)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(holder.imgView)
        holder.txtGrade.text = crudOil[position].grade
        holder.txtCrntPrice.text = crudOil[position].currentPrice
        holder.txtUnit.text = crudOil[position].unit
        // Any trend other than "DOWN" or "NOCHANGE", including null, goes to the green up branch.
        if (crudOil[position].trend == "DOWN") {
            holder.txtTrend.text = context!!.resources.getString(R.string.downArrow)
            holder.txtGrade.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtTrend.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtTrend.setTypeface(fontAwesomeFont)
            holder.txtTrend.visibility = View.VISIBLE
            holder.txtCrntPrice.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtUnit.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtPriceChange.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtDfrnPrcntg.setTextColor(context!!.resources.getColor(R.color.red))
        } else if (crudOil[position].trend == "NOCHANGE") {
            Log.d("TAG", "NOCHANGE: ")
            holder.txtTrend.visibility = View.GONE
            // Holders are recycled, so the colors captured when the holder was created must be
            // restored here. Without this, a row that last showed a "DOWN" or up record would keep
            // its red or green text.
            holder.txtGrade.setTextColor(holder.defaultColors[0])
            holder.txtCrntPrice.setTextColor(holder.defaultColors[1])
            holder.txtUnit.setTextColor(holder.defaultColors[2])
            holder.txtPriceChange.setTextColor(holder.defaultColors[3])
            holder.txtDfrnPrcntg.setTextColor(holder.defaultColors[4])
        } else {
            holder.txtTrend.text = context!!.resources.getString(R.string.upArrow)
            holder.txtTrend.setTextColor(context!!.resources.getColor(R.color.green))
            holder.txtTrend.setTypeface(fontAwesomeFont)
            holder.txtTrend.visibility = View.VISIBLE
            holder.txtCrntPrice.setTextColor(context!!.resources.getColor(R.color.green))
            holder.txtUnit.setTextColor(context!!.resources.getColor(R.color.green))
            holder.txtGrade.setTextColor(context!!.resources.getColor(R.color.green))
            holder.txtPriceChange.setTextColor(context!!.resources.getColor(R.color.green))
            holder.txtDfrnPrcntg.setTextColor(context!!.resources.getColor(R.color.green))
        }
        holder.txtPriceChange.text = crudOil[position].priceChange.toString()
        // For example, a differencePercentage of "2.5%" is shown as "(2.5%)".
        holder.txtDfrnPrcntg.text = "(" + crudOil[position].differencePercentage + ")"
        holder.txtPrvsPrice.text = "Pre. Price " + crudOil[position].previousPrice
        holder.txtPrvsPriceDate.text = crudOil[position].previousPriceDate
        // The divider is reset on every bind because a recycled holder keeps the visibility it had
        // for its previous record.
        holder.view1.visibility = View.GONE
        if (home != "home") {
            holder.view1.visibility = View.VISIBLE
        }
        // Show the divider on every row except the last one
        val lastPosition = crudOil.size - 1
        // With one record, lastPosition is 0 and this check is skipped, so the divider depends
        // only on home. With three records, rows 0 and 1 get the divider.
        if (lastPosition != 0) {
            if (lastPosition == position) {
            } else {
                holder.view1.visibility = View.VISIBLE
            }
        }
        // A new listener is set on each bind and replaces the one left by the holder's previous
        // record.
        holder.lnrClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (toast != null) {
                    // Any toast still showing is dismissed before the tap is handled.
                    toast!!.cancel()
                }
                if (home != "home") {
                    val intent = Intent(context, Chart_Activity::class.java)
                    intent.putExtra("region", "Asia")

                    // This mirrors the trend branches in binding: "DOWN" becomes "-1", "NOCHANGE"
                    // becomes "0", and any other value becomes "+1".
                    if (crudOil[position].trend == "DOWN") {
                        intent.putExtra("color", "-1")
                    } else if (crudOil[position].trend == "NOCHANGE") {
                        intent.putExtra("color", "0")
                    } else {
                        intent.putExtra("color", "+1")
                    }

                    // For example, grade "Brent" with unit "bbl" gives "Crude >> Brent -(bbl)".
                    intent.putExtra(
                        "pdctName",
                        "Crude >> " + crudOil[position].grade
                                + " -(" + crudOil[position].unit + ")"
                    )
                    intent.putExtra("unit", crudOil[position].unit)
                    intent.putExtra("product", "")
                    intent.putExtra("grade", crudOil[position].graphparam)
                    intent.putExtra("Type", "Crude")
                    intent.putExtra("country", "")
                    // Android requires this flag when startActivity is called on a Context that is
                    // not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context!!.startActivity(intent)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return crudOil.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgView: ImageView
        val txtGrade: TextView
        val txtCrntPrice: TextView
        var view1: View
        val txtUnit: TextView
        val txtTrend: TextView
        val txtPriceChange: TextView
        val txtDfrnPrcntg: TextView
        val txtPrvsPrice: TextView
        private val txtAsof: TextView
        val txtPrvsPriceDate: TextView
        var lnrClick: LinearLayout

        init {
            Log.i("The data are ", "data3")
            imgView = view.findViewById(R.id.img_icon)
            txtGrade = view.findViewById(R.id.grade)
            txtCrntPrice = view.findViewById(R.id.current_price)
            view1 = view.findViewById(R.id.view1)
            txtUnit = view.findViewById(R.id.unit)
            txtTrend = view.findViewById(R.id.trend)
            txtPriceChange = view.findViewById(R.id.priceChange)
            txtDfrnPrcntg = view.findViewById(R.id.diffPercent)
            txtPrvsPrice = view.findViewById(R.id.previousPrice)
            txtAsof = view.findViewById(R.id.asof)
            txtPrvsPriceDate = view.findViewById(R.id.previousPriceDate)
            lnrClick = view.findViewById(R.id.lnrClick)
        }

        /**
         * This initializer runs after the init block because Kotlin initializes members in
         * declaration order, so the TextViews are already assigned. The order of the list matches
         * the indexes used in the "NOCHANGE" branch.
         */
        val defaultColors = listOf(txtGrade, txtCrntPrice, txtUnit, txtPriceChange, txtDfrnPrcntg)
            .map { it.textColors }
    }
}
