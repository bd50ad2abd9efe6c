/*
 * Takes over the chart library's bar drawing. Each entry of every visible data set becomes a pixel
 * rectangle mapped through the left axis transformer and filled with the set's colour. When the
 * set allows it, the formatted value is drawn too. The other drawing hooks are left empty, so this
 * renderer draws no highlight and no separate values pass.
 */
package com.vellemex.Manager

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.DataRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each bar as a filled rectangle of the data's bar width, with its value, through the set's
 * value formatter, written inside the top of the bar.
 */
class BarChartCustomRenderer(private val chart: BarDataProvider?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) :
        DataRenderer(animator, viewPortHandler) {
    /**
     * One Paint serves both bars and text, and its colour, size and alignment are set again before
     * each use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun initBuffers() {}

    override fun drawValues(c: Canvas) {}

    override fun drawExtras(c: Canvas) {}

    override fun drawHighlighted(c: Canvas, indices: Array<out Highlight>?) {}

    override fun drawData(c: Canvas) {
        val provider = chart ?: return
        val data = provider.barData ?: return
        val trans = provider.getTransformer(YAxis.AxisDependency.LEFT)
        // Bars are centred on their x value. With barWidth 0.8, an entry at x=3 spans 2.6 to 3.4.
        val half = data.barWidth / 2f
        for ((index, set) in data.dataSets.withIndex()) {
            if (!set.isVisible) continue
            for (e in set.values) {
                // Clamping with zero makes every bar start on the zero line. y=5 spans 5 down to
                // 0, and y=-5 spans 0 down to -5.
                val bar = RectF(trans.pixelX(e.x - half), trans.pixelY(maxOf(e.y, 0f)), trans.pixelX(e.x + half), trans.pixelY(minOf(e.y, 0f)))
                paint.color = set.color
                c.drawRect(bar, paint)
                if (set.isDrawValuesEnabled) {
                    paint.color = set.valueTextColor
                    paint.textSize = set.valueTextSize
                    paint.textAlign = Paint.Align.CENTER
                    // The baseline sits one text size below the bar's top, so the value is written
                    // inside the bar. For a negative bar the top is the zero line. A null
                    // formatted value draws as empty text.
                    c.drawText(set.valueFormatter.getFormattedValue(e.y, e, index, mViewPortHandler) ?: "", bar.centerX(), bar.top + paint.textSize, paint)
                }
            }
        }
    }
}
