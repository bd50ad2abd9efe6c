/*
 * Shows one row per OpenMarket entry with grade, price, period and signed change, and colours the
 * change red or green by its sign. The checkClick string chooses between real values ("true") and
 * a lock glyph drawn in a FontAwesome typeface ("false"). In the unlocked case, tapping a row
 * opens Chart_Activity with the entry's chart parameters, but only when home is not "home" and
 * region is not "europe". ViewHolder saves each row's original change colours and background, so a
 * recycled row can be restored when its change is neither negative nor positive.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.OpenMarket
import com.vellemex.R

class NaphthaAdapter : RecyclerView.Adapter<NaphthaAdapter.ViewHolder> {

    lateinit var context: Context
    var europeData: ArrayList<OpenMarket>? = null
    var fontAwesomeFont: Typeface? = null
    var toast: Toast? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var lnrTop: LinearLayout

        var lnrStatus: LinearLayout

        var txtGrade: CustomTextView

        lateinit var txtPrice: CustomTextView

        var txtChange: CustomTextView

        var txtPeriod: CustomTextView

        var txtView: TextView

        init {
            Log.i("The data are ", "data3")

            lnrStatus = view.findViewById<View>(R.id.lnrStatus) as LinearLayout
            lnrTop = view.findViewById<View>(R.id.lnrTop) as LinearLayout

            txtGrade = view.findViewById<View>(R.id.grade) as CustomTextView

            txtPrice = view.findViewById<View>(R.id.price) as CustomTextView

            txtChange = view.findViewById<View>(R.id.change) as CustomTextView

            txtPeriod = view.findViewById<View>(R.id.period) as CustomTextView

            txtView = view.findViewById<View>(R.id.view) as TextView
        }

        /**
         * This is declared after init so the views it reads are already found. Kotlin runs
         * initializers in order, so moving it above init would read an uninitialised txtChange. It
         * keeps the layout's original text colours for neutral rows.
         */
        val defaultChangeColors = txtChange.textColors

        /**
         * If the layout has no background this stays null, and restoring then clears the
         * background.
         */
        val defaultViewBackground = txtView.background?.constantState
    }

    var home: String
    var region: String
    lateinit var checkClick: String

    constructor(context: Context, europeData: ArrayList<OpenMarket>?, checkClick: String, home: String, region: String, toast: Toast?) {
        this.context = context
        this.europeData = europeData
        this.checkClick = checkClick
        this.home = home
        this.region = region
        this.toast = toast
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.naphtha_price_adapter, viewGroup, false)
        // The typeface is loaded from assets each time a holder is created. onCreateViewHolder
        // always runs before a holder's first bind, so fontAwesomeFont is set by the time the lock
        // branch uses it.
        fontAwesomeFont = Typeface.createFromAsset(context.assets, "fontawesome-webfont.ttf")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        val currentapiVersion = Build.VERSION.SDK_INT

        holder.txtGrade.text = europeData!![i].product
        if (checkClick == "true") {
            holder.txtPrice.text = europeData!![i].price
            holder.txtPeriod.text = europeData!![i].period
            holder.txtChange.text = "(" + europeData!![i].diffprice + ")"

            // A leading "-" or a negative parsed value gives red, for example "-2.5". For "+1.5"
            // the first test is false, the second matches, and the row turns green. "0" matches
            // neither test and falls through to the default colours.
            if (europeData!![i].diffprice.toString().startsWith("-") || europeData!![i].diffprice!!.toDouble() < 0) {

                holder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChange.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (europeData!![i].diffprice.toString().startsWith("+") || europeData!![i].diffprice!!.toDouble() > 0) {

                holder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChange.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {

                // A recycled holder may still carry red or green from an earlier row, so a neutral
                // change rebuilds the original background from its saved constant state and
                // reapplies the saved text colours.
                holder.txtView.background = holder.defaultViewBackground?.newDrawable()
                holder.txtChange.setTextColor(holder.defaultChangeColors)
            }

            holder.lnrTop.setOnClickListener {
                // Any toast passed in is cancelled before the chart opens, so it does not stay on
                // screen over the chart.
                if (toast != null) {
                    toast!!.cancel()
                }
                if (!(home == "home") && !(region == "europe")) {
                    val intent = Intent(context, Chart_Activity::class.java)
                    // The extras always tag the chart as Asia and Naphtha whatever the adapter's
                    // region is. They pass diffprice as text under "color" and graphparam under
                    // "grade".
                    intent.putExtra("region", "Asia")
                    intent.putExtra("product", "")
                    intent.putExtra("unit", europeData!![i].unit)
                    intent.putExtra("color", europeData!![i].diffprice.toString())
                    intent.putExtra("grade", europeData!![i].graphparam)
                    intent.putExtra("pdctName", "Naphtha >> " + europeData!![i].product)
                    intent.putExtra("Type", "Naphtha")
                    intent.putExtra("country", "")
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)

                }

            }

        }else
        if (checkClick == "false") {
            // The lock string, drawn in the FontAwesome typeface, replaces price, period and
            // change. A checkClick value other than "true" or "false" reaches neither branch, so
            // only the grade is updated.
            holder.txtPrice.text = context.getResources().getString(R.string.lock)
            holder.txtPrice.typeface = fontAwesomeFont
            holder.txtPrice.gravity = Gravity.CENTER
            holder.txtPeriod.text = context.getResources().getString(R.string.lock)
            holder.txtPeriod.typeface = fontAwesomeFont
            holder.txtChange.text = context.getResources().getString(R.string.lock)
            holder.txtChange.typeface = fontAwesomeFont
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 when the list is null or empty.
        return if (null != europeData && !europeData!!.isEmpty()) europeData!!.size else 0
    }
}
