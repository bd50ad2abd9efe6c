/*
 * Shows a list of price rows in a RecyclerView, optionally followed by one row per footer note.
 * The constructor stores the price items, the notes, the footer flag and the values passed on to
 * the chart screen, and loads three typefaces from assets once. getItemCount adds the notes to the
 * item count when the footer flag is set, getItemViewType marks every position past the last item
 * as a footer, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills each
 * price row from one FEA_Data4: it trims zero decimals, picks arrows and colours from the sign of
 * the change values, and shows the minimum columns only for range items. Tapping a row opens
 * ChartActivityNewFinal with that item's details.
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
 * The three typefaces built in init are shared by every holder this adapter creates, which is why
 * both view holders are inner classes that read them directly.
 */
class Gcc_Spot_Weekly_Middle_East_Prices_Adapter(
    context: Context,
    europeData: List<FEA_Data4>,
    priceFEASEA: String?,
    listOfNotes: ArrayList<String>?,
    isFooter: Boolean,
    stringExtra: String?,
    Category: String,
    isRange: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var context: Context
    var zero: String = "0"
    var isRange: String = "false"
    /**
     * Icon typeface set on the two arrow views so the arrow string resources are drawn with that
     * font.
     */
    var font: Typeface?

    private var roboto_Regular: Typeface
    private var roboto_Bold: Typeface
    /**
     * Index into listOfNotes for the footer being bound; it is recomputed on every footer bind and
     * means nothing between binds.
     */
    var mPosition: Int? = null
    var sb: SpannableStringBuilder = SpannableStringBuilder()
    /**
     * Read with !! during counting and binding, so it must be non-null; its size is the boundary
     * between price rows and footer rows.
     */
    var europeData: List<FEA_Data4>?
    var priceFEASEA: String?
    var isFooter: Boolean
    /**
     * Footer texts, one row per entry, placed after all price rows.
     */
    var listOfNotes: ArrayList<String>? = null
    var stringExtra: String?
    var Category: String?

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
        this.Category = Category
        this.isRange = isRange
    }

    // Depending upon View Type we are inflating our layout chaina_new_asia_row
    // or footer_note_new
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder?
        if (viewType == VIEW_FOOTER) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout params from the XML are applied.
            val view = LayoutInflater.from(context).inflate(R.layout.footer_note_new, viewGroup, false)
            holder = footerView(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.chaina_new_asia_row, viewGroup, false)
            holder = itemView(view)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        Log.d("footerView", "footerView")
        if (holder is footerView) {
            // Footer positions follow the data rows, so subtracting the data size gives the note
            // index. With 3 items and 2 notes, positions 3 and 4 map to notes 0 and 1.
            mPosition = position - europeData!!.size
            holder.note.setText(this.listOfNotes!![this.mPosition!!])
            // Only the last note gets 8 pixels of bottom padding. The others are reset to zero,
            // because a recycled footer view keeps the padding from its earlier bind.
            if (mPosition != null && this.mPosition == this.listOfNotes!!.size - 1) {
                holder.note_Relative.setPadding(0, 0, 0, 8)
            } else {
                holder.note_Relative.setPadding(0, 0, 0, 0)
            }
            // A single note is both first and last, so this runs after the check above and
            // replaces its padding with 8 pixels on top and bottom.
            if (this.listOfNotes!!.size == 1) {
                holder.note_Relative.setPadding(0, 8, 0, 8)

            }
        } else {
            // The cast holds because onCreateViewHolder only ever creates footerView or itemView
            // holders.
            val item: itemView = holder as itemView
            //Setting object attributes
            item.txt_Title.setText(europeData!![position].getMTitle());

            // isRange() must not be null for any data item; the !! here and on range below throw
            // otherwise. A value of "true" in any letter case, or exactly "1", counts as a range
            // item.
            var rangeHeader = europeData!![position].isRange()!!
            if (rangeHeader.equals("true", ignoreCase = true) || europeData!![position].isRange()!!
                    .equals("1")
            ) {
                // Range items label the columns as min-max pairs. The same test later decides
                // whether the minimum price and minimum change views are visible.
                item.txt_price_min_max_yuan.setText("Price (Min - Max)")
                item.txt_change_min_max.setText("Change (Min - Max)")
                item.txt_price_min_max_usd.setText("Price (Min - Max)")


            } else {
                item.txt_price_min_max_yuan.setText("Price")
                item.txt_change_min_max.setText("Change")
                item.txt_price_min_max_usd.setText("Price")

            }
            item.txt_PriceDate.setText(europeData!![position].getPriceDate());


            // Kept for the visibility checks of the minimum price and minimum change columns
            // below.
            var range = europeData!![position].isRange()
            // The first price column and the change column both show the USD currency, and
            // txt_usd_currency shows the AED currency, matching the values written into those
            // columns below.
            item.txt_yuan_currency.setText(europeData!![position].getUSDCurrency())
            item.txt_currency_change.setText(europeData!![position].getUSDCurrency())
            item.txt_usd_currency.setText(europeData!![position].getAEDCurrency())


            // All four price blocks follow one rule. With a dot and a nonzero fraction the value
            // is printed with two decimals; with an all-zero fraction it is printed as a whole
            // number; without a dot it is shown as given. For example "12.5" becomes "12.50",
            // "12.00" becomes "12", and "12" stays "12". Any value containing a dot must parse as
            // a number.
            if (europeData!![position].getAEDMinPrice() != null) {
                if (europeData!![position].getAEDMinPrice()!!.contains(".")) {
                    val minPriceSplit: List<String> =
                        europeData!![position].getAEDMinPrice()!!.split(".")
                    val check: String = minPriceSplit.get(0);
                    if (minPriceSplit.get(1).toDouble() > 0) {
                        item.txtPriceMin_usd.setText(
                            String.format(
                                "%.2f", europeData!![position].getAEDMinPrice()!!.toDouble()
                            )
                        )
                    } else {
                        item.txtPriceMin_usd.setText(
                            String.format(
                                "%.0f", europeData!![position].getAEDMinPrice()!!.toDouble()
                            )
                        )

                    }

                } else {
                    // No dot, so the text is shown exactly as received, e.g. "120".
                    item.txtPriceMin_usd.setText(europeData!![position].getAEDMinPrice())
                }
            }


            // The AED minimum and its dash are shown only when the value exists and the item is a
            // range. Non-range rows therefore show a single price, taken from the max view.
            if (europeData!![position].getAEDMinPrice() != null)
                if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
                    item.txtPriceMin_usd.setVisibility(View.VISIBLE);
                    item.dashP_usd.setVisibility(View.VISIBLE);

                } else {
                    item.txtPriceMin_usd.setVisibility(View.GONE);
                    item.dashP_usd.setVisibility(View.GONE);

                }
            else {
                item.txtPriceMin_usd.setVisibility(View.GONE);
                item.dashP_usd.setVisibility(View.GONE);
            }
            // Same formatting as the AED minimum, written to txtPriceMin_yuan.
            if (europeData!![position].getUSDMinPrice() != null) {
                if (europeData!![position].getUSDMinPrice()!!.contains(".")) {
                    val minPriceSplit: List<String> =
                        europeData!![position].getUSDMinPrice()!!.split(".")
                    val check: String = minPriceSplit.get(0);
                    if (minPriceSplit.get(1).toDouble() > 0) {
                        item.txtPriceMin_yuan.setText(
                            String.format(
                                "%.2f", europeData!![position].getUSDMinPrice()!!.toDouble()
                            )
                        )
                    } else {
                        item.txtPriceMin_yuan.setText(
                            String.format(
                                "%.0f", europeData!![position].getUSDMinPrice()!!.toDouble()
                            )
                        )

                    }

                } else {
                    item.txtPriceMin_yuan.setText(europeData!![position].getUSDMinPrice())
                }
            }


            // Same visibility rule as the AED minimum, here paired with dashP.
            if (europeData!![position].getUSDMinPrice() != null)

                if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
                    item.txtPriceMin_yuan.setVisibility(View.VISIBLE);

                    item.dashP.setVisibility(View.VISIBLE);

                } else {
                    item.txtPriceMin_yuan.setVisibility(View.GONE);
                    item.dashP.setVisibility(View.GONE);

                }
            else {
                item.txtPriceMin_yuan.setVisibility(View.GONE);
                item.dashP.setVisibility(View.GONE);
            }

            // Unlike the minimum, the maximum price view is never hidden. A null value clears the
            // text so a recycled row does not keep an earlier item's price.
            if (europeData!![position].getAEDMaxPrice() != null)
                if (europeData!![position].getAEDMaxPrice()!!.contains(".")) {
                    val maxPriceParts: List<String> =
                        europeData!![position].getAEDMaxPrice()!!.split(".")
                    val check: String = maxPriceParts.get(0);
                    if (maxPriceParts.get(1).toDouble() > 0) {
                        item.txtPriceMax_usd.setText(
                            String.format(
                                "%.2f", europeData!![position].getAEDMaxPrice()!!.toDouble()
                            )
                        )
                    } else {
                        item.txtPriceMax_usd.setText(
                            String.format(
                                "%.0f", europeData!![position].getAEDMaxPrice()!!.toDouble()
                            )
                        )

                    }

                } else {
                    item.txtPriceMax_usd.setText(europeData!![position].getAEDMaxPrice())
                }
            else {
                item.txtPriceMax_usd.setText("")
            }

            // USD maximum, formatted the same way and written to txtPriceMax_yuan, cleared when
            // null.
            if (europeData!![position].getUSDMaxPrice() != null) {
                if (europeData!![position].getUSDMaxPrice()!!.contains(".")) {
                    val maxPriceParts: List<String> =
                        europeData!![position].getUSDMaxPrice()!!.split(".")
                    val check: String = maxPriceParts.get(0);
                    if (maxPriceParts.get(1).toDouble() > 0) {
                        item.txtPriceMax_yuan.setText(
                            String.format(
                                "%.2f", europeData!![position].getUSDMaxPrice()!!.toDouble()
                            )
                        )
                    } else {
                        item.txtPriceMax_yuan.setText(
                            String.format(
                                "%.0f", europeData!![position].getUSDMaxPrice()!!.toDouble()
                            )
                        )

                    }

                } else {
                    item.txtPriceMax_yuan.setText(europeData!![position].getUSDMaxPrice())
                }
            } else {
                item.txtPriceMax_yuan.setText("")
            }
            // Signs are stripped so the change views show only the size of the change; the
            // direction comes from the arrow and colour chosen below. A null change becomes an
            // empty string, which has no dot and is shown as empty text. For example "-3.50" is
            // shown as "3.50".
            var maxChanageUSD =
                (europeData!![position].getUSDMaxChange() ?: "").replace("+", "")
                    .replace("-", "")
            var minChanageUSD =
                (europeData!![position].getUSDMinChange() ?: "").replace("+", "")
                    .replace("-", "")

            // Same decimal rule as the prices, applied after the sign is removed: "3.00" shows as
            // "3" and "3.5" as "3.50".
            if (maxChanageUSD.contains(".")) {
                val maxChangeParts: List<String> = maxChanageUSD.split(".")
                val check: String = maxChangeParts.get(0);
                if (maxChangeParts.get(1).toDouble() > 0) {
                    item.txtChangeMax.setText(
                        String.format(
                            "%.2f", maxChanageUSD.toDouble()
                        )
                    )
                } else {
                    item.txtChangeMax.setText(
                        String.format(
                            "%.0f", maxChanageUSD.toDouble()
                        )
                    )

                }

            } else {
                item.txtChangeMax.setText(maxChanageUSD)
            }

            // Same formatting for the minimum change.
            if (minChanageUSD.contains(".")) {
                val minChangeParts: List<String> = minChanageUSD.split(".")
                val check: String = minChangeParts.get(0);
                if (minChangeParts.get(1).toDouble() > 0) {
                    item.txtChangeMin.setText(
                        String.format(
                            "%.2f", minChanageUSD.toDouble()
                        )
                    )
                } else {
                    item.txtChangeMin.setText(
                        String.format(
                            "%.0f", minChanageUSD.toDouble()
                        )
                    )

                }

            } else {
                item.txtChangeMin.setText(minChanageUSD)
            }


            // The arrow and colour for the max change follow the sign of the AED max change, while
            // txtChangeMax shows the USD value. Negative gives a red down arrow, positive a green
            // up arrow, and zero hides the arrow and uses the neutral colour. A null or empty
            // value also hides the arrow and uses the neutral colour.
            if (europeData!![position].getAEDMaxChange() != null && europeData!![position].getAEDMaxChange() != "") {
                if (europeData!![position].getAEDMaxChange()!!.toDouble() < 0) {
                    if (item.imgChangeMax != null) {
                        item.imgChangeMax.setText(" " + context.getString(R.string.long_arrow_alt_down))
                    }
                    item.imgChangeMax.setVisibility(View.VISIBLE);
                    if (item.imgChangeMax != null) {
                        item.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed));
                    }
                    if (item.txtChangeMax != null) {
                        item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceRed));
                    }
                } else if (europeData!![position].getAEDMaxChange()!!.toDouble() > 0) {
                    if (item.imgChangeMax != null) {
                        item.imgChangeMax.setText(" " + context.getString(R.string.long_arrow_alt_up))
                    }
                    item.imgChangeMax.setVisibility(View.VISIBLE);
                    if (item.imgChangeMax != null) {
                        item.imgChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen));
                    }
                    if (item.txtChangeMax != null) {
                        item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.priceGreen));
                    }
                } else {
                    item.imgChangeMax.setVisibility(View.GONE);
                    if (item.txtChangeMax != null) {
                        item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change));
                    }
                }
            } else {
                item.imgChangeMax.setVisibility(View.GONE);
                item.txtChangeMax.setTextColor(context.getResources().getColor(R.color.price_no_change));
            }
            // Like the maximum, the minimum change takes its arrow and colour from the sign of the
            // AED minimum change, but its text, dash and arrow are also hidden for non-range
            // items. A null or empty value hides all three, whatever the range flag is.
            if (europeData!![position].getAEDMinChange() != null && europeData!![position].getAEDMinChange() != "") {
                if (europeData!![position].getAEDMinChange()!!.toDouble() < 0) {
                    if (item.imgChangeMin != null) {
                        item.imgChangeMin.setText(" " + context.getString(R.string.long_arrow_alt_down))
                    }
                    if (item.imgChangeMin != null) {
                        item.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed));
                    }
                    // Each sign branch applies the range rule itself, because the zero branch
                    // further down needs a different arrow setting.
                    if (range!!.equals(
                            "true", ignoreCase = true
                        ) || range.equals("1")
                    ) {
                        item.txtChangeMin.setVisibility(View.VISIBLE);

                        item.dash.setVisibility(View.VISIBLE);
                        item.imgChangeMin.setVisibility(View.VISIBLE);

                    } else {
                        item.txtChangeMin.setVisibility(View.GONE);

                        item.dash.setVisibility(View.GONE);
                        item.imgChangeMin.setVisibility(View.GONE);

                    }
                    if (item.txtChangeMin != null) {
                        item.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceRed));
                    }
                } else if (europeData!![position].getAEDMinChange()!!.toDouble() > 0) {
                    if (item.imgChangeMin != null) {
                        item.imgChangeMin.setText(" " + context.getString(R.string.long_arrow_alt_up))
                    }
                    if (item.imgChangeMin != null) {
                        item.imgChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen));
                    }
                    if (range!!.equals(
                            "true", ignoreCase = true
                        ) || range.equals("1")
                    ) {
                        item.txtChangeMin.setVisibility(View.VISIBLE);

                        item.dash.setVisibility(View.VISIBLE);
                        item.imgChangeMin.setVisibility(View.VISIBLE);

                    } else {
                        item.txtChangeMin.setVisibility(View.GONE);

                        item.dash.setVisibility(View.GONE);
                        item.imgChangeMin.setVisibility(View.GONE);

                    }
                    if (item.txtChangeMin != null) {
                        item.txtChangeMin.setTextColor(context.getResources().getColor(R.color.priceGreen));
                    }
                } else {
                    // Zero change: the text and dash follow the range rule, but the arrow is
                    // always hidden because there is no direction to show.
                    if (range!!.equals(
                            "true", ignoreCase = true
                        ) || range.equals("1")
                    ) {
                        item.txtChangeMin.setVisibility(View.VISIBLE);

                        item.dash.setVisibility(View.VISIBLE);
                        item.imgChangeMin.setVisibility(View.GONE);

                    } else {
                        item.txtChangeMin.setVisibility(View.GONE);

                        item.dash.setVisibility(View.GONE);
                        item.imgChangeMin.setVisibility(View.GONE);

                    }
                    if (item.txtChangeMin != null) {
                        item.txtChangeMin.setTextColor(context.getResources().getColor(R.color.price_no_change));
                    }
                }
            } else {
                item.txtChangeMin.setVisibility(View.GONE);

                item.dash.setVisibility(View.GONE);
                item.imgChangeMin.setVisibility(View.GONE);

            }

            // A new listener replaces the old one on each bind. It reads the item at the position
            // captured when this bind ran.
            item.lnrTop.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(context, ChartActivityNewFinal::class.java)
                    // GUID identifies the item for the chart screen. pdctName joins stringExtra
                    // and the item title with " >> ", giving "A >> B".
                    intent.putExtra("GUID", europeData!!.get(position).getGUID())
                    intent.putExtra("priceFEASEA", priceFEASEA)
                    intent.putExtra("Category", Category)
                    intent.putExtra("currency", europeData!!.get(position).getUSDCurrency())
                    intent.putExtra("pdctName", stringExtra + " >> " + europeData!!.get(position).getMTitle())

                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context given to the
                    // adapter is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            })
        }
    }

    // the type of view is determined for each item
    //    And this type is passed as a parameter to onCreateViewHolder method as
    //     viewType parameter.
    override fun getItemViewType(position: Int): Int {
        // The footer type needs both the flag and a position past the data. With isFooter false,
        // every position is an item.
        return (if (isFooter && isFooter(position))
            VIEW_FOOTER
        else
            VIEW_ITEM)
    }

    // Positions past the last data item belong to the footer notes
    private fun isFooter(position: Int): Boolean {
        // With 3 items, positions 3 and above are footers.
        return position > europeData!!.size - 1
    }

    override fun getItemCount(): Int {
        // Data rows always count. Notes are added only when isFooter is true and listOfNotes is
        // non-null, so 3 items and 2 notes give 5.
        var count: Int = europeData!!.size
        if (isFooter) {
            if (this.listOfNotes != null) {
                count += this.listOfNotes!!.size
            }
        }
        return count
    }

    /**
     * itemView is the RowLayout of our RecyclerView with its attributes
     */
    inner class itemView(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, so binding only has to set text, colour and
         * visibility.
         */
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
        val imgChangeMin: CustomTextView
        val imgChangeMax: CustomTextView
        val dash: CustomTextView
        val dashP: CustomTextView
        val dashP_usd: CustomTextView
        val txt_change_min_max: CustomTextView
        val txt_price_min_max_yuan: CustomTextView
        val lnrTop: LinearLayout

        /**
         * The typefaces come from the adapter's fields. The arrow views get the icon font, and the
         * three dash views keep the font from their layout.
         */
        init {
            Log.i("The data are ", "data3")

            txt_Title = view.findViewById(R.id.txt_Title)
            txt_Title.setTypeface(roboto_Bold)
            txt_PriceDate = view.findViewById(R.id.txt_PriceDate)
            txt_PriceDate.setTypeface(roboto_Regular)


            txt_yuan_currency = view.findViewById(R.id.txt_yuan_currency)
            txt_yuan_currency.setTypeface(roboto_Regular)
            txt_currency_change = view.findViewById(R.id.txt_currency_change)
            txt_currency_change.setTypeface(roboto_Regular)
            txtPriceMin_yuan = view.findViewById(R.id.txtPriceMin_yuan)
            txtPriceMin_yuan.setTypeface(roboto_Regular)
            txtPriceMin_usd = view.findViewById(R.id.txtPriceMin_usd)
            txtPriceMin_usd.setTypeface(roboto_Regular)
            txtPriceMax_yuan = view.findViewById(R.id.txtPriceMax_yuan)
            txtPriceMax_yuan.setTypeface(roboto_Regular)
            txtPriceMax_usd = view.findViewById(R.id.txtPriceMax_usd)
            txtPriceMax_usd.setTypeface(roboto_Regular)
            txt_usd_currency = view.findViewById(R.id.txt_usd_currency)
            txt_usd_currency.setTypeface(roboto_Regular)
            txt_price_min_max_usd = view.findViewById(R.id.txt_price_min_max_usd)
            txt_price_min_max_usd.setTypeface(roboto_Bold)
            txtChangeMax = view.findViewById(R.id.txtChangeMax)
            txtChangeMax.setTypeface(roboto_Regular)
            txtChangeMin = view.findViewById(R.id.txtChangeMin)
            txtChangeMin.setTypeface(roboto_Regular)
            dash = view.findViewById(R.id.dash)
            dashP = view.findViewById(R.id.dashP)
            dashP_usd = view.findViewById(R.id.dashP_usd)
            imgChangeMin = view.findViewById(R.id.imgChangeMin)
            imgChangeMin.setTypeface(font)
            imgChangeMax = view.findViewById(R.id.imgChangeMax)
            imgChangeMax.setTypeface(font)
            lnrTop = view.findViewById(R.id.lnrTop)

            txt_price_min_max_yuan = view.findViewById(R.id.txt_price_min_max_yuan)
            txt_price_min_max_yuan.setTypeface(roboto_Bold)
            txt_change_min_max = view.findViewById(R.id.txt_change_min_max)
            txt_change_min_max.setTypeface(roboto_Bold)
        }
    }

    /**
     *  footerView is the View Holder for footer_note_new layout
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Found once here; onBindViewHolder sets the note text and the padding of note_Relative.
         */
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
     * getItemViewType returns one of these values and onCreateViewHolder compares against
     * VIEW_FOOTER, so the two must stay different.
     */
    companion object {
        const val VIEW_ITEM: Int = 1
        const val VIEW_FOOTER: Int = 2
    }
}
