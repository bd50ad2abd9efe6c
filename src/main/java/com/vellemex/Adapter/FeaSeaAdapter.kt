/*
 * A RecyclerView adapter that lists FEA_Data4 price rows and can follow them with one footer row
 * per note. Data rows take positions 0 to size-1. When isFooter is true and listOfNotes is
 * non-null, getItemCount adds the note count, and getItemViewType maps any position past the data
 * to the footer type. Binding a data row does four things: it formats the min and max prices and
 * changes, shows the min fields only for range rows, colours the changes by sign, and on a tap
 * opens ChartActivityNewFinal with that row's data. The init block loads the three typefaces that
 * every itemView holder applies when it is created.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Activity.ChartActivityNewFinal
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.FEA_Data4
import com.vellemex.R

/**
 * The constructor arguments are copied into the mutable fields below by the init block at the end
 * of the class, so later writes to those fields change what the next bind shows.
 */
class FeaSeaAdapter(context: Context, europeData: List<FEA_Data4>, priceFEASEA: String?, listOfNotes: ArrayList<String>?, isFooter: Boolean,
    stringExtra: String?, Category: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index into listOfNotes for the footer being bound; the shared field is overwritten on every
     * footer bind.
     */
    var mPosition: Int? = null

    var context: Context = context
var zero="0"
    companion object {
        /**
         * View-type codes returned by getItemViewType and tested in onCreateViewHolder to pick the
         * layout and holder class.
         */
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

    //  Fonts
    var font: Typeface?
    private var roboto_Regular: Typeface
    private var roboto_Bold: Typeface

    var sb = SpannableStringBuilder()
    var europeData: List<FEA_Data4>?
    var priceFEASEA: String? = null
    var isFooter: Boolean

    var listOfNotes: ArrayList<String>? = null
    var stringExtra:String? = null
    var Category:String?=null
    /**
     * A position is a footer only when the footer flag is set and the position lies past the data
     * rows; with 3 rows and 2 notes, positions 3 and 4 are footers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM

    }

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
     * True for any position at or beyond europeData.size; europeData must be non-null here or the
     * !! throws.
     */
    private fun isFooter(position: Int): Boolean {
        return position > europeData!!.size - 1
    }

    /**
     * Inflates footer_note_new for footer positions and row_fea_sea_ for every other position,
     * without attaching the view to the parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder

        if (viewType == VIEW_FOOTER) {
            val v = LayoutInflater.from(context).inflate(R.layout.footer_note_new, viewGroup, false)

            viewHolder = footerView(v)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.row_fea_sea_, viewGroup, false)
            viewHolder = itemView(v)

        }
        return viewHolder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("footerView","footerView")
        if (holder is footerView) {
            // Converts the adapter position to a note index; with 3 data rows, position 4 gives
            // note index 1.
            mPosition = position - europeData!!.size
            holder.note.text = listOfNotes!![mPosition!!]
            // Only the last note gets bottom padding; the other notes are reset to zero so a
            // recycled holder does not keep padding from an earlier bind.
            if (mPosition != null && mPosition == listOfNotes!!.size - 1)
                holder.note_Relative.setPadding(0, 0, 0, 8)
            else
                holder.note_Relative.setPadding(0, 0, 0, 0)

            // Runs after the padding choice above so that a single note always gets both top and
            // bottom padding of 8 px.
            if (listOfNotes!!.size == 1) {
                holder.note_Relative.setPadding(0, 8, 0, 8)
            }

        }
        else {
            var item = holder as itemView



          item.txtGrade.text=europeData!!.get(position).mTitle
          item.txtDate.text=europeData!!.get(position).priceDate
          val isRange=europeData!!.get(position).isRange
          val minPrice=europeData!!.get(position).minPrice
            // Prices that contain "." are split at the literal dot: a fractional part above zero
            // shows two decimals ("12.5" gives "12.50"), and a zero fraction shows a whole number
            // ("12.00" gives "12"); values without a dot are shown unchanged.
            if (minPrice!=null){
                if (minPrice.contains(".")) {
                    val separated = minPrice.split(".").toTypedArray()
                    val t1 = separated[0]
                    if (separated[1].toDouble() > 0)
                        item.txtPriceMin.text = String.format("%.2f", minPrice.toDouble())
                    else
                        item.txtPriceMin.text = String.format("%.0f", europeData!!.get(position).minPrice!!.toDouble())
                }
                else
                item.txtPriceMin.text = europeData!!.get(position).minPrice
            }

        // The min price and its dash appear only when minPrice is present and isRange is "true"
        // (any case) or "1"; otherwise both are hidden, which leaves only the max price.
        if (minPrice!=null) {
            if (isRange!!.equals("true", true) || isRange.equals("1")) {
                item.txtPriceMin.visibility = View.VISIBLE
                item.dashP.visibility = View.VISIBLE

            } else {
                item.txtPriceMin.visibility = View.GONE
                item.dashP.visibility = View.GONE
            }
        } else {
            item.txtPriceMin.visibility = View.GONE
            item.dashP.visibility = View.GONE

        }
            val maxPrice=europeData!!.get(position).maxPrice
        // A null maxPrice clears the text, so a recycled row does not show the previous item's
        // price.
        if (maxPrice!=null){
            if (maxPrice.contains(".")) {
                val separated = maxPrice.split(".").toTypedArray()
                val t1 = separated[0]
                if (separated[1].toDouble() > 0)
                item.txtPriceMax.text = String.format("%.2f", maxPrice.toDouble())
                else
                    item.txtPriceMax.text=String.format("%.0f",maxPrice.toDouble())
            }
            else
                item.txtPriceMax.text = maxPrice
            }
            else
                item.txtPriceMax.text = ""

            // The sign is stripped so only the size of the change is displayed; direction is shown
            // separately by the arrow and colour set from the raw maxChange below. orEmpty turns
            // null into "", which has no dot and so becomes empty text.
            val maxChange=europeData!![position].maxChange.orEmpty().replace("+", "").replace("-","")
            if (maxChange!=null){
                if (maxChange.contains(".")) {
                    val separated = maxChange.split(".").toTypedArray()
                    val t1 = separated[0]
                    if (separated[1].toDouble() > 0)
                    item.txtChangeMax.text = String.format("%.2f", maxChange.toDouble())
                    else
                        item.txtChangeMax.text=String.format("%.0f",maxChange.toDouble())
                }
                else
                    item.txtChangeMax.text = maxChange
            }


        // Same magnitude formatting as maxChange, applied to minChange; for example "-0.30"
        // becomes "0.30".
        val minChange=europeData!![position].minChange.toString().replace("+", "").replace("-","")
            if (minChange!=null){
                if (minChange.contains(".")) {
                    val separated = minChange.split(".").toTypedArray()
                    val t1 = separated[0]
                    if (separated[1].toDouble() > 0)
                    item.txtChangeMin.text = String.format("%.2f", minChange.toDouble())
                    else
                        item.txtChangeMin.text=String.format("%.0f",minChange.toDouble())
                }
                else
                    item.txtChangeMin.text = minChange
            }

            // The currency string from the row is shown as the unit.
            item.txtUnit.text=europeData!![position].currency




        // Uses the signed maxChange: a negative value gets a down arrow and red, a positive one an
        // up arrow and green, and zero hides the arrow and uses the no-change colour. For example,
        // "-1.5" shows "1.50" in red with a down arrow.
        val max = europeData!![position].maxChange
            if (max != null) {
                if (max.toDouble() < 0) {

                    if (item.imgChangeMax != null)
                        item.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_down)
                    item.imgChangeMax.visibility = View.VISIBLE
                    if (item.imgChangeMax != null)
                        item.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed))
                    if (item.txtChangeMax != null){
                        item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed))
                    }

                } else if (max.toDouble() > 0) {
                    if (item.imgChangeMax != null)
                        item.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_up)
                    item.imgChangeMax.visibility = View.VISIBLE
                    if (item.imgChangeMax != null)
                        item.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen))
                    if (item.txtChangeMax != null){
                        item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen))
                    }
                } else {
                    item.imgChangeMax.visibility = View.GONE
                    if (item.txtChangeMax != null){
                        item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change))
                    }
                }


            } else {
                item.imgChangeMax.visibility = View.GONE
                item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change))
            }



            // The colouring follows the same sign rules as maxChange, but visibility also depends
            // on isRange. A non-range row hides the min change, its dash and its arrow whatever
            // the sign.
            val min = europeData!![position].minChange
            if (min != null) {
                if (min.toDouble() < 0) {
                    if (item.imgChangeMin != null)
                        item.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_down)
                    if (item.imgChangeMin != null)
                        item.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed))
                    
                    
                    if (isRange!!.equals("true", true) || isRange.equals("1")) {
                        item.txtChangeMin.visibility = View.VISIBLE
                        item.dash.visibility = View.VISIBLE
                        item.imgChangeMin.visibility = View.VISIBLE

                    } else {
                        item.txtChangeMin.visibility = View.GONE
                        item.dash.visibility = View.GONE
                        item.imgChangeMin.visibility = View.GONE

                    }


                    if (item.txtChangeMin != null){
                        item.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed))
                    }
                } else if (min.toDouble() > 0) {

                    if (item.imgChangeMin != null)
                        item.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_up)
                    if (item.imgChangeMin != null)
                        item.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen))
                  

                    if (isRange!!.equals("true", true) || isRange.equals("1")) {
                        item.txtChangeMin.visibility = View.VISIBLE
                        item.dash.visibility = View.VISIBLE
                        item.imgChangeMin.visibility = View.VISIBLE

                    } else {
                        item.txtChangeMin.visibility = View.GONE
                        item.dash.visibility = View.GONE
                        item.imgChangeMin.visibility = View.GONE

                    }

                   

                    if (item.txtChangeMin != null){
                        item.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen))
                    }
                } else {


                    if (isRange!!.equals("true", true) || isRange.equals("1")) {
                        item.txtChangeMin.visibility = View.VISIBLE
                        item.dash.visibility = View.VISIBLE
                        item.imgChangeMin.visibility = View.GONE

                    } else {
                        item.txtChangeMin.visibility = View.GONE
                        item.dash.visibility = View.GONE
                        item.imgChangeMin.visibility = View.GONE

                    }

                  

                    if (item.txtChangeMin != null){
                        item.txtChangeMin.setTextColor(context.getResources().getColor(R.color.price_no_change))
                    }


                }
            } else {
                item.txtChangeMin.visibility = View.GONE
                item.dash.visibility=View.GONE
                item.imgChangeMin.visibility=View.GONE

            }


            // The listener captures the position at bind time and passes GUID, currency, the
            // price-type string and Category, along with a name built as stringExtra + " >> " +
            // title. FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
            // Activity.
            item.lnrTop.setOnClickListener {
                val i = Intent(context, ChartActivityNewFinal::class.java)
                i.putExtra("GUID", europeData!!.get(position).GUID)
                i.putExtra("priceFEASEA",priceFEASEA)
                i.putExtra("currency",europeData!!.get(position).currency)
                i.putExtra("pdctName",stringExtra+" >> "+europeData!!.get(position).mTitle)
                i.putExtra("Category",Category)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i) }
        }
    }

    /**
     * Footer rows are counted only when the flag is set and notes exist; a null list with isFooter
     * true yields data rows only.
     */
    override fun getItemCount(): Int {
 var count = europeData!!.size

        if (isFooter && listOfNotes != null) {
            count += listOfNotes!!.size
        }

        return count
    }

    /**
     * Holder for a data row that looks up its views once and applies typefaces. Text fields use
     * the Roboto faces, and the two arrow views use the icon font so the arrow strings render as
     * glyphs.
     */
    inner class itemView(v: View) : RecyclerView.ViewHolder(v) {
        val txtGrade: CustomTextView
        val txtDate: CustomTextView
        val txtPriceMin: CustomTextView
        val txtPriceMax: CustomTextView
        val txtChangeMax: CustomTextView
        val txtChangeMin: CustomTextView
        val dash:CustomTextView
        val dashP:CustomTextView
        val imgChangeMin:CustomTextView
        val imgChangeMax: CustomTextView
        val txtUnit:CustomTextView
        val lnrTop:LinearLayout

        init {


            Log.i("The data are ", "data3")
            txtGrade=v.findViewById(R.id.txtGrade)
            txtGrade.setTypeface(roboto_Bold)
            txtDate=v.findViewById(R.id.txtDate)
            txtDate.setTypeface(roboto_Regular)
            txtPriceMin=v.findViewById(R.id.txtPriceMin)
            txtPriceMin.setTypeface(roboto_Regular)
            txtPriceMax=v.findViewById(R.id.txtPriceMax)
            txtPriceMax.setTypeface(roboto_Regular)
            txtChangeMax=v.findViewById(R.id.txtChangeMax)
            txtChangeMax.setTypeface(roboto_Regular)
            txtChangeMin=v.findViewById(R.id.txtChangeMin)
            txtChangeMin.setTypeface(roboto_Regular)
            dash=v.findViewById(R.id.dash)
            dashP=v.findViewById(R.id.dashP)
           imgChangeMin=v.findViewById(R.id.imgChangeMin)
            imgChangeMin.setTypeface(font)
            imgChangeMax=v.findViewById(R.id.imgChangeMax)
            imgChangeMax.setTypeface(font)
            txtUnit=v.findViewById(R.id.txtUnit)
            txtUnit.setTypeface(roboto_Regular)
            lnrTop=v.findViewById(R.id.lnrTop)
        }
    }

    /**
     * The typefaces are created from asset files once per adapter, before any holder exists;
     * itemView reads these fields in its own init, so they must be set here first.
     */
    init {
        font = Typeface.createFromAsset(context!!.getAssets(), "fontawesome-webfont.ttf")
        roboto_Regular = Typeface.createFromAsset(context?.getAssets(), "Roboto-Regular.ttf")
        roboto_Bold = Typeface.createFromAsset(context?.getAssets(), "Roboto-Bold.ttf")
        this.europeData = europeData;
        this.priceFEASEA=priceFEASEA;
        this.isFooter=isFooter;
        this.listOfNotes=listOfNotes;
        this.stringExtra=stringExtra;
        this.Category=Category;
    }
}
