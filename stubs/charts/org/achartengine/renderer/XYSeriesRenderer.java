// Stand-in for achartengine's XYSeriesRenderer: how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    private int mColor = Color.BLUE, mFillBelowLineColor = Color.BLUE;
    private float mLineWidth = 1f;
    private boolean mDisplayChartValues, mFillBelowLine, mFillPoints;
    private PointStyle mPointStyle;

    public int getColor() { return mColor; }

    public void setColor(int color) { mColor = color; }

    public float getLineWidth() { return mLineWidth; }

    public void setLineWidth(float width) { mLineWidth = width; }

    /**
     * Values, fill and point style are stored but never drawn here, unlike achartengine.
     */
    public void setDisplayChartValues(boolean display) { mDisplayChartValues = display; }

    public void setFillBelowLine(boolean fill) { mFillBelowLine = fill; }

    public void setFillBelowLineColor(int color) { mFillBelowLineColor = color; }

    public void setFillPoints(boolean fill) { mFillPoints = fill; }

    public void setPointStyle(PointStyle style) { mPointStyle = style; }
}
