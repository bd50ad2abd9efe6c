/*
 * Binds a list of PetPolymer records to pet_polymer_child rows, showing product, price,
 * destination and the price change in parentheses. The leading sign of diffprice colours the row's
 * marker view and the change text. Each holder records the layout's original colours when it is
 * created, so a recycled row whose change has no sign gets them back. Every view lookup is
 * nullable, so a layout that lacks an id skips that field.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Font.CustomTextView
import com.vellemex.Model.PetPolymer
import com.vellemex.R

/**
 * The list passed in must really be an ArrayList, because init casts it and any other List type
 * throws ClassCastException.
 */
class US_Pet_Polymer_Adapter(context: Context,petPolymer:List<PetPolymer>,type:String) : RecyclerView.Adapter<US_Pet_Polymer_Adapter.ViewHolder>() {


    var news: Array<String>? = null
    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var context: Context
    var fontAwesomeFont: Typeface? = null
    var type:String
    var petPolymer:ArrayList<PetPolymer>
    var images: IntArray? = null


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.pet_polymer_child, viewGroup, false)
        // Return a new holder instance
        return ViewHolder(v)
    }

    /**
     * Each field is bound only when its view was found in the holder's layout.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sdk = android.os.Build.VERSION.SDK_INT
        if (holder.txtGrade != null) {
            holder.txtGrade!!.text = petPolymer[position].product
        }

        if (holder.txtPrice != null) {
            holder.txtPrice!!.text = petPolymer[position].price
        }

        if (holder.txtDest != null) {
            holder.txtDest!!.text = petPolymer[position].destination

        }

        if (holder.txtChange != null) {
            // For example, a diffprice of "-1.5" is shown as "(-1.5)" and selects the red branch
            // below.
            holder.txtChange!!.text = "(" + petPolymer[position].diffprice + ")"
        }

        // The leading sign of diffprice picks the colours: "-" gives red, "+" gives green. Any
        // other value restores the colours the layout gave the views.
        if ((petPolymer[position].diffprice).toString().startsWith("-")) {
            if (holder.txtView != null) {
                holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceRed))
            }

            if (holder.txtChange != null) {
                holder.txtChange!!.setTextColor(context.resources.getColor(R.color.priceRed))
            }
        } else if ((petPolymer[position].diffprice).toString().startsWith("+")) {

            if (holder.txtView != null) {
                holder.txtView!!.setBackgroundColor(context.resources.getColor(R.color.priceGreen))
            }

            if (holder.txtChange != null) {
                holder.txtChange!!.setTextColor(context.resources.getColor(R.color.green))
            }

        } else {
            // The background is rebuilt from the recorded constant state, giving this view its own
            // drawable. If the layout had no background, the view is left with none.
            holder.txtView?.background = holder.defaultViewBackground?.newDrawable()
            holder.defaultChangeColors?.let { holder.txtChange?.setTextColor(it) }
        }

        holder.lnrTop?.setOnClickListener {
        }

    }

    override fun getItemCount(): Int {
        // There is one row per record, with no header or footer.
        return petPolymer.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtGrade: CustomTextView? = null
        var txtPrice: CustomTextView? = null
        var txtChange:CustomTextView? = null
        var txtDest:CustomTextView? = null
        var lnrTop: RelativeLayout? = null
        var lnrStatus: LinearLayout? = null
        var txtView:TextView? =null
        /**
         * These are read in init, before any bind changes the colours, so they keep the layout's
         * originals for the else branch of onBindViewHolder.
         */
        var defaultChangeColors: ColorStateList? = null
        var defaultViewBackground: Drawable.ConstantState? = null

        init {

            txtGrade=view.findViewById(R.id.txtGrade) as CustomTextView?
            txtPrice=view.findViewById(R.id.txtPrice) as CustomTextView?
            txtChange=view.findViewById(R.id.txtChange) as CustomTextView?
            txtDest    =   view.findViewById(R.id.txtDestination) as CustomTextView?
            lnrTop = view.findViewById(R.id.lnrTop) as RelativeLayout?
            lnrStatus = view.findViewById(R.id.lnrStatus) as LinearLayout?
            txtView = view.findViewById(R.id.view) as TextView?
            defaultChangeColors = txtChange?.textColors
            defaultViewBackground = txtView?.background?.constantState


        }
    }



    init {
        // Keeps the caller's list object, so changes to it show on the next bind or count.
        this.petPolymer = petPolymer as ArrayList<PetPolymer>
        this.type = type
        this.context = context
    }


}
