// Stand-in for MPAndroidChart's LineChart: a Chart of line data sets, drawn as plain polylines with their circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Ignores line mode, fill, dashes, circle holes and drawn values, and draws each circle before its
 * line, whereas the library draws circles over lines.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawData(Canvas c) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getValues().isEmpty()) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float x = mTransformer.pixelX(e.getX()), y = mTransformer.pixelY(e.getY());
                if (path.isEmpty()) path.moveTo(x, y);
                else path.lineTo(x, y);
                if (line != null && line.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    c.drawCircle(x, y, line.getCircleRadius(), mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(line != null ? line.getLineWidth() : 1f);
            c.drawPath(path, mPaint);
        }
    }
}
