// Stand-in for MPAndroidChart's DataSet: the entries of one series with its label, colours and value settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> mValues;
    private final String mLabel;
    private List<Integer> mColors = Collections.singletonList(Color.BLUE);
    private boolean mVisible = true, mHighlightEnabled = true, mDrawValues = true;
    private IValueFormatter mValueFormatter;
    /**
     * MPAndroidChart's default value text size is 17; this stub starts at 10.
     */
    private float mValueTextSize = 10f;
    private int mValueTextColor = Color.BLACK;

    protected DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
    }

    public List<T> getValues() { return mValues; }

    public String getLabel() { return mLabel; }

    /**
     * Scans the entries on each call, where MPAndroidChart returns a maximum it caches when the
     * entries change.
     */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) max = Math.max(max, e.getY());
        return max;
    }

    public int getColor() { return mColors.get(0); }

    public void setColor(int color) { mColors = Collections.singletonList(color); }

    public List<Integer> getColors() { return mColors; }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public boolean isVisible() { return mVisible; }

    public void setVisible(boolean visible) { mVisible = visible; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public IValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            DecimalFormat format = new DecimalFormat("0.##");
            return (value, entry, dataSetIndex, viewPortHandler) -> format.format(value);
        }
        return mValueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) { mValueFormatter = formatter; }

    public float getValueTextSize() { return mValueTextSize; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public int getValueTextColor() { return mValueTextColor; }

    public void setValueTextColor(int color) { mValueTextColor = color; }
}
