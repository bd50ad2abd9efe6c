/*
 * Turns chart x-axis positions into date labels taken from a list of strings.
 */
package com.vellemex.Activity

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import java.util.ArrayList

internal class GenerateGraphDateFormatter(private val date1: ArrayList<String>?) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String? {

        // A value of 2.7 truncates to 2 and returns date1[2]; positions at or past the list size
        // return "0".
        return if (value.toInt() < date1!!.size) date1[value.toInt()] else "0"

    }
}
