// Stand-in for MPAndroidChart's ChartData: the data sets of a chart and the range of their visible entries.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> mDataSets;
    private float mXMin, mXMax, mYMin, mYMax;
    private int mEntryCount;

    /**
     * Unlike MPAndroidChart, which keeps the list passed in and computes the range at once, this
     * stub copies the list and reports 0 for each range and count until calcMinMax runs.
     */
    protected ChartData(List<T> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() { return mDataSets; }

    public T getDataSetByIndex(int index) { return mDataSets.get(index); }

    public int getDataSetCount() { return mDataSets.size(); }

    public void addDataSet(T dataSet) { mDataSets.add(dataSet); }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : mDataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    public void calcMinMax() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        mEntryCount = 0;
        for (T set : mDataSets) {
            if (!set.isVisible()) continue;
            for (Entry e : set.getValues()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
                mEntryCount++;
            }
        }
        if (mEntryCount == 0) mXMin = mXMax = mYMin = mYMax = 0f;
    }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    public int getEntryCount() { return mEntryCount; }
}
