/*
 * Fills a RecyclerView price list from CIFIndiaData rows, one child_pricelist row each with a flag
 * image, country, price and price difference. The constructor stores the list, the context and the
 * strCif flag, and loads a FontAwesome typeface. RecyclerView then calls onCreateViewHolder to
 * inflate rows and onBindViewHolder to fill them by position. The strCif string sets how each row
 * looks: "false" replaces the values with a lock glyph, any other non-null value shows
 * colour-coded differences, and null shows plain values in black.
 */
package com.vellemex.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.CIFIndiaData
import com.vellemex.R

class PriceAdapter(context: Context?, cifIndiaDatas: List<CIFIndiaData>, strCif : String?) : RecyclerView.Adapter<PriceAdapter.ViewHolder>() {
    var images: IntArray? = null
    var context: Context? = null
    /**
     * Stays null when context is null or the asset fails to load; the lock glyph is then drawn in
     * the default typeface.
     */
    var fontAwesomeFont: Typeface? = null

    var cifIndiaDatas: List<CIFIndiaData>

    var strCif: String? = null;

    init {
        this.cifIndiaDatas = cifIndiaDatas
        this.context = context
        this.strCif = strCif

        images = images

        if (context != null) {
            try {

                fontAwesomeFont = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        Log.i("The data are ", "data6")
    }

    /**
     * Sets every colour, background and visibility on each bind, so a recycled row never keeps
     * styling from the row it showed before.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, @SuppressLint("RecyclerView") i: Int) {
        val data6Size = cifIndiaDatas.size


        if (strCif != null) {
            if (strCif == "false") {
                // Prices are locked: show the lock icon instead of the values
                if (context != null) {
                    viewHolder.txtRate.text = context!!.getString(R.string.lock)
                    viewHolder.txtRate.textSize = 20f
                    viewHolder.txtRate.typeface = fontAwesomeFont
                    viewHolder.txtPriceDiff.text = context!!.getString(R.string.lock)
                    viewHolder.txtPriceDiff.textSize = 20f
                    viewHolder.txtPriceDiff.typeface = fontAwesomeFont
                }
            } else {
                viewHolder.txtRate.text = cifIndiaDatas[i].prices
                viewHolder.txtPriceDiff.text = cifIndiaDatas[i].priceDifference.toString()

                if (cifIndiaDatas[i].priceDifference != null && context != null) {
                    if (cifIndiaDatas[i].priceDifference == "-" || (cifIndiaDatas[i].priceDifference != "+" && cifIndiaDatas[i].priceDifference!!.toDouble() < 0)) {
                        viewHolder.txtPriceDiff.setTextColor(context!!.resources.getColor(R.color.priceRed))
                    } else if (cifIndiaDatas[i].priceDifference == "+" || cifIndiaDatas[i].priceDifference!!.toDouble() > 0) {
                        viewHolder.txtPriceDiff.setTextColor(context!!.resources.getColor(R.color.priceGreen))
                    } else {
                        viewHolder.txtPriceDiff.setTextColor(context!!.resources.getColor(R.color.newsTextDate))
                    }
                }
                if (context != null) {
                    viewHolder.txtRate.setTextColor(context!!.resources.getColor(R.color.newsTextDate))
                }
            }
        } else {
            viewHolder.txtRate.text = cifIndiaDatas[i].prices
            viewHolder.txtPriceDiff.text = cifIndiaDatas[i].priceDifference.toString()
            viewHolder.txtRate.setTextColor(Color.BLACK)
        }

        // A row with null prices is hidden, not removed, so it still counts in getItemCount and
        // keeps its position.
        if (cifIndiaDatas[i].prices == null) {
            viewHolder.linerMain.visibility = View.GONE
            viewHolder.horizontalline.visibility = View.GONE
        } else {
            viewHolder.linerMain.visibility = View.VISIBLE

            // The divider is drawn above each row, so the first row has none and lines appear only
            // between rows.
            if (i == 0) {
                viewHolder.horizontalline.visibility = View.GONE
            } else {
                viewHolder.horizontalline.visibility = View.VISIBLE
            }
        }

        viewHolder.tv_country.text = cifIndiaDatas[i].country

        // Clearing the strip first lets a recycled row end up uncoloured when none of the cases
        // below match.
        viewHolder.txtView.background = null
        // The strip is coloured red or green only when strCif is exactly "true", but the "0" case
        // below greys it for any strCif.
        if(cifIndiaDatas[i].priceDifference.toString().startsWith("-") && strCif =="true") {
            if (context != null) {
                viewHolder.txtPriceDiff.setTextColor(context!!.resources.getColor(R.color.priceRed))
                viewHolder.txtView.setBackgroundColor(context!!.resources.getColor(R.color.priceRed))
            }
        }

        if(cifIndiaDatas[i].priceDifference.toString().startsWith("+") && strCif =="true") {
            if (context != null) {
                viewHolder.txtView.setBackgroundColor(context!!.resources.getColor(R.color.priceGreen))
                viewHolder.txtPriceDiff.setTextColor(context!!.resources.getColor(R.color.priceGreen))
            }
        }
        else if(cifIndiaDatas[i].priceDifference.toString().equals("0")){
            if (context != null) {
                viewHolder.txtView.setBackgroundColor(context!!.resources.getColor(R.color.newsTextDate))
            }
        }

        try {
            if (context != null) {
                // Appends the row's icon path to the fixed host, shows a half-size thumbnail first
                // and caches both source and resized images on disk; any failure is printed and
                // the row keeps its other content.
                Glide.with(context!!).load("https://mobileapi.example" + cifIndiaDatas[i].icon).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgView)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {


        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.child_pricelist, viewGroup, false)

        return ViewHolder(view)
    }


    override fun getItemCount(): Int {

        // Counts every entry, including the hidden rows whose prices are null.
        return cifIndiaDatas.size
    }

    /**
     * Looks up the row's child views once when a row is inflated, so each later bind reuses them
     * without searching the view tree.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgView: ImageView
        val tv_country: CustomTextView
        val txtRate: CustomTextView
        val txtPriceDiff: CustomTextView
        var linerMain: LinearLayout
        var horizontalline: View
        var txtView: TextView

        init {
            imgView = view.findViewById(R.id.imgFlag)
            tv_country = view.findViewById(R.id.txtCountry)
            txtRate = view.findViewById(R.id.txtRate)
            txtPriceDiff = view.findViewById(R.id.txtPriceDiff)
            linerMain = view.findViewById(R.id.linerMain)
            horizontalline = view.findViewById(R.id.viewPrice)
            txtView = view.findViewById(R.id.view)
        }
    }
}
