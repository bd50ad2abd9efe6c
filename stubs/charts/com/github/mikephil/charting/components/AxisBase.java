// Stand-in for MPAndroidChart's AxisBase: an axis's range, label positions and the labels its formatter gives for them.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Range and label positions are computed here by calculate, which the library leaves to its axis
 * renderer; the default formatter is a plain 0.## pattern.
 */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mValueFormatter;
    private float mGranularity = 1f, mAxisMinimum, mAxisMaximum;
    private boolean mGranularityEnabled, mCustomMinimum, mCustomMaximum, mForceLabels;
    private boolean mDrawGridLines = true, mDrawLabels = true;
    private int mLabelCount = 6;
    private final List<Float> mEntries = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();

    public IAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            DecimalFormat format = new DecimalFormat("0.##");
            return (value, axis) -> format.format(value);
        }
        return mValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) { mValueFormatter = formatter; }

    public float getGranularity() { return mGranularity; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public boolean isGranularityEnabled() { return mGranularityEnabled; }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public void setLabelCount(int count) { setLabelCount(count, false); }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    /** Positions of the labels, in axis values, as last computed. */
    public List<Float> getEntries() { return mEntries; }

    /** The labels the formatter gave for {@link #getEntries()}. */
    public List<String> getLabels() { return mLabels; }

    /** Sets the range from the data (unless a minimum or maximum was given) and asks the formatter for the labels. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomMinimum) mAxisMinimum = dataMin;
        if (!mCustomMaximum) mAxisMaximum = dataMax;
        // The library widens a zero range by 1 on both sides; here only the maximum moves, so 5..5
        // becomes 5..6.
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
        mEntries.clear();
        mLabels.clear();
        if (!isEnabled() || !mDrawLabels) return;
        int count = Math.max(mLabelCount, 2);
        float range = mAxisMaximum - mAxisMinimum, step = range / (count - 1);
        if (mForceLabels) {
            for (int i = 0; i < count; i++) mEntries.add(mAxisMinimum + step * i);
        } else {
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(range / count)));
            step = Math.round(range / count / magnitude) * magnitude;
            if (mGranularityEnabled && step < mGranularity) step = mGranularity;
            float first = (float) Math.ceil(mAxisMinimum / step) * step;
            for (int i = 0; first + step * i <= mAxisMaximum + step * 1e-3f; i++) mEntries.add(first + step * i);
        }
        for (float v : mEntries) mLabels.add(getValueFormatter().getFormattedValue(v, this));
    }
}
