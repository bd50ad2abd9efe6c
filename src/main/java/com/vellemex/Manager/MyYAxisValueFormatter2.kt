/*
 * Formats chart values as whole numbers with no decimals.
 */
package com.vellemex.Manager

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat

class MyYAxisValueFormatter2 : IValueFormatter {
    private var mFormat: DecimalFormat? = null

    override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
        // Math.round on a Float returns an Int, so 2.5f becomes "3" and -2.5f becomes "-2".
        return "" + Math.round((value)).toString()
    }
}
