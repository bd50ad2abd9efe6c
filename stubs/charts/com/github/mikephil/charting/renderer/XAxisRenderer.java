// Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis's labels under the content rectangle, one drawLabel each.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Always draws below the content rectangle, whatever the axis position, unlike MPAndroidChart.
     */
    public void renderAxisLabels(Canvas c) {
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        float y = mViewPortHandler.getContentRect().bottom + mAxisLabelPaint.getTextSize();
        for (int i = 0; i < mXAxis.getLabels().size(); i++) {
            drawLabel(c, mXAxis.getLabels().get(i), mTrans.pixelX(mXAxis.getEntries().get(i)), y, new MPPointF(0.5f, 0f), 0f);
        }
    }

    /**
     * Ignores anchor and angle; MPAndroidChart places and rotates text by them.
     */
    protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {
        if (label != null) c.drawText(label, x, y, mAxisLabelPaint);
    }
}
