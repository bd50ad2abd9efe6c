/*
 * Binds one row per ChemicalBulk entry, and the market string, fixed for the adapter's life,
 * chooses both the row layout and how the entry's fields are shown. The market test appears twice,
 * once in onCreateViewHolder to pick the layout and once in onBindViewHolder to pick the binding,
 * so both must accept the same names. Each row shows a product, a price and a bracketed change.
 * The change text and a marker view are coloured red, green or neutral from the change's leading
 * sign. Because the layouts carry different views, the ViewHolder keeps every reference nullable
 * and the binder checks each one before use.
 */
package com.vellemex.Adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.ChemicalBulk
import com.vellemex.R

import java.util.Locale

class ChemicalDetailAdapter(var context: Context, var europeData: ArrayList<ChemicalBulk>, var market: String) : RecyclerView.Adapter<ChemicalDetailAdapter.ViewHolder>() {

    /**
     * A shared slot that every onCreateViewHolder call overwrites. It keeps only the most recently
     * inflated row and stays null until a matching market is seen.
     */
    var v: View? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {

        if(market.equals("cfr china",true) ||market.equals("CFR south east asia",true))
            v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.chemical_child_layout, viewGroup, false)
        else if(market.equals("bulk",true))
            v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.chemical_detail_adapter_bulk, viewGroup, false)
        else if(market.equals("drum",true))
            v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.europe_price_two_child, viewGroup, false)
        // market must equal, ignoring case, "cfr china", "CFR south east asia", "bulk" or "drum".
        // Any other value leaves v null, and the !! then throws.
        return ViewHolder(v!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // CFR rows read diff, while the bulk and drum rows below read diffPrice.
        if(market.equals("cfr china",true) ||market.equals("CFR south east asia",true)) {
            if (holder.txtProduct != null) {
                holder.txtProduct!!.text = europeData.get(position).product
            }
            // Show only the integer part when the decimal part is zero
            if (europeData.get(position).price!!.contains(".")) {
                val separated = europeData.get(position).price!!.split(".").toTypedArray()
                val price_int = separated[0]
                val price_dec = separated[1].toDouble()
                if (price_dec > 0) {
                    if (holder.txtPrice != null) {
                        holder.txtPrice!!.text = europeData.get(position).price
                    }
                } else {
                    if (holder.txtPrice != null) {
                        holder.txtPrice!!.text = price_int
                    }
                }
            } else {
                if (holder.txtPrice != null) {
                    holder.txtPrice!!.text = europeData.get(position).price
                }
            }

            if (holder.txtChange != null) {
                // The stored diff is wrapped in brackets as is, so "+5" reads "(+5)".
                holder.txtChange!!.text = "("+europeData.get(position).diff+")"
            }
            // Only the leading sign picks the colour. In this branch a diff with no sign gets the
            // neutral colour.
            if ((europeData.get(position).diff)!!.startsWith("-")) {
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.priceRed))
                }
            } else if ((europeData.get(position).diff)!!.startsWith("+")) {
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.priceGreen))
                }
            }
            else{
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.centerColor))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.centerColor))
                }
            }
        }
       else{
            // Bulk rows upper-case the product with the default locale, add the region, and show
            // the price exactly as stored, without the zero-decimal trimming used in the other two
            // branches.
            if(market.equals("bulk",true))
        {
            if (holder.txtProduct != null) {
                holder.txtProduct!!.text = europeData.get(position).product!!.uppercase(Locale.getDefault())
            }
            if (holder.txt_region != null) {
                holder.txt_region!!.text = europeData.get(position).region
            }
            if (holder.txtPrice != null) {
                holder.txtPrice!!.text = europeData.get(position).price
            }

            if (holder.txtChange != null) {
                holder.txtChange!!.text = "(" + europeData.get(position).diffPrice + ")"
            }
            // Example: a diffPrice of "-3" gives red, "+2" gives green and "0" gives the neutral
            // centerColor. A null diffPrice throws at the !!.
            if ((europeData.get(position).diffPrice)!!.startsWith("-")) {
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.priceRed))
                }
            } else if ((europeData.get(position).diffPrice)!!.startsWith("+")) {
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.priceGreen))
                }
            }
            else{
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.centerColor))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.centerColor))
                }
            }
        }
            else if(market.equals("drum",true))
        {
            // Drum rows combine the bulk branch's upper-cased product with the CFR branch's price
            // trimming and show no region.
            if (holder.txtProduct != null) {
                holder.txtProduct!!.text = europeData.get(position).product!!.uppercase(Locale.getDefault())
            }

            if (europeData.get(position).price!!.contains(".")) {
                val separated = europeData.get(position).price!!.split(".").toTypedArray()
                val price_int = separated[0]
                val price_dec = separated[1].toDouble()
                if (price_dec > 0) {
                    if (holder.txtPrice != null) {
                        holder.txtPrice!!.text = europeData.get(position).price
                    }
                } else {
                    if (holder.txtPrice != null) {
                        holder.txtPrice!!.text = price_int
                    }
                }
            } else {
                if (holder.txtPrice != null) {
                    holder.txtPrice!!.text = europeData.get(position).price
                }
            }

            if (holder.txtChange != null) {
                holder.txtChange!!.text = "(" + europeData.get(position).diffPrice + ")"
            }
            if ((europeData.get(position).diffPrice)!!.startsWith("-")) {
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.priceRed))
                }
            } else if ((europeData.get(position).diffPrice)!!.startsWith("+")) {
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.priceGreen))
                }
            }
            else{
                if (holder.txtView != null) {
                    holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.centerColor))
                }
                if (holder.txtChange != null) {
                    holder.txtChange!!.setTextColor(context.resources.getColor(R.color.centerColor))
                }
            }
        }
        }
    }

        /**
         * Counts the list as it stands, so added or removed entries only appear after the caller
         * notifies the adapter.
         */
        override fun getItemCount(): Int {
        return europeData.size
    }

    /**
     * findViewById returns null for an id that the inflated layout lacks, so each field stays null
     * wherever its layout has no such view. This lets one holder serve all three layouts.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var txtProduct: CustomTextView? = null
        var txtPrice: CustomTextView? = null
        var txtChange: CustomTextView? = null
        var txtView: TextView? = null

        var lnrChild: LinearLayout? = null
        var lnrStatus: LinearLayout? = null
        var txt_region:CustomTextView?=null

        init {
            Log.i("The data are ","data3")
            txtProduct = v.findViewById(R.id.txtGrade)
            txt_region = v.findViewById(R.id.chem_region)

            txtPrice = v.findViewById(R.id.txtPrice)
            txtChange = v.findViewById(R.id.txtChange)
            lnrChild = v.findViewById(R.id.lnrChild)
            lnrStatus = v.findViewById(R.id.lnrStatus)
            txtView = v.findViewById(R.id.view)
        }
    }

}
