// Stand-in for MPAndroidChart's BarChart: a Chart of bar data sets, drawn by its renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.DataRenderer;

/**
 * No renderer is made here, unlike the library's BarChart, so bars draw only after setRenderer;
 * the shadow and value-above-bar flags are only stored.
 */
public class BarChart extends Chart<BarData> implements BarDataProvider {
    private DataRenderer mRenderer;
    private boolean mDrawBarShadow, mDrawValueAboveBar = true, mFitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() { return mData; }

    public DataRenderer getRenderer() { return mRenderer; }

    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float xSpace() { return mFitBars ? mData.getBarWidth() / 2f : 0f; }

    @Override
    protected void drawData(Canvas c) {
        if (mRenderer != null) mRenderer.drawData(c);
    }
}
