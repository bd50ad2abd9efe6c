/*
 * Binds a list of CFR feedstock price rows into a RecyclerView, each row showing one product with
 * two regional prices and their changes. The type string picks the mode: PTA rows use the Far East
 * and South East Asia fields, while MEG rows use the China and South East Asia fields and drop a
 * zero fractional part from the change text. Each change text and its bar turn red when negative,
 * green when positive, and go back to layout defaults captured in the ViewHolder when zero.
 * Tapping either regional half of a row cancels the given toast and opens Chart_Activity with
 * region, grade, unit, type and extras for that region.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.CfrFeedstockPriceData
import com.vellemex.R

/**
 * europeData and toast may be null; region is only forwarded to the chart screen, and type both
 * selects the binding mode and is forwarded.
 */
class CfrFeedstockAdapter(
    var context: Context,
    var europeData: ArrayList<CfrFeedstockPriceData>?,
    var type: String,
    var region: String,
    var toast: Toast?
) : RecyclerView.Adapter<CfrFeedstockAdapter.ViewHolder>() {
    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is passed so the
     * layout's own parameters apply.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.interm_petro_adapter, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Matched ignoring case; a type matching neither name sets no text or colour, so a
        // recycled holder keeps whatever it showed before and only the click listeners are
        // rebound.
        if (type.equals("CFR Feedstock (PTA)", ignoreCase = true)) {
            holder.txtCategory.setText(europeData!!.get(position).product)
            holder.txtCountry1.setText("F/E Asia")
            holder.txtCountry2.setText("S/E Asia")
            holder.txtPrice1.setText(europeData!!.get(position).farEastAsia)
            holder.txtPrice2.setText(europeData!!.get(position).southEastAsia)
            holder.txtChange1.setText(europeData!!.get(position).difffeasia)
            holder.txtChange2.setText(europeData!!.get(position).diffseasia)

            // A zero difference restores the text and bar colours from the layout.
            if (europeData!!.get(position).difffeasia!!.toDouble() < 0) {
                holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (europeData!!.get(position).difffeasia!!.toDouble() > 0) {
                holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
            } else {
                // Holders are recycled, so without this reset a row whose change is zero would
                // keep the red or green of the row bound before it.
                holder.txtChange1.setTextColor(holder.defaultChange1Colors)
                // newDrawable builds a fresh drawable from the captured state, so the bar does not
                // reuse a drawable object taken from another view.
                holder.view1.background = holder.defaultBar1?.newDrawable()
            }
            if (europeData!!.get(position).diffseasia!!.toDouble() < 0) {
                holder.txtChange2.setTextColor(context.resources.getColor(R.color.priceRed))
                holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            } else if (europeData!!.get(position).diffseasia!!.toDouble() > 0) {
                holder.txtChange2.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.txtChange2.setTextColor(holder.defaultChange2Colors)
                holder.view2.background = holder.defaultBar2?.newDrawable()
            }
        } else if (type.equals("CFR Feedstock (MEG)", ignoreCase = true)) {
            holder.txtCategory.setText(europeData!!.get(position).product)
            holder.txtCountry1.setText("China")
            holder.txtCountry2.setText("S/E Asia")
            holder.txtPrice1.setText(europeData!!.get(position).china)
            holder.txtPrice2.setText(europeData!!.get(position).sea)

            // A zero fractional part is dropped so whole differences show without decimals
            if (europeData!!.get(position).diffCFRChina!!.contains(".")) {
                val chinaList = europeData!!.get(position).diffCFRChina!!.split(".").toTypedArray()
                val chinaPrice = chinaList[0]
                val dec = chinaList[1].toDouble()
                if (dec > 0) {
                    holder.txtChange1.setText(europeData!!.get(position).diffCFRChina)
                } else {
                    holder.txtChange1.setText(
                        String.format(
                            "%.0f",
                            europeData!!.get(position).diffCFRChina!!.toDouble()
                        )
                    )
                }
            } else {
                holder.txtChange1.setText(europeData!!.get(position).diffCFRChina)
            }

            // Same trimming rule as the China change, applied to the South East Asia change.
            if (europeData!!.get(position).diffSEA!!.contains(".")) {
                val seaList = europeData!!.get(position).diffSEA!!.split(".").toTypedArray()
                val seaPrice = seaList[0]
                val dec = seaList[1].toDouble()
                if (dec > 0) {
                    holder.txtChange2.setText(europeData!!.get(position).diffSEA)
                } else {
                    holder.txtChange2.setText(
                        String.format(
                            "%.0f",
                            europeData!!.get(position).diffSEA!!.toDouble()
                        )
                    )
                }
            } else {
                holder.txtChange2.setText(europeData!!.get(position).diffSEA)
            }

            // Colour is judged on the untrimmed string; "-0.00" parses to -0.0, which is neither
            // below nor above zero, so it gets the default colours.
            if (europeData!!.get(position).diffCFRChina!!.toDouble() < 0) {
                holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (europeData!!.get(position).diffCFRChina!!.toDouble() > 0) {
                holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.txtChange1.setTextColor(holder.defaultChange1Colors)
                holder.view1.background = holder.defaultBar1?.newDrawable()
            }
            if (europeData!!.get(position).diffSEA!!.toDouble() < 0) {
                holder.txtChange2.setTextColor(context.resources.getColor(R.color.priceRed))
                holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            } else if (europeData!!.get(position).diffSEA!!.toDouble() > 0) {
                holder.txtChange2.setTextColor(context.resources.getColor(R.color.priceGreen))
                holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.txtChange2.setTextColor(holder.defaultChange2Colors)
                holder.view2.background = holder.defaultBar2?.newDrawable()
            }
        }
        // The listener reads europeData when tapped, using the position given at bind time, so it
        // reflects the list contents at that moment.
        holder.lnrFEA.setOnClickListener {
            toast?.cancel()
            val intent = Intent(context, Chart_Activity::class.java)
            intent.putExtra("region", region)
            intent.putExtra("grade", europeData!!.get(position).graphparam)
            intent.putExtra("Type", type)
            intent.putExtra("unit", europeData!!.get(position).unit)
            // Unlike the binding above, these checks are case-sensitive against the lowercase
            // names, so "country", "color" and "pdctName" are added only when type is spelled
            // exactly that way.
            if (type.equals("cfr feedstock (pta)")) {
                intent.putExtra("country", "fea")
                // The raw difference string is passed under "color"; for PTA the Far East
                // difference, for MEG the China difference.
                intent.putExtra("color", europeData!!.get(position).difffeasia)
                intent.putExtra("unit", europeData!!.get(position).unit)
                intent.putExtra("pdctName", "CFR Feedstock(PTA) >> " + europeData!!.get(position).product + " >> Far East Asia")
            } else if (type.equals("cfr feedstock (meg)")) {
                intent.putExtra("country", "china")
                intent.putExtra("color", europeData!!.get(position).diffCFRChina)
                intent.putExtra("pdctName", "CFR Feedstock(MEG)>>" + europeData!!.get(position).product + " >> China")
            }
            // Needed so startActivity works when context is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        // The South East Asia half always sends country "sea"; only the product label and the
        // colour source depend on the mode.
        holder.lnrSEA.setOnClickListener {
            toast?.cancel()
            val intent = Intent(context, Chart_Activity::class.java)
            intent.putExtra("region", region)
            intent.putExtra("grade", europeData!!.get(position).graphparam)
            intent.putExtra("unit", europeData!!.get(position).unit)
            intent.putExtra("Type", type)
            intent.putExtra("country", "sea")
            intent.putExtra("unit", europeData!!.get(position).unit)
            if (type.equals("cfr feedstock (pta)")) intent.putExtra("pdctName", "CFR Feedstock(PTA) >> " + europeData!!.get(position).product + " >> South East Asia")
            if (type.equals("cfr feedstock (meg)")) intent.putExtra("pdctName", "CFR Feedstock(MEG) >> " + europeData!!.get(position).product + " >> South East Asia")
            if (type.equals("cfr feedstock (pta)")) {
                // PTA and MEG keep the South East Asia difference in differently named fields, so
                // the colour value is chosen per mode.
                intent.putExtra("color", europeData!!.get(position).diffseasia)
            } else if (type.equals("cfr feedstock (meg)")) {
                intent.putExtra("color", europeData!!.get(position).diffSEA)
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * A null or empty list both give zero rows, so onBindViewHolder is never reached with a null
     * list through this count.
     */
    override fun getItemCount(): Int {
        return if (europeData != null && !europeData!!.isEmpty()) europeData!!.size else 0
    }

    /**
     * Looks up each child view once when a row is inflated, so binds only set values and do not
     * search the view tree.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtCategory: CustomTextView
        var txtCountry1: CustomTextView
        var txtCountry2: CustomTextView
        var txtPrice1: CustomTextView
        var txtPrice2: CustomTextView
        var txtChange1: CustomTextView
        var txtChange2: CustomTextView
        var lnrFEA: LinearLayout
        var lnrSEA: LinearLayout
        /**
         * These TextViews act only as coloured bars beside the change values; their text is never
         * set here.
         */
        var view1: TextView
        var view2: TextView

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this block
         * must stay above the default colour properties, which read txtChange1, txtChange2, view1
         * and view2.
         */
        init {
            txtCategory = view.findViewById(R.id.id_intermpetro_category)
            txtCountry1 = view.findViewById(R.id.intermpetro_country1)
            txtCountry2 = view.findViewById(R.id.intermpetro_country2)
            txtPrice1 = view.findViewById(R.id.intermpetro_price1)
            txtPrice2 = view.findViewById(R.id.intermpetro_price2)
            txtChange1 = view.findViewById(R.id.intermpetro_change1)
            txtChange2 = view.findViewById(R.id.intermpetro_change2)
            lnrFEA = view.findViewById(R.id.lnrFEA)
            lnrSEA = view.findViewById(R.id.lnrSEA)
            view1 = view.findViewById(R.id.view)
            view2 = view.findViewById(R.id.view2)
        }

        // Colours as inflated from the layout, before any bind changes them.
        val defaultChange1Colors: ColorStateList = txtChange1.textColors
        val defaultChange2Colors: ColorStateList = txtChange2.textColors
        /**
         * Null when the bar has no background or its drawable gives no constant state; the zero
         * case then sets the bar's background to null.
         */
        val defaultBar1: Drawable.ConstantState? = view1.background?.constantState
        val defaultBar2: Drawable.ConstantState? = view2.background?.constantState
    }
}
