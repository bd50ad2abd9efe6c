/*
 * Binds a RecyclerView list in which each PPContractModel fills one row of four country price
 * lines, with an optional footer row at the end that shows a note. getItemCount adds one to the
 * model count when isFooter is set, and getItemViewType marks that last position as VIEW_FOOTER.
 * onCreateViewHolder then inflates footer_note or contract_child, and onBindViewHolder branches on
 * the holder class it gets back. Each item bind writes names, prices and changes, loads four flag
 * images with Glide, colours each change line by its sign, and attaches click listeners that open
 * Chart_Activity for that country. Item holders record their views' starting backgrounds and text
 * colours so a recycled row can be put back to neutral.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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
import com.vellemex.Model.PPContractModel
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

/**
 * region and type are passed unchanged into every chart intent, toast is cancelled before each
 * chart opens, isFooter adds one footer row after the models, and product is written into a row
 * label that bind then hides.
 */
class EuropePP_ContractAdapter(
    var context: Context,
    var ppContractModels: ArrayList<PPContractModel>,
    var region: String,
    var type: String,
    var toast: Toast?,
    private val isFooter: Boolean,
    private val product: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var images: IntArray? = null
    var fontAwesomeFont: Typeface? = null
    /**
     * Built once from the adapter's context and used only to fill the footer note.
     */
    var sharedPrefrence: SharedPrefrence = SharedPrefrence(context)

    /**
     * viewType comes from getItemViewType, so the footer layout is inflated only for the last
     * position and only when isFooter is set; passing false to inflate leaves attaching the row to
     * RecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_FOOTER) {
            val v = LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            viewHolder = footerView(v)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.contract_child, viewGroup, false)
            viewHolder = itemView(v)
        }
        return viewHolder
    }

    /**
     * Branches on the holder class made in onCreateViewHolder, so position indexes
     * ppContractModels only in the item branch, where it is always below the model count because
     * the footer sits after the last model.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is footerView) {
            // Fills the note from sharedPrefrence.retrive for the key "note", read again on every
            // bind rather than kept in the holder.
            viewHolder.note.text = sharedPrefrence.retrive("note")
        } else {
            val holder = viewHolder as itemView
            holder.productName.text = product
            // The product name is set and then hidden, so it takes no space in the row.
            holder.productName.visibility = View.GONE
            holder.txtCategory.text = ppContractModels[position].graphparam
            // The three column headings are fixed strings that are written again on every bind.
            holder.txtCountrycontract.text = "Country"
            holder.txtPricecontract.text = "Price *"
            holder.txtChangepricecontract.text = "Change"
            // Each of the four lines pairs a country field with a price and a change field:
            // country with germany and difGermany, country1 with italy and difItaly, country2 with
            // france and difFrance, country3 with uk and difUK.
            holder.txtCountrygermany.text = ppContractModels[position].country
            holder.txtPricegermany.text = ppContractModels[position].germany
            holder.txtChangepricegermany.text = ppContractModels[position].difGermany
            holder.txtCountryitaly.text = ppContractModels[position].country1
            holder.txtPriceitaly.text = ppContractModels[position].italy
            holder.txtChangepriceitaly.text = ppContractModels[position].difItaly
            holder.txtCountryfrance.text = ppContractModels[position].country2
            holder.txtPricefrance.text = ppContractModels[position].france
            holder.txtChangepricefrance.text = ppContractModels[position].difFrance
            holder.txtCountryuk.text = ppContractModels[position].country3
            holder.txtPriceuk.text = ppContractModels[position].uk
            holder.txtChangepriceuk.text = ppContractModels[position].difUK
            // One try covers all four loads, so an exception from any load is printed and the
            // loads after it in this bind are skipped.
            try {
                // The icon value is appended to URL_Images with no separator added, and that full
                // string is logged under the tag Images before loading.
                Log.i("Images", URL_Images + ppContractModels[position].germanyicon)
                // thumbnail(0.5f) shows a half-size version while the full image loads, crossFade
                // blends it in, and DiskCacheStrategy.ALL keeps both the source and the resized
                // image in Glide's disk cache.
                Glide.with(context).load(URL_Images + ppContractModels[position].germanyicon).thumbnail(0.5f)
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgFlag)
                Glide.with(context).load(URL_Images + ppContractModels[position].italyicon).thumbnail(0.5f)
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgFlag1)
                Glide.with(context).load(URL_Images + ppContractModels[position].franceicon).thumbnail(0.5f)
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgFlag2)
                Glide.with(context).load(URL_Images + ppContractModels[position].ukicon).thumbnail(0.5f).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgFlag3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The colour is chosen by the first character of the change text: "-" gives red and
            // "+" gives green. Any other start, including "null" from a null value, restores the
            // row's original colours.
            if (ppContractModels[position].difGermany.toString().startsWith("-")) {
                holder.view0.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChangepricegermany.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (ppContractModels[position].difGermany.toString().startsWith("+")) {
                holder.view0.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChangepricegermany.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {
                // This branch is needed because holders are recycled: a row last bound with a red
                // or green change would otherwise keep that colour. newDrawable builds a fresh
                // drawable from the saved constant state; if the view started with no background,
                // the saved entry is null and the background is cleared.
                holder.view0.background = holder.defaultBackgrounds[0]?.newDrawable()
                holder.txtChangepricegermany.setTextColor(holder.defaultChangeColors[0])
            }
            // The same three-way test is repeated for difItaly, difFrance and difUK, each with its
            // own strip view and its own index into the saved defaults; indexes 0 to 3 follow the
            // order of the views listed in itemView.
            if (ppContractModels[position].difItaly.toString().startsWith("-")) {
                holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChangepriceitaly.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (ppContractModels[position].difItaly.toString().startsWith("+")) {
                holder.view1.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChangepriceitaly.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.view1.background = holder.defaultBackgrounds[1]?.newDrawable()
                holder.txtChangepriceitaly.setTextColor(holder.defaultChangeColors[1])
            }
            if (ppContractModels[position].difFrance.toString().startsWith("-")) {
                holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChangepricefrance.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (ppContractModels[position].difFrance.toString().startsWith("+")) {
                holder.view2.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChangepricefrance.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.view2.background = holder.defaultBackgrounds[2]?.newDrawable()
                holder.txtChangepricefrance.setTextColor(holder.defaultChangeColors[2])
            }
            if (ppContractModels[position].difUK.toString().startsWith("-")) {
                holder.view3.setBackgroundColor(context.resources.getColor(R.color.priceRed))
                holder.txtChangepriceuk.setTextColor(context.resources.getColor(R.color.priceRed))
            } else if (ppContractModels[position].difUK.toString().startsWith("+")) {
                holder.view3.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
                holder.txtChangepriceuk.setTextColor(context.resources.getColor(R.color.priceGreen))
            } else {
                holder.view3.background = holder.defaultBackgrounds[3]?.newDrawable()
                holder.txtChangepriceuk.setTextColor(holder.defaultChangeColors[3])
            }
            // Each row's listener opens Chart_Activity for its own country, and the model fields
            // are read from ppContractModels when the click happens.
            holder.linrGermany.setOnClickListener(View.OnClickListener {
                // Cancels the shared toast, if one was given, before the chart opens.
                if (toast != null) {
                    toast!!.cancel()
                }
                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("region", region)
                // The color extra is the raw change text, so a change of "-0.5" reaches
                // Chart_Activity as "-0.5", and toString turns a null change into "null".
                intent.putExtra("color", ppContractModels[position].difGermany.toString())
                intent.putExtra("grade", ppContractModels[position].graphparam)
                intent.putExtra("Type", type)
                // pdctName is a display path: graphparam "A" with country "B" gives "Contract >> A
                // >> B".
                intent.putExtra(
                    "pdctName",
                    "Contract >> " + ppContractModels[position].graphparam + " >> " + ppContractModels[position].country
                )
                intent.putExtra("unit", ppContractModels[position].unit)
                intent.putExtra("country", ppContractModels[position].country)
                // NEW_TASK is needed because context may be any Context, and starting an activity
                // from a context that is not an Activity requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            })
            // Italy row: the same extras as the Germany listener, but taken from difItaly and
            // country1.
            holder.italyrow.setOnClickListener(View.OnClickListener {
                if (toast != null) {
                    toast!!.cancel()
                }
                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("region", region)
                intent.putExtra("color", ppContractModels[position].difItaly.toString())
                intent.putExtra("grade", ppContractModels[position].graphparam)
                intent.putExtra("Type", type)
                intent.putExtra("unit", ppContractModels[position].unit)
                intent.putExtra(
                    "pdctName",
                    "Contract >> " + ppContractModels[position].graphparam + " >> " + ppContractModels[position].country1
                )
                intent.putExtra("unit", ppContractModels[position].unit)
                intent.putExtra("country", ppContractModels[position].country1)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            })
            // France row uses difFrance and country2; its extras are put in a different order,
            // which does not change what the intent carries.
            holder.francerow.setOnClickListener(View.OnClickListener {
                if (toast != null) {
                    toast!!.cancel()
                }
                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("region", region)
                intent.putExtra("color", ppContractModels[position].difFrance.toString())
                intent.putExtra("grade", ppContractModels[position].graphparam)
                intent.putExtra("Type", type)
                intent.putExtra("unit", ppContractModels[position].unit)
                intent.putExtra("country", ppContractModels[position].country2)
                intent.putExtra(
                    "pdctName",
                    "Contract >> " + ppContractModels[position].graphparam + " >> " + ppContractModels[position].country2
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            })
            // UK row uses difUK and country3.
            holder.ukrow.setOnClickListener(View.OnClickListener {
                if (toast != null) {
                    toast!!.cancel()
                }
                val intent = Intent(context, Chart_Activity::class.java)
                intent.putExtra("region", region)
                intent.putExtra("color", ppContractModels[position].difUK.toString())
                intent.putExtra("grade", ppContractModels[position].graphparam)
                intent.putExtra("Type", type)
                intent.putExtra("unit", ppContractModels[position].unit)
                intent.putExtra(
                    "pdctName",
                    "Contract >> " + ppContractModels[position].graphparam + " >> " + ppContractModels[position].country3
                )
                intent.putExtra("country", ppContractModels[position].country3)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            })
        }
    }

    /**
     * With three models and isFooter true, itemCount is 4, so positions 0 to 2 are VIEW_ITEM and
     * position 3 is VIEW_FOOTER. With isFooter false the position check is never made and every
     * position is an item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM
    }

    private fun isFooter(position: Int): Boolean {
        return position == itemCount - 1
    }

    /**
     * With an empty list and isFooter set, the count is 1 and that single row is the footer.
     */
    override fun getItemCount(): Int {
        var count = ppContractModels.size
        // One extra row for the footer note
        if (isFooter) count++
        return count
    }

    /**
     * Holder for the footer row; its one field is the note text view filled on bind.
     */
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView = v.findViewById(R.id.note)

    }

    /**
     * Holder for one contract row. view0 to view3 take the sign colour for the Germany, Italy,
     * France and UK lines, and linrGermany, italyrow, francerow and ukrow receive the click
     * listeners.
     */
    inner class itemView(v: View) : RecyclerView.ViewHolder(v) {
        var productName: CustomTextView = v.findViewById(R.id.productName)
        var txtCategory: CustomTextView
        var view0: TextView
        var view1: TextView
        var view2: TextView
        var view3: TextView
        var linrGermany: LinearLayout
        var italyrow: LinearLayout
        var francerow: LinearLayout
        var ukrow: LinearLayout
        var txtCountrygermany: CustomTextView
        var txtPricegermany: CustomTextView
        var txtChangepricegermany: CustomTextView
        var txtCountryitaly: CustomTextView
        var txtPriceitaly: CustomTextView
        var txtChangepriceitaly: CustomTextView
        var txtCountryfrance: CustomTextView
        var txtPricefrance: CustomTextView
        var txtChangepricefrance: CustomTextView
        var txtCountryuk: CustomTextView
        var txtPriceuk: CustomTextView
        var txtChangepriceuk: CustomTextView
        var imgFlag1: ImageView
        var imgFlag: ImageView
        var imgFlag2: ImageView
        var imgFlag3: ImageView
        var imgFlag4: ImageView? = null
        var txtCountrycontract: CustomTextView
        var txtPricecontract: CustomTextView
        var txtChangepricecontract: CustomTextView

        /**
         * The views are looked up here once per holder, so onBindViewHolder does not search the
         * layout again.
         */
        init {
            txtCategory = v.findViewById(R.id.category)
            view0 = v.findViewById(R.id.view)
            view1 = v.findViewById(R.id.view2)
            view2 = v.findViewById(R.id.view3)
            view3 = v.findViewById(R.id.view4)
            linrGermany = v.findViewById(R.id.linrGermany)
            italyrow = v.findViewById(R.id.italyrow)
            francerow = v.findViewById(R.id.francerow)
            ukrow = v.findViewById(R.id.ukrow)
            txtCountrygermany = v.findViewById(R.id.countrygermany)
            txtPricegermany = v.findViewById(R.id.pricegermany)
            txtChangepricegermany = v.findViewById(R.id.changepricegermany)
            txtCountryitaly = v.findViewById(R.id.countryitaly)
            txtPriceitaly = v.findViewById(R.id.priceitaly)
            txtChangepriceitaly = v.findViewById(R.id.changepriceitaly)
            txtCountryfrance = v.findViewById(R.id.countryfrance)
            txtPricefrance = v.findViewById(R.id.pricefrance)
            txtChangepricefrance = v.findViewById(R.id.changepricefrance)
            txtCountryuk = v.findViewById(R.id.countryuk)
            txtPriceuk = v.findViewById(R.id.priceuk)
            txtChangepriceuk = v.findViewById(R.id.changepriceuk)
            imgFlag1 = v.findViewById(R.id.imgFlag1)
            imgFlag = v.findViewById(R.id.imgFlag)
            imgFlag2 = v.findViewById(R.id.imgFlag2)
            imgFlag3 = v.findViewById(R.id.imgFlag4)
            txtCountrycontract = v.findViewById(R.id.countrycontract)
            txtPricecontract = v.findViewById(R.id.pricecontract)
            txtChangepricecontract = v.findViewById(R.id.changepricecontract)
        }

        /**
         * Order matters: Kotlin runs property initialisers and init blocks in source order, so the
         * views are already assigned when their starting backgrounds are read, and moving this
         * above init would read them before assignment. The values are captured at creation,
         * before any bind recolours a view, which lets the neutral branch in onBindViewHolder undo
         * an earlier red or green.
         */
        val defaultBackgrounds = listOf(view0, view1, view2, view3).map { it.background?.constantState }
        /**
         * textColors keeps the whole ColorStateList, so the neutral branch also restores the
         * colours for other view states, not just one colour.
         */
        val defaultChangeColors = listOf(
            txtChangepricegermany, txtChangepriceitaly, txtChangepricefrance, txtChangepriceuk
        ).map { it.textColors }
    }

    /**
     * VIEW_ITEM and VIEW_FOOTER are the only view types getItemViewType returns.
     */
    companion object {
        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
        /**
         * Base for every flag image address; each model's icon field is appended to it.
         */
        private const val URL_Images = "https://api.pricefeed.example"
    }
}
