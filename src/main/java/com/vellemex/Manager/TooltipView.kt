/*
 * Fills the marker layout for a highlighted entry. It hides the second value row, shows the
 * entry's x through the given axis formatter as the title, and shows y with two decimals. Only
 * then does the base class lay it out.
 */
package com.vellemex.Manager

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.vellemex.R

/**
 * Marker of a highlighted bar: the bar's title through the x-axis formatter, and its value.
 */
class TooltipView(context: Context?, private val xAxisValueFormatter: IAxisValueFormatter?) :
        MarkerView(context, R.layout.layout_markview) {
    private val tvTitle: TextView = findViewById(R.id.tv_date)
    private val tvValue: TextView = findViewById(R.id.tv_value0_max)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        findViewById<View>(R.id.liner_tv_value1_min).visibility = GONE
        tvTitle.text = xAxisValueFormatter?.getFormattedValue(e.x, null)
        // 1234.5 shows as 1234.50. The default locale's decimal separator is used.
        tvValue.text = String.format("%.2f", e.y)
        super.refreshContent(e, highlight)
    }
}
