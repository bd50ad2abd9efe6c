/*
 * Fills a RecyclerView with price rows built from a list of FEA_Data4 records. When isFooter is
 * set and listOfNotes is not null, one note row per note follows the price rows. getItemCount,
 * getItemViewType and isFooter share one rule: positions below the data size are price rows and
 * later positions are notes. onCreateViewHolder picks a layout by that type, and onBindViewHolder
 * maps a note position back into listOfNotes by subtracting the data size. Each price row shows
 * grade, date, min and max price, unsigned changes with coloured arrows, and a unit, and opens
 * ChartActivityNewFinal for its record when tapped.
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
 * priceFEASEA, stringExtra and category are only forwarded to the chart screen on a row tap.
 * isFooter switches the note rows on, and listOfNotes supplies their text.
 */
class UsaLatinAmerica_Price_Adapter(
    var context: Context,
    europeData: List<FEA_Data4>,
    var priceFEASEA: String?,
    var listOfNotes: ArrayList<String>?,
    var isFooter: Boolean,
    var stringExtra: String?,
    var category: String?,
    var title: String?


) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var zero = "0"

    /**
     * Icon font loaded once from assets and applied in itemView to the arrow and bracket views, so
     * the arrow glyph strings from resources draw as icons.
     */
    var font = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")


    /**
     * Both Roboto typefaces are created once per adapter and shared by every itemView holder,
     * since itemView is an inner class and reads them directly.
     */
    private val roboto_Regular = Typeface.createFromAsset(context.assets, "Roboto-Regular.ttf")
    private val roboto_Bold = Typeface.createFromAsset(context.assets, "Roboto-Bold.ttf")
    var sb = SpannableStringBuilder()

    /**
     * Nullable copy of the constructor list; every read below dereferences it with !!, so it has
     * to stay non-null while the adapter is attached.
     */
    var europeData: List<FEA_Data4>? = europeData


    /**
     * Only viewType equal to VIEW_ITEM gets the price row layout; any other value, in practice
     * VIEW_FOOTER from getItemViewType, gets the note layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val holder: RecyclerView.ViewHolder

        if (viewType == VIEW_ITEM) {

            view =
                LayoutInflater.from(context).inflate(R.layout.row_fea_sea_, viewGroup, false)
            holder = itemView(view)

        } else {

            view =
                LayoutInflater.from(context)
                    .inflate(R.layout.footer_note_new, viewGroup, false)
            holder = footerView(view)

        }
        return holder

    }
    /**
     * Index into listOfNotes for the footer row being bound; it is recomputed on every footer bind
     * and read only inside that bind.
     */
    var mPosition: Int? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        Log.d("footerView", "footerView")

        if (holder is footerView) {
            // Converts the adapter position to a note index, e.g. with 5 price rows and 3 notes,
            // position 6 gives note 1 and position 7 gives note 2.
            mPosition = (position - europeData!!.size)

            holder.note.text = listOfNotes!![mPosition!!]

            // Only the last note gets bottom padding, so the list ends with a gap below the final
            // note while notes above it sit flush.
            if (mPosition != null && mPosition == listOfNotes!!.size - 1) {
                holder.note_Relative.setPadding(0, 0, 0, 8)
            } else {
                holder.note_Relative.setPadding(0, 0, 0, 0)
            }
            // With exactly one note this overrides the padding set just above, adding top padding
            // as well so the single note is padded on both sides.
            if (listOfNotes!!.size==1) {
                holder.note_Relative.setPadding(0, 8, 0, 8)
            }



        } else {

            // listType ->  1
            holder as itemView


            holder.txtGrade.text = europeData!![position].mTitle
            holder.txtDate.text = europeData!![position].priceDate

            // The range flag counts as set for "true" in any letter case or for exactly "1"; the
            // same test later decides whether the min change is shown.
            val range: String? = europeData!![position].isRange()
            var minString = europeData!![position].minPrice
            // A price containing a dot is parsed and formatted to two decimals, e.g. "12.5"
            // becomes "12.50"; one without a dot, like "12", is shown unchanged. String.format
            // without a locale uses the device default, so the decimal separator follows it.
            if (minString != null) {
                if (minString.contains(".")) {
                    var parts = minString!!.split(".")
                    var minValues: String = parts[0]
                    var factions: String = parts[1]

                    val specifier = "%.2f"
                    holder.txtPriceMin.text = String.format(specifier, minString!!.toDouble())
                } else {
                    holder.txtPriceMin.text = minString
                }
            }

            // The min price and its dash appear only when a min price exists and the range flag is
            // set, so non-range rows show just the max price.
            if(minString!=null) {
                if (range!!.equals("true", true) || range.equals("1")) {
                    holder.txtPriceMin.visibility = View.VISIBLE
                    holder.dashP.visibility = View.VISIBLE
                } else {
                    holder.txtPriceMin.visibility = View.GONE
                    holder.dashP.visibility = View.GONE
                }
            }else{
                holder.txtPriceMin.visibility=View.GONE
                holder.dashP.visibility = View.GONE
            }

            var maxString = europeData!![position].maxPrice

            if (maxString != null) {
                if (maxString.contains(".")) {
                    var parts = maxString.split(".")
                    var maxValues: String = parts[0]
                    var factions = parts[1]

                    val specifier = "%.2f"
                    holder.txtPriceMax.text = String.format(specifier, maxString.toDouble())
                } else {
                    holder.txtPriceMax.text = maxString
                }
            } else {
                holder.txtPriceMax.text = ""
            }


            // toString on a missing change yields "null", so a missing value is caught by the NULL
            // comparison below rather than by the null check. Signs are stripped because direction
            // is shown by the arrow and colour, e.g. "-1.5" is shown as "1.50".
            var maxChange = europeData!![position].maxChange.toString().replace("+", "").replace("-", "")

            if (maxChange != null) {
                if (maxChange!!.toUpperCase().equals("NULL")) {
                    holder.txtChangeMax.text=""
                    holder.curlyOpen.visibility = View.GONE
                    holder.curlyClose.visibility = View.GONE

                } else {
                    // The brackets around the change values are shown whenever a max change
                    // exists.
                    holder.curlyOpen.visibility = View.VISIBLE
                    holder.curlyClose.visibility = View.VISIBLE
                    if (maxChange.contains(".")) {
                        var maxChangeParts = maxChange.split(".")
                        var max_Change: String = maxChangeParts[0]
                        var max_faction = maxChangeParts[1]

                        val specifier_ca = "%.2f"
                        holder.txtChangeMax.text = String.format(specifier_ca, maxChange.toDouble())

                    } else {
                        holder.txtChangeMax.text = maxChange
                    }
                }
            }
            else{
                holder.txtChangeMax.text=""
                holder.curlyOpen.visibility = View.GONE
                holder.curlyClose.visibility = View.GONE
            }


            // This block runs after the maximum one and sets the same bracket views. A missing
            // minChange hides them only when maxChange is missing too.
            var minChange = europeData!![position].minChange.toString().replace("+", "").replace("-", "")
            if (minChange != null) {
                if (minChange.toUpperCase().equals("NULL")) {
                    holder.txtChangeMin.text =""
                } else {
                    holder.curlyOpen.visibility = View.VISIBLE
                    holder.curlyClose.visibility = View.VISIBLE

                    if (minChange.contains(".")) {
                        var minChangeParts = minChange.split(".")
                        var min_Change: String = minChangeParts[0]
                        var min_faction = minChangeParts[1]

                        val specifier_min = "%.2f"
                        holder.txtChangeMin.text = String.format(specifier_min, minChange.toDouble())

                    } else {
                        holder.txtChangeMin.text = minChange
                    }
                }
            }else{
                holder.txtChangeMin.text = ""
            }

            // The currency string is used as the unit label and is also passed to the chart screen
            // on tap.
            holder.txtUnit.text = europeData!![position].currency

            // signed values decide the arrow direction and colour
            val signedMaxChange = europeData!![position].maxChange
            // The sign of the raw value picks the arrow and colour. For example, "-0.25" gives a
            // red down arrow, "3" gives a green up arrow, and "0" or "0.00" hides the arrow and
            // uses the no-change colour.
            if (signedMaxChange != null) {

                if (signedMaxChange.toDouble() < 0.0) {
                    holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_down)
                    holder.imgChangeMax.visibility = View.VISIBLE
                    holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                    holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))

                } else if (signedMaxChange.toDouble() > 0.0) {
                    holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_up)
                    holder.imgChangeMax.visibility = View.VISIBLE
                    holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                    holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))

                } else {
                    holder.imgChangeMax.visibility = View.GONE
                    holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.price_no_change))

                }
            } else {

                holder.imgChangeMax.visibility =View.GONE

            }

            // The min change uses the same sign-to-arrow and colour rule as the max change. Unlike
            // the max side, its text, dash and arrow are also gated by the range flag, so they
            // appear only on range rows.
            val signedMinChange = europeData!![position].minChange
            if (signedMinChange != null) {

                if (signedMinChange.toDouble() < 0.0) {
                    holder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_down)
                    holder.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))

                    if (range!!.equals("true", true) || range.equals("1")) {
                        holder.txtChangeMin.visibility = View.VISIBLE
                        holder.dash.visibility = View.VISIBLE
                        holder.imgChangeMin.visibility=View.VISIBLE
                    } else {
                        holder.txtChangeMin.visibility = View.GONE
                        holder.dash.visibility = View.GONE
                        holder.imgChangeMin.visibility=View.GONE
                    }

                    holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))

                } else if (signedMinChange.toDouble() > 0.0) {
                    holder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_up)
                    holder.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))

                    if (range!!.equals("true", true) || range.equals("1")) {
                        holder.txtChangeMin.visibility = View.VISIBLE
                        holder.dash.visibility = View.VISIBLE
                        holder.imgChangeMin.visibility=View.VISIBLE
                    } else {
                        holder.txtChangeMin.visibility = View.GONE
                        holder.dash.visibility = View.GONE
                        holder.imgChangeMin.visibility=View.GONE
                    }
                    holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))

                } else {

                    // A zero min change on a range row keeps the value and dash visible but hides
                    // the arrow.
                    if (range!!.equals("true", true) || range.equals("1")) {
                        holder.txtChangeMin.visibility = View.VISIBLE
                        holder.dash.visibility = View.VISIBLE
                        holder.imgChangeMin.visibility=View.GONE
                    } else {
                        holder.txtChangeMin.visibility = View.GONE
                        holder.dash.visibility = View.GONE
                        holder.imgChangeMin.visibility=View.GONE
                    }
                    holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.price_no_change))

                }

            } else {

                // Without a min change, its value, dash and arrow are all hidden, whatever the
                // range flag.
                holder.txtChangeMin.visibility =View.GONE
                holder.dash.visibility =View.GONE
                holder.imgChangeMin.visibility =View.GONE

            }

            // The listener captures the position of this bind and uses it to read that record's
            // GUID, currency and title when the row is tapped.
            holder.lnrTop.setOnClickListener {

                val i = Intent(context, ChartActivityNewFinal::class.java)
                i.putExtra("GUID", europeData!![position].GUID)
                i.putExtra("priceFEASEA", priceFEASEA)
                i.putExtra("currency", europeData!![position].currency)
                // The product name shown on the chart screen joins stringExtra and the row title
                // with " >> ".
                i.putExtra("pdctName", stringExtra + " >> " + europeData!![position].mTitle)
                i.putExtra("Category", category)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored context is not
                // an Activity.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)


            }


        }
    }

    /**
     * Note rows exist only when isFooter is set; otherwise every position is treated as a price
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter && isFooter(position)) VIEW_FOOTER else VIEW_ITEM

    }

    /**
     * True for every position at or past the data size, e.g. with 5 price rows, positions 5 and
     * higher are notes.
     */
    private fun isFooter(position: Int): Boolean {
        return position > europeData!!.size - 1
    }

    /**
     * The notes are added to the count only when isFooter is set and listOfNotes is not null, e.g.
     * 5 rows and 3 notes give 8.
     */
    override fun getItemCount(): Int {
        return if (isFooter) {
            if (listOfNotes != null) {
                europeData!!.size + listOfNotes!!.size
            } else {
                europeData!!.size
            }
        } else {

            europeData!!.size
        }
    }

    /**
     * Holder for a price row; it finds every child view once and sets its typeface so
     * onBindViewHolder only fills in text, colours and visibility.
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


        /**
         * Bold goes to the grade, regular to the text values, and the icon font to the arrows and
         * brackets; the two dash views keep the layout's own typeface.
         */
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
     * Holder for a note row; onBindViewHolder sets only the note text and the padding of
     * note_Relative.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {

        var note: TextView
        var imgNote: TextView
        var note_Relative: LinearLayout

        init {
            note = v.findViewById(R.id.note)
            imgNote = v.findViewById(R.id.imgNote)
            note_Relative = v.findViewById(R.id.note_Relative)


        }
    }

    /**
     * View type constants returned by getItemViewType; onCreateViewHolder tests only for
     * VIEW_ITEM.
     */
    companion object {
        const val VIEW_ITEM = 1

        const val VIEW_FOOTER = 2

    }

}
