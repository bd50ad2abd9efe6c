/*
 * Binds a nullable list of Me_Offer_Data records into middle_east_offer rows for a RecyclerView,
 * one row per record. The region string given at construction picks which price field each row
 * shows. Category, shipment, origin and destination countries and date are copied straight from
 * the record. Each ViewHolder looks up its text views once when it is created, and
 * onBindViewHolder only sets their text, so reused rows need no repeated lookups.
 */
package com.vellemex.Adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.Me_Offer_Data
import com.vellemex.R

class ME_Offer_Adapter(  var context: Context, var me_offer_datas: List<Me_Offer_Data>?,var region: String) : RecyclerView.Adapter<ME_Offer_Adapter.ViewHolder>() {
    var images: IntArray? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null

    var fontAwesomeFont: Typeface? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.middle_east_offer, parent, false)
        fontAwesomeFont = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

        }

        holder.txtCategory.setText(me_offer_datas!![position].product)
      // Region matching uses equals, so it is exact and case-sensitive, and only "ME", "Asia" and
      // "Turkey" set the price text in this call.
      if(region.equals("ME"))
      {
          // A space, a line break and another space follow the currency. Currency "AED" with
          // prices "120" therefore shows "AED " on one line and " 120" on the next.
          holder.txtPrice.setText(me_offer_datas!![position].currency + " " + "\n "+ me_offer_datas!![position].prices)
      }
      else if(region.equals("Asia"))
      {
          holder.txtPrice.setText(me_offer_datas!![position].currency + " " + "\n "+ me_offer_datas!![position].priceAsia)
      }
      else if(region.equals("Turkey"))
      {
          // Turkey rows show priceTurkey alone, with no currency prefix.
          holder.txtPrice.setText(me_offer_datas!![position].priceTurkey)
      }


        holder.txtShipment.setText(me_offer_datas!![position].shipment)
        holder.txtOfferFromCntry.setText(me_offer_datas!![position].offerfromcountry)
        holder.txtOfferToCntry.setText(me_offer_datas!![position].offerincountry)
        holder.txtDate.setText(me_offer_datas!![position].date)
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows, so onBindViewHolder, which
        // dereferences the list with !!, is not reached while the list is null.
        return if (me_offer_datas == null || me_offer_datas!!.size == 0) 0 else me_offer_datas!!.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtCategory: CustomTextView
        val txtPrice: CustomTextView
        val txtShipment: CustomTextView
        val txtOfferFromCntry: CustomTextView
        val txtOfferToCntry: CustomTextView
        val txtDate: CustomTextView
        var lnrTop: LinearLayout

        init {
            Log.i("The data are ", "data3")
            txtCategory = view.findViewById(R.id.categoryId)
            txtPrice = view.findViewById(R.id.priceId)
            txtShipment = view.findViewById(R.id.shipment)
            txtOfferFromCntry = view.findViewById(R.id.offerFromCountry)
            txtOfferToCntry = view.findViewById(R.id.offertocountry)
            txtDate = view.findViewById(R.id.date)
            lnrTop = view.findViewById(R.id.lnrTop)

        }
    }

}
