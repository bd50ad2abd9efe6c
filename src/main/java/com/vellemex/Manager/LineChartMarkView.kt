/*
 * Shows the marker popup for a highlighted point. For the highlighted x it looks up each series' y
 * at that same x: the first series fills the first row, and the first later series with a non-zero
 * value fills the second. The date row comes from the x-axis formatter passed in at construction.
 */
package com.vellemex.Manager

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.vellemex.R

import java.text.DecimalFormat

class LineChartMarkView(
    context: Context?,
    private val xAxisValueFormatter: IAxisValueFormatter
) : MarkerView(context, R.layout.layout_markview) {
    var df = DecimalFormat("0.00") //格式化浮点型

    /**
     * Views are looked up once in the inflated layout, so these ids must exist in layout_markview.
     */
    private val tvDate: TextView = findViewById(R.id.tv_date)
    private val tv_value0_max: TextView = findViewById(R.id.tv_value0_max)
    private val tv_value1_min: TextView = findViewById(R.id.tv_value1_min)
    private val liner_tv_value0_max: LinearLayout = findViewById(R.id.liner_tv_value0_max)
    private val liner_tv_value1_min: LinearLayout = findViewById(R.id.liner_tv_value1_min)


    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The second row starts hidden and only reappears if a later series has a non-zero value
        // at this x.
        liner_tv_value1_min.visibility = GONE

        val chartView = chartView

        if (chartView is LineChart) {
            val lineData = chartView.lineData
            val lineDataSets = lineData.dataSets
            for (j in lineDataSets.indices) {
                val lineDataSet: LineDataSet = lineDataSets[j] as LineDataSet
                //取该折线在当前x处的y值，找不到时为0
                var value = 0f
                // A linear scan with exact float equality on x; a y of exactly 0 reads the same as
                // no point and hides the row.
                for (i in 0..lineDataSet.values.count() - 1) {
                    if (e.getX() == lineDataSet.getValues()[i].getX()) {
                        value = lineDataSet.getValues()[i].getY()
                        break
                    }
                }

                if (j == 0) {

                    if (value == 0f) {
                        liner_tv_value0_max.visibility = GONE
                    } else {
                        liner_tv_value0_max.visibility = VISIBLE
                        val values = value.toString()
                        // 12.5f becomes "12.5", whose fraction 5 is above 0, giving "12.50"; 12.0f
                        // becomes "12.0", giving "12". The else branch runs only for strings
                        // without a dot.
                        if (values.contains(".")) {
                            val  vl_S=values.split(".");
                            if (vl_S[1].toDouble()>0) {
                                tv_value0_max.text =   lineDataSet.label +"："+ String.format("%.2f",value.toDouble())
                            }else
                                tv_value0_max.text =   lineDataSet.label +"："+ String.format("%.0f",value.toDouble())
                        } else {
                            tv_value0_max.text =  lineDataSet.label + "：" + value.toInt()
                        }
                    }

                }

                // The break after the first non-zero later series keeps further series from
                // overwriting the second row.
                if (j != 0) {
                    if (value == 0f) {
                        liner_tv_value1_min.visibility = GONE
                    } else {
                        liner_tv_value1_min.visibility = VISIBLE
                        val values = value.toString()
                        if (values.contains(".")) {
                            val  vl_S=values.split(".");
                            if (vl_S[1].toDouble()>0) {
                                tv_value1_min.text =  lineDataSet.label + "：" + String.format("%.2f",value.toDouble())
                            }else
                                tv_value1_min.text =  lineDataSet.label + "：" + String.format("%.0f",value.toDouble())
                        } else {
                            tv_value1_min.text =  lineDataSet.label + "：" + value.toInt()
                        }
                        break
                    }
                }

            }
            // The axis is passed as null, so the formatter must not depend on it.
            tvDate.text = xAxisValueFormatter.getFormattedValue(e.getX(), null)

        }
        // The base call comes last so that the measured marker size reflects the new text.
        super.refreshContent(e, highlight)
    }


}
