/*
 * Fills a RecyclerView with price rows built from a list of FEA_Data4 records, optionally followed
 * by rows that each show one text note. getItemCount and getItemViewType treat positions below the
 * data size as price rows and, when the footer flag is set, the positions after them as notes.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder subtracts the data size
 * from the position to pick a note. Each price row shows a title, date, prices and unsigned
 * changes with arrows and red or green colouring by sign, and a tap opens a chart screen.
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

import com.vellemex.Activity.BarChartActivity
import com.vellemex.Activity.ChartActivityNewFinal
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.FEA_Data4
import com.vellemex.R

import java.util.ArrayList
import java.util.Locale

/**
 * Takes the record list, display labels and optional notes, and copies them into the mutable
 * properties below. Every binding path dereferences europeData with !!, so it must stay non-null
 * while the adapter is attached.
 */
class Middle_East_Adapter(
    var context: Context, europeData: List<FEA_Data4>,
    priceFEASEA: String?, listOfNotes: ArrayList<String>?,
    isFooter: Boolean, stringExtra: String?,
    category: String?, title: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var zero = "0"
    /**
     * The typefaces are loaded from assets once per adapter and shared by every holder. The icon
     * font is applied to the arrow and brace views, so their string resources are drawn with this
     * font.
     */
    var font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf")
    private var roboto_Regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf")
    private var roboto_Bold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf")
    var sb = SpannableStringBuilder()

    var europeData: List<FEA_Data4>? = null
    var priceFEASEA: String? = null
    var isFooter = false
    var listOfNotes: ArrayList<String>? = null
    var stringExtra: String? = null
    var category: String? = null
    var title: String? = null

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder. Any value
     * other than VIEW_FOOTER inflates a price row.
     */
    companion object{
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

    /**
     * Inside this block the names refer to the constructor parameters, which shadow the properties
     * of the same name, so each assignment copies a parameter into its property.
     */
    init {
        this.europeData = europeData
        this.priceFEASEA = priceFEASEA
        this.isFooter = isFooter
        this.listOfNotes = listOfNotes
        this.stringExtra = stringExtra
        this.category = category
        this.title = title
    }

    /**
     * Footer types get the note layout wrapped in footerView, and every other type gets the price
     * row layout wrapped in itemView. The parent is passed without attaching, so the RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_FOOTER) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.footer_note_new, viewGroup, false)
            holder = footerView(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.row_fea_sea_, viewGroup, false)
            holder = itemView(view)
        }
        return holder
    }

    /**
     * For a price row, a null price or change hides or blanks its view instead of leaving text
     * from the previously bound record.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("footerView", "footerView")
        if (holder is footerView) {
            // Footer rows come after the data rows
            mPosition = position - europeData!!.size
            holder.note.text = listOfNotes!![mPosition!!]
            // The last note gets 8 bottom padding and the others none. Because the holder is
            // recycled, the else branch resets padding set by an earlier bind.
            if (mPosition != null && mPosition == listOfNotes!!.size - 1) {
                holder.note_Relative.setPadding(0, 0, 0, 8)
            } else {
                holder.note_Relative.setPadding(0, 0, 0, 0)
            }
            // A lone note is both first and last, so it gets padding on top as well and this
            // overrides the bottom-only padding set above.
            if (listOfNotes!!.size == 1) {
                holder.note_Relative.setPadding(0, 8, 0, 8)
            }
        } else {
            val holder1 = holder as itemView
            holder1.txtGrade.text = europeData!![position]!!.mTitle
            holder1.txtDate.text = europeData!![position]!!.priceDate
            val isRange = europeData!![position]!!.isRange

            // Prices with a fraction are shown with two decimals, and whole prices with none. For
            // example, "12.5" has the fraction "5", which is above 0, so it shows "12.50". "12.00"
            // has the fraction "00", which is 0, so it shows "12". String.format uses the default
            // locale, so the decimal separator can differ by device.
            val uSDMinPrice = europeData!![position]!!.uSDMinPrice
            if (uSDMinPrice != null) {
                if (uSDMinPrice.contains(".")) {
                    // Only the part after the first dot is parsed. A value with more than one dot,
                    // or with letters, throws NumberFormatException.
                    val split = uSDMinPrice.split(".").toTypedArray()
                    val substring_1: String = split[0]
                    val substring: String = split[1]
                    val d = substring.toDouble()
                    if (d > 0) {
                        holder1.txtPriceMin.text = String.format("%.2f", uSDMinPrice.toDouble())
                    } else {
                        holder1.txtPriceMin.text = String.format("%.0f", uSDMinPrice.toDouble())
                    }
                } else {
                    holder1.txtPriceMin.text = uSDMinPrice
                }
            }
            // The minimum price and its dash are shown only for range records, where isRange is
            // "true" in any case or exactly "1". A non-null minimum price requires a non-null
            // isRange, or the !! throws.
            if (uSDMinPrice != null) {
                if (isRange!!.equals("true", ignoreCase = true) || isRange.equals("1")) {
                    holder1.txtPriceMin.visibility = View.VISIBLE
                    holder1.dashP.visibility = View.VISIBLE
                } else {
                    holder1.txtPriceMin.visibility = View.GONE
                    holder1.dashP.visibility = View.GONE
                }
            } else {
                holder1.txtPriceMin.visibility = View.GONE
                holder1.dashP.visibility = View.GONE
            }

            // The maximum price uses the same two-decimal or no-decimal rule as the minimum. It
            // stays visible even when the record is not a range.
            val uSDMaxPrice = europeData!![position]!!.uSDMaxPrice
            if (uSDMaxPrice != null) {
                if (uSDMaxPrice.contains(".")) {
                    val split = uSDMaxPrice.split(".").toTypedArray()
                    val substring_1: String = split[0]
                    val substring: String = split[1]
                    val d = substring.toDouble()
                    if (d > 0) {
                        holder1.txtPriceMax.text = String.format("%.2f", uSDMaxPrice.toDouble())
                    } else {
                        holder1.txtPriceMax.text = String.format("%.0f", uSDMaxPrice.toDouble())
                    }
                } else {
                    holder1.txtPriceMax.text = uSDMaxPrice
                }
            } else {
                // A missing maximum price is cleared so the recycled view does not keep an older
                // value.
                holder1.txtPriceMax.text = ""
            }

            // toString turns a null change into the text "null", so the null branch below is never
            // taken. The "NULL" comparison is what detects a missing value. The signs are removed
            // because direction is shown by the arrow and the colour, so "-1.25" is displayed as
            // "1.25" and "+3.0" as "3".
            var uSDMaxChange: String? = europeData!![position]!!.uSDMaxChange.toString()
                .replace("+", "").replace("-", "")
            if (uSDMaxChange != null) {
                // The comparison uses uppercase, so "null", "Null" and "NULL" all count as
                // missing, and then the text and both braces are cleared.
                if (uSDMaxChange.uppercase(Locale.getDefault()) != "NULL") {
                    if (uSDMaxChange.contains(".")) {
                        holder1.curlyOpen.visibility = View.VISIBLE
                        holder1.curlyClose.visibility = View.VISIBLE
                        val split = uSDMaxChange.split(".").toTypedArray()
                        val substring_1: String = split[0]
                        val substring: String = split[1]
                        val d = substring.toDouble()
                        if (d > 0) {
                            holder1.txtChangeMax.text = String.format("%.2f", uSDMaxChange.toDouble())
                        } else {
                            holder1.txtChangeMax.text = String.format("%.0f", uSDMaxChange.toDouble())
                        }
                    } else {
                        holder1.curlyOpen.visibility = View.VISIBLE
                        holder1.curlyClose.visibility = View.VISIBLE
                        holder1.txtChangeMax.text = uSDMaxChange
                    }
                } else {
                    holder1.txtChangeMax.text = ""
                    holder1.curlyOpen.visibility = View.GONE
                    holder1.curlyClose.visibility = View.GONE
                }
            } else {
                holder1.txtChangeMax.text = ""
                holder1.curlyOpen.visibility = View.GONE
                holder1.curlyClose.visibility = View.GONE
            }

            // The curly braces are shared with the maximum change. A missing minimum change hides
            // them only when the maximum change is missing too.
            var uSDMinChange: String? = europeData!![position]!!.uSDMinChange.toString().replace("+", "")
                .replace("-", "")
            if (uSDMinChange != null) {

                if (uSDMinChange.uppercase(Locale.getDefault()) != "NULL") {
                    if (uSDMinChange.contains(".")) {
                        holder1.curlyOpen.visibility = View.VISIBLE
                        holder1.curlyClose.visibility = View.VISIBLE
                        val split = uSDMinChange.split(".").toTypedArray()
                        val substring_1: String = split[0]
                        val substring: String = split[1]
                        val d = substring.toDouble()
                        if (d > 0) {
                            holder1.txtChangeMin.text = String.format("%.2f", uSDMinChange.toDouble())
                        } else {
                            holder1.txtChangeMin.text = String.format("%.0f", uSDMinChange.toDouble())
                        }
                    } else {
                        holder1.curlyOpen.visibility = View.VISIBLE
                        holder1.curlyClose.visibility = View.VISIBLE
                        holder1.txtChangeMin.text = uSDMinChange
                    }
                } else {
                    holder1.txtChangeMin.text = ""
                }
            } else {
                holder1.txtChangeMin.text = ""
            }

            // From here on, the raw signed change is reread from the record so that its sign can
            // choose the arrow and the colour. The stripped text above has lost that sign.
            holder1.txtUnit.text = europeData!![position]!!.uSDCurrency
            uSDMaxChange = europeData!![position]!!.uSDMaxChange
            if (uSDMaxChange != null && uSDMaxChange != "") {
                // Below zero shows a down arrow in red, above zero shows an up arrow in green, and
                // exactly zero, for example "0.00", hides the arrow and uses the no-change colour.
                // The arrow gets a leading space to separate it from the number.
                if (uSDMaxChange.toDouble() < 0) {
                    if (holder1.imgChangeMax != null) {
                        holder1.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_down)
                    }
                    holder1.imgChangeMax.visibility = View.VISIBLE
                    if (holder1.imgChangeMax != null) {
                        holder1.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                    }
                    if (holder1.txtChangeMax != null) {
                        holder1.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                    }
                } else if (uSDMaxChange.toDouble() > 0) {
                    if (holder1.imgChangeMax != null) {
                        holder1.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_up)
                    }
                    holder1.imgChangeMax.visibility = View.VISIBLE
                    if (holder1.imgChangeMax != null) {
                        holder1.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                    }
                    if (holder1.txtChangeMax != null) {
                        holder1.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                    }
                } else {
                    holder1.imgChangeMax.visibility = View.GONE
                    if (holder1.txtChangeMax != null) {
                        holder1.txtChangeMax.setTextColor(context.resources.getColor(R.color.price_no_change))
                    }
                }
            } else {
                holder1.imgChangeMax.visibility = View.GONE
            }

            // The minimum change follows the same sign rules as the maximum change. In addition,
            // its text, dash and arrow are shown only for range records.
            uSDMinChange = europeData!![position]!!.uSDMinChange
            if (uSDMinChange != null && uSDMinChange != "") {
                if (uSDMinChange.toDouble() < 0) {
                    if (holder1.imgChangeMin != null) {
                        holder1.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_down)
                    }
                    if (holder1.imgChangeMin != null) {
                        holder1.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))
                    }
                    if (isRange!!.equals("true", ignoreCase = true) || isRange.equals("1")) {
                        holder1.txtChangeMin.visibility = View.VISIBLE
                        holder1.dash.visibility = View.VISIBLE
                        holder1.imgChangeMin.visibility = View.VISIBLE
                    } else {
                        holder1.txtChangeMin.visibility = View.GONE
                        holder1.dash.visibility = View.GONE
                        holder1.imgChangeMin.visibility = View.GONE
                    }
                    if (holder1.txtChangeMin != null) {
                        holder1.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))
                    }
                } else if (uSDMinChange.toDouble() > 0) {
                    if (holder1.imgChangeMin != null) {
                        holder1.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_up)
                    }
                    if (holder1.imgChangeMin != null) {
                        holder1.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))
                    }
                    if (isRange!!.equals("true", ignoreCase = true) || isRange.equals("1")) {
                        holder1.txtChangeMin.visibility = View.VISIBLE
                        holder1.dash.visibility = View.VISIBLE
                        holder1.imgChangeMin.visibility = View.VISIBLE
                    } else {
                        holder1.txtChangeMin.visibility = View.GONE
                        holder1.dash.visibility = View.GONE
                        holder1.imgChangeMin.visibility = View.GONE
                    }
                    if (holder1.txtChangeMin != null) {
                        holder1.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))
                    }
                } else {
                    // For a zero change on a range record, the text and dash stay visible with the
                    // no-change colour, and only the arrow is hidden.
                    if (isRange!!.equals("true", ignoreCase = true) || isRange.equals("1")) {
                        holder1.txtChangeMin.visibility = View.VISIBLE
                        holder1.dash.visibility = View.VISIBLE
                        holder1.imgChangeMin.visibility = View.GONE
                    } else {
                        holder1.txtChangeMin.visibility = View.GONE
                        holder1.dash.visibility = View.GONE
                        holder1.imgChangeMin.visibility = View.GONE
                    }
                    if (holder1.txtChangeMin != null) {
                        holder1.txtChangeMin.setTextColor(context.resources.getColor(R.color.price_no_change))
                    }
                }
            } else {
                holder1.txtChangeMin.visibility = View.GONE
                holder1.dash.visibility = View.GONE
                holder1.imgChangeMin.visibility = View.GONE
            }
            // The listener captures this position and is replaced on each bind, so a recycled row
            // opens the record it currently shows.
            holder1.lnrTop.setOnClickListener {
                // "Contract", compared without case, opens the bar chart with the whole record
                // list. Any other category, including null, opens the line chart with a single
                // record, and its product name is shown as "<stringExtra> >> <title>".
                if (category.equals("Contract", ignoreCase = true)) {
                    val i = Intent(context, BarChartActivity::class.java)
                    i.putExtra("GUID", europeData!![position]!!.gUID)
                    i.putExtra("priceFEASEA", priceFEASEA)
                    i.putExtra("currency", europeData!![position]!!.uSDCurrency)
                    i.putExtra("pdctName", stringExtra)
                    i.putExtra("Category", category)
                    // This cast requires europeData to actually be an ArrayList. Any other List
                    // implementation throws ClassCastException when the row is tapped.
                    i.putExtra("AllData", europeData as ArrayList<FEA_Data4>)
                    // NEW_TASK lets startActivity work when the adapter's context is not an
                    // Activity.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(i)
                } else {
                    val i = Intent(context, ChartActivityNewFinal::class.java)
                    i.putExtra("GUID", europeData!![position]!!.gUID)
                    i.putExtra("priceFEASEA", priceFEASEA)
                    i.putExtra("currency", europeData!![position]!!.uSDCurrency)
                    i.putExtra("pdctName", stringExtra + " >> " + europeData!![position]!!.mTitle)
                    i.putExtra("Category", category)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(i)
                }
            }
        }
    }

    /**
     * When footers are off, every position is a price row, even if notes were given.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter && isFooter(position)) VIEW_FOOTER else VIEW_ITEM
    }

    /**
     * Positions from the data size upward are footers. For example, with 3 records, positions 3
     * and 4 are the first and second notes.
     */
    private fun isFooter(position: Int): Boolean {
        return position > europeData!!.size - 1
    }

    /**
     * Notes add rows only when footers are on and the note list is non-null. An empty note list
     * adds none.
     */
    override fun getItemCount(): Int {
        return if (isFooter) {
            if (listOfNotes == null) {
                europeData!!.size
            } else {
                europeData!!.size + listOfNotes!!.size
            }
        } else {
            europeData!!.size
        }
    }

    /**
     * Holds the note index of the most recently bound footer. It is set again on every footer
     * bind, and in that path it is read only right after being set.
     */
    var mPosition: Int? = null

    /**
     * Looks up a price row's views once and applies its typefaces: bold for the title, regular for
     * the text fields, and the icon font for the arrows and braces. The two dash views keep their
     * layout font.
     */
    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        val txtGrade: CustomTextView
        val txtDate: CustomTextView
        val txtPriceMin: CustomTextView
        val txtPriceMax: CustomTextView
        val txtChangeMax: CustomTextView
        val txtChangeMin: CustomTextView
        val dash: CustomTextView
        val dashP: CustomTextView
        val imgChangeMin: CustomTextView
        val imgChangeMax: CustomTextView
        val curlyOpen: CustomTextView
        val curlyClose: CustomTextView
        val txtUnit: CustomTextView
        val lnrTop: LinearLayout

        init {
            Log.i("The data are ", "data3")
            txtGrade = view.findViewById(R.id.txtGrade)
            txtGrade.setTypeface(roboto_Bold)
            txtDate = view.findViewById(R.id.txtDate)
            txtDate.setTypeface(roboto_Regular)
            txtPriceMin = view.findViewById(R.id.txtPriceMin)
            txtPriceMin.setTypeface(roboto_Regular)
            txtPriceMax = view.findViewById(R.id.txtPriceMax)
            txtPriceMax.setTypeface(roboto_Regular)
            txtChangeMax = view.findViewById(R.id.txtChangeMax)
            txtChangeMax.setTypeface(roboto_Regular)
            txtChangeMin = view.findViewById(R.id.txtChangeMin)
            txtChangeMin.setTypeface(roboto_Regular)
            dash = view.findViewById(R.id.dash)
            dashP = view.findViewById(R.id.dashP)
            imgChangeMin = view.findViewById(R.id.imgChangeMin)
            imgChangeMin.setTypeface(font)
            imgChangeMax = view.findViewById(R.id.imgChangeMax)
            imgChangeMax.setTypeface(font)
            curlyOpen = view.findViewById(R.id.curlyOpen)
            curlyOpen.setTypeface(font)
            curlyClose = view.findViewById(R.id.curlyClose)
            curlyClose.setTypeface(font)
            txtUnit = view.findViewById(R.id.txtUnit)
            txtUnit.setTypeface(roboto_Regular)
            lnrTop = view.findViewById(R.id.lnrTop)
        }
    }

    /**
     * Holds a note row's text view and its container. The container's padding is set per position
     * in onBindViewHolder.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView = v.findViewById(R.id.note)
        var imgNote: TextView = v.findViewById(R.id.imgNote)
        var note_Relative: LinearLayout = v.findViewById(R.id.note_Relative)

    }

}
