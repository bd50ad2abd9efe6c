/*
 * Lists INTERMEDIATE rows, each showing its product and price date, and turns a tap on a row into
 * navigation. For region "Asia" with checkClick "true", the row's validationparam picks which
 * activity opens and which extras it gets. With any other checkClick,
 * Utilities.callFragmentManager is called instead. Taps in any other region do nothing.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.FarEastPrice_Activity
import com.vellemex.Activity.Interm_PetroChem
import com.vellemex.Model.INTERMEDIATE
import com.vellemex.R
import com.vellemex.Utilities

class Intermidate_Adapter(
    var context: Context,
    var hdpeData: java.util.ArrayList<INTERMEDIATE>,
    var region: String,
    var checkClick: String
) :
    RecyclerView.Adapter<Intermidate_Adapter.ViewHolder>() {

    var strType: String? = null
    var strData: String? = null
    var images: IntArray? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var bundle: Bundle? = null






    /**
     * Holds the three views found in europe_adapter_child, so binding a row does not look them up
     * again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            Log.i("The data are ", "data3")
        }

        val txtProduct: TextView = view.findViewById(R.id.txtProduct)
        val txtDate: TextView = view.findViewById(R.id.txtDate)
        var lnrClick: LinearLayout = view.findViewById(R.id.lnrClick)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.europe_adapter_child, viewGroup, false)
        return ViewHolder(view)
    }


    /**
     * Sets both texts from the item at position, then attaches a new click listener that replaces
     * the row's previous one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.txtProduct.text = hdpeData[position].product

        holder.txtDate.text = hdpeData[position].priceDate

        holder.lnrClick.setOnClickListener {

        when (region) {
            "Asia" -> {
                // Only the exact string "true" enables activity navigation.
                if (checkClick.equals("true")) {
                    // This check and the one below are separate ifs. A validationparam that
                    // matches neither value starts nothing.
                    if (hdpeData[position].validationparam == "weekly_china") {

                        // The extras are fixed strings and do not depend on the row, so every
                        // "weekly_china" row opens the same screen.
                        var intent = Intent(context, FarEastPrice_Activity::class.java)
                        intent.putExtra("Product", "Intermediates")
                        intent.putExtra("Type", "weekly china feedstock")
                        intent.putExtra("heading", "Weekly China Intermediate Prices")
                        intent.putExtra("header", "Weekly China Intermediate Prices")
                        context.startActivity(intent)
                    }

                    if (hdpeData[position].validationparam == "intermediate")
                    {
                        // Unlike the branch above, this passes region through, which is always
                        // "Asia" here.
                        var intent = Intent(context,  Interm_PetroChem::class.java)
                        intent.putExtra("region", region)
                        intent.putExtra("Product", "intermediate")
                        intent.putExtra("heading", "Petrochemical Prices")
                        intent.putExtra("header", "Petrochemical Intermediate Prices")
                        context.startActivity(intent)

                    }
                }else{
                    // The variable is never assigned, so callFragmentManager always receives null.
                    var fragment:Fragment?=null
                    Utilities.callFragmentManager(context,fragment)
                }
            }
        }


        }

    }

    /**
     * The count follows hdpeData, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return hdpeData.size
    }


}
