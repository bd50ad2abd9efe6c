package com.vellemex.Manager

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each x label one word per line, so long product titles fit under their bar.
 */
class CustomXAxisRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
        XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(c: Canvas, label: String?, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float) {
        label?.split(" ")?.forEachIndexed { i, line -> c.drawText(line, x, y + i * mAxisLabelPaint.textSize, mAxisLabelPaint) }
    }
}
