/*
 * Shows a list of price rows in a RecyclerView, optionally followed by one footer row per note
 * string. Positions below europeData.size bind an FEA_Data4 entry into an itemView holder; later
 * positions map to listOfNotes by subtracting that size and bind into a footerView holder.
 * getItemCount, getItemViewType and isFooter must agree on this split, so any change to the footer
 * rule has to be made in all three. Each price row formats its numbers, colours its changes by
 * sign, and opens a chart screen when tapped.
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
 * Fonts are loaded from the assets once, in init, and shared by every holder. The footer flag and
 * the notes list decide how many extra rows follow the data rows.
 */
class Sauth_Asia_Indian_Producer_Prices_Adapter(context: Context,  europeData: List<FEA_Data4>, priceFEASEA: String?, listOfNotes: ArrayList<String>?, isFooter: Boolean, stringExtra: String?, category: String, isRange: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var europeData: List<FEA_Data4>? = null
    var isFooter = false
    var listOfNotes: ArrayList<String>? = null
    var stringExtra: String? = null
    var context: Context
    /**
     * Icon font set on the two arrow views, so the arrow strings from resources draw as glyphs.
     */
    var font: Typeface?
    private var roboto_Regular: Typeface
    private var roboto_Bold: Typeface
    var sb = SpannableStringBuilder()
    var priceFEASEA: String? = null
    /**
     * Index into listOfNotes for the footer being bound. It is shared across binds and recomputed
     * on every footer bind.
     */
    var mPosition: Int? = null
    var zero = "0"
    var category: String? = null
    var isRange: String? = "false"
    /**
     * viewType comes from getItemViewType. Any value other than VIEW_FOOTER inflates the price row
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_FOOTER -> {
                view = LayoutInflater.from(context).inflate(R.layout.footer_note_new, viewGroup, false)
                viewHolder = footerView(view)
            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.south_asia_indian_producer_price_row, viewGroup, false)
                viewHolder = itemView(view)
            }
        }
        return viewHolder
    }

    /**
     * Looks up every child view once per inflated row and applies the fonts: bold for the title
     * and the two column headers, regular for the values.
     */
    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        val txt_Title: CustomTextView
        val txt_Zone: CustomTextView
        val txt_PriceDate: CustomTextView
        val txt_currency: CustomTextView
        val txt_currency_change: CustomTextView
        val txtPriceMin: CustomTextView
        val txtPriceMax: CustomTextView
        val txtChangeMax: CustomTextView
        val txtChangeMin: CustomTextView
        val dash: CustomTextView
        val dashP: CustomTextView
        val imgChangeMin: CustomTextView
        val imgChangeMax: CustomTextView
        val lnrTop: LinearLayout
        val txt_price_min_max: CustomTextView
        val txt_change_min_max: CustomTextView

        init {
            Log.i("The data are ", "data3")

            txt_Title = view.findViewById(R.id.txt_Title)
            txt_Title.setTypeface(roboto_Bold)
            txt_Zone = view.findViewById(R.id.txt_Zone)
            txt_Zone.setTypeface(roboto_Regular)
            txt_PriceDate = view.findViewById(R.id.txt_PriceDate)
            txt_PriceDate.setTypeface(roboto_Regular)
            txt_currency = view.findViewById(R.id.txt_currency)
            txt_currency.setTypeface(roboto_Regular)
            txt_currency_change = view.findViewById(R.id.txt_currency_change)
            txt_currency_change.setTypeface(roboto_Regular)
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
            lnrTop = view.findViewById(R.id.lnrTop)
            txt_price_min_max = view.findViewById(R.id.txt_price_min_max)
            txt_price_min_max.setTypeface(roboto_Bold)
            txt_change_min_max = view.findViewById(R.id.txt_change_min_max)
            txt_change_min_max.setTypeface(roboto_Bold)
        }
    }

    /**
     * Holds the views of one footer note row. Only the note text and its container are changed in
     * onBindViewHolder.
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
     * Holders are recycled, so every branch below sets both text and visibility or colour for its
     * views. Otherwise a row would keep state from an earlier item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("footerView", "footerView")
        if (holder is footerView) {
            // Footer positions follow the data rows. With 3 items and 2 notes, position 3 binds
            // note 0 and position 4 binds note 1.
            mPosition = position - europeData!!.size
            holder.note.setText(listOfNotes!![mPosition!!])
            // The last note gets 8 px of bottom padding and the others get none. The check below
            // then overrides this when there is only one note.
            if (mPosition != null && mPosition == listOfNotes!!.size - 1) {
                holder.note_Relative.setPadding(0, 0, 0, 8)
            } else {
                holder.note_Relative.setPadding(0, 0, 0, 0)
            }
            // A single note is both first and last, so it gets padding at both top and bottom.
            if (listOfNotes!!.size == 1) {
                holder.note_Relative.setPadding(0, 8, 0, 8)
            }
        } else {
            val itemHolder = holder as itemView
            itemHolder.txt_Title.text = europeData!![position].mTitle
            // A row counts as a range when isRange is "true" in any case or "1". The same test
            // repeats below to show or hide the min columns. The header labels switch between
            // single-value and Min - Max wording.
            if (!europeData!![position].isRange!!.equals("true", ignoreCase = true) && !europeData!![position].isRange!!.equals("1")) {
                itemHolder.txt_price_min_max.text = "Price"
                itemHolder.txt_change_min_max.text = "Change"
            } else {
                itemHolder.txt_price_min_max.text = "Price (Min - Max)"
                itemHolder.txt_change_min_max.text = "Change (Min - Max)"
            }
            itemHolder.txt_PriceDate.text = europeData!![position].priceDate
            itemHolder.txt_Zone.text = europeData!![position].zone
            val range = europeData!![position].isRange
            val pricemin = europeData!![position].minPrice
            // A decimal value is reformatted with two places, so "12.5" becomes "12.50" and
            // "7.129" becomes "7.13". A value without a point, such as "1500", is shown as given.
            // String.format uses the default locale, so the decimal separator may be a comma.
            if (pricemin != null) {
                if (pricemin.contains(".")) {
                    val splited = pricemin.split(".").toTypedArray()
                    val PriceInt = splited[0]
                    val PriceDecimal = splited[1]
                    itemHolder.txtPriceMin.text = String.format("%.2f", pricemin.toDouble())
                } else {
                    itemHolder.txtPriceMin.text = europeData!![position].minPrice
                }
            }
            // The min price and its dash show only for range rows that have a min price. A
            // single-value row shows just the max price.
            if (pricemin != null) {
                if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
                    itemHolder.txtPriceMin.visibility = View.VISIBLE
                    itemHolder.dashP.visibility = View.VISIBLE
                } else {
                    itemHolder.txtPriceMin.visibility = View.GONE
                    itemHolder.dashP.visibility = View.GONE
                }
            } else {
                itemHolder.txtPriceMin.visibility = View.GONE
                itemHolder.dashP.visibility = View.GONE
            }
            // The max price is always visible. A null max leaves the text blank.
            val pricemax = europeData!![position].maxPrice
            if (pricemax != null) {
                if (pricemax.contains(".")) {
                    val splited = pricemax.split(".").toTypedArray()
                    val PriceInt = splited[0]
                    val PriceDecimal = splited[1]
                    itemHolder.txtPriceMax.text = String.format("%.2f", pricemax.toDouble())
                } else {
                    itemHolder.txtPriceMax.text = pricemax
                }
            } else {
                itemHolder.txtPriceMax.text = ""
            }
            // Changes are shown without sign; the arrow shows the direction
            val maxch = (europeData!![position].maxChange ?: "").replace("+", "").replace("-", "")
            if (maxch != null) {
                if (maxch.contains(".")) {
                    val splited = maxch.split(".").toTypedArray()
                    val ChangeInt = splited[0]
                    val ChangeDecimal = splited[1]
                    itemHolder.txtChangeMax.text = String.format("%.2f", maxch.toDouble())
                } else {
                    itemHolder.txtChangeMax.text = maxch
                }
            }
            // Signs are stripped the same way as for the max change. Whether the text is shown is
            // decided later, in the minChange block.
            val minch = europeData!![position].minChange.toString().replace("+", "").replace("-", "")
            if (minch != null) {
                if (minch.contains(".")) {
                    val splited = minch.split(".").toTypedArray()
                    val ChangeInt = splited[0]
                    val ChangeDecimal = splited[1]
                    itemHolder.txtChangeMin.text = String.format("%.2f", minch.toDouble())
                } else {
                    itemHolder.txtChangeMin.text = minch
                }
            }
            val maxChange = europeData!![position].maxChange
            itemHolder.imgChangeMax.setVisibility(View.GONE)
            itemHolder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change))
            if (maxChange != null) {
                if (maxChange != "") {
                    // Negative means a down arrow in red, positive means an up arrow in green, and
                    // exactly zero hides the arrow and uses the neutral colour. The sign comes
                    // from the raw value, because the text shown above has had its sign removed.
                    if (maxChange.toDouble() < 0) {
                        if (itemHolder.imgChangeMax != null) {
                            itemHolder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_down)
                        }
                        itemHolder.imgChangeMax.setVisibility(View.VISIBLE)
                        if (itemHolder.imgChangeMax != null) {
                            itemHolder.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed))
                        }
                        if (itemHolder.txtChangeMax != null) {
                            itemHolder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed))
                        }
                    } else if (maxChange.toDouble() > 0) {
                        if (itemHolder.imgChangeMax != null) {
                            itemHolder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_up)
                        }
                        itemHolder.imgChangeMax.setVisibility(View.VISIBLE)
                        if (itemHolder.imgChangeMax != null) {
                            itemHolder.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen))
                        }
                        if (itemHolder.txtChangeMax != null) {
                            itemHolder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen))
                        }
                    } else {
                        itemHolder.imgChangeMax.setVisibility(View.GONE)
                        if (itemHolder.txtChangeMax != null) {
                            itemHolder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change))
                        }
                    }
                }
            }
            val minChange = europeData!![position].minChange
            // The min change column, its dash and its arrow are shown only for range rows. A null
            // or empty minChange hides all three whatever the range flag says.
            if (minChange != null && minChange != "") {
                if (minChange.toDouble() < 0) {
                    if (itemHolder.imgChangeMin != null) {
                        itemHolder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_down)
                    }
                    if (itemHolder.imgChangeMin != null) {
                        itemHolder.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed))
                    }
                    // For a non-range row the min change views are hidden even though their colour
                    // and arrow were set just above.
                    if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
                        itemHolder.txtChangeMin.visibility = View.VISIBLE
                        itemHolder.dash.visibility = View.VISIBLE
                        itemHolder.imgChangeMin.setVisibility(View.VISIBLE)
                    } else {
                        itemHolder.txtChangeMin.visibility = View.GONE
                        itemHolder.dash.visibility = View.GONE
                        itemHolder.imgChangeMin.setVisibility(View.GONE)
                    }
                    if (itemHolder.txtChangeMin != null) {
                        itemHolder.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed))
                    }
                } else if (minChange.toDouble() > 0) {
                    if (itemHolder.imgChangeMin != null) {
                        itemHolder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_up)
                    }
                    if (itemHolder.imgChangeMin != null) {
                        itemHolder.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen))
                    }
                    if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
                        itemHolder.txtChangeMin.visibility = View.VISIBLE
                        itemHolder.dash.visibility = View.VISIBLE
                        itemHolder.imgChangeMin.setVisibility(View.VISIBLE)
                    } else {
                        itemHolder.txtChangeMin.visibility = View.GONE
                        itemHolder.dash.visibility = View.GONE
                        itemHolder.imgChangeMin.setVisibility(View.GONE)
                    }
                    if (itemHolder.txtChangeMin != null) {
                        itemHolder.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen))
                    }
                } else {
                    // A zero min change in a range row still shows its number and dash, but with
                    // no arrow and in the neutral colour.
                    if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
                        itemHolder.txtChangeMin.visibility = View.VISIBLE
                        itemHolder.dash.visibility = View.VISIBLE
                        itemHolder.imgChangeMin.setVisibility(View.GONE)
                    } else {
                        itemHolder.txtChangeMin.visibility = View.GONE
                        itemHolder.dash.visibility = View.GONE
                        itemHolder.imgChangeMin.setVisibility(View.GONE)
                    }
                    if (itemHolder.txtChangeMin != null) {
                        itemHolder.txtChangeMin.setTextColor(context.getResources().getColor(R.color.price_no_change))
                    }
                }
            } else {
                itemHolder.txtChangeMin.visibility = View.GONE
                itemHolder.dash.visibility = View.GONE
                itemHolder.imgChangeMin.setVisibility(View.GONE)
            }
            // Tapping the row opens the chart screen. It passes the item's GUID and currency, the
            // adapter's category and priceFEASEA, and a breadcrumb label. For a stringExtra of "A"
            // and a title of "B", the label is "A >> B". The position is the one captured when
            // this row was bound.
            itemHolder.lnrTop.setOnClickListener(View.OnClickListener {
                val intent = Intent(context, ChartActivityNewFinal::class.java)
                intent.putExtra("GUID", europeData!![position].GUID)
                intent.putExtra("priceFEASEA", priceFEASEA)
                intent.putExtra("Category", category)
                intent.putExtra("currency", europeData!![position].currency)
                intent.putExtra("pdctName", stringExtra + " >> " + europeData!![position].mTitle)
                // Starting an activity from a Context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK. Android throws without it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            })
        }
    }

    /**
     * Footer types are produced only when isFooter is set. Without it, every position binds as a
     * price row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter) {
            if (isFooter(position)) {
                VIEW_FOOTER
            } else VIEW_ITEM
        } else VIEW_ITEM
    }

    /**
     * True for any position at or past europeData.size, so the first footer sits right after the
     * last item.
     */
    private fun isFooter(position: Int): Boolean {
        return position > europeData!!.size - 1
    }

    /**
     * Notes are counted only when isFooter is true and listOfNotes is non-null. With a null list,
     * no footer positions exist, even when isFooter is set.
     */
    override fun getItemCount(): Int {
        var count = europeData!!.size
        if (isFooter) {
            if (listOfNotes != null) {
                count += listOfNotes!!.size
            }
        }
        return count
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. They only need
     * to differ from each other.
     */
    companion object {
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

    /**
     * Runs after the property initialisers, so the typefaces and lists are in place before
     * RecyclerView asks for a count or a holder.
     */
    init {
        this.context = context
        font = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
        roboto_Regular = Typeface.createFromAsset(this.context.assets, "Roboto-Regular.ttf")
        roboto_Bold = Typeface.createFromAsset(this.context.assets, "Roboto-Bold.ttf")
        this.europeData = europeData
        this.priceFEASEA = priceFEASEA
        this.isFooter = isFooter
        this.listOfNotes = listOfNotes
        this.stringExtra = stringExtra
        this.category = category
        this.isRange = isRange
    }
}
