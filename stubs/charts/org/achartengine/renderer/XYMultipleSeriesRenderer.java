// Stand-in for achartengine's XYMultipleSeriesRenderer: keeps how a chart and its series are drawn, its y range and x labels.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> mRenderers = new ArrayList<>();
    private final Map<Double, String> mXTextLabels = new TreeMap<>();
    private String mChartTitle = "";
    /**
     * Of these settings this stub's GraphicalView reads only the labels text size, background
     * colour, click flag, selectable buffer and y range; achartengine also draws by the title,
     * grid, alignment, angles, zoom and legend settings.
     */
    private float mChartTitleTextSize, mAxisTitleTextSize, mLabelsTextSize = 10f, mLegendTextSize, mChartValuesTextSize, mXLabelsAngle, mPointSize;
    private Paint.Align mXLabelsAlign = Paint.Align.CENTER, mYLabelsAlign = Paint.Align.CENTER;
    private boolean mShowGrid, mAntialiasing = true, mApplyBackgroundColor, mZoomEnabled, mZoomButtonsVisible, mShowLegend, mClickEnabled;
    private int mGridColor = Color.GRAY, mBackgroundColor = Color.BLACK, mXLabels = 5, mSelectableBuffer = 15;
    private double mYAxisMin = Double.NaN, mYAxisMax = Double.NaN;

    public void addSeriesRenderer(XYSeriesRenderer renderer) { mRenderers.add(renderer); }

    public List<XYSeriesRenderer> getSeriesRenderers() { return mRenderers; }

    public void addXTextLabel(double x, String text) { mXTextLabels.put(x, text); }

    public Map<Double, String> getXTextLabels() { return mXTextLabels; }

    public void setChartTitle(String title) { mChartTitle = title; }

    public void setChartTitleTextSize(float size) { mChartTitleTextSize = size; }

    public void setAxisTitleTextSize(float size) { mAxisTitleTextSize = size; }

    public float getLabelsTextSize() { return mLabelsTextSize; }

    public void setLabelsTextSize(float size) { mLabelsTextSize = size; }

    public void setLegendTextSize(float size) { mLegendTextSize = size; }

    public void setChartValuesTextSize(float size) { mChartValuesTextSize = size; }

    public void setXLabelsAlign(Paint.Align align) { mXLabelsAlign = align; }

    public void setYLabelsAlign(Paint.Align align) { mYLabelsAlign = align; }

    public void setXLabelsAngle(float angle) { mXLabelsAngle = angle; }

    public void setXLabels(int count) { mXLabels = count; }

    public void setPointSize(float size) { mPointSize = size; }

    public void setShowGrid(boolean show) { mShowGrid = show; }

    public void setGridColor(int color) { mGridColor = color; }

    public void setAntialiasing(boolean enabled) { mAntialiasing = enabled; }

    public boolean isApplyBackgroundColor() { return mApplyBackgroundColor; }

    public void setApplyBackgroundColor(boolean apply) { mApplyBackgroundColor = apply; }

    public int getBackgroundColor() { return mBackgroundColor; }

    public void setBackgroundColor(int color) { mBackgroundColor = color; }

    public void setZoomEnabled(boolean enabled) { mZoomEnabled = enabled; }

    public void setZoomButtonsVisible(boolean visible) { mZoomButtonsVisible = visible; }

    public void setShowLegend(boolean show) { mShowLegend = show; }

    public boolean isClickEnabled() { return mClickEnabled; }

    public void setClickEnabled(boolean enabled) { mClickEnabled = enabled; }

    public int getSelectableBuffer() { return mSelectableBuffer; }

    public void setSelectableBuffer(int buffer) { mSelectableBuffer = buffer; }

    public double getYAxisMin() { return mYAxisMin; }

    public void setYAxisMin(double min) { mYAxisMin = min; }

    public double getYAxisMax() { return mYAxisMax; }

    public void setYAxisMax(double max) { mYAxisMax = max; }
}
