/*
 * Binds a list of SpotandFeedData to rows of the europe_feedstock layout, showing grade, price and
 * a bracketed change whose colour follows its sign. The init block stores the list, region, type,
 * toast and product, and onBindViewHolder reads them for every row. Tapping a row cancels the held
 * toast and, only when type is "spot" or "feedstock1", opens Chart_Activity with that row's chart
 * parameters. ViewHolder saves each row's original background and change colours when it is
 * created, so a recycled row that shows a zero change gets them back.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chart_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.SpotandFeedData
import com.vellemex.R

public class SpotandFeedAdapter(
    var context: Context,
    spotFeed: List<SpotandFeedData>,
    region: String,
    type: String,
    toast: Toast?,
    product: String
) :
    RecyclerView.Adapter<SpotandFeedAdapter.ViewHolder>() {
    var region: String

    var images: IntArray? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var news: Array<String>? = null
    var fontAwesomeFont: Typeface? = null
    var spotFeed: ArrayList<SpotandFeedData>
    var type: String
    var product: String
    /**
     * Nullable, and assigned from the constructor argument in init.
     */
    var toast: Toast? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        val v: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.europe_feedstock, parent, false)
        return ViewHolder(v)
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentapiVersion: Int = Build.VERSION.SDK_INT

        holder.txtProductName.setText(product)
        // The product name is written to the row but kept hidden.
        holder.txtProductName.visibility = View.GONE
        holder.txtGrade.setText(spotFeed[position].product)
        holder.txtPrice.setText(spotFeed[position].price)

        // A change with a zero fractional part is shown without decimals
        if (spotFeed[position].diffprice!!.contains(".")) {
            // diffprice must be non-null here, or the !! throws. Example: "12.50" splits into "12"
            // and "50", and since 50 > 0 it is shown as "(12.50)"; "3.00" gives "00", which is
            // 0.0, so "%.0f" shows "(3)".
            val seperated: Array<String> =
                spotFeed[position].diffprice!!.split(".").toTypedArray()
            var currentPrice1 = seperated[0]
            if (seperated[1].toDouble() > 0) {
                holder.txtChange.setText("(" + spotFeed[position].diffprice + ")")
            } else {
                holder.txtChange.setText("(" + String.format("%.0f", spotFeed[position].diffprice!!.toDouble()) + ")")
            }
        } else {
            holder.txtChange.setText("(" + spotFeed[position].diffprice + ")")
        }

        val strDiff: String = spotFeed[position].diffprice!!
        val diff = strDiff.toDouble()

        // Negative changes turn red and positive ones green. A change of exactly zero restores
        // the row's default colours.
        if (spotFeed[position].diffprice.toString().startsWith("-")) {
            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChange.setTextColor(context.resources.getColor(R.color.priceRed))
        } else if (diff < 0) {
            holder.txtView.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            holder.txtChange.setTextColor(context.resources.getColor(R.color.priceRed))
        } else if (spotFeed[position].diffprice.toString().startsWith("+") || diff > 0) {
            holder.txtView.setBackgroundColor(
                context.resources.getColor(R.color.priceGreen)
            )
            holder.txtChange.setTextColor(context.resources.getColor(R.color.green))
        } else {
            // Each reset builds a new Drawable from the saved constant state instead of attaching
            // the stored instance itself.
            holder.txtView.background = holder.defaultViewBackground?.constantState?.newDrawable()
            holder.txtChange.setTextColor(holder.defaultChangeColors)
        }
        // A new listener is set on every bind, so the holder always acts on the position it was
        // bound to last.
        holder.lnrTop.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                // Cancels the held toast so it does not stay on screen over the chart.
                if (toast != null) {
                    toast!!.cancel()
                }

                // The two branches send the same extras and differ only in the "Spot >> " or
                // "Feedstock >> " prefix on pdctName. Any other type leaves the tap with no
                // effect.
                if (type == "spot") {
                    val intent1: Intent = Intent(context, Chart_Activity::class.java)
                    intent1.putExtra("region", region)
                    intent1.putExtra("graphCategory", spotFeed[position].graphcategory)
                    // The "color" extra carries the raw change text, not a colour value.
                    intent1.putExtra("color", spotFeed[position].diffprice.toString())
                    intent1.putExtra("grade", spotFeed[position].graphparam)
                    intent1.putExtra("unit", spotFeed[position].unit)
                    intent1.putExtra("pdctName", "Spot >> " + spotFeed[position].product)
                    intent1.putExtra("Type", type)
                    intent1.putExtra("country", "")
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent1)
                } else if (type == "feedstock1") {
                    val intent1: Intent = Intent(context, Chart_Activity::class.java)
                    intent1.putExtra("region", region)
                    intent1.putExtra("graphCategory", spotFeed[position].graphcategory)
                    intent1.putExtra("color", spotFeed[position].diffprice.toString())
                    intent1.putExtra("grade", spotFeed[position].graphparam)
                    intent1.putExtra("unit", spotFeed[position].unit)
                    intent1.putExtra("pdctName", "Feedstock >> " + spotFeed[position].product)
                    intent1.putExtra("Type", type)
                    intent1.putExtra("country", "")
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent1)
                }
            }
        })
    }

    public override fun getItemCount(): Int {
        return spotFeed.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val txtGrade: CustomTextView = v.findViewById(R.id.txtGrade)
        val txtPrice: CustomTextView = v.findViewById(R.id.txtPrice)
        val txtChange: CustomTextView = v.findViewById(R.id.txtChange)
        var lnrTop: LinearLayout = v.findViewById(R.id.lnrTop)
        var lnrStatus: LinearLayout = v.findViewById(R.id.lnrStatus)
        var txtView: TextView = v.findViewById(R.id.view)
        val txtProductName: CustomTextView = v.findViewById(R.id.txtProductName)
        /**
         * Captured in the constructor, before onBindViewHolder changes any colour, so it holds the
         * layout's own background.
         */
        val defaultViewBackground: Drawable? = txtView.background?.constantState?.newDrawable()
        val defaultChangeColors: ColorStateList = txtChange.textColors
    }

    init {
        this.region = region
        // The cast keeps the caller's list object, so the caller's later changes show up after a
        // notify. Any List that is not an ArrayList throws ClassCastException.
        this.spotFeed = spotFeed as ArrayList<SpotandFeedData>
        this.type = type
        this.toast = toast
        this.product = product
    }
}
