/*
 * Shows a list of ME_UAE_Data rows in a RecyclerView, each with country, product name and current,
 * previous and earlier month values, optionally followed by a single footer row. When the footer
 * is enabled, getItemCount reserves one extra slot and getItemViewType marks the last position as
 * the footer. onCreateViewHolder uses that view type to inflate either the footer or the row
 * layout. onBindViewHolder then branches on the holder class, filling the footer with the text
 * saved under "note" in SharedPrefrence.
 */
package com.vellemex.Adapter

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.ME_UAE_Data
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

/**
 * isFooter is fixed at construction, so the footer slot is present or absent for the adapter's
 * whole lifetime.
 */
class ME_UAE_Adapter (context: Context, me_uae_datas: List<ME_UAE_Data>, private val isFooter: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        companion object {
            const val VIEW_ITEM = 1
            const val VIEW_FOOTER = 2
        }
        var me_uae_datas : List<ME_UAE_Data>
        var fontAwesomeFont: Typeface? = null
        lateinit var context: Context
        lateinit var sharedPrefrence: SharedPrefrence;
        var images: IntArray?=null
        var news: Array<String>?=null
        var txt1: Array<String>?=null
        var txt2: Array<String>?=null

        init {
            this.context = context
            this.me_uae_datas = me_uae_datas
            sharedPrefrence= SharedPrefrence(context)

        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        // The view type comes from getItemViewType, so only the position picked by
        // isFooter(position) gets the footer layout.
        if (viewType == VIEW_FOOTER) {
            v= LayoutInflater.from(context).inflate(R.layout.footer_note, viewGroup, false)
            return footerView(v)
        }
        v = LayoutInflater.from(context).inflate(R.layout.me_uae_child, viewGroup, false)

        return itemView(v)
    }

     override  fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         val position = position

        // The footer sits at index me_uae_datas.size, so the list must not be read in this branch;
        // get(position) there would be out of range.
        if (holder is footerView) {
            holder.note.text = sharedPrefrence.retrive("note")
        }else{
            // Every non-footer holder is an itemView, because onCreateViewHolder creates only
            // these two kinds.
            val itemh = holder as itemView

            itemh.txtProducer.text=me_uae_datas.get(position).getCountry()
            itemh.txtProduct.text=me_uae_datas.get(position).getProductName()
            itemh.txtCurnt.text=me_uae_datas.get(position).getCurrentMonth()
            itemh.txtPrev.text=me_uae_datas.get(position).getPreviousMonth()
            itemh.txtErlr.text=me_uae_datas.get(position).getEarlierMonth()

            itemh.lnrClick.setOnClickListener { }
        }
    }
        override fun getItemViewType(position: Int): Int {
        // Inside the parentheses, isFooter(position) calls the private function, not the Boolean
        // property of the same name. With three data items and the footer enabled, the count is 4,
        // so position 3 is the footer and positions 0 to 2 are data rows.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM
    }

    private fun isFooter(position: Int): Boolean {
        // This depends on itemCount already including the extra footer slot. It is reached only
        // when the footer flag is true, because && stops early otherwise.
        return position == itemCount - 1
    }

    inner class itemView(view: View) : RecyclerView.ViewHolder(view) {
        var txtProducer: CustomTextView
        var txtProduct: CustomTextView
        var txtCurnt: CustomTextView
        var txtPrev: CustomTextView
        var txtErlr: CustomTextView
        var lnrClick:LinearLayout
        var lnrTop:LinearLayout

        init {
            Log.i("The data are ", "data3");
            txtProducer =
                view.findViewById(R.id.me_producer_row);
            txtProduct =
                view.findViewById(R.id.me_product_row);
            txtCurnt =
                view.findViewById(R.id.me_current_row);
            txtPrev =
                view.findViewById(R.id.me_previous_row);
            txtErlr =
                view.findViewById(R.id.me_earlier_row);

            lnrClick=view.findViewById(R.id.lnrClick)
            lnrTop=view.findViewById(R.id.lnrTop);

        }
    }
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note:TextView
        init {
            note = v.findViewById(R.id.note)
        }
    }

    override fun getItemCount(): Int {
        // Adds one position for the footer only when it is enabled, and an empty list with the
        // footer still shows one row.
        return if (isFooter) me_uae_datas.size+1 else  me_uae_datas.size
    }
}
