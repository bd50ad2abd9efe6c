/*
 * Fills a chart marker popup with the values at a highlighted LineChart point. On each highlight,
 * refreshContent looks in every data set for an entry at the same x. The first set's value goes
 * into the top row, and the first non-zero value from any later set goes into the second row. Zero
 * values hide their row, and Category chooses three or two decimals.
 */
package com.vellemex.Manager

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.vellemex.R
import java.text.DecimalFormat

class LineChartMarkViewForUs(context: Context?, category: String?, xAxisValueFormatter: IAxisValueFormatter) :
        MarkerView(context, R.layout.layout_markview) {
   private val xAxisValueFormatter: IAxisValueFormatter = xAxisValueFormatter
   private val tvDate: TextView
   private val tv_value0_max: TextView
   private val tv_value1_min: TextView

   private val liner_tv_value0_max: LinearLayout
   private val liner_tv_value1_min: LinearLayout
   /**
    * Compared case-insensitively with "Contract" on every refresh. A null or any other value gives
    * two decimals.
    */
   var Category: String? = category

   init {
         tvDate = findViewById(R.id.tv_date)
      tv_value0_max = findViewById(R.id.tv_value0_max)
      tv_value1_min = findViewById(R.id.tv_value1_min)

      liner_tv_value0_max = findViewById(R.id.liner_tv_value0_max)
      liner_tv_value1_min = findViewById(R.id.liner_tv_value1_min)

   }
   override fun refreshContent(e: Entry, highlight: Highlight) {


      // Hidden at the start of every refresh so that a value from the previous highlight cannot
      // linger.
      liner_tv_value1_min.visibility = View.GONE


      val chartView = chartView
      // For any other chart type, only the hide above and the base call run, and the date and top
      // row keep their old text.
      if (chartView is LineChart) {
         val lineData = chartView
                 .lineData
         val dataSetByIndexList: List<ILineDataSet> = lineData.dataSets
         val dataSize: Int = dataSetByIndexList.size

         for (i in 0 until dataSize) {

            // Every data set must be a LineDataSet, or this cast throws.
            val lineDataSet: LineDataSet = dataSetByIndexList[i] as LineDataSet
            val entries = lineDataSet.getValues()

            // y value of this data set at the highlighted x, 0 when there is none
            val size = entries.size
            // Matching uses exact float equality on x. A set with no entry at e.x keeps 0, which
            // counts as no value, just as a real y of 0 does.
            var cellValue1 = 0.0f
            for (j in 0 until size) {
              val xVal: Float =  e.x
                if ( xVal == entries[j].x ) {
                   cellValue1 = entries[j].y
                    break
                }
            }
            if (i == 0) {
               if (cellValue1 == 0f) {
                  liner_tv_value0_max.visibility = View.GONE
               } else {
                  liner_tv_value0_max.visibility = View.VISIBLE
                  val valueText = cellValue1.toString()

                  // Float.toString gives "12.0" for 12f, so whole values also take this branch and
                  // print as 12.00.
                  if(valueText.contains(".")){
                     val strings = valueText.split(".").toTypedArray()
                     val integerPart = strings[0]
                     val fractionPart = strings[1]

                     // For example, label "Price" and value 12.5f give "Price：12.500" for Contract
                     // and "Price：12.50" otherwise. String.format follows the default locale, so
                     // the decimal mark may be a comma.
                     if (Category.equals("Contract",ignoreCase = true)) {
                        tv_value0_max.text = lineDataSet.label.toString() + "："+String.format("%.3f", cellValue1)
                     } else {
                        tv_value0_max.text = lineDataSet.label.toString() + "："+String.format("%.2f", cellValue1)
                     }

                  }else{
                     tv_value0_max.text = lineDataSet.label.toString() + "："+cellValue1.toInt()
                  }

               }
            }

            // Every later set competes for the single second row, and the first one with a
            // non-zero value wins.
            if (i != 0) {
               if (cellValue1 != 0f) {
                  liner_tv_value1_min!!.visibility = View.VISIBLE
                  val valueText = cellValue1!!.toString()

                  if(valueText.contains(".")){
                     val strings = valueText.split(".").toTypedArray()
                     val integerPart = strings[0]
                     val fractionPart = strings[1]

                     if (Category.equals("Contract",ignoreCase = true)) {
                        tv_value1_min.text = lineDataSet.label.toString() + "："+String.format("%.3f", cellValue1)
                     } else {
                        tv_value1_min.text = lineDataSet.label.toString() + "："+String.format("%.2f", cellValue1)
                     }

                  }else{
                     tv_value1_min.text = lineDataSet.label.toString() + "："+cellValue1!!.toInt()
                  }
                  // Ends the scan so that no later set overwrites the row. The date line still
                  // updates because it comes after the loop.
                  break
               } else {
                  liner_tv_value1_min!!.visibility = View.GONE
               }
            }

         }
         // The axis argument is null, so the formatter must not rely on it.
         tvDate.text = xAxisValueFormatter.getFormattedValue(e.x,null)

      }
      // Called last so that the base MarkerView lays itself out around the updated text.
      super.refreshContent(e, highlight)
   }
   var df = DecimalFormat("0.00")


}
