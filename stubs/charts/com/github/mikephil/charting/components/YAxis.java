// Stand-in for MPAndroidChart's YAxis: a value axis; its range starts at zero unless told not to and leaves spaceTop percent above the data.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Starts at zero by default with no top space; the library's default neither forces zero nor omits
 * space, reserving 10 percent above and below.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mStartAtZero = true, mDrawZeroLine;
    private float mSpaceTop, mAxisLineWidth = 1f, mZeroLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY, mZeroLineColor = Color.GRAY;

    public void setPosition(YAxisLabelPosition position) { mPosition = position; }

    public void setStartAtZero(boolean startAtZero) { mStartAtZero = startAtZero; }

    public float getSpaceTop() { return mSpaceTop; }

    public void setSpaceTop(float percent) { mSpaceTop = percent; }

    public void setAxisLineColor(int color) { mAxisLineColor = color; }

    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }

    public void setZeroLineColor(int color) { mZeroLineColor = color; }

    public void setZeroLineWidth(float width) { mZeroLineWidth = width; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (mStartAtZero) {
            dataMin = Math.min(0f, dataMin);
            dataMax = Math.max(0f, dataMax);
        }
        super.calculate(dataMin, dataMax + (dataMax - dataMin) * mSpaceTop / 100f);
    }
}
