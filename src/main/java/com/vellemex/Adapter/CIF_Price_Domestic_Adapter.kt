/*
 * Lists CIF domestic price records in a RecyclerView. Each row shows the shared product name, the
 * record's grade and six city name and price pairs. When isFooter is true, one extra footer row at
 * the end shows the text that sharedPrefrence.retrive returns for the key "note". getItemCount
 * adds that extra slot, getItemViewType marks the last slot as the footer, onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills whichever holder class it receives.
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
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.CIF_Price_Domestic_Data
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

/**
 * product is written into every row unchanged, and isFooter decides whether one extra footer slot
 * follows the records.
 */
class CIF_Price_Domestic_Adapter(
    var context: Context,
    ciFPrice: List<CIF_Price_Domestic_Data>,
    var type: String,
    var product: String,
    private val isFooter: Boolean
) : RecyclerView.Adapter<ViewHolder>() {
    var images: IntArray? = null
    var fontAwesomeFont: Typeface? = null
    /**
     * Item positions 0 to size-1 map directly onto this list, and the footer slot, when present,
     * sits at index size, so it never reads from here.
     */
    var ciFPrice: ArrayList<CIF_Price_Domestic_Data>
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var sharedPrefrence: SharedPrefrence
    /**
     * viewType comes from getItemViewType, so only VIEW_FOOTER gets footer_note and every other
     * value gets the price row layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        if (viewType == VIEW_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            return footerView(view)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.cif_price_domes_child, viewGroup, false)
            return itemView(view)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (Build.VERSION.SDK_INT > 23) {
        }
        // Branches on the holder's class rather than the position, so the footer position is never
        // used as a list index.
        if (viewHolder is footerView) {
            viewHolder.note.text = sharedPrefrence.retrive("note")
        }else{
            val holder = viewHolder as itemView
            holder.productName.text = product
            holder.txtCategory.text = ciFPrice[position].grade
            holder.txtMumbai.text = ciFPrice[position].mumbai
            holder.txtMumbaiPrice.text = ciFPrice[position].mumbaiPrice

            holder.txtAhmd.text = ciFPrice[position].ahmedabad
            holder.txtAhmdPrice.text = ciFPrice[position].ahmedabadPrice

            holder.txtDelhi.text = ciFPrice[position].delhi
            holder.txtDelhiPrice.text = ciFPrice[position].delhiPrice

            holder.txtJaipur.text = ciFPrice[position].jaipur
            holder.txtJaipurPrice.text = ciFPrice[position].jaipurPrice

            holder.txtKolkata.text = ciFPrice[position].kolkata
            holder.txtKolkataPrice.text = ciFPrice[position].kolkataPrice

            holder.txtBanglore.text = ciFPrice[position].bangalore
            holder.txtBanglorePrice.text = ciFPrice[position].bangalorePrice
        }


    }

    override fun getItemViewType(position: Int): Int {
        // Both checks are needed: without the isFooter flag, the last real record would be treated
        // as the footer and never shown as a price row.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM

    }

    /**
     * Compares against getItemCount, which already includes the footer slot, so with 3 records the
     * footer is position 3.
     */
    private fun isFooter(position: Int): Boolean {
        return position == itemCount - 1
    }

    /**
     * For example, 3 records give 4 with a footer and 3 without, and an empty list with a footer
     * gives 1, which is just the footer.
     */
    override fun getItemCount(): Int {
        val size = ciFPrice.size
        return if (isFooter) size + 1 else size
    }

    /**
     * Looks up every child view once when the row is inflated, so binding only sets text on the
     * cached references.
     */
    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        val txtCategory: CustomTextView
        val txtMumbai: CustomTextView
        val txtAhmd: CustomTextView
        val txtDelhi: CustomTextView
        val txtJaipur: CustomTextView
        val txtKolkata: CustomTextView
        val txtBanglore: CustomTextView

        val txtMumbaiPrice: CustomTextView
        val txtAhmdPrice: CustomTextView
        val txtDelhiPrice: CustomTextView
        val txtJaipurPrice: CustomTextView
        val txtKolkataPrice: CustomTextView
        val txtBanglorePrice: CustomTextView

        var linrMumbai: LinearLayout
        var linrAhemad: LinearLayout
        var linrDelhi: LinearLayout
        var linrJaipur: LinearLayout
        var linrBanglore: LinearLayout
        var linrKolkata: LinearLayout

        var productName:CustomTextView
        init {
            Log.i("The data are ", "data3")
            txtCategory = view.findViewById(R.id.category)
            txtMumbai = view.findViewById(R.id.stateMumbai)
            txtAhmd = view.findViewById(R.id.stateAhemad)
            txtDelhi = view.findViewById(R.id.stateDelhi)
            txtJaipur = view.findViewById(R.id.stateJaipur)
            txtKolkata = view.findViewById(R.id.stateKolkata)
            txtBanglore = view.findViewById(R.id.stateBanglore)

            txtMumbaiPrice = view.findViewById(R.id.priceMumbai)
            txtAhmdPrice = view.findViewById(R.id.priceAhmdab)
            txtDelhiPrice = view.findViewById(R.id.priceDelhi)
            txtJaipurPrice = view.findViewById(R.id.priceJaipur)
            txtKolkataPrice  = view.findViewById(R.id.priceKolkata)
            txtBanglorePrice = view.findViewById(R.id.priceBanglore)

            linrMumbai= view.findViewById(R.id.linrMumbai)
            linrAhemad = view.findViewById(R.id.linrAhemad)
            linrDelhi = view.findViewById(R.id.linrDelhi)
            linrJaipur = view.findViewById(R.id.linrJaipur)
            linrBanglore = view.findViewById(R.id.linrBanglore)
            linrKolkata = view.findViewById(R.id.linrKolkata)

            productName = view.findViewById(R.id.productName)

        }
    }

    /**
     * Holds only the note text view. Its text is refreshed from preferences on every bind.
     */
    inner class footerView(v: View) : ViewHolder(v) {
        var note: TextView = v.findViewById(R.id.note)
    }

    companion object {
        /**
         * Must differ from VIEW_ITEM, because onCreateViewHolder chooses the layout by comparing
         * against this value.
         */
        const val VIEW_FOOTER = 2
        const val VIEW_ITEM = 1
    }

    init {

        // This is an unchecked `as` cast, so the caller must pass an actual ArrayList, or the
        // constructor throws ClassCastException.
        this.ciFPrice = ciFPrice as ArrayList<CIF_Price_Domestic_Data>
        sharedPrefrence = SharedPrefrence(context!!)
    }
}
