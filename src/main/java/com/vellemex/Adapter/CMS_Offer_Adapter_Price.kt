/*
 * Builds a RecyclerView list of price offers, optionally followed by note rows, from the offer
 * list and note list passed to the constructor. getItemCount gives the offer count plus, when
 * isFooter is true and notes exist, the note count. getItemViewType marks positions past the last
 * offer as footers, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * fills an offer row from the offer at that position, or a note row from the note at that position
 * minus the offer count. me_offer_datas must be non-null before any count, type or bind call,
 * because each of those dereferences it with !!.
 */
package com.vellemex.Adapter

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.CMS_Offer_Data_List
import com.vellemex.R

/**
 * A null listOfNotes adds no rows to the count. If isFooter is false, no row is ever given the
 * footer type, even when notes are present.
 */
class CMS_Offer_Adapter_Price(
    var context: Context, var me_offer_datas: List<CMS_Offer_Data_List>?, listOfNotes: ArrayList<String>?,
    var productName: String?,
    var region: String,
    var isFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both fonts are loaded once per adapter from the app assets and then reused on every bind.
     */
    private val roboto_Regular: Typeface =
        Typeface.createFromAsset(context.assets, "Roboto-Regular.ttf")
    private val roboto_Bold: Typeface =
        Typeface.createFromAsset(context.assets, "Roboto-Bold.ttf")
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var news: Array<String>? = null
    var images: IntArray? = null
    /**
     * Set only while binding a footer, to the listOfNotes index of the last footer row bound.
     */
    var mPosition: Int? = null
    var listOfNotes: ArrayList<String>? = listOfNotes
    var fontAwesomeFont: Typeface? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // The viewType value comes from getItemViewType, so footer layouts appear only at
        // positions that method marked.
        if (viewType == VIEW_FOOTER) {
            val view = LayoutInflater.from(context).inflate(R.layout.footer_note_new, viewGroup, false)
            viewHolder = footerView(view)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout._cms_price_offer_row, viewGroup, false)
            viewHolder = itemView(v)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is footerView) {
            // Footer rows come after the offer rows, so index the notes from the end of the offer list
            mPosition = position - me_offer_datas!!.size
            // For example, with 3 offers and 2 notes, position 4 gives mPosition 1 and shows the
            // second note.
            holder.note.text = listOfNotes!![mPosition!!]
            // The last note gets 8 pixels of bottom padding and every other note gets none, so
            // only the end of the list has a bottom gap.
            if (mPosition != null && mPosition == listOfNotes!!.size - 1) {
                holder.note_Relative.setPadding(0,0,0,8)
            } else {
                holder.note_Relative.setPadding(0,0,0,0)
            }
            // This runs after the check above, so a lone note always ends up with 8 pixels of
            // padding above and below.
            if (listOfNotes!!.size == 1) {
                holder.note_Relative.setPadding(0,8,0,8)
            }

        } else {
            val sdk = android.os.Build.VERSION.SDK_INT
            val viewHolder = holder as itemView
            // Several labels do not match their fields: basis goes in the category view, grade in
            // the product view and currency in the max_Price view.
            viewHolder.txtCategory.text = me_offer_datas!![position].basis
            viewHolder!!.productName.text = me_offer_datas!![position].grade
            viewHolder!!.max_Price.text = me_offer_datas!![position].currency
            viewHolder.txtShipment.text = me_offer_datas!![position].shipment
            viewHolder!!.txtOfferFromCntry.text = me_offer_datas!![position].fromRegion
            viewHolder!!.txtOfferToCntry.text = me_offer_datas!![position].toRegion
            viewHolder!!.txtDate.text = me_offer_datas!![position].priceDate
            viewHolder.remark.text = me_offer_datas!![position].remark
            val is_Range = me_offer_datas!![position].isRange
            val min_price=me_offer_datas!![position].minPrice
            // A range is shown only when minPrice is non-empty and isRange is "true" in any letter
            // case or "1". For example, min "100" and max "120" display "100 - 120". In every
            // other case, including an empty minPrice, only maxPrice is shown. When minPrice is
            // present, a null isRange throws at the !!.
            if(min_price != null && min_price != ""){
                if (is_Range!!.equals("true", ignoreCase = true) || is_Range.equals("1")) {
                    viewHolder.min_Price.text = me_offer_datas!![position].minPrice + " - " +me_offer_datas!![position].maxPrice
                    viewHolder!!.minmax.text = "Price (Min - Max)"
                } else {
                    viewHolder.min_Price.text = me_offer_datas!![position].maxPrice
                    viewHolder!!.minmax.text = "Price"
                }
            }else{
                viewHolder.min_Price.text = me_offer_datas!![position].maxPrice
                viewHolder!!.minmax.text = "Price"
            }

            // Typefaces are set on every bind rather than once per holder, so a recycled row
            // always gets these fonts.
            viewHolder!!.min_Price.typeface = roboto_Regular
            viewHolder!!.minmax.typeface = roboto_Bold
            viewHolder!!.txtCategory.typeface = roboto_Regular
            viewHolder!!.max_Price.typeface = roboto_Regular
            viewHolder!!.txtShipment.typeface = roboto_Regular
            viewHolder!!.txtOfferFromCntry.typeface = roboto_Regular
            viewHolder!!.txtOfferToCntry.typeface = roboto_Regular
            viewHolder!!.remark.typeface = roboto_Regular
            viewHolder!!.txtDate.typeface = roboto_Regular
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A row is a footer only when the isFooter flag is set and the position is past the
        // offers. This matches getItemCount, which adds note rows only under the same flag.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else {
            VIEW_ITEM
        }
    }

    private fun isFooter(position: Int): Boolean {
        // True for any position at or beyond the offer count. For example, with 3 offers,
        // positions 3 and up are footers.
        return position > me_offer_datas!!.size - 1
    }

    override fun getItemCount(): Int {
        var count = me_offer_datas!!.size
        if (isFooter) {
            if (listOfNotes != null) {
                count += listOfNotes!!.size
            }
        }
        return count
    }

    /**
     * Holds the views of one offer row, each looked up once when the holder is created so that
     * binding avoids repeated findViewById calls.
     */
    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        var minmax: CustomTextView
            get() = field
        val productName: CustomTextView
            get() = field

        val txtCategory: CustomTextView
            get() = field

        val min_Price: CustomTextView
            get() = field

        val max_Price: CustomTextView
            get() = field

        val txtShipment: CustomTextView
            get() = field

        val txtOfferFromCntry: CustomTextView
            get() = field

        val txtOfferToCntry: CustomTextView
            get() = field

        var remark: CustomTextView
            get() = field

        val txtDate: CustomTextView
            get() = field

        var lnrTop: LinearLayout
            get() = field
        init {
            Log.i("The data are","data3");

            minmax = view.findViewById(R.id.minmax) as CustomTextView
            productName = view.findViewById(R.id.product) as CustomTextView
            txtCategory = view.findViewById(R.id.categoryId) as CustomTextView
            min_Price = view.findViewById(R.id.min_Price) as CustomTextView
            max_Price = view.findViewById(R.id.max_Price) as CustomTextView
            txtShipment = view.findViewById(R.id.shipment_new) as CustomTextView
            txtOfferFromCntry = view.findViewById(R.id.offerFromCountry) as CustomTextView
            txtOfferToCntry = view.findViewById(R.id.offertocountry) as CustomTextView


            remark = view.findViewById(R.id.remark) as CustomTextView
            txtDate = view.findViewById(R.id.date) as CustomTextView

            lnrTop = view.findViewById(R.id.lnrTop) as LinearLayout
        }
    }

    /**
     * Holds the views of one note row. onBindViewHolder sets the text of note and the padding of
     * note_Relative.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView
        var imgNote: TextView
        var note_Relative: LinearLayout

        init {
            note = v.findViewById(R.id.note) as TextView
            imgNote = v.findViewById(R.id.imgNote) as TextView
            note_Relative = v.findViewById(R.id.note_Relative) as LinearLayout

        }


    }

    /**
     * The two view types returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

}
