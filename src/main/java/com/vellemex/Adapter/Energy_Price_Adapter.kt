/*
 * Shows energy price records as RecyclerView rows and opens ChartActivityNewFinal for the row that
 * is tapped. onCreateViewHolder inflates crude_price_design and loads an icon font from assets
 * into a shared field. onBindViewHolder fills each row from the record at its position, and picks
 * red, green or the layout's own text colours from the record's trend string. Each ViewHolder
 * stores its views' original text colours once, so a recycled row that was coloured for a rise or
 * fall can be put back for an unchanged price.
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
import com.vellemex.Activity.ChartActivityNewFinal
import com.vellemex.Model.EnergyPriceData
import com.vellemex.R

/**
 * Binding uses context with !! and getItemCount uses crudOil with !!, so both must be non-null
 * once the list is shown.
 */
class Energy_Price_Adapter(
    var context: Context?,
    var crudOil: ArrayList<EnergyPriceData>?,
    checkClick: String,
    home: String,
    toast: Toast?,
    Type: String
) :
    RecyclerView.Adapter<Energy_Price_Adapter.ViewHolder>() {
    var checkClick: String
    var home: String
    var toast: Toast?
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var fontAwesomeFont: Typeface? = null
    var Type:String
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.crude_price_design, viewGroup, false)
        if (context != null) {
            // The font is loaded again for each new holder and kept in one field that every bind
            // reads; it stays null when context is null.
            fontAwesomeFont = Typeface.createFromAsset(context!!.assets, "fontawesome-webfont.ttf")
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Disk and memory caching are both turned off, so every bind loads the icon again.
        Glide.with(context!!).load(crudOil?.get(position)?.icon)
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.imgView)
        holder.txtGrade.text = crudOil?.get(position)?.title

        holder.txtCrntPrice.text = crudOil?.get(position)?.currentPrice
        holder.txtUnit.text = crudOil?.get(position)?.currency

        // equals on a nullable String returns false for null, so a null trend, or any value other
        // than "DOWN" or "NOCHANGE", falls through to the green branch.
        if (crudOil?.get(position)?.trend.equals("DOWN")) {
            holder.txtTrend.text = context!!.resources.getString(R.string.downArrow)
            holder.txtGrade.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtTrend.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtTrend.typeface = fontAwesomeFont
            // The arrow is made visible again here because a recycled holder may still have it
            // GONE from a "NOCHANGE" row.
            holder.txtTrend.visibility = View.VISIBLE
            holder.txtCrntPrice.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtUnit.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtPriceChange.setTextColor(context!!.resources.getColor(R.color.red))
            holder.txtDfrnPrcntg.setTextColor(context!!.resources.getColor(R.color.red))
        } else {
            // "NOCHANGE" hides the arrow and restores the text colours from the layout.
            if (crudOil?.get(position)?.trend.equals("NOCHANGE")) {
                Log.d("TAG", "NOCHANGE: ")
                holder.txtTrend.visibility = View.GONE
                holder.txtGrade.setTextColor(holder.defaultColors[0])
                holder.txtCrntPrice.setTextColor(holder.defaultColors[1])
                holder.txtUnit.setTextColor(holder.defaultColors[2])
                holder.txtPriceChange.setTextColor(holder.defaultColors[3])
                holder.txtDfrnPrcntg.setTextColor(holder.defaultColors[4])
            } else {
                holder.txtTrend.text = context!!.resources.getString(R.string.upArrow)
                holder.txtTrend.setTextColor(context!!.resources.getColor(R.color.green))
                holder.txtTrend.typeface = fontAwesomeFont
                holder.txtTrend.visibility = View.VISIBLE
                holder.txtCrntPrice.setTextColor(context!!.resources.getColor(R.color.green))
                holder.txtUnit.setTextColor(context!!.resources.getColor(R.color.green))
                holder.txtGrade.setTextColor(context!!.resources.getColor(R.color.green))
                holder.txtPriceChange.setTextColor(context!!.resources.getColor(R.color.green))
                holder.txtDfrnPrcntg.setTextColor(context!!.resources.getColor(R.color.green))
            }
        }
        // Kotlin's toString on a null value gives the text "null", so a missing record or change
        // shows that word.
        holder.txtPriceChange.text = crudOil?.get(position)?.change.toString()

        // A differencePercentage of x is shown as "(x)"; if it is null, the text becomes "(null)".
        holder.txtDfrnPrcntg.text = "(" + crudOil?.get(position)?.differencePercentage + ")"

        holder.txtPrvsPrice.text = "Pre. Price " + crudOil?.get(position)?.previousPrice
        holder.txtPrvsPriceDate.text = crudOil?.get(position)?.previousPriceDate

        // Divider rule: outside "home" every row shows it. On "home" every row shows it except the
        // last. With 3 items lastPosition is 2, so rows 0 and 1 show it and row 2 hides it. A
        // single item gives lastPosition 0 and stays hidden.
        holder.view1.visibility = View.GONE
        if (!home.equals("home")) {
            holder.view1.visibility = View.VISIBLE
        }
        val lastPosition = crudOil!!.size - 1
        if (lastPosition != 0) {
            if (lastPosition != position) {
                holder.view1.visibility = View.VISIBLE
            }
        }
        // The listener keeps the position from bind time. With Type "Crude" and title "Brent",
        // pdctName becomes "Crude >> Brent".
        holder.lnrClick.setOnClickListener {
            val i = Intent(context,ChartActivityNewFinal::class.java)
            i.putExtra("GUID",crudOil!![position]?.GUID)
            i.putExtra("priceFEASEA","Energy")
            i.putExtra("currency",crudOil!![position]?.currency)
            i.putExtra("pdctName",Type+" >> "+crudOil!![position]?.title)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(i)

        }
    }

    override fun getItemCount(): Int {
        return crudOil!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgView: ImageView
        val txtGrade: TextView
        val txtCrntPrice: TextView
        var view1: View
        val txtUnit: TextView
        val txtTrend: TextView
        val txtPriceChange: TextView
        val txtDfrnPrcntg: TextView
        val txtPrvsPrice      : TextView
        private val txtAsof: TextView
        val txtPrvsPriceDate: TextView
        var lnrClick        : LinearLayout


        init {
            Log.i("The data are ", "data3")
            imgView = itemView.findViewById(R.id.img_icon)
            txtGrade = itemView.findViewById(R.id.grade)
            txtCrntPrice = itemView.findViewById(R.id.current_price)
            view1 = itemView.findViewById<View>(R.id.view1)
            txtUnit = itemView.findViewById(R.id.unit)
            txtTrend = itemView.findViewById(R.id.trend)
            txtPriceChange = itemView.findViewById<TextView>(R.id.priceChange)
            txtDfrnPrcntg = itemView.findViewById(R.id.diffPercent)
            txtPrvsPrice = itemView.findViewById(R.id.previousPrice)
            txtAsof = itemView.findViewById(R.id.asof)
            txtPrvsPriceDate = itemView.findViewById(R.id.previousPriceDate)
            lnrClick         = itemView.findViewById(R.id.lnrClick)
        }

        /**
         * Property initializers run in order after the init block above, so the views already
         * exist here. The list order, grade, current price, unit, change and percentage, matches
         * indexes 0 to 4 in the "NOCHANGE" branch of onBindViewHolder.
         */
        val defaultColors = listOf(txtGrade, txtCrntPrice, txtUnit, txtPriceChange, txtDfrnPrcntg)
            .map { it.textColors }
    }

    /**
     * Copies the constructor parameters into the properties declared without initializers above.
     */
    init {
        this.checkClick = checkClick
        this.home = home
        this.toast = toast
        this.Type = Type
    }
}
