/*
 * Fills a RecyclerView with CIF price rows, one per CIF_Price_Domestic_Data entry, each showing
 * the product name, a grade and four country columns with name, rounded price and change. An
 * optional footer after the rows shows a stored note. getItemCount and getItemViewType decide
 * together whether the last position is the footer; onCreateViewHolder inflates footer_note or
 * contract_child to match, and onBindViewHolder fills whichever holder it receives. The item
 * holder saves each change column's layout colours when it is built, so a bind can tint a column
 * red or green and a later bind of the same recycled holder can restore it.
 */
package com.vellemex.Adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.CIF_Price_Domestic_Data
import com.vellemex.Model.DataNote
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

/**
 * The list passed in must be an ArrayList or null, because init casts it to ArrayList and any
 * other List type throws ClassCastException there. The same product label is shown on every row.
 */
class CFR_Asia_Adapter(context: Context, cifPriceData: List<CIF_Price_Domestic_Data>?, type: String, product: String, isFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var fontAwesomeFont: Typeface? = null
    var images: IntArray? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var context: Context
    var type: String
    var list = ArrayList<DataNote>()
    var cifPriceData: ArrayList<CIF_Price_Domestic_Data>? = null
    var product: String
    /**
     * When true, one extra position after the data rows is reserved for the note footer; it is set
     * only at construction.
     */
    private val isFooter: Boolean
    var sharedPrefrence: SharedPrefrence

    init {
        this.context = context
        this.type = type
        this.cifPriceData = cifPriceData as ArrayList<CIF_Price_Domestic_Data>?
        this.product = product
        this.isFooter = isFooter
        // Built once from the context and read only when a footer is bound.
        sharedPrefrence = SharedPrefrence(this.context)
    }

    companion object {
        /**
         * The two view types returned by getItemViewType; onCreateViewHolder inflates an item row
         * for any type other than VIEW_FOOTER.
         */
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_FOOTER) {
            // Inflated with the parent only for layout params and not attached, since RecyclerView
            // adds the view itself.
            val view = LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            viewHolder = footerView(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.contract_child, viewGroup, false)
            viewHolder = itemView(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sdkVersion = Build.VERSION.SDK_INT
        if (holder is footerView) {
            // The note is read under the key "note" on every footer bind rather than held in the
            // adapter.
            holder.note.setText(sharedPrefrence.retrive("note"))
        } else {
            // Any holder that is not a footerView is an itemView, and since the footer can only
            // sit at the last position, position here indexes cifPriceData directly.
            val itemHolder = holder as itemView
            // The views named germany, italy, france and uk take the India, Pakistan, Sri Lanka
            // and Bangladesh fields in that order, matching the flags set in itemView.
            itemHolder.productName.setText(product)
            // txtCategory
            itemHolder.txtCategory.setText(cifPriceData!![position].grade)
            // current
            itemHolder.txtCountrygermany.setText(cifPriceData!![position].countryIndia)
            itemHolder.txtPricegermany.setText(String.format("%.0f", cifPriceData!![position].indiaPrice!!.toDouble()))
            // changes
            itemHolder.txtChangepricegermany.setText(cifPriceData!![position].diffIndia)
            // current
            itemHolder.txtCountryitaly.setText(cifPriceData!![position].countryPakistan)
            itemHolder.txtPriceitaly.setText(String.format("%.0f", cifPriceData!![position].pakistanPrice!!.toDouble()))
            // changes
            itemHolder.txtChangepriceitaly.setText(cifPriceData!![position].diffPakistan)
            // current
            itemHolder.txtCountryfrance.setText(cifPriceData!![position].countrySriLanka)
            itemHolder.txtPricefrance.setText(String.format("%.0f", cifPriceData!![position].sriLankaPrice!!.toDouble()))
            // changes
            itemHolder.txtChangepricefrance.setText(cifPriceData!![position].diffSriLanka)
            // current
            itemHolder.txtCountryuk.setText(cifPriceData!![position].countryBangladesh)
            itemHolder.txtPriceuk.setText(String.format("%.0f", cifPriceData!![position].bangladeshPrice!!.toDouble()))

            itemHolder.txtChangepriceuk.setText(cifPriceData!![position].diffBangladesh)

            if (cifPriceData != null) {
                // The colour comes only from the first character of the diff. "-" gives red and
                // "+" gives green. Any other value, such as "0" or a null diff (which toString
                // turns into "null"), restores the colours the views had when the holder was
                // created.
                if (cifPriceData!![position].diffIndia.toString().startsWith("-")) {
                    // red
                    itemHolder.view0.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                    itemHolder.txtChangepricegermany.setTextColor(context.resources.getColor(R.color.priceRed))
                } else if (cifPriceData!![position].diffIndia.toString().startsWith("+")) {
                    // green
                    itemHolder.view0.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                    itemHolder.txtChangepricegermany.setTextColor(context.resources.getColor(R.color.priceGreen))
                } else {
                    // Holders are recycled, so without this reset a row with an unsigned change
                    // would keep the red or green left by an earlier row. newDrawable builds a
                    // fresh drawable from the saved state; if the layout gave view0 no background,
                    // the saved state is null and the background is cleared.
                    itemHolder.view0.background = itemHolder.defaultBackgrounds[0]?.newDrawable()
                    itemHolder.txtChangepricegermany.setTextColor(itemHolder.defaultTextColors[0])
                }

                if (cifPriceData!![position].diffPakistan.toString().startsWith("-")) {
                    // red
                    itemHolder.view1.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                    itemHolder.txtChangepriceitaly.setTextColor(context.resources.getColor(R.color.priceRed))

                } else if (cifPriceData!![position].diffPakistan.toString().startsWith("+")) {
                    // green
                    itemHolder.view1.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                    itemHolder.txtChangepriceitaly.setTextColor(context.resources.getColor(R.color.priceGreen))
                } else {
                    // Same reset as the first column, using slot 1 of the saved colours.
                    itemHolder.view1.background = itemHolder.defaultBackgrounds[1]?.newDrawable()
                    itemHolder.txtChangepriceitaly.setTextColor(itemHolder.defaultTextColors[1])
                }

                if (cifPriceData!![position].diffSriLanka.toString().startsWith("-")) {
                    // red
                    itemHolder.view2.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                    itemHolder.txtChangepricefrance.setTextColor(context.resources.getColor(R.color.priceRed))

                } else if (cifPriceData!![position].diffSriLanka.toString().startsWith("+")) {
                    // green
                    itemHolder.view2.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                    itemHolder.txtChangepricefrance.setTextColor(context.resources.getColor(R.color.priceGreen))
                } else {
                    itemHolder.view2.background = itemHolder.defaultBackgrounds[2]?.newDrawable()
                    itemHolder.txtChangepricefrance.setTextColor(itemHolder.defaultTextColors[2])
                }

                if (cifPriceData!![position].diffBangladesh.toString().startsWith("-")) {
                    // red
                    itemHolder.view3.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                    itemHolder.txtChangepriceuk.setTextColor(context.resources.getColor(R.color.priceRed))

                } else if (cifPriceData!![position].diffBangladesh.toString().startsWith("+")) {
                    // green
                    itemHolder.view3.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                    itemHolder.txtChangepriceuk.setTextColor(context.resources.getColor(R.color.priceGreen))
                } else {
                    // Slot 3 pairs view3 with txtChangepriceuk, the same order in which the lists
                    // in itemView are built.
                    itemHolder.view3.background = itemHolder.defaultBackgrounds[3]?.newDrawable()
                    itemHolder.txtChangepriceuk.setTextColor(itemHolder.defaultTextColors[3])
                }

            }

        }

    }

    /**
     * Holds only the note text of a footer_note layout.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView

        init {
            note = v.findViewById<View>(R.id.note) as TextView
        }
    }

    /**
     * Looks up every view of a contract_child row once when the holder is created, so binds only
     * set text and colours.
     */
    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
         var txtCategory: CustomTextView
         var view0: TextView
         var view1: TextView
         var view2: TextView
         var view3: TextView
         var imgView0: ImageView
         var imageView1: ImageView
         var imgView2: ImageView
         var imgView3: ImageView

        var txtCountrygermany:CustomTextView
        var txtPricegermany:CustomTextView
        var txtChangepricegermany:CustomTextView

        var txtCountryitaly:CustomTextView
        var txtPriceitaly:CustomTextView
        var txtChangepriceitaly:CustomTextView

        var txtCountryfrance:CustomTextView
        var txtPricefrance:CustomTextView
        var txtChangepricefrance:CustomTextView


        var txtCountryuk:CustomTextView
        var txtPriceuk:CustomTextView
        var txtChangepriceuk:CustomTextView

        var productName:CustomTextView

        init {
            // Logs once per holder creation, not per bind.
            Log.i("The data are ","data3")
            txtCategory = view.findViewById<View>(R.id.category) as CustomTextView
            // view0 to view3 are the strips tinted per column in onBindViewHolder; their ids are
            // view, view2, view3 and view4, so property numbers and ids do not line up.
            view0 = view.findViewById<View>(R.id.view) as TextView
            view1 = view.findViewById<View>(R.id.view2) as TextView
            view2 = view.findViewById<View>(R.id.view3) as TextView
            view3 = view.findViewById<View>(R.id.view4) as TextView

            // country flags
            imgView0 = view.findViewById<View>(R.id.imgFlag) as ImageView
            imageView1 = view.findViewById<View>(R.id.imgFlag1) as ImageView
            imgView2 = view.findViewById<View>(R.id.imgFlag2) as ImageView
            // The fourth flag uses the id imgFlag4.
            imgView3 = view.findViewById<View>(R.id.imgFlag4) as ImageView

            // Flags are set here rather than in onBindViewHolder because they are the same for
            // every row.
            imgView0.setImageResource(R.mipmap.india)
            imageView1.setImageResource(R.mipmap.pk)
            imgView2.setImageResource(R.mipmap.srilank)
            imgView3.setImageResource(R.mipmap.bangladesh)

             txtCountrygermany = view.findViewById<View>(R.id.countrygermany) as CustomTextView
             txtPricegermany = view.findViewById<View>(R.id.pricegermany) as CustomTextView
             txtChangepricegermany = view.findViewById<View>(R.id.changepricegermany) as CustomTextView

             txtCountryitaly = view.findViewById<View>(R.id.countryitaly) as CustomTextView
             txtPriceitaly = view.findViewById<View>(R.id.priceitaly) as CustomTextView
             txtChangepriceitaly = view.findViewById<View>(R.id.changepriceitaly) as CustomTextView

             txtCountryfrance = view.findViewById<View>(R.id.countryfrance) as CustomTextView
             txtPricefrance = view.findViewById<View>(R.id.pricefrance) as CustomTextView
             txtChangepricefrance = view.findViewById<View>(R.id.changepricefrance) as CustomTextView


             txtCountryuk = view.findViewById<View>(R.id.countryuk) as CustomTextView
             txtPriceuk = view.findViewById<View>(R.id.priceuk) as CustomTextView
             txtChangepriceuk = view.findViewById<View>(R.id.changepriceuk) as CustomTextView

             productName = view.findViewById<View>(R.id.productName) as CustomTextView

        }

        // Colours from the layout, captured before any bind changes them.
        val defaultBackgrounds = listOf(view0, view1, view2, view3).map { it.background?.constantState }
        /**
         * These initializers run after the init block because Kotlin runs property initializers
         * and init blocks in source order; moving them above init would read the view fields
         * before they are assigned. Index i in both lists belongs to column i, e.g. index 2 pairs
         * view2 with txtChangepricefrance.
         */
        val defaultTextColors = listOf(txtChangepricegermany, txtChangepriceitaly, txtChangepricefrance, txtChangepriceuk).map { it.textColors }
    }

    override fun getItemViewType(position: Int): Int {
        // isFooter(position) is consulted only when the footer is enabled; e.g. with 3 rows
        // itemCount is 4 and position 3 is the footer.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else {
            VIEW_ITEM
        }
    }

    /**
     * Relies on getItemCount, so the footer is the position just past the last data row.
     */
    private fun isFooter(position: Int): Boolean {
        return position == itemCount - 1
    }

    override fun getItemCount(): Int {
        // cifPriceData must be non-null by the time RecyclerView asks for the count, or the !!
        // throws. An empty list with the footer enabled gives a count of 1, showing just the note.
        return if (isFooter) cifPriceData!!.size + 1 else cifPriceData!!.size
    }
}
