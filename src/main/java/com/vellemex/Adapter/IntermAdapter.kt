/*
 * Shows a list of IntermData rows in a RecyclerView, each row with a category title and two price
 * columns, one fed from farEastAsia and one from southEastAsia, each with its change text.
 * onCreateViewHolder inflates the row layout. The ViewHolder looks up its views once and saves
 * their starting text colours and strip backgrounds. onBindViewHolder fills the views and colours
 * each change by its leading sign. Tapping either column cancels the toast given to the
 * constructor, if any, and opens Chart_Activity with extras built from that row, the region and
 * the product.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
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
import com.vellemex.Model.IntermData
import com.vellemex.R

/**
 * europeData backs both binding and getItemCount. product picks the breadcrumb prefix sent to the
 * chart. region is passed on unchanged. toast may be null and is only ever cancelled here.
 */
class IntermAdapter(var context:Context, var europeData:ArrayList<IntermData>,var product: String
                    ,var region:String, var toast: Toast?):RecyclerView.Adapter<IntermAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder
    {
        // attachToRoot is false because the RecyclerView attaches the row itself; viewGroup is
        // still passed so the row's layout params are applied.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.interm_petro_adapter,viewGroup,false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // category must not be null, or the !! throws. toUpperCase uses the device's default
        // locale.
        holder.txtCategory.setText(europeData[position].category!!.toUpperCase())
        // Only two header labels are set from code: "FOB NEA" is kept as it is and "Far East Asia"
        // is shortened to "F/E Asia". Any other category1 leaves the text the header already has.
        if(europeData[position].category1.equals("FOB NEA")) {
            holder.txtCountry1.setText("FOB NEA")
        }
        if(europeData[position].category1.equals("Far East Asia")) {
            holder.txtCountry1.setText("F/E Asia")
        }
        if(europeData[position].category2.equals("South East Asia"))
        {
            holder.txtCountry2.setText("S/E Asia")
        }
        holder.txtPrice1.setText(europeData[position].farEastAsia)
        holder.txtPrice2.setText(europeData[position].southEastAsia)

        holder.txtChange1.setText(europeData[position].difffeasia)
        holder.txtChange2.setText(europeData[position].diffseasia)

        // The leading sign picks the colour. "-0.5" turns the text and strip red, "+1.2" turns
        // them green, and anything else, such as "0" or "", restores the defaults saved in the
        // ViewHolder. That keeps a reused row from carrying over the last row's colours.
        // difffeasia must not be null.
        if(europeData[position].difffeasia!!.startsWith("-")){
            holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceRed))
        }else if(europeData[position].difffeasia!!.startsWith("+")){
            holder.txtChange1.setTextColor(context.resources.getColor(R.color.priceGreen))
            holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
        }else{
            holder.txtChange1.setTextColor(holder.defaultChangeColor1)
            holder.view1.background = holder.defaultStrip1
        }
        // This is the same rule for the second column, based on diffseasia.
        if(europeData[position].diffseasia!!.startsWith("-")){
            holder.txtChange2.setTextColor(context.resources.getColor(R.color.priceRed))
            holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceRed))
        }else if(europeData[position].diffseasia!!.startsWith("+")){
            holder.txtChange2.setTextColor(context.resources.getColor(R.color.priceGreen))
            holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
        }else{
            holder.txtChange2.setTextColor(holder.defaultChangeColor2)
            holder.view2.background = holder.defaultStrip2
        }

        // The listener captures position at bind time and reads europeData[position] only when the
        // column is tapped.
        holder.lnrFEA.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                if (toast != null)
                {
                    toast?.cancel()
                }
                val i = Intent(context, Chart_Activity::class.java)
                i.putExtra("region", region)
                i.putExtra("grade",europeData[position].graphparam )
                i.putExtra("Type",europeData[position].subcategory)
                i.putExtra("unit", europeData[position].unit)
                i.putExtra("country","fea")
                // "color" carries the raw change string, for example "-0.5", not a colour value.
                i.putExtra("color",europeData[position].difffeasia)
                // pdctName is a breadcrumb, for example "Feedstock >> CATEGORY >> FOB NEA" for
                // ABS/SAN. For PVC it is set only when category1 is one of the two labels checked.
                // Every other product gets the "Petrochemical Intermediate" prefix.
                if (product.equals("ABS/SAN"))
                {
                    i.putExtra("pdctName", "Feedstock >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category1)
                }
                else if(product.equals("PVC")) {
                    if(europeData[position].category1.equals("FOB NEA"))
                    {
                        i.putExtra("pdctName", "Feedstock >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category1)
                    }
                    else if(europeData[position].category1.equals("Far East Asia"))
                    {
                        i.putExtra("pdctName", "Feedstock >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category1)
                    }
                }
                else{
                    i.putExtra("pdctName", "Petrochemical Intermediate >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category1)
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that
                // is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i)
            }
        })
        // The second column builds the same extras but sets country to "sea" and takes its labels
        // and change value from category2 and diffseasia.
        holder.lnrSEA.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                if (toast != null)
                {
                    toast?.cancel()
                }
                val i = Intent(context, Chart_Activity::class.java)
                i.putExtra("region", region)
                i.putExtra("grade",europeData[position].graphparam )
                i.putExtra("Type",europeData[position].subcategory)
                i.putExtra("unit", europeData[position].unit)
                i.putExtra("country","sea")
                if (product.equals("ABS/SAN"))
                {
                    i.putExtra("pdctName", "Feedstock >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category2)
                }
                else if(product.equals("PVC")) {
                    // For PVC the breadcrumb uses category2 only when it equals "South East Asia".
                    // Otherwise it falls back to category1.
                    if(europeData[position].category2.equals("South East Asia"))
                    {
                        i.putExtra("pdctName", "Feedstock >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category2)
                    }else{
                        i.putExtra("pdctName", "Feedstock >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category1)
                    }
                }
                else{
                    i.putExtra("pdctName", "Petrochemical Intermediate >> "+europeData[position].category!!.toUpperCase()+" >> "+europeData[position].category2)
                }
                // Extras are stored by key, so it does not matter that color is added after
                // pdctName here.
                i.putExtra("color",europeData[position].diffseasia)
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i)
            }
        })
    }
    /**
     * The row count is the list size at the time of the call.
     */
    override fun getItemCount(): Int {
        return europeData.size
    }
    /**
     * ViewHolder is an inner class, so it keeps a reference to the adapter. Each view is looked up
     * once per holder, not on every bind.
     */
    inner class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        init {
            Log.i("The data are ","data3")
        }
        val txtCategory: CustomTextView = view.findViewById(R.id.id_intermpetro_category)
        val txtCountry1: CustomTextView = view.findViewById(R.id.intermpetro_country1)
        val txtCountry2: CustomTextView = view.findViewById(R.id.intermpetro_country2)
        val txtPrice1: CustomTextView = view.findViewById(R.id.intermpetro_price1)
        val txtPrice2: CustomTextView = view.findViewById(R.id.intermpetro_price2)
        val txtChange1: CustomTextView = view.findViewById(R.id.intermpetro_change1)
        val txtChange2: CustomTextView = view.findViewById(R.id.intermpetro_change2)
        var lnrFEA:LinearLayout = view.findViewById(R.id.lnrFEA)
        var lnrSEA:LinearLayout = view.findViewById(R.id.lnrSEA)
        /**
         * view1 and view2 are the coloured strips next to each change text, despite their TextView
         * type.
         */
        var view1:TextView = view.findViewById(R.id.view)
        var view2:TextView = view.findViewById(R.id.view2)
        /**
         * These defaults are read when the holder is built, before any bind has changed them, so
         * the neutral branches can always restore the original look.
         */
        val defaultChangeColor1 = txtChange1.textColors
        val defaultChangeColor2 = txtChange2.textColors
        val defaultStrip1 = view1.background
        val defaultStrip2 = view2.background

    }
}
