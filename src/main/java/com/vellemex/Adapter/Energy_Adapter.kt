/*
 * Shows one row per energy type with its type name, and tapping a row opens Energy_Price_Activity
 * with that type's ID and name as the typeId and type extras. The inner ViewHolder looks up its
 * views once, and onBindViewHolder sets the text and click listener for each position.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Energy_Price_Activity
import com.vellemex.Model.EnergyData
import com.vellemex.R

class Energy_Adapter(var context: Context?, var energyList: ArrayList<EnergyData>) :
        RecyclerView.Adapter<Energy_Adapter.ViewHolder>() {

    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var fontAwesomeFont: Typeface? = null
    var lnrNaphtha: LinearLayout? = null



    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.energy_dapter_row, viewGroup, false)
        // The icon typeface is loaded again on each holder creation, and only when context is
        // non-null.
        context?.let {
            fontAwesomeFont = Typeface.createFromAsset(it.assets,
                    "fontawesome-webfont.ttf")
        }
        return ViewHolder(itemView)
    }



    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val txtType: TextView
        // Each row keeps its own clickable layout
        val lnrNaphtha: LinearLayout

        init {
            txtType = item.findViewById(R.id.txtType) as TextView

            lnrNaphtha = item.findViewById(R.id.lnrNaphtha) as LinearLayout
            // The adapter-level lnrNaphtha is overwritten by every new holder, so it refers only
            // to the layout of the most recently created row.
            this@Energy_Adapter.lnrNaphtha = lnrNaphtha
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtType.text = energyList[position].type

        holder.lnrNaphtha.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, Energy_Price_Activity::class.java)
                intent.putExtra("typeId", energyList[position].ID)
                intent.putExtra("type", energyList[position].type)
                // context must be non-null when a row is tapped because of the !! assertion;
                // position is the one captured when the row was bound.
                context!!.startActivity(intent)
            }
        })

    }


    override fun getItemCount(): Int {
        return energyList.size
    }
}
