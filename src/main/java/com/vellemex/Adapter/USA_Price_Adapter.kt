/*
 * Binds a list of price rows, optionally followed by note footers, into a RecyclerView. Positions
 * below the size of europeData are item rows inflated from row_fea_sea_. When isFooter is set, the
 * positions after them map to entries of listOfNotes. Each bind formats the minimum and maximum
 * prices and their changes: three decimals for the Contract category and two otherwise. It also
 * picks arrow glyphs and colors from the sign of each change, and shows the minimum side only for
 * range rows. Tapping a row starts ChartActivityNewFinal with that row's values, and typefaces
 * loaded once in the init block are read by both holder classes.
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

import java.util.Locale

/**
 * Constructor values are copied into same-named properties by the trailing init block. Kotlin runs
 * that block after the property initializers above it, so context and the typefaces are set before
 * any holder is created.
 */
class USA_Price_Adapter(context: Context, europeData: List<FEA_Data4>, priceFEASEA: String?, listOfNotes: ArrayList<String>?, isFooter: Boolean, stringExtra: String?, category: String?, title: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context
    var zero = "0"
    /**
     * Icon typeface for the arrow and bracket glyphs, assigned in the init block and applied in
     * itemView.
     */
    var font: Typeface?
    private var roboto_Regular: Typeface
    private var roboto_Bold: Typeface
    var sb = SpannableStringBuilder()
    /**
     * Item rows; its size is also the position of the first footer, so it drives both getItemCount
     * and the footer index math.
     */
    var europeData: List<FEA_Data4>?
    var priceFEASEA: String?
    var isFooter = false
    var listOfNotes: ArrayList<String>? = null
    var stringExtra: String? = null
    var category: String? = null
    var title: String? = null
    /**
     * Note index of the footer bound most recently; it is overwritten on every footer bind.
     */
    var mPosition: Int? = null
    /**
     * Any type other than VIEW_FOOTER gets an item row, so holder is always assigned before the
     * non-null return.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_FOOTER) {
            val rowNote: View = LayoutInflater.from(context).inflate(R.layout.footer_note_new, viewGroup, false)
            holder = footerView(rowNote)
        } else {
            val row: View = LayoutInflater.from(context)
                    .inflate(R.layout.row_fea_sea_, viewGroup, false)
            holder = itemView(row)
        }
        return holder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Log.d("footerView", "footerView")
        // Footer holders are recognized by class, so this check must match the holder types built
        // in onCreateViewHolder.
        if (viewHolder is footerView) {
            // Footers follow all items, so subtracting the item count gives the note index. With 3
            // items and 2 notes, positions 3 and 4 bind notes 0 and 1.
            mPosition = position - europeData!!.size
            viewHolder.note.setText(listOfNotes!![mPosition!!])
            // Only the last note gets bottom padding. The others are reset to zero because a
            // recycled holder keeps its earlier padding, and the values are in pixels.
            if (mPosition != null && mPosition == listOfNotes!!.size - 1) {
                viewHolder.note_Relative.setPadding(0, 0, 0, 8)
            } else {
                viewHolder.note_Relative.setPadding(0, 0, 0, 0)
            }
            // A single note is both first and last, so it gets padding above and below, overriding
            // the step before.
            if (listOfNotes!!.size == 1) {
                viewHolder.note_Relative.setPadding(0, 8, 0, 8)
            }
        } else {
            // Any holder that is not a footer was built as itemView in onCreateViewHolder.
            val holder = viewHolder as itemView
            holder.txtGrade.setText(europeData!![position].mTitle)
            holder.txtDate.setText(europeData!![position].priceDate)
            // Range flag held as text: "true" in any case, or "1", means the row shows a minimum
            // and a maximum joined by a dash.
            val range: String? = europeData!![position].isRange

            var min: String? = europeData!![position].minPrice
            // Contract prices get three decimals and others two, so "12.5" becomes "12.500" or
            // "12.50". A value without a dot is shown as received. String.format uses the default
            // locale, so the decimal separator follows the device.
            if (category.equals("Contract", ignoreCase = true)) {
                if (min != null) {
                    if (min.contains(".")) {
                        run {
                            val value = min!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtPriceMin.setText(String.format("%.3f", java.lang.Double.valueOf(min)))
                    } else {
                        holder.txtPriceMin.setText(min)
                    }
                }
            } else {
                if (min != null) {
                    if (min.contains(".")) {
                        run {
                            val value = min!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtPriceMin.setText(String.format("%.2f", java.lang.Double.valueOf(min)))
                    } else {
                        holder.txtPriceMin.setText(min)
                    }
                }
            }
            // Visibility is set on every path because holders are reused. A null minimum or a
            // non-range row hides the minimum and its dash, and range must be present whenever min
            // is, since range!! throws otherwise.
            if (min != null) {
                if (range!!.equals("true", ignoreCase = true) || range == "1") {
                    holder.txtPriceMin.visibility = View.VISIBLE
                    holder.dashP.visibility = View.VISIBLE
                } else {
                    holder.txtPriceMin.visibility = View.GONE
                    holder.dashP.visibility = View.GONE
                }
            } else {
                holder.txtPriceMin.visibility = View.GONE
                holder.dashP.visibility = View.GONE
            }
            var max: String? = europeData!![position].maxPrice
            if (category.equals("Contract", ignoreCase = true)) {
                if (max != null) {
                    if (max.contains(".")) {
                        run {
                            val value = max!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtPriceMax.setText(String.format("%.3f", java.lang.Double.valueOf(max)))
                    } else {
                        holder.txtPriceMax.setText(max)
                    }
                }
            } else {
                if (max != null) {
                    if (max.contains(".")) {
                        run {
                            val value = max!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtPriceMax.setText(String.format("%.2f", java.lang.Double.valueOf(max)))
                    } else {
                        holder.txtPriceMax.setText(max)
                    }
                }
            }
            // Clears text left from a previously bound row when the maximum is missing.
            if (max == null) holder.txtPriceMax.text = ""
            // Change values are shown without sign; the arrow shows the direction
            max = ("${europeData!![position].maxChange}").replace("+", "")
            max = max.replace("-", "")
            // A null change has already become the text "null" through the string template, so the
            // case-insensitive compare, not the null check, detects a missing value. Example:
            // "-1.5" becomes "1.5" and shows as "1.50", or as "1.500" for Contract.
            if (max != null && max.uppercase(Locale.getDefault()) != "NULL") {
                holder.curlyOpen.visibility = View.VISIBLE
                holder.curlyClose.visibility = View.VISIBLE
                if (category.equals("Contract", ignoreCase = true)) {
                    if (max.contains(".")) {
                        run {
                            val value = max!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtChangeMax.setText(String.format("%.3f", java.lang.Double.valueOf(max)))
                    } else {
                        holder.txtChangeMax.setText(max)
                    }
                } else {
                    if (max.contains(".")) {
                        run {
                            val value = max!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtChangeMax.setText(String.format("%.2f", java.lang.Double.valueOf(max)))
                    } else {
                        holder.txtChangeMax.setText(max)
                    }
                }
            } else {
                holder.txtChangeMax.text = ""
                holder.curlyOpen.visibility = View.GONE
                holder.curlyClose.visibility = View.GONE
            }
            // Same sign stripping and category-based formatting as the maximum change, written to
            // txtChangeMin.
            var minChangeText: String? = europeData!![position].minChange
            minChangeText = ("${minChangeText}").replace("+", "")
            minChangeText = minChangeText.replace("-", "")
            if (minChangeText != null && minChangeText.uppercase(Locale.getDefault()) != "NULL") {
                // This also sets the brackets already set by the max-change block. A missing min
                // change hides them only when the max change is missing too.
                holder.curlyOpen.visibility = View.VISIBLE
                holder.curlyClose.visibility = View.VISIBLE
                if (category.equals("Contract", ignoreCase = true)) {
                    if (minChangeText.contains(".")) {
                        run {
                            val value = minChangeText!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtChangeMin.setText(String.format("%.3f", java.lang.Double.valueOf(minChangeText)))
                    } else {
                        holder.txtChangeMin.setText(minChangeText)
                    }
                } else {
                    if (minChangeText.contains(".")) {
                        run {
                            val value = minChangeText!!.split(".").toTypedArray()
                            val value2 = value[0]
                            val value3 = value[1]
                        }
                        holder.txtChangeMin.setText(String.format("%.2f", java.lang.Double.valueOf(minChangeText)))
                    } else {
                        holder.txtChangeMin.setText(minChangeText)
                    }
                }
            } else {
                holder.txtChangeMin.text = ""
                if (max == null || max.uppercase(Locale.getDefault()) == "NULL") {
                    holder.curlyOpen.visibility = View.GONE
                    holder.curlyClose.visibility = View.GONE
                }
            }
            holder.txtUnit.setText(europeData!![position].currency)
            // Uses the raw signed value, not the stripped text above, and the text must parse as a
            // number. Below zero shows the down arrow in red, above zero the up arrow in green,
            // and zero hides the arrow and uses the no-change color. The leading space separates
            // the glyph from the number.
            val maxChange: String? = europeData!![position].maxChange
            if (maxChange != null) {
                if (maxChange.toDouble() < 0) {
                    if (holder.imgChangeMax != null) holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_down)
                    holder.imgChangeMax.visibility = View.VISIBLE
                    if (holder.imgChangeMax != null) holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                    if (holder.txtChangeMax != null) holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceRed))
                } else if (europeData!![position].maxChange?.toDouble()!! > 0) {
                    if (holder.imgChangeMax != null) holder.imgChangeMax.text = " " + context.getString(R.string.long_arrow_alt_up)
                    holder.imgChangeMax.visibility = View.VISIBLE
                    if (holder.imgChangeMax != null) holder.imgChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                    if (holder.txtChangeMax != null) holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.priceGreen))
                } else {
                    holder.imgChangeMax.visibility = View.GONE
                    if (holder.txtChangeMax != null) holder.txtChangeMax.setTextColor(context.resources.getColor(R.color.price_no_change))
                }
            } else {
                holder.imgChangeMax.visibility = View.GONE
            }
            // Same sign rules for the minimum change, except that the change text, dash and arrow
            // show only for range rows. A zero change in a range row keeps the text and dash but
            // hides the arrow.
            val minChange: String? = europeData!![position].minChange
            if (minChange != null) {
                if (minChange.toDouble() < 0) {
                    if (holder.imgChangeMin != null) holder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_down)
                    if (holder.imgChangeMin != null) holder.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))
                    if (range!!.equals("true", ignoreCase = true) || range == "1") {
                        holder.txtChangeMin.visibility = View.VISIBLE
                        holder.dash.visibility = View.VISIBLE
                        holder.imgChangeMin.visibility = View.VISIBLE
                    } else {
                        holder.txtChangeMin.visibility = View.GONE
                        holder.dash.visibility = View.GONE
                        holder.imgChangeMin.visibility = View.GONE
                    }
                    if (holder.txtChangeMin != null) holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceRed))
                } else if (europeData!![position].minChange?.toDouble()!! > 0) {
                    if (holder.imgChangeMin != null) holder.imgChangeMin.text = " " + context.getString(R.string.long_arrow_alt_up)
                    if (holder.imgChangeMin != null) holder.imgChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))
                    if (range!!.equals("true", ignoreCase = true) || range == "1") {
                        holder.txtChangeMin.visibility = View.VISIBLE
                        holder.dash.visibility = View.VISIBLE
                        holder.imgChangeMin.visibility = View.VISIBLE
                    } else {
                        holder.txtChangeMin.visibility = View.GONE
                        holder.dash.visibility = View.GONE
                        holder.imgChangeMin.visibility = View.GONE
                    }
                    if (holder.txtChangeMin != null) holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.priceGreen))
                } else {
                    if (range!!.equals("true", ignoreCase = true) || range == "1") {
                        holder.txtChangeMin.visibility = View.VISIBLE
                        holder.dash.visibility = View.VISIBLE
                        holder.imgChangeMin.visibility = View.GONE
                    } else {
                        holder.txtChangeMin.visibility = View.GONE
                        holder.dash.visibility = View.GONE
                        holder.imgChangeMin.visibility = View.GONE
                    }
                    if (holder.txtChangeMin != null) holder.txtChangeMin.setTextColor(context.resources.getColor(R.color.price_no_change))
                }
            } else {
                holder.txtChangeMin.visibility = View.GONE
                holder.dash.visibility = View.GONE
                holder.imgChangeMin.visibility = View.GONE
            }
            // The listener is replaced on every bind and captures the position passed to this
            // bind, so a recycled row opens the item it currently shows.
            holder.lnrTop.setOnClickListener { view ->
                val intent = Intent(context, ChartActivityNewFinal::class.java)
                intent.putExtra("GUID", europeData!![position].GUID)
                intent.putExtra("priceFEASEA", priceFEASEA)
                intent.putExtra("currency", europeData!![position].currency)
                // Label built as stringExtra, then " >> ", then the row title.
                intent.putExtra("pdctName", stringExtra + " >> " + europeData!![position].mTitle)
                intent.putExtra("Category", category)
                // Android requires this flag when an activity is started from a Context that is
                // not an Activity, and context here may be any Context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    /**
     * Footer type is returned only when footers are enabled and the position lies past the last
     * item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter) {
            if (isFooter(position)) VIEW_FOOTER else VIEW_ITEM
        } else {
            VIEW_ITEM
        }
    }

    /**
     * True for any position at or beyond the item count; with 3 items, position 3 is the first
     * footer.
     */
    private fun isFooter(position: Int): Boolean {
        return position > europeData!!.size - 1
    }

    /**
     * Items plus notes when footers are on. With isFooter set but no note list, the count is the
     * items alone, so no footer position ever arises.
     */
    override fun getItemCount(): Int {
        var itemCount = europeData!!.size
        if (isFooter) {
            if (listOfNotes != null) itemCount += listOfNotes!!.size
        }
        return itemCount
    }

    /**
     * Inner, so its init can read the adapter's typefaces. It looks up each view once per inflated
     * row and sets its font, so binds only change text, color and visibility.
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
            txtGrade = view.findViewById<View>(R.id.txtGrade) as CustomTextView
            txtGrade.typeface = roboto_Bold
            txtDate = view.findViewById<View>(R.id.txtDate) as CustomTextView
            txtDate.typeface = roboto_Regular
            txtPriceMin = view.findViewById<View>(R.id.txtPriceMin) as CustomTextView
            txtPriceMin.typeface = roboto_Regular
            txtPriceMax = view.findViewById<View>(R.id.txtPriceMax) as CustomTextView
            txtPriceMax.typeface = roboto_Regular
            txtChangeMax = view.findViewById<View>(R.id.txtChangeMax) as CustomTextView
            txtChangeMax.typeface = roboto_Regular
            txtChangeMin = view.findViewById<View>(R.id.txtChangeMin) as CustomTextView
            txtChangeMin.typeface = roboto_Regular
            dash = view.findViewById<View>(R.id.dash) as CustomTextView
            dashP = view.findViewById<View>(R.id.dashP) as CustomTextView
            imgChangeMin = view.findViewById<View>(R.id.imgChangeMin) as CustomTextView
            // Arrow and bracket views use the icon typeface because their text is glyphs taken
            // from string resources.
            imgChangeMin.typeface = font
            imgChangeMax = view.findViewById<View>(R.id.imgChangeMax) as CustomTextView
            imgChangeMax.typeface = font
            curlyOpen = view.findViewById<View>(R.id.curlyOpen) as CustomTextView
            curlyOpen.typeface = font
            curlyClose = view.findViewById<View>(R.id.curlyClose) as CustomTextView
            curlyClose.typeface = font
            txtUnit = view.findViewById<View>(R.id.txtUnit) as CustomTextView
            txtUnit.typeface = roboto_Regular
            lnrTop = view.findViewById<View>(R.id.lnrTop) as LinearLayout
        }
    }

    /**
     * Holds the views of a note row; onBindViewHolder sets the note text and the padding of
     * note_Relative.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView
        var imgNote: TextView
        var note_Relative: LinearLayout

        init {
            note = v.findViewById<View>(R.id.note) as TextView
            imgNote = v.findViewById<View>(R.id.imgNote) as TextView
            note_Relative = v.findViewById<View>(R.id.note_Relative) as LinearLayout
        }
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

    /**
     * Loads the three typefaces from the app's assets once per adapter, so every holder shares
     * them instead of loading a font for each row.
     */
    init {
        this.context = context
        font = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
        roboto_Regular = Typeface.createFromAsset(context.assets, "Roboto-Regular.ttf")
        roboto_Bold = Typeface.createFromAsset(context.assets, "Roboto-Bold.ttf")
        this.europeData = europeData
        this.priceFEASEA = priceFEASEA
        this.isFooter = isFooter
        this.listOfNotes = listOfNotes
        this.stringExtra = stringExtra
        this.category = category
        this.title = title
    }
}
