/*
 * Shows a list of price rows followed, optionally, by note rows in a RecyclerView. Positions below
 * the size of europeData are price items, and any later position indexes into listOfNotes after
 * subtracting that size. For each price item, onBindViewHolder fills in the title, date,
 * currencies, yuan and USD prices and the changes. Numeric strings are reformatted, min values and
 * dashes appear only on range rows, and changes are coloured with arrow glyphs. Tapping a row
 * opens ChartActivityNewFinal for that item. The three typefaces are loaded once per adapter, and
 * the inner holders apply them when they are created.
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
 * priceFEASEA, Category and stringExtra are only forwarded as extras to the chart screen. isFooter
 * switches the note rows on. The constructor's isRange is stored in a field, but binding reads
 * each item's own isRange.
 */
class China_Sauth_Asia_Prices_Adapter(var context: Context, europeData: List<FEA_Data4> ,var priceFEASEA:String?, var listOfNotes :ArrayList<String>?,isFooter: Boolean,stringExtra: String?,Category: String,isRange:String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the note index for the footer being bound. It is a single shared field, overwritten on
     * every footer bind.
     */
    var mPosition: Int? = null
    /**
     * When false, getItemCount leaves out the notes and getItemViewType always returns VIEW_ITEM.
     */
    var isFooter : Boolean
     var stringExtra :String ? =null
    var Category :String ? =null
    var europeData: List<FEA_Data4>? = europeData
        /**
         * Icon font used by imgChangeMin and imgChangeMax, so the arrow string resources draw as
         * glyphs. createFromAsset runs once per adapter instance, and every holder shares the
         * resulting Typeface objects.
         */
        var font: Typeface? = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
        private var roboto_Regular: Typeface? = Typeface.createFromAsset(context.assets, "Roboto-Regular.ttf")
        private var roboto_Bold: Typeface? = Typeface.createFromAsset(context.assets, "Roboto-Bold.ttf")
        var zero ="0"
        var sb = SpannableStringBuilder()
        companion object {

            // View types returned by getItemViewType and tested in onCreateViewHolder to choose a
            // layout.
            const val VIEW_ITEM = 1
            const val VIEW_FOOTER = 2
        }

        /**
         * The "false" default is replaced in init by the constructor argument, which may be null.
         */
        var isRange: String? = "false"
        /**
         * Copies the plain constructor parameters into the same-named properties, because those
         * parameters are not declared as val or var.
         */
        init {
              this.isFooter = isFooter
            this.stringExtra = stringExtra
            this.Category = Category
            this.isRange = isRange
        }
        /**
         * VIEW_FOOTER inflates the note layout and every other type inflates the price row. These
         * are the only two holder classes onBindViewHolder has to handle.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            if (viewType == VIEW_FOOTER) {
                val layoutView = LayoutInflater.from(context).inflate(R.layout.footer_note_new, viewGroup, false)
                holder = footerView(layoutView)
            } else {
                val layoutView = LayoutInflater.from(context).inflate(R.layout.chaina_new_asia_row, viewGroup, false)
                holder = itemView(layoutView)
            }
            return holder

        }

        /**
         * Branches on the holder's class rather than on the position, because onCreateViewHolder
         * already chose the class from the view type.
         */
        override fun onBindViewHolder(mholder: RecyclerView.ViewHolder, position: Int) {

            Log.d("footerView","footerView")
            if (mholder is footerView) {
                // Converts the adapter position into a note index. With 5 items and 3 notes,
                // positions 5, 6 and 7 give mPosition 0, 1 and 2.
                mPosition = position - europeData!!.size
                mholder.note.text = listOfNotes!!.get(mPosition!!)
                // Only the last note gets 8 px of bottom padding. Every other note is reset to 0
                // explicitly, because a recycled holder may still carry padding from an earlier
                // bind.
                if(mPosition!=null && mPosition == listOfNotes!!.size-1)
                {
                    mholder.note_Relative.setPadding(0, 0, 0, 8)
                }
                else
                {
                    mholder.note_Relative.setPadding(0, 0, 0, 0)
                }
                // Runs after the last-note check so it wins: a single note gets 8 px at both top
                // and bottom.
                if(listOfNotes!!.size==1)
                {
                    mholder.note_Relative.setPadding(0, 8, 0, 8)
                }


            }else{
               // Every non-footer holder is an itemView, because onCreateViewHolder creates only
               // these two classes.
               mholder as itemView
                mholder.txt_Title.text =europeData!![position].mTitle

                 // An item counts as a range when isRange is "true" in any letter case or exactly
                 // "1". The headings then read "(Min - Max)". The !! throws if the item's isRange
                 // is null.
                 if(europeData!![position].isRange!!.equals("true",true) || europeData!![position].isRange!!.equals("1"))
                {
                    mholder.txt_price_min_max_yuan.text ="Price (Min - Max)"
                    mholder.txt_change_min_max.text ="Change (Min - Max)"
                    mholder.txt_price_min_max_usd.text ="Price (Min - Max)"
                }else{
                    mholder.txt_price_min_max_yuan.text ="Price"
                    mholder.txt_change_min_max.text ="Change"
                    mholder.txt_price_min_max_usd.text ="Price"
                }

                mholder.txt_PriceDate.text =europeData!![position].priceDate
                // Reused below to decide whether the min prices, the min change and their dashes
                // are shown.
                val range = europeData!![position].isRange

                mholder.txt_yuan_currency.text =europeData!![position].yuanCurrency
                // The change currency label reuses the yuan currency, because both change values
                // shown come from the yuan fields.
                mholder.txt_currency_change.text =europeData!![position].yuanCurrency
                mholder.txt_usd_currency.text =europeData!![position].USDCurrency

                var minUsdPrice = europeData!![position].USDMinPrice
                if (minUsdPrice != null) {
                    if (minUsdPrice.contains(".")) {
                        val str = minUsdPrice.split(".").toTypedArray()
                        val strFront = str[0]
                        val strback = str[1]
                        if (strback.toDouble() > 0) {
                            mholder.txtPriceMin_usd.text = String.format("%.2f", minUsdPrice.toDouble())
                        } else {
                            mholder.txtPriceMin_usd.text = String.format("%.0f", europeData!![position].USDMinPrice!!.toDouble())
                        }
                    } else {
                        mholder.txtPriceMin_usd.text = europeData!![position].USDMinPrice
                    }
                }

                // The min USD value and its dash show only on range rows with a min value.
                // Otherwise only the max is shown, as the single price. Hiding here also covers
                // the null case, where the text above was not reset and may still hold an earlier
                // row's value.
                if(minUsdPrice!=null && (range!!.equals("true",true) ||  range.equals("1")))
                {
                    mholder.txtPriceMin_usd.visibility =View.VISIBLE
                    mholder.dashP_usd.visibility =View.VISIBLE

                }else{
                    mholder.txtPriceMin_usd.visibility =View.GONE
                    mholder.dashP_usd.visibility =View.GONE

                }

                //Yuan
                var minYuanPrice = europeData!![position].yuanMinPrice
                // Same formatting rule as the USD min, applied to the yuan min price.
                if (minYuanPrice != null) {
                    if (minYuanPrice!!.contains(".")) {
                        val str = minYuanPrice.split(".").toTypedArray()
                        val strFront = str[0]
                        val strback = str[1]
                        if (strback.toDouble() > 0) {
                            mholder.txtPriceMin_yuan.text = String.format("%.2f", minYuanPrice.toDouble())
                        } else {
                            mholder.txtPriceMin_yuan.text = String.format("%.0f", europeData!![position].yuanMinPrice!!.toDouble())
                        }
                    } else {
                        mholder.txtPriceMin_yuan.text = europeData!![position].yuanMinPrice
                    }
                }

                // Same visibility rule as the USD min: the yuan min and its dash appear only for
                // range rows that have a value.
                if(minYuanPrice!=null && (range!!.equals("true",true) ||  range.equals("1")))
                {
                    mholder.txtPriceMin_yuan.visibility =View.VISIBLE
                    mholder.dashP.visibility =View.VISIBLE

                }else{
                    mholder.txtPriceMin_yuan.visibility =View.GONE
                    mholder.dashP.visibility =View.GONE

                }

                // The max is always visible, so a null value clears the text to empty rather than
                // leaving a recycled row's old price.
                var MaxUSD = europeData!![position].USDMaxPrice
                if (MaxUSD != null) {
                    if (MaxUSD.contains(".")) {
                        val str = MaxUSD.split(".").toTypedArray()
                        val strFront = str[0]
                        val strback = str[1]
                        if (strback.toDouble() > 0) {
                            val EndValue = String.format("%.2f", MaxUSD.toDouble())
                            mholder.txtPriceMax_usd.text = EndValue
                        } else {
                            val EndValue = String.format("%.0f", MaxUSD.toDouble())
                            mholder.txtPriceMax_usd.text = EndValue
                        }
                    } else {
                        mholder.txtPriceMax_usd.text = MaxUSD
                    }
                } else {
                    mholder.txtPriceMax_usd.text = ""
                }

                // Same treatment as the USD max, for the yuan max price.
                var Max = europeData!![position].yuanMaxPrice
                if (Max != null) {
                    if (Max.contains(".")) {
                        val str = Max.split(".").toTypedArray()
                        val strFront = str[0]
                        val strback = str[1]
                        if (strback.toDouble() > 0) {
                            val EndValue = String.format("%.2f", Max!!.toDouble())
                            mholder.txtPriceMax_yuan.text = EndValue
                        } else {
                            val EndValue = String.format("%.0f", Max.toDouble())
                            mholder.txtPriceMax_yuan.text = EndValue
                        }
                    } else {
                        mholder.txtPriceMax_yuan.text = Max
                    }
                } else {
                    mholder.txtPriceMax_yuan.text = ""
                }

                //Change Max
                var ChangetMax = europeData!![position].yuanMaxChange.orEmpty().replace("+", "").replace("-", "")
                if (ChangetMax != null) {
                    if (ChangetMax.contains(".")) {
                        val str = ChangetMax.split(".").toTypedArray()
                        val strFront = str[0]
                        val strback = str[1]
                        if (strback.toDouble() > 0) {
                            val EndValue = String.format("%.2f", ChangetMax.toDouble())
                            mholder.txtChangeMax.text = EndValue
                        } else {
                            val EndValue = String.format("%.0f", ChangetMax.toDouble())
                            mholder.txtChangeMax.text = EndValue
                        }
                    } else {
                        mholder.txtChangeMax.text = ChangetMax
                    }
                }

                //Change Min
                var ChangetMin = europeData!![position].yuanMinChange.toString().replace("+", "").replace("-", "")
                if (ChangetMin != null) {
                    if (ChangetMin.contains(".")) {
                        val str = ChangetMin.split(".").toTypedArray()
                        val strFront = str[0]
                        val strback = str[1]
                        if (strback.toDouble() > 0) {
                            val EndValue = String.format("%.2f", ChangetMin.toDouble())
                            mholder.txtChangeMin.text = EndValue
                        } else {
                            val EndValue = String.format("%.0f", ChangetMin.toDouble())
                            mholder.txtChangeMin.text = EndValue
                        }
                    } else {
                        mholder.txtChangeMin.text = ChangetMin
                    }
                }


                // A negative value shows a red down arrow, a positive one a green up arrow, and
                // zero, null or empty hides the arrow and uses the neutral colour.
                val mchagneMax = europeData!![position].yuanMaxChange
                // Reads the raw signed value, not the stripped text. Visibility and colour are set
                // in every branch because holders are recycled from rows with a different sign.
                if (mchagneMax != null && mchagneMax != "") {
                    if (mchagneMax.toDouble() < 0) {
                        if (mholder.imgChangeMax != null) {
                            mholder.imgChangeMax.setText(" " + context.getString(R.string.long_arrow_alt_down))
                        }
                        mholder.imgChangeMax.visibility = View.VISIBLE
                        if (mholder.imgChangeMax != null) {
                            mholder.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed))
                        }
                        if (mholder.txtChangeMax != null) {
                            mholder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed))
                        }
                    } else if (mchagneMax.toDouble() > 0) {
                        if (mholder.imgChangeMax != null) {
                            mholder.imgChangeMax.setText(" " + context.getString(R.string.long_arrow_alt_up))
                        }
                        mholder.imgChangeMax.visibility = View.VISIBLE
                        if (mholder.imgChangeMax != null) {
                            mholder.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen))
                        }
                        if (mholder.txtChangeMax != null) {
                            mholder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen))
                        }
                    } else {
                        // A zero change, such as "0" or "0.00", hides the arrow but keeps the
                        // number visible in the neutral colour.
                        mholder.imgChangeMax.visibility = View.GONE
                        if (mholder.txtChangeMax != null) {
                            mholder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change))
                        }
                    }
                } else {
                    mholder.imgChangeMax.visibility = View.GONE
                    mholder.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change))
                }

                // Same sign rule for the min change, with visibility also tied to the row's range
                // flag. Non-range rows hide the min change, its dash and its arrow whatever the
                // sign. A zero change on a range row shows the number and dash without an arrow.
                val mchange = europeData!![position].yuanMinChange
                if (mchange != null && mchange != "") {
                    if (mchange.toDouble() < 0) {
                        if (mholder.imgChangeMin != null) {
                            mholder.imgChangeMin.setText(" " + context.getString(R.string.long_arrow_alt_down))
                        }
                        if (mholder.imgChangeMin != null) {
                            mholder.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed))
                        }
                        if(range!!.equals("true",true) ||  range.equals("1")){
                            mholder.txtChangeMin.visibility =View.VISIBLE
                            mholder.dash.visibility =View.VISIBLE
                            mholder.imgChangeMin.visibility =View.VISIBLE
                        }else{
                            mholder.txtChangeMin.visibility =View.GONE
                            mholder.dash.visibility =View.GONE
                            mholder.imgChangeMin.visibility =View.GONE
                        }
                        if (mholder.txtChangeMin != null) {
                            mholder.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed))
                        }
                    } else if (mchange.toDouble() > 0) {
                        if (mholder.imgChangeMin != null) {
                            mholder.imgChangeMin.setText(" " + context.getString(R.string.long_arrow_alt_up))
                        }

                        if (mholder.imgChangeMin != null) {
                            mholder.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen))
                        }
                        if(range!!.equals("true",true) ||  range.equals("1")){
                            mholder.txtChangeMin.visibility =View.VISIBLE
                            mholder.dash.visibility =View.VISIBLE
                            mholder.imgChangeMin.visibility =View.VISIBLE
                        }else{
                            mholder.txtChangeMin.visibility =View.GONE
                            mholder.dash.visibility =View.GONE
                            mholder.imgChangeMin.visibility =View.GONE
                        }
                        if (mholder.txtChangeMin != null) {
                            mholder.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen))
                        }
                    } else {
                        if(range!!.equals("true",true) ||  range.equals("1")){
                            mholder.txtChangeMin.visibility =View.VISIBLE
                            mholder.dash.visibility =View.VISIBLE
                            mholder.imgChangeMin.visibility =View.GONE
                        }else{
                            mholder.txtChangeMin.visibility =View.GONE
                            mholder.dash.visibility =View.GONE
                            mholder.imgChangeMin.visibility =View.GONE
                        }
                        if (mholder.txtChangeMin != null) {
                            mholder.txtChangeMin.setTextColor(context.getResources().getColor(R.color.price_no_change))
                        }
                    }
                } else {
                    // A null or empty min change hides the number, dash and arrow. The text colour
                    // is left as it was.
                    mholder.txtChangeMin.visibility =View.GONE
                    mholder.dash.visibility =View.GONE
                    mholder.imgChangeMin.visibility =View.GONE
                }


                // The listener is replaced on every bind and uses the position from that bind. The
                // chart screen receives the item's GUID and its yuan currency. pdctName joins
                // stringExtra and the title with " >> ", for example "Steel >> Rebar", and a null
                // stringExtra gives "null >> Rebar". FLAG_ACTIVITY_NEW_TASK lets startActivity run
                // from a context that is not an Activity.
                mholder.lnrTop.setOnClickListener {
                    val intent = Intent(context, ChartActivityNewFinal::class.java)
                    intent.putExtra("GUID", europeData!![position].GUID)
                    intent.putExtra("priceFEASEA",priceFEASEA)
                    intent.putExtra("Category",Category)
                    intent.putExtra("currency", europeData!![position].yuanCurrency)
                    intent.putExtra("pdctName",stringExtra+" >> "+europeData!![position].mTitle)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)

                }

            }

        }
        /**
         * A position is a footer only when notes are enabled and it lies past the last price item.
         * The isFooter call resolves to the private function, not the Boolean property.
         */
        override fun getItemViewType(position: Int): Int {

            return if (isFooter && isFooter(position)) {
                VIEW_FOOTER
            } else VIEW_ITEM

        }
    /**
     * Holder for a note row. note_Relative is the container whose padding onBindViewHolder adjusts
     * for the first and last note.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView
        var imgNote: TextView
        var note_Relative: LinearLayout

        init {
            note = v.findViewById(R.id.note) as TextView
            imgNote = v.findViewById(R.id.imgNote) as TextView
            note_Relative = v.findViewById<View>(R.id.note_Relative) as LinearLayout
        }
    }
    /**
     * Holder for a price row. It looks up every view once at creation and sets its typeface: bold
     * for the title and headings, regular for the values. Each cast throws if the layout lacks the
     * id or the view has a different type.
     */
    inner class itemView(v: View) : RecyclerView.ViewHolder(v) {

        val txt_Title: CustomTextView
        val txt_PriceDate: CustomTextView

        val txt_yuan_currency: CustomTextView
        val txt_currency_change: CustomTextView

        val txtPriceMin_yuan: CustomTextView
        val txtPriceMin_usd: CustomTextView
        val txtPriceMax_yuan: CustomTextView
        val txtPriceMax_usd: CustomTextView

        val txt_usd_currency: CustomTextView
        val txt_price_min_max_usd: CustomTextView

        val txtChangeMax: CustomTextView
        val txtChangeMin: CustomTextView
        val dash: CustomTextView

        val dashP: CustomTextView
        val dashP_usd: CustomTextView


        val imgChangeMin: CustomTextView
        val imgChangeMax: CustomTextView
        val lnrTop: LinearLayout

        val txt_price_min_max_yuan: CustomTextView
        val txt_change_min_max:CustomTextView



        init {
            Log.i("The data are ", "data3")
            txt_Title = v.findViewById<View>(R.id.txt_Title) as CustomTextView
            txt_Title.setTypeface(roboto_Bold)

            txt_PriceDate = v.findViewById<View>(R.id.txt_PriceDate) as CustomTextView
            txt_PriceDate.setTypeface(roboto_Regular)

            txt_yuan_currency = v.findViewById<View>(R.id.txt_yuan_currency) as CustomTextView
            txt_yuan_currency.setTypeface(roboto_Regular)

            txt_currency_change = v.findViewById<View>(R.id.txt_currency_change) as CustomTextView
            txt_currency_change.setTypeface(roboto_Regular)

            txtPriceMin_yuan = v.findViewById<View>(R.id.txtPriceMin_yuan) as CustomTextView
            txtPriceMin_yuan.setTypeface(roboto_Regular)

            txtPriceMin_usd = v.findViewById<View>(R.id.txtPriceMin_usd) as CustomTextView
            txtPriceMin_usd.setTypeface(roboto_Regular)

            txtPriceMax_yuan = v.findViewById<View>(R.id.txtPriceMax_yuan) as CustomTextView
            txtPriceMax_yuan.setTypeface(roboto_Regular)

            txtPriceMax_usd = v.findViewById<View>(R.id.txtPriceMax_usd) as CustomTextView
            txtPriceMax_usd.setTypeface(roboto_Regular)
//USD
            txt_usd_currency = v.findViewById<View>(R.id.txt_usd_currency) as CustomTextView
            txt_usd_currency.setTypeface(roboto_Regular)

            txt_price_min_max_usd = v.findViewById<View>(R.id.txt_price_min_max_usd) as CustomTextView
            txt_price_min_max_usd.setTypeface(roboto_Bold)




            txtChangeMax = v.findViewById<View>(R.id.txtChangeMax) as CustomTextView
            txtChangeMax.setTypeface(roboto_Regular)

            txtChangeMin = v.findViewById<View>(R.id.txtChangeMin) as CustomTextView
            txtChangeMin.setTypeface(roboto_Regular)

            // The dash separators keep the layout's own typeface. Only their visibility is changed
            // during binding.
            dash = v.findViewById<View>(R.id.dash) as CustomTextView

            dashP = v.findViewById<View>(R.id.dashP) as CustomTextView
            dashP_usd = v.findViewById<View>(R.id.dashP_usd) as CustomTextView


            // The arrow views use the icon font, so the long_arrow_alt strings render as arrow
            // glyphs instead of ordinary text.
            imgChangeMin = v.findViewById(R.id.imgChangeMin) as CustomTextView
            imgChangeMin.setTypeface(font)

            imgChangeMax = v.findViewById(R.id.imgChangeMax) as CustomTextView
            imgChangeMax.setTypeface(font)

            lnrTop = v.findViewById(R.id.lnrTop) as LinearLayout

            txt_price_min_max_yuan = v.findViewById<View>(R.id.txt_price_min_max_yuan) as CustomTextView
            txt_price_min_max_yuan.setTypeface(roboto_Bold)

            txt_change_min_max = v.findViewById<View>(R.id.txt_change_min_max) as CustomTextView
            txt_change_min_max.setTypeface(roboto_Bold)


        }

    }

        /**
         * Counts the price items plus the notes when footers are on and a notes list exists. For
         * example, 5 items and 3 notes give 8. With isFooter true but listOfNotes null, only the
         * items are counted, so no footer position is ever requested.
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
         * True for any position at or beyond the item count. With 4 items, positions 4 and above
         * are notes, and with an empty europeData every position is a note.
         */
        private fun isFooter(position: Int): Boolean {
            return position > europeData!!.size - 1
        }



}
