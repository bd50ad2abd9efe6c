/*
 * Shows a list of CIF price records in a RecyclerView. Each record gets one card holding up to
 * twelve country rows, and an optional footer note can be added as the last item. onBindViewHolder
 * reads the record at the bound position and fills each row with a country name, a price, a change
 * value and a flag image fetched through Glide. It hides rows whose price is null and colours each
 * change by its leading sign. Tapping any of the first eight rows sends that row's values to
 * callGraphChart, which starts Chart_Activity. getItemCount, getItemViewType and isFooter together
 * reserve the final position for a footer whose text is read from SharedPrefrence.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.CIF_India_Asia_Data
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

/**
 * context is used for inflating layouts, Glide requests, colour lookups and starting the chart
 * screen. product is written on every card and also decides whether the India row can appear. type
 * is passed through to the chart. toast is cancelled before each chart opens. isFooter adds one
 * extra position after the data.
 */
class CIF_Pice_Asia_Adapter(
    var context: Context,
    ciFPrice: List<CIF_India_Asia_Data>?,
    var product: String?,
    var type: String?,
    var toast: Toast?,
    private val isFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled from the constructor argument in the init block at the bottom of the class. Item
     * positions 0 to size-1 index straight into this list, so the footer position must never reach
     * ciFPrice[position].
     */
    var ciFPrice: ArrayList<CIF_India_Asia_Data>
    var images: IntArray? = null
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    /**
     * Created in init from the adapter's context. onBindViewHolder uses it only to read the footer
     * note.
     */
    var sharedPrefrence: SharedPrefrence

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder switches on it. They
     * only need to differ from each other.
     */
    companion object {
        const val VIEW_FOOTER = 2
        const val VIEW_ITEM = 1
    }

    /**
     * VIEW_FOOTER inflates footer_note into a footerView. Every other viewType value inflates
     * cif_india_price_child into an itemView. attachToRoot is false, so the RecyclerView adds the
     * view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_FOOTER) {
            val view = LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            holder = footerView(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.cif_india_price_child, viewGroup, false)
            holder = itemView(view)
        }
        return holder
    }

    /**
     * RecyclerView reuses holders, so this method sets every row's visibility, text and colours on
     * each bind. Otherwise a row could keep values left over from an earlier record.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val i = Build.VERSION.SDK_INT
        if (holder is footerView) {
            // The footer shows whatever string SharedPrefrence stores under the key "note". It
            // does not touch ciFPrice, which matters because the footer's position is one past the
            // list's last index.
            holder.note.text = sharedPrefrence.retrive("note")
        } else {
            // The cast holds because only footerView and itemView holders are ever created, and
            // footerView was handled in the branch above.
            val myHolder = holder as itemView

            myHolder.productName.text = product
            // The card title uses the adapter-wide product string, while the category line comes
            // from this record's grade.
            myHolder.txtCategory.text = ciFPrice[position].grade
            // The header row is hidden only when all twelve country prices of this record are
            // null. If any one price is present, the header stays visible.
            if (ciFPrice[position].indiaPrice == null && ciFPrice[position].skoreaPrice == null
                && ciFPrice[position].singaporePrice == null && ciFPrice[position].thailandPrice == null && ciFPrice[position].sarabiaPrice == null && ciFPrice[position].qatarPrice == null && ciFPrice[position].kuwaitPrice == null&&ciFPrice[position].taiwanPrice ==null&&ciFPrice[position].vietnamPrice ==null&&ciFPrice[position].uaePrice ==null&& ciFPrice[position].japanPrice ==null&& ciFPrice[position].chinaPrice ==null) {
                myHolder.price_header.visibility = View.GONE
            } else {
                myHolder.price_header.visibility = View.VISIBLE
            }
            // The India row can appear only when product exactly equals one of these four strings.
            // The comparison is case-sensitive, so "ps" falls through and hides the row.
            if (product == "PS" || product == "ABS" || product == "SAN" || product == "PET") {
                if (ciFPrice[position].indiaPrice != null) {
                    myHolder.lnr1.visibility = View.VISIBLE
                    // Unlike the other eleven rows, which use fixed names, the India row takes its
                    // country label from the record's india field.
                    myHolder.txtCntry1.setText(ciFPrice[position].india)
                    myHolder.txtPrice1.setText(ciFPrice[position].indiaPrice)
                    myHolder.txtPrcDif1.setText(ciFPrice[position].diffindia)
                    // The flag address is a fixed base string joined to the record's indiaIcon
                    // path. Glide caches both the original and the resized images on disk. It
                    // shows a half-size thumbnail first and cross-fades to the full image. Any
                    // exception here is only printed, so the rest of the row still binds.
                    try {
                        Glide.with(context)
                            .load("https://mobileapi.pricefeed.example" + ciFPrice[position].indiaIcon)
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.img1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This resets the background and change colour to the layout's captured
                    // defaults before the sign checks run. Without it, a recycled row that was red
                    // for a previous record would stay red for a record whose change has no sign.
                    // newDrawable gives this view its own Drawable instead of sharing one
                    // instance.
                    myHolder.view1.background = myHolder.defaultBackground?.newDrawable()
                    myHolder.txtPrcDif1.setTextColor(myHolder.defaultDifColors)
                    // For example, a change of "-1.25" turns both the background view and the
                    // change text priceRed. "+0.80" matches only the next check and turns them
                    // priceGreen.
                    if (ciFPrice[position].diffindia!!.startsWith("-")) {
                        myHolder.view1.setBackgroundColor(context.getResources().getColor(R.color.priceRed));
                        myHolder.txtPrcDif1.setTextColor(context.getResources().getColor(R.color.priceRed));
                    }
                    // The sign prefix alone picks the colour: "-" gives red and "+" gives green. A
                    // value with neither prefix, such as "0.00" or an empty string, keeps the
                    // layout's colours.
                    if (ciFPrice[position].diffindia!!.startsWith("+")) {
                        myHolder.view1.setBackgroundColor(context.getResources().getColor(R.color.priceGreen));
                        myHolder.txtPrcDif1.setTextColor(context.getResources().getColor(R.color.priceGreen));
                    }
                } else {
                    // The product qualifies but this record has no India price, so the whole row
                    // is hidden.
                    myHolder.lnr1.visibility = View.GONE
                }
            } else {
                // For products outside the four listed, the India row is hidden even when
                // indiaPrice is set.
                myHolder.lnr1.visibility = View.GONE
            }

            // From here on, each row has a second view, lnrview2 to lnrview12, that is shown and
            // hidden together with its LinearLayout.
            if (ciFPrice[position].skoreaPrice != null) {
                myHolder.lnr2.visibility = View.VISIBLE
                myHolder.lnrview2.visibility = View.VISIBLE
                // The label is a fixed string. The record's skorea field is sent only to the chart
                // when this row is tapped.
                myHolder.txtCntry2.setText("South Korea")
                myHolder.txtPrice2.setText(ciFPrice[position].skoreaPrice)
                myHolder.txtPrcDif2.setText(ciFPrice[position].diffskorea)
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].skoreaIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This is the same default reset as for India, so a reused card does not keep an
                // earlier sign colour.
                myHolder.view2.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif2.setTextColor(myHolder.defaultDifColors)
                if (ciFPrice[position].diffskorea!!.startsWith("-")) {
                    myHolder.view2.setBackgroundColor(context.getResources().getColor(R.color.priceRed));
                    myHolder.txtPrcDif2.setTextColor(context.getResources().getColor(R.color.priceRed));
                }
                if (ciFPrice[position].diffskorea!!.startsWith("+")) {
                    myHolder.view2.setBackgroundColor(context.getResources().getColor(R.color.priceGreen));
                    myHolder.txtPrcDif2.setTextColor(context.getResources().getColor(R.color.priceGreen));
                }
            } else {
                myHolder.lnr2.visibility = View.GONE
                myHolder.lnrview2.visibility = View.GONE
            }

            // This row shows only when singaporePrice is non-null. Its name, price, change, flag
            // and colours then follow the same steps as the rows above.
            if (ciFPrice[position].singaporePrice != null) {
                myHolder.lnr3.visibility = View.VISIBLE
                myHolder.lnrview3.visibility = View.VISIBLE
                myHolder.txtCntry3.setText("Singapore")
                myHolder.txtPrice3.setText(ciFPrice[position].singaporePrice)
                myHolder.txtPrcDif3.setText(ciFPrice[position].diffsingapore)
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].singaporeIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myHolder.view3.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif3.setTextColor(myHolder.defaultDifColors)
                if (ciFPrice[position].diffsingapore!!.startsWith("-")) {
                    myHolder.view3.setBackgroundColor(context.getResources().getColor(R.color.priceRed));
                    myHolder.txtPrcDif3.setTextColor(context.getResources().getColor(R.color.priceRed));
                }
                if (ciFPrice[position].diffsingapore!!.startsWith("+")) {
                    myHolder.view3.setBackgroundColor(context.getResources().getColor(R.color.priceGreen));
                    myHolder.txtPrcDif3.setTextColor(context.getResources().getColor(R.color.priceGreen));
                }
            } else {
                myHolder.lnr3.visibility = View.GONE
                myHolder.lnrview3.visibility = View.GONE
            }
            // Thailand uses the same pattern. The flag comes from thailandIcon, and the row is
            // hidden entirely when thailandPrice is null.
            if (ciFPrice[position].thailandPrice != null) {
                myHolder.lnr4.visibility = View.VISIBLE
                myHolder.lnrview4.visibility = View.VISIBLE
                myHolder.txtCntry4.setText("Thailand")
                myHolder.txtPrice4.setText(ciFPrice[position].thailandPrice)
                myHolder.txtPrcDif4.setText(ciFPrice[position].diffthailand)
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].thailandIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img4)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myHolder.view4.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif4.setTextColor(myHolder.defaultDifColors)
                if (ciFPrice[position].diffthailand
                        !!.startsWith("-")
                ) {
                    myHolder.view4.setBackgroundColor(context.getResources().getColor(R.color.priceRed));
                    myHolder.txtPrcDif4.setTextColor(context.getResources().getColor(R.color.priceRed));
                }
                if (ciFPrice[position].diffthailand
                        !!.startsWith("+")
                ) {
                    myHolder.view4.setBackgroundColor(context.getResources().getColor(R.color.priceGreen));
                    myHolder.txtPrcDif4.setTextColor(context.getResources().getColor(R.color.priceGreen));
                }
            } else {
                myHolder.lnr4.visibility = View.GONE
                myHolder.lnrview4.visibility = View.GONE
            }

            //country5
            if (ciFPrice[position].sarabiaPrice != null) {
                // This is the first row that falls back to "-" for missing text. It is reached
                // only when sarabiaPrice is non-null.
                myHolder.lnr5.visibility = View.VISIBLE
                myHolder.lnrview5.visibility = View.VISIBLE
                myHolder.txtCntry5.setText("Saudi Arabia")

                if (ciFPrice[position].sarabiaPrice != null) {
                    myHolder.txtPrice5.setText(ciFPrice[position].sarabiaPrice)
                } else {
                    myHolder.txtPrice5.setText("-")
                }
                // A null diffsarabia shows "-" here. The colour checks below use ?. with == true,
                // so a missing difference keeps the layout's colours instead of throwing.
                // Taiwan, Vietnam, UAE, Japan and China follow the same pattern.
                if (ciFPrice[position].diffsarabia != null) {
                    myHolder.txtPrcDif5.setText(ciFPrice[position].diffsarabia)
                } else {
                    myHolder.txtPrcDif5.setText("-")
                }

                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].sarabiaIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img5!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The reset runs even when diffsarabia is null. In that case the "-" text is drawn
                // in the layout's default colour.
                myHolder.view5.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif5.setTextColor(myHolder.defaultDifColors)
                if ((ciFPrice[position].diffsarabia?.startsWith("-")) == true) {
                    myHolder.view5.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
                    myHolder.txtPrcDif5.setTextColor(context.getResources().getColor(R.color.priceRed))
                }
                if ((ciFPrice[position].diffsarabia?.startsWith("+")) == true) {
                    myHolder.view5.setBackgroundColor(context.getResources().getColor(R.color.priceGreen))
                    myHolder.txtPrcDif5.setTextColor(context.getResources().getColor(R.color.priceGreen))
                }
            } else {
                myHolder.lnr5.visibility = View.GONE
                myHolder.lnrview5.visibility = View.GONE
            }
            //country6
            if (ciFPrice[position].qatarPrice != null) {
                // This logs the Qatar price under a tag built from the adapter position, for
                // example tag "3" for the fourth item.
                Log.i("" + position, "" + ciFPrice[position].qatarPrice)
                myHolder.lnr6.visibility = View.VISIBLE
                myHolder.lnrview6.visibility = View.VISIBLE

                // The change text is set directly from diffqatar, without the "-" fallback used
                // for Saudi Arabia.
                myHolder.txtCntry6.setText("Qatar")
                myHolder.txtPrice6.setText(ciFPrice[position].qatarPrice)
                myHolder.txtPrcDif6.setText(ciFPrice[position].diffqatar)

                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].qatarIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img6)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myHolder.view6.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif6.setTextColor(myHolder.defaultDifColors)
                if (ciFPrice[position].diffqatar
                        !!.startsWith("-")
                ) {
                    myHolder.view6.setBackgroundColor(context.getResources().getColor(R.color.priceRed));
                    myHolder.txtPrcDif6.setTextColor(context.getResources().getColor(R.color.priceRed));
                }
                if (ciFPrice[position].diffqatar
                        !!.startsWith("+")
                ) {
                    myHolder.view6.setBackgroundColor(context.getResources().getColor(R.color.priceGreen));
                    myHolder.txtPrcDif6.setTextColor(context.getResources().getColor(R.color.priceGreen));
                }
            } else {
                myHolder.lnr6.visibility = View.GONE
                myHolder.lnrview6.visibility = View.GONE
            }
            //country7
            if (ciFPrice[position].kuwaitPrice != null) {
                // The same log line is repeated for Kuwait, again tagged with the position.
                Log.i("" + position, "" + ciFPrice[position].kuwaitPrice)
                myHolder.lnr7.visibility = View.VISIBLE
                myHolder.lnrview7.visibility = View.VISIBLE

                myHolder.txtCntry7.setText("Kuwait")
                myHolder.txtPrice7.setText(ciFPrice[position].kuwaitPrice)
                myHolder.txtPrcDif7.setText(ciFPrice[position].diffkuwait)
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].kuwaitIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img7)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This reset must run before the two sign checks below, because those checks only
                // ever set a colour. Neither of them restores the default.
                myHolder.view7.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif7.setTextColor(myHolder.defaultDifColors)
                if (ciFPrice[position].diffkuwait
                        !!.startsWith("-")
                ) {
                    myHolder.view7.setBackgroundColor(context.getResources().getColor(R.color.priceRed));
                    myHolder.txtPrcDif7.setTextColor(context.getResources().getColor(R.color.priceRed));
                }
                if (ciFPrice[position].diffkuwait
                        !!.startsWith("+")
                ) {
                    myHolder.view7.setBackgroundColor(context.getResources().getColor(R.color.priceGreen));
                    myHolder.txtPrcDif7.setTextColor(context.getResources().getColor(R.color.priceGreen));
                }
            } else {
                myHolder.lnr7.visibility = View.GONE
                myHolder.lnrview7.visibility = View.GONE
            }
            //country8
            if (ciFPrice[position].taiwanPrice != null) {
                // The Taiwan price is logged, and the row is then filled with the "-" fallbacks
                // for missing text.
                Log.i("" + position, "" + ciFPrice[position].taiwanPrice)
                myHolder.lnr8.visibility = View.VISIBLE
                myHolder.lnrview8.visibility = View.VISIBLE
                myHolder.txtCntry8.setText("Taiwan")

                if (ciFPrice[position].taiwanPrice != null) {
                    myHolder.txtPrice8.setText(ciFPrice[position].taiwanPrice)
                } else {
                    myHolder.txtPrice8.setText("-")
                }
                if (ciFPrice[position].difftaiwan != null) {
                    myHolder.txtPrcDif8.setText(ciFPrice[position].difftaiwan)
                } else {
                    myHolder.txtPrcDif8.setText("-")
                }
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].taiwanIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img8!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Because the sign checks use ?. with == true, a null difftaiwan leaves the
                // defaults set here.
                myHolder.view8.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif8.setTextColor(myHolder.defaultDifColors)
                if ((ciFPrice[position].difftaiwan?.startsWith("-")) == true) {
                    myHolder.view8.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
                    myHolder.txtPrcDif8.setTextColor(context.getResources().getColor(R.color.priceRed))
                }
                if ((ciFPrice[position].difftaiwan?.startsWith("+")) == true) {
                    myHolder.view8.setBackgroundColor(context.getResources().getColor(R.color.priceGreen))
                    myHolder.txtPrcDif8.setTextColor(context.getResources().getColor(R.color.priceGreen))
                }
            } else {
                myHolder.lnr8.visibility = View.GONE
                myHolder.lnrview8.visibility = View.GONE
            }
            //country9
            if (ciFPrice[position].vietnamPrice != null) {
                // Vietnam follows the Taiwan pattern, with "-" fallbacks and null-tolerant colour
                // checks.
                myHolder.lnr9.visibility = View.VISIBLE
                myHolder.lnrview9.visibility = View.VISIBLE
                myHolder.txtCntry9.setText("Vietnam")

                if (ciFPrice[position].vietnamPrice != null) {
                    myHolder.txtPrice9.setText(ciFPrice[position].vietnamPrice)
                } else {
                    myHolder.txtPrice9.setText("-")
                }
                if (ciFPrice[position].diffvietnam != null) {
                    myHolder.txtPrcDif9.setText(ciFPrice[position].diffvietnam)
                } else {
                    myHolder.txtPrcDif9.setText("-")
                }
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].vietnamIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img9!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myHolder.view9.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif9.setTextColor(myHolder.defaultDifColors)
                if ((ciFPrice[position].diffvietnam?.startsWith("-")) == true) {
                    myHolder.view9.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
                    myHolder.txtPrcDif9.setTextColor(context.getResources().getColor(R.color.priceRed))
                }
                if ((ciFPrice[position].diffvietnam?.startsWith("+")) == true) {
                    myHolder.view9.setBackgroundColor(context.getResources().getColor(R.color.priceGreen))
                    myHolder.txtPrcDif9.setTextColor(context.getResources().getColor(R.color.priceGreen))
                }
            } else {
                myHolder.lnr9.visibility = View.GONE
                myHolder.lnrview9.visibility = View.GONE
            }
            // country10
            if (ciFPrice[position].uaePrice != null) {
                // The UAE row uses the same null-tolerant pattern. Its label is the literal "Uae"
                // as written.
                myHolder.lnr10.visibility = View.VISIBLE
                myHolder.lnrview10.visibility = View.VISIBLE
                myHolder.txtCntry10.setText("Uae")

                if (ciFPrice[position].uaePrice != null) {
                    myHolder.txtPrice10.setText(ciFPrice[position].uaePrice)
                } else {
                    myHolder.txtPrice10.setText("-")
                }
                if (ciFPrice[position].diffuae != null) {
                    myHolder.txtPrcDif10.setText(ciFPrice[position].diffuae)
                } else {
                    myHolder.txtPrcDif10.setText("-")
                }
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].uaeIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img10)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myHolder.view10.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif10.setTextColor(myHolder.defaultDifColors)
                if ((ciFPrice[position].diffuae?.startsWith("-")) == true) {
                    myHolder.view10.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
                    myHolder.txtPrcDif10.setTextColor(context.getResources().getColor(R.color.priceRed))
                }
                if ((ciFPrice[position].diffuae?.startsWith("+")) == true) {
                    myHolder.view10.setBackgroundColor(context.getResources().getColor(R.color.priceGreen))
                    myHolder.txtPrcDif10.setTextColor(context.getResources().getColor(R.color.priceGreen))
                }
            } else {
                myHolder.lnr10.visibility = View.GONE
                myHolder.lnrview10.visibility = View.GONE
            }

            // country11
            if (ciFPrice[position].japanPrice != null) {
                // Japan repeats the null-tolerant pattern with its own view set, index 11.
                myHolder.lnr11.visibility = View.VISIBLE
                myHolder.lnrview11.visibility = View.VISIBLE
                myHolder.txtCntry11.setText("Japan")

                if (ciFPrice[position].japanPrice != null) {
                    myHolder.txtPrice11.setText(ciFPrice[position].japanPrice)
                } else {
                    myHolder.txtPrice11.setText("-")
                }
                if (ciFPrice[position].diffjapan != null) {
                    myHolder.txtPrcDif11.setText(ciFPrice[position].diffjapan)
                } else {
                    myHolder.txtPrcDif11.setText("-")
                }
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].japanIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img11)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myHolder.view11.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif11.setTextColor(myHolder.defaultDifColors)
                if ((ciFPrice[position].diffjapan?.startsWith("-")) == true) {
                    myHolder.view11.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
                    myHolder.txtPrcDif11.setTextColor(context.getResources().getColor(R.color.priceRed))
                }
                if ((ciFPrice[position].diffjapan?.startsWith("+")) == true) {
                    myHolder.view11.setBackgroundColor(context.getResources().getColor(R.color.priceGreen))
                    myHolder.txtPrcDif11.setTextColor(context.getResources().getColor(R.color.priceGreen))
                }
            } else {
                myHolder.lnr11.visibility = View.GONE
                myHolder.lnrview11.visibility = View.GONE
            }

            // country12
            if (ciFPrice[position].chinaPrice != null) {
                // China is the twelfth and last row. Its flag comes from chinaIcon, and the row is
                // hidden when chinaPrice is null.
                myHolder.lnr12.visibility = View.VISIBLE
                myHolder.lnrview12.visibility = View.VISIBLE
                myHolder.txtCntry12.setText("China")

                if (ciFPrice[position].chinaPrice != null) {
                    myHolder.txtPrice12.setText(ciFPrice[position].chinaPrice)
                } else {
                    myHolder.txtPrice12.setText("-")
                }
                if (ciFPrice[position].diffchina != null) {
                    myHolder.txtPrcDif12.setText(ciFPrice[position].diffchina)
                } else {
                    myHolder.txtPrcDif12.setText("-")
                }
                try {
                    Glide.with(context)
                        .load(("https://mobileapi.pricefeed.example" + ciFPrice[position].chinaIcon)).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img12)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                myHolder.view12.background = myHolder.defaultBackground?.newDrawable()
                myHolder.txtPrcDif12.setTextColor(myHolder.defaultDifColors)
                if ((ciFPrice[position].diffchina?.startsWith("-")) == true) {
                    myHolder.view12.setBackgroundColor(context.getResources().getColor(R.color.priceRed))
                    myHolder.txtPrcDif12.setTextColor(context.getResources().getColor(R.color.priceRed))
                }
                if ((ciFPrice[position].diffchina?.startsWith("+")) == true) {
                    myHolder.view12.setBackgroundColor(context.getResources().getColor(R.color.priceGreen))
                    myHolder.txtPrcDif12.setTextColor(context.getResources().getColor(R.color.priceGreen))
                }
            } else {
                myHolder.lnr12.visibility = View.GONE
                myHolder.lnrview12.visibility = View.GONE
            }

            // Each listener closes over the position this bind was called with and reads
            // ciFPrice[position] when the tap happens. Listeners are set for rows 1 to 8 on every
            // bind, even when the row is hidden.
            myHolder.lnr1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Any toast this adapter holds is cancelled first, so it does not stay over
                    // the chart screen.
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    // The last argument builds the chart title. For grade "G1" the suffix is "G1
                    // >> India", and callGraphChart turns it into "CIF India >> G1 >> India".
                    callGraphChart(
                        ciFPrice[position].graphparam, product, ciFPrice[position].india,
                        ciFPrice[position].unit, type, ciFPrice[position].diffindia, ciFPrice[position].grade + " >> India"
                    )
                }
            })
            // The South Korea row sends the record's skorea field as the country, not the "South
            // Korea" label shown on screen.
            myHolder.lnr2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    callGraphChart(
                        ciFPrice[position].graphparam,
                        product,
                        ciFPrice[position].skorea,
                        ciFPrice[position].unit,
                        type,
                        ciFPrice[position].diffskorea, ciFPrice[position].grade + " >> South Korea"
                    )
                }
            })
            // The Singapore row passes the singapore field and diffsingapore, with the title
            // suffix "grade >> Singapore".
            myHolder.lnr3.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    callGraphChart(
                        ciFPrice[position].graphparam,
                        product,
                        ciFPrice[position].singapore,
                        ciFPrice[position].unit,
                        type,
                        ciFPrice[position].diffsingapore, ciFPrice[position].grade + " >> Singapore"
                    )
                }
            })
            // The Thailand row passes the thailand field and diffthailand to the chart.
            myHolder.lnr4.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    callGraphChart(
                        ciFPrice[position].graphparam,
                        product,
                        ciFPrice[position].thailand,
                        ciFPrice[position].unit,
                        type,
                        ciFPrice[position].diffthailand, ciFPrice[position].grade + " >> Thailand"
                    )
                }
            })
            // The Saudi Arabia row passes the sarabia field. diffsarabia may be null here, and it
            // is forwarded as is.
            myHolder.lnr5.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    callGraphChart(
                        ciFPrice[position].graphparam,
                        product,
                        ciFPrice[position].sarabia,
                        ciFPrice[position].unit,
                        type,
                        ciFPrice[position].diffsarabia, ciFPrice[position].grade + " >> Saudi Arabia"
                    )
                }
            })
            // The Qatar row passes the qatar field, the shared unit and graphparam, and diffqatar.
            myHolder.lnr6.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    callGraphChart(
                        ciFPrice[position].graphparam, product, ciFPrice[position].qatar,
                        ciFPrice[position].unit, type, ciFPrice[position].diffqatar, ciFPrice[position].grade + " >> Qatar"
                    )
                }
            })
            // The Kuwait row passes the kuwait field and diffkuwait, with the suffix "grade >>
            // Kuwait".
            myHolder.lnr7.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    callGraphChart(
                        ciFPrice[position].graphparam, product, ciFPrice[position].kuwait,
                        ciFPrice[position].unit, type, ciFPrice[position].diffkuwait, ciFPrice[position].grade + " >> Kuwait"
                    )
                }
            })
            // Unlike rows 1 to 7, the Taiwan row opens the chart only when graphparam, product,
            // taiwan, unit, type, difftaiwan and grade are all non-null. If any of them is null,
            // the tap only cancels the toast.
            myHolder.lnr8.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                    if (ciFPrice[position].graphparam != null) {
                        if (product != null) {
                            if (ciFPrice[position].taiwan != null) {
                                if (ciFPrice[position].unit != null) {
                                    if (type != null) {
                                        if (ciFPrice[position].difftaiwan != null) {
                                            if (ciFPrice[position].grade != null) {
                                                callGraphChart(
                                                    ciFPrice[position].graphparam, product, ciFPrice[position].taiwan,
                                                    ciFPrice[position].unit, type, ciFPrice[position].difftaiwan, ciFPrice[position].grade + " >> Taiwan"
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * This packs the row's values into an Intent for Chart_Activity and starts it from the
     * adapter's context. The color parameter receives the row's change string, such as "-1.25",
     * not a colour value.
     */
    private fun callGraphChart(
        graphparam: String?,
        product: String?,
        country: String?,
        unit: String?,
        type: String?,
        color: String?,
        suffix: String?
    ) {
        val intent = Intent(context, Chart_Activity::class.java)
        // The extra named "grade" carries graphparam, while the record's grade appears only inside
        // pdctName.
        intent.putExtra("grade", graphparam)
        intent.putExtra("product", product)
        intent.putExtra("country", country)
        intent.putExtra("unit", unit)
        // A fixed prefix is put in front of the caller's suffix. A null suffix would appear as the
        // text "null".
        intent.putExtra("pdctName", "CIF India >> " + suffix)
        intent.putExtra("color", color)
        // region is fixed to "Asia" for every chart opened from this adapter.
        intent.putExtra("region", "Asia")
        intent.putExtra("Type", type)
        // NEW_TASK lets startActivity work when context is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The count is the list size plus one when isFooter is true. For example, 5 records with a
     * footer gives 6, and position 5 becomes the footer.
     */
    override fun getItemCount(): Int {
        var count = ciFPrice.size
        if (isFooter) {
            count++
        }
        return count
    }

    /**
     * This holder caches the twelve rows' views, looked up once per inflated card.
     * defaultBackground and defaultDifColors are declared after the init block. Kotlin runs
     * initialisers in textual order, so view1 and txtPrcDif1 are already assigned when their
     * defaults are read. Moving those two lines above init would read uninitialised properties.
     */
    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        val txtPrice1: CustomTextView
        val txtPrice2: CustomTextView
        val txtPrice3: CustomTextView
        val txtPrice4: CustomTextView
        val txtPrice5: CustomTextView
        val txtPrice6: CustomTextView
        val txtPrice7: CustomTextView
        val txtPrice8: CustomTextView
        val txtPrice9: CustomTextView
        val txtPrice10: CustomTextView
        val txtPrice11: CustomTextView
        val txtPrice12: CustomTextView
        val txtCntry1: CustomTextView
        val txtCntry2: CustomTextView
        val txtCntry3: CustomTextView
        val txtCntry4: CustomTextView
        val txtCntry5: CustomTextView
        val txtCntry6: CustomTextView
        val txtCntry7: CustomTextView
        val txtCntry8: CustomTextView
        val txtCntry9: CustomTextView
        val txtCntry10: CustomTextView
        val txtCntry11: CustomTextView
        val txtCntry12: CustomTextView
        val txtPrcDif1: CustomTextView
        val txtPrcDif2: CustomTextView
        val txtPrcDif3: CustomTextView
        val txtPrcDif4: CustomTextView
        val txtPrcDif5: CustomTextView
        val txtPrcDif6: CustomTextView
        val txtPrcDif7: CustomTextView
        val txtPrcDif8: CustomTextView
        val txtPrcDif9: CustomTextView
        val txtPrcDif10: CustomTextView
        val txtPrcDif11: CustomTextView
        val txtPrcDif12: CustomTextView
        val txtCategory: CustomTextView
        val productName: CustomTextView
        var view6: TextView
        var view7: TextView
        var view8: TextView
        var view9: TextView
        var view10: TextView
        var view11: TextView
        var view12: TextView
        var view5: TextView
        var view1: TextView
        var view2: TextView
        var view3: TextView
        var view4: TextView
        var lnr1: LinearLayout
        var lnr2: LinearLayout
        var lnr3: LinearLayout
        var lnr4: LinearLayout
        var lnr5: LinearLayout
        var lnr6: LinearLayout
        var lnr7: LinearLayout
        var lnr8: LinearLayout
        var lnr9: LinearLayout
        var lnr10: LinearLayout
        var lnr11: LinearLayout
        var lnr12: LinearLayout
        var price_header: LinearLayout
        var img1: ImageView
        var img2: ImageView
        var img3: ImageView
        var img4: ImageView
        var img5: ImageView
        var img6: ImageView
        var img7: ImageView
        var img8: ImageView
        var img9: ImageView
        var img10: ImageView
        var img11: ImageView
        var img12: ImageView

        var lnrview1: TextView
        var lnrview2: TextView
        var lnrview3: TextView
        var lnrview4: TextView
        var lnrview5: TextView
        var lnrview6: TextView
        var lnrview7: TextView
        var lnrview8: TextView
        var lnrview9: TextView
        var lnrview10: TextView
        var lnrview11: TextView
        var lnrview12: TextView


        /**
         * Most IDs follow the row number. The exceptions are view1, which maps to R.id.view, and
         * the first four flags, which use imgFlag1 to imgFlag4 instead of img1 to img4.
         */
        init {
            txtCategory = view.findViewById(R.id.category);
            txtCntry1 = view.findViewById(R.id.country1);
            txtCntry2 = view.findViewById(R.id.country2);
            txtCntry3 = view.findViewById(R.id.country3);
            txtCntry4 = view.findViewById(R.id.country4);
            txtCntry5 = view.findViewById(R.id.country5);
            txtCntry6 = view.findViewById(R.id.country6);
            txtCntry7 = view.findViewById(R.id.country7);
            txtCntry8 = view.findViewById(R.id.country8)
            txtCntry9 = view.findViewById(R.id.country9)
            txtCntry10 = view.findViewById(R.id.country10)
            txtCntry11 = view.findViewById(R.id.country11)
            txtCntry12 = view.findViewById(R.id.country12);
            txtPrice1 = view.findViewById(R.id.price1);
            txtPrice2 = view.findViewById(R.id.price2);
            txtPrice3 = view.findViewById(R.id.price3);
            txtPrice4 = view.findViewById(R.id.price4);
            txtPrice5 = view.findViewById(R.id.price5);
            txtPrice6 = view.findViewById(R.id.price6);
            txtPrice7 = view.findViewById(R.id.price7);
            txtPrice8 = view.findViewById(R.id.price8)
            txtPrice9 = view.findViewById(R.id.price9)
            txtPrice10 = view.findViewById(R.id.price10)
            txtPrice11 = view.findViewById(R.id.price11)
            txtPrice12 = view.findViewById(R.id.price12)
            txtPrcDif1 = view.findViewById(R.id.changeprice1);
            txtPrcDif2 = view.findViewById(R.id.changeprice2);
            txtPrcDif3 = view.findViewById(R.id.changeprice3);
            txtPrcDif4 = view.findViewById(R.id.changeprice4);
            txtPrcDif5 = view.findViewById(R.id.changeprice5);
            txtPrcDif6 = view.findViewById(R.id.changeprice6);
            txtPrcDif7 = view.findViewById(R.id.changeprice7);
            txtPrcDif8 = view.findViewById(R.id.changeprice8)
            txtPrcDif9 = view.findViewById(R.id.changeprice9)
            txtPrcDif10 = view.findViewById(R.id.changeprice10)
            txtPrcDif11 = view.findViewById(R.id.changeprice11)
            txtPrcDif12 = view.findViewById(R.id.changeprice12)
            productName = view.findViewById(R.id.productName);
            view6 = view.findViewById(R.id.view6);
            view7 = view.findViewById(R.id.view7);
            view8 = view.findViewById(R.id.view8)
            view9 = view.findViewById(R.id.view9)
            view10 = view.findViewById(R.id.view10)
            view11 = view.findViewById(R.id.view11)
            view12 = view.findViewById(R.id.view12)
            view5 = view.findViewById(R.id.view5);
            view1 = view.findViewById(R.id.view);
            view2 = view.findViewById(R.id.view2);
            view3 = view.findViewById(R.id.view3);
            view4 = view.findViewById(R.id.view4);
            lnr1 = view.findViewById(R.id.lnr1);
            lnr2 = view.findViewById(R.id.lnr2);
            lnr3 = view.findViewById(R.id.lnr3);
            lnr4 = view.findViewById(R.id.lnr4);
            lnr5 = view.findViewById(R.id.lnr5);
            lnr6 = view.findViewById(R.id.lnr6);
            lnr7 = view.findViewById(R.id.lnr7);
            lnr8 = view.findViewById(R.id.lnr8)
            lnr9 = view.findViewById(R.id.lnr9)
            lnr10 = view.findViewById(R.id.lnr10)
            lnr11 = view.findViewById(R.id.lnr11)
            lnr12 = view.findViewById(R.id.lnr12)
            price_header = view.findViewById(R.id.price_header);
            img1 = view.findViewById(R.id.imgFlag1);
            img2 = view.findViewById(R.id.imgFlag2);
            img3 = view.findViewById(R.id.imgFlag3);
            img4 = view.findViewById(R.id.imgFlag4);
            img5 = view.findViewById(R.id.img5);
            img6 = view.findViewById(R.id.img6);
            img7 = view.findViewById(R.id.img7);
            img8 = view.findViewById(R.id.img8);
            img9 = view.findViewById(R.id.img9);
            img10 = view.findViewById(R.id.img10);
            img11 = view.findViewById(R.id.img11);
            img12 = view.findViewById(R.id.img12);

            lnrview1 = view.findViewById(R.id.lnrview1)
            lnrview2 = view.findViewById(R.id.lnrview2)
            lnrview3 = view.findViewById(R.id.lnrview3)
            lnrview4 = view.findViewById(R.id.lnrview4)
            lnrview5 = view.findViewById(R.id.lnrview5)
            lnrview6 = view.findViewById(R.id.lnrview6)
            lnrview7 = view.findViewById(R.id.lnrview7)
            lnrview8 = view.findViewById(R.id.lnrview8)
            lnrview9 = view.findViewById(R.id.lnrview9)
            lnrview10 = view.findViewById(R.id.lnrview10)
            lnrview11 = view.findViewById(R.id.lnrview11)
            lnrview12 = view.findViewById(R.id.lnrview12)
        }

        // Colours from the layout, captured before any bind changes them.
        val defaultBackground = view1.background?.constantState
        /**
         * The text colours are captured as the full ColorStateList, so resetting also restores
         * pressed or disabled colours, not just one colour.
         */
        val defaultDifColors = txtPrcDif1.textColors
    }

    /**
     * This holder is for the single footer item. It caches only the note TextView, which
     * onBindViewHolder fills from SharedPrefrence.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView

        init {
            note = v.findViewById<View>(R.id.note) as TextView
        }
    }

    /**
     * When isFooter is false, the check short-circuits, so every position is an item. When it is
     * true, only the last position, itemCount - 1, is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM

    }

    /**
     * itemCount already includes the footer. With 5 records and a footer, itemCount is 6, so only
     * position 5 returns true.
     */
    private fun isFooter(position: Int): Boolean {
        return position == itemCount - 1
    }

    /**
     * This runs after the property declarations above and assigns the two non-null fields that
     * have no initialiser.
     */
    init {
        // The caller must pass a non-null ArrayList. A null list or another List type fails this
        // cast when the adapter is constructed.
        this.ciFPrice = ciFPrice as ArrayList<CIF_India_Asia_Data>
        sharedPrefrence = SharedPrefrence(context)
    }
}
