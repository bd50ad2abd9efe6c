// Stand-in for MPAndroidChart's Transformer: maps values of the x axis and a y axis to pixels of the content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private final AxisBase mXAxis, mYAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mYAxis = yAxis;
    }

    public float pixelX(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * r.width();
    }

    public float pixelY(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - mYAxis.getAxisMinimum()) / (mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum()) * r.height();
    }
}
