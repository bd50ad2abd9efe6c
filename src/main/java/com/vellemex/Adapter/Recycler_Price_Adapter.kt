/*
 * Shows a list of FEA_Data4 price rows in a RecyclerView, followed by optional footer rows that
 * each show one note string. When isFooter is true, positions below europeData.size are price
 * rows, and later positions map into listOfNotes by subtracting that size. getItemViewType picks
 * the row type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Price and change strings are shown with two decimals or as whole numbers, the sign of each
 * change picks an arrow glyph and a colour, and the range flag shows or hides the minimum columns.
 * Tapping a price row opens ChartActivityNewFinal for that row.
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
 * Each constructor argument is kept in a mutable property of the same name, and the binding code
 * reads those properties rather than the parameters.
 */
class Recycler_Price_Adapter(context: Context, europeData: List<FEA_Data4>,priceFEASEA:String?,
                             listOfNotes:ArrayList<String>?, isFooter:Boolean, stringExtra:String?,Category:String?,Title:String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Holds the index into listOfNotes for the footer row bound most recently, so every bind
   * overwrites it.
   */
  var mPosition: Int? = null
  var context: Context = context
  var zero:String="0"
  var europeData: List<FEA_Data4>? = europeData
  var priceFEASEA: String? = priceFEASEA
  var isFooter: Boolean = isFooter
   var listOfNotes:ArrayList<String>? =listOfNotes
  var stringExtra: String? = stringExtra
  var Category: String? = Category
  var Title: String? = Title
  /**
   * The three typefaces are loaded from assets once per adapter, and every holder shares them
   * because the holders are inner classes. The icon font here draws the arrow glyphs and the
   * brackets.
   */
  var font: Typeface? = Typeface.createFromAsset(
    context.assets,
    "fontawesome-webfont.ttf"
  )
  private var roboto_Regular: Typeface? = Typeface.createFromAsset(
    context.assets,
    "Roboto-Regular.ttf"
  )
  private var roboto_Bold: Typeface? = Typeface.createFromAsset(
    context.assets,
    "Roboto-Bold.ttf"
  )
  var sb = SpannableStringBuilder()






  /**
   * viewType comes from getItemViewType, so VIEW_FOOTER gets the note layout and any other value
   * gets the price row layout. Passing false for attachToRoot leaves attaching the view to
   * RecyclerView.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    // create a new view
    val view : View
    return if (viewType == VIEW_FOOTER) {
      view = LayoutInflater.from(context)
        .inflate(R.layout.footer_note_new, viewGroup, false)
      footerView(view)
    } else {
      view = LayoutInflater.from(context)
        .inflate(R.layout.row_recycler_price_, viewGroup, false)
      itemView(view)
    }

  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    Log.d("footerView","footerView")

    if (holder is footerView)
    {
      // Footer positions come after all price rows, so with 5 price rows, position 6 gives
      // mPosition 1, which is the second note.
      mPosition = position - europeData!!.size
      holder.note.text = listOfNotes!![mPosition!!]

      //if footer is last position
      if (mPosition != null && mPosition == listOfNotes!!.size-1) {
        holder.note_Relative.setPadding(0, 0, 0, 8)
      } else {
        holder.note_Relative.setPadding(0, 0, 0, 0)
      }

      // A single note gets padding on both top and bottom, which replaces the value set just
      // above.
      if (listOfNotes!!.size == 1) {
        // if footer is only one
        holder.note_Relative.setPadding(
          0,
          8,
          0,
          8
        )
      }
    }
    else
    {
      // Every type other than VIEW_FOOTER is created as itemView, so this cast matches
      // onCreateViewHolder.
      val itemHolder = holder as itemView
      itemHolder.txtGrade?.setText(europeData!![position].mTitle)
      itemHolder.txtDate?.setText(europeData!![position].priceDate)
      // The range flag counts as on when it is "true" in any letter case or exactly "1".
      val range: String? = europeData!![position].isRange
      val mindata: String? =  europeData!![position].minPrice

      // With a '.', the digits after it decide the format: "12.5" has fraction 5 > 0 and shows
      // "12.50", while "12.00" has fraction 0 and shows "12". A string with no '.' is shown
      // unchanged. String.format uses the default locale, so the decimal separator can be a comma.
      if(mindata!=null) {
        if (mindata.contains(".")) {
          val MinData = mindata.split(".").toTypedArray()
          val value = MinData[0]
          if (MinData[1].toDouble() > 0) {
            itemHolder.txtPriceMin?.setText(
              String.format(
                "%.2f",
                mindata.toDouble()
              )
            )
          } else {
            itemHolder.txtPriceMin?.setText(
              String.format(
                "%.0f",
                mindata.toDouble()
              )
            )
          }
        } else {
          itemHolder.txtPriceMin?.text = mindata
        }
      }
      // The minimum price and its dash stay visible only when minPrice is present and the range
      // flag is on.
      if (mindata != null) {
        if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
          itemHolder.txtPriceMin.visibility = View.VISIBLE
          itemHolder.dashP.visibility = View.VISIBLE
        } else {
          itemHolder.txtPriceMin.visibility = View.GONE
          itemHolder.dashP.visibility = View.GONE
        }
      }else{
        itemHolder.txtPriceMin.visibility = View.GONE
        itemHolder.dashP.visibility = View.GONE
      }
      val maxdata: String? = europeData!![position].maxPrice
      // The maximum price uses the same formatting rule as the minimum; a null maxPrice clears the
      // text but leaves the view visible.
      if(maxdata!=null) {
        if (maxdata.contains(".")) {
          val MaxData = maxdata.split(".").toTypedArray()
          val value = MaxData[0]
          if (MaxData[1].toDouble() > 0) {
            itemHolder.txtPriceMax?.setText(
              String.format(
                "%.2f",
                maxdata.toDouble()
              )
            )
          } else {
            itemHolder.txtPriceMax?.setText(
              String.format(
                "%.0f",
                maxdata.toDouble()
              )
            )
          }
        } else {
          itemHolder.txtPriceMax?.text = maxdata
        }
      } else {
        itemHolder.txtPriceMax?.text = ""
      }
      var maxChangeData: String? = null
      // Calling toString() on a null String? gives "null", so a missing maxChange reaches the
      // "NULL" branch below. Signs are removed because the arrow and colour show direction:
      // "-3.50" becomes "3.50".
      maxChangeData = europeData!![position].maxChange.toString().replace("+","").replace("-","")
      if(maxChangeData!=null)
      {
        // Any change value other than "null" shows the brackets and is formatted with the same
        // two-decimal or whole-number rule as the prices.
        if (maxChangeData.uppercase(Locale.getDefault()) != "NULL") {
          itemHolder.curlyOpen?.visibility = View.VISIBLE
          itemHolder.curlyClose?.visibility = View.VISIBLE
          if (maxChangeData.contains(".")) {
            val maxchange = maxChangeData.split(".").toTypedArray()
            val value = maxchange[0]
            if (maxchange[1].toDouble() > 0) {
              itemHolder.txtChangeMax?.setText(
                String.format(
                  "%.2f",
                  maxChangeData.toDouble()
                )
              )
            } else {
              itemHolder.txtChangeMax?.setText(
                String.format(
                  "%.0f",
                  maxChangeData.toDouble()
                )
              )
            }
          } else {
            itemHolder.txtChangeMax?.text = maxChangeData
          }
        } else {
          itemHolder.txtChangeMax?.text = ""
          itemHolder.curlyOpen?.visibility = View.GONE
          itemHolder.curlyClose?.visibility = View.GONE
        }
      }else{
        itemHolder.txtChangeMax?.text = ""
        itemHolder.curlyOpen?.visibility = View.GONE
        itemHolder.curlyClose?.visibility = View.GONE
      }

      var minChangeData: String? = null
      // minChange goes through the same sign removal and "null" handling as maxChange.
      minChangeData = europeData!![position].minChange.toString().replace("+","").replace("-","")
      if(minChangeData!=null)
      {
        // This block runs after the max-change block and sets the bracket visibility again.
        // A "null" minChange leaves the brackets showing when the max change is present.
        if (minChangeData.uppercase(Locale.getDefault()) != "NULL") {
          itemHolder.curlyOpen?.visibility = View.VISIBLE
          itemHolder.curlyClose?.visibility = View.VISIBLE
          if (minChangeData.contains(".")) {
            val minchange = minChangeData.split(".").toTypedArray()
            val value = minchange[0]
            if (minchange[1].toDouble() > 0) {
              itemHolder.txtChangeMin?.setText(
                String.format(
                  "%.2f",
                  minChangeData.toDouble()
                )
              )
            } else {
              itemHolder.txtChangeMin?.setText(
                String.format(
                  "%.0f",
                  minChangeData.toDouble()
                )
              )
            }
          } else {
            itemHolder.txtChangeMin?.text = minChangeData
          }
        } else {
          itemHolder.txtChangeMin?.text = ""
          val curlyVisibility = if (maxChangeData?.uppercase(Locale.getDefault()) != "NULL") View.VISIBLE else View.GONE
          itemHolder.curlyOpen?.visibility = curlyVisibility
          itemHolder.curlyClose?.visibility = curlyVisibility
        }
      }else{
        itemHolder.txtChangeMin?.text = ""
        itemHolder.curlyOpen?.visibility = View.GONE
        itemHolder.curlyClose?.visibility = View.GONE
      }
      // The unit text is the row's currency.
      itemHolder.txtUnit?.setText(europeData!![position].currency)
      // The arrow follows the sign of the raw maxChange, before the sign is removed. For example,
      // "-2" gives a red down arrow and "4" gives a green up arrow. Zero hides the arrow and uses
      // the neutral colour.
      if(europeData!![position].maxChange!=null) {
        if (europeData!![position].maxChange!!.toDouble() < 0) {
          itemHolder.imgChangeMax?.setText(
            " " + context.getString(R.string.long_arrow_alt_down)
          )
          itemHolder.imgChangeMax.visibility = View.VISIBLE
          itemHolder.imgChangeMax?.setTextColor(context.resources.getColor(R.color.priceRed))
          itemHolder.txtChangeMax?.setTextColor(context.resources.getColor(R.color.priceRed))
        } else if (europeData!![position].maxChange!!.toDouble() > 0) {
          itemHolder.imgChangeMax?.setText(
            " " + context.getString(R.string.long_arrow_alt_up)
          )
          itemHolder.imgChangeMax.visibility = View.VISIBLE
          itemHolder.imgChangeMax?.setTextColor(context.resources.getColor(R.color.priceGreen))
          itemHolder.txtChangeMax?.setTextColor(context.resources.getColor(R.color.priceGreen))
        } else {
          itemHolder.imgChangeMax.visibility = View.GONE
          itemHolder.txtChangeMax?.setTextColor(context.resources.getColor(R.color.price_no_change))
        }
      } else {
        itemHolder.imgChangeMax.visibility = View.GONE
      }

      // The minimum change uses the same arrow and colour rules, but its text, dash and arrow also
      // need the range flag. When the value is zero, the text and dash stay visible and only the
      // arrow is hidden.
      if(europeData!![position].minChange!=null) {
        if (europeData!![position].minChange!!.toDouble() < 0) {
          itemHolder.imgChangeMin?.setText(
            " " + context.getString(R.string.long_arrow_alt_down)
          )
          itemHolder.imgChangeMin?.setTextColor(context.resources.getColor(R.color.priceRed))

          if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
            itemHolder.txtChangeMin.visibility = View.VISIBLE
            itemHolder.dash.visibility = View.VISIBLE
            itemHolder.imgChangeMin.visibility = View.VISIBLE
          } else {
            itemHolder.txtChangeMin.visibility = View.GONE
            itemHolder.dash.visibility = View.GONE
            itemHolder.imgChangeMin.visibility = View.GONE
          }
          itemHolder.txtChangeMin?.setTextColor(context.resources.getColor(R.color.priceRed))
        } else if (europeData!![position].minChange!!.toDouble() > 0) {
          itemHolder.imgChangeMin?.setText(
            " " + context.getString(R.string.long_arrow_alt_up)
          )
          itemHolder.imgChangeMin?.setTextColor(context.resources.getColor(R.color.priceGreen))

          if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
            itemHolder.txtChangeMin.visibility = View.VISIBLE
            itemHolder.dash.visibility = View.VISIBLE
            itemHolder.imgChangeMin.visibility = View.VISIBLE
          } else {
            itemHolder.txtChangeMin.visibility = View.GONE
            itemHolder.dash.visibility = View.GONE
            itemHolder.imgChangeMin.visibility = View.GONE
          }
          itemHolder.txtChangeMin?.setTextColor(context.resources.getColor(R.color.priceGreen))
        } else {
          if (range!!.equals("true", ignoreCase = true) || range.equals("1")) {
            itemHolder.txtChangeMin.visibility = View.VISIBLE
            itemHolder.dash.visibility = View.VISIBLE
            itemHolder.imgChangeMin.visibility = View.GONE
          } else {
            itemHolder.txtChangeMin.visibility = View.GONE
            itemHolder.dash.visibility = View.GONE
            itemHolder.imgChangeMin.visibility = View.GONE
          }
          itemHolder.txtChangeMin?.setTextColor(context.resources.getColor(R.color.price_no_change))
        }
      }else{
        // With no minChange, the minimum change text, dash and arrow are all hidden, whatever the
        // range flag says.
        itemHolder.txtChangeMin.visibility = View.GONE
        itemHolder.dash.visibility = View.GONE
        itemHolder.imgChangeMin.visibility = View.GONE
      }

      // The listener captures the position from this bind. The product name extra joins
      // stringExtra and the row title with " >> ". Android needs FLAG_ACTIVITY_NEW_TASK when
      // startActivity is called from a Context that is not an Activity.
      itemHolder.lnrTop?.setOnClickListener {
        val intent = Intent(context, ChartActivityNewFinal::class.java)
        intent.putExtra("GUID",europeData!![position].GUID)
        intent.putExtra("priceFEASEA",priceFEASEA)
        intent.putExtra("currency",europeData!![position].currency)
        intent.putExtra("pdctName",stringExtra+" >> "+europeData!![position].mTitle)
        intent.putExtra("Category",Category)
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
      }

    }

  }

  override fun getItemViewType(position: Int): Int {
    // Footer rows appear only when the adapter was built with isFooter true and the position is
    // past the last price row.
    return if (isFooter && isFooter(position))
      VIEW_FOOTER
    else VIEW_ITEM
  }

  private fun isFooter(position: Int): Boolean {
    // With 5 price rows, positions 5 and above return true.
    return position>europeData!!.size-1
  }

  /**
   * The count is the price rows plus the notes, and notes count only when isFooter is true and
   * listOfNotes is not null. For example, 5 rows and 2 notes give 7.
   */
  override fun getItemCount(): Int {
    var count = 0
    count = europeData!!.size
    if (isFooter) {
      if (listOfNotes != null) {
        count += listOfNotes!!.size
      }
    }
    return count
  }

  /**
   * The holder looks up each price row view once and sets its typeface in init, so binding only
   * changes text, colour and visibility.
   */
  inner class itemView(view: View) :
    RecyclerView.ViewHolder(view) {
    val txtGrade: CustomTextView = view.findViewById(R.id.txtGrade)

    val txtDate: CustomTextView = view.findViewById(R.id.txtDate)

    val txtPriceMin: CustomTextView = view.findViewById(R.id.txtPriceMin)

    val txtPriceMax: CustomTextView = view.findViewById(R.id.txtPriceMax)

    val txtChangeMax: CustomTextView = view.findViewById(R.id.txtChangeMax)
    val txtChangeMin: CustomTextView = view.findViewById(R.id.txtChangeMin)
    val dash: CustomTextView = view.findViewById(R.id.dash)
    val dashP: CustomTextView = view.findViewById(R.id.dashP)
    val imgChangeMin: CustomTextView = view.findViewById(R.id.imgChangeMin)
    val imgChangeMax: CustomTextView = view.findViewById(R.id.imgChangeMax)
    val curlyOpen: CustomTextView = view.findViewById(R.id.curlyOpen)
    val curlyClose: CustomTextView = view.findViewById(R.id.curlyClose)
    val txtUnit: CustomTextView = view.findViewById(R.id.txtUnit)
    val lnrTop: LinearLayout = view.findViewById(R.id.lnrTop)
    // init the item view's
    init {
      Log.i("The data are ","data3")
      txtGrade.typeface =  roboto_Bold
      txtDate.typeface = roboto_Regular
      txtPriceMin.typeface = roboto_Regular
      txtPriceMax.typeface = roboto_Regular
      txtChangeMax.typeface = roboto_Regular
      txtChangeMin.typeface = roboto_Regular
      // The arrow and bracket views use the icon font, so the arrow string resources are drawn as
      // glyphs from it.
      imgChangeMin.typeface = font
      imgChangeMax.typeface = font
      curlyOpen.typeface = font
      curlyClose.typeface = font
      txtUnit.typeface = roboto_Regular
    }




  }

 /**
  * The footer holder looks up the note text, its icon view and the container whose padding
  * onBindViewHolder changes.
  */
 inner class footerView(v: View) :
    RecyclerView.ViewHolder(v) {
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
   * getItemViewType returns one of these two type values, and onCreateViewHolder checks for
   * VIEW_FOOTER to choose the layout.
   */
  companion object {
    const val VIEW_ITEM = 1
    const val VIEW_FOOTER = 2

  }
}
