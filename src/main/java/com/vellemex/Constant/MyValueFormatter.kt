/*
 * Formats chart values for MPAndroidChart by returning null for every value, entry and data set,
 * so it supplies no label text.
 */
package com.vellemex.Constant

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class MyValueFormatter : IValueFormatter {

    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String? {

        return null
    }
}
