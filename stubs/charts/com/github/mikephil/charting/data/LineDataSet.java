// Stand-in for MPAndroidChart's LineDataSet: a series drawn as a line, with its line, circle and fill settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 1f, mCircleRadius = 4f, mFormLineWidth = 1f, mFormSize = 8f;
    private int mCircleColor = Color.BLUE, mCircleHoleColor = Color.WHITE, mFillColor = Color.BLUE;
    private boolean mDrawCircles = true, mDrawCircleHole = true, mDrawFilled;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() { return mMode; }

    public void setMode(Mode mode) { mMode = mode; }

    public float getLineWidth() { return mLineWidth; }

    /**
     * MPAndroidChart clamps the width to 0 to 10 and converts it from dp to pixels; this stub
     * stores it as given.
     */
    public void setLineWidth(float width) { mLineWidth = width; }

    public float getCircleRadius() { return mCircleRadius; }

    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public void setCircleSize(float size) { mCircleRadius = size; }

    public void setCircleColor(int color) { mCircleColor = color; }

    public void setCircleColorHole(int color) { mCircleHoleColor = color; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }

    public int getFillColor() { return mFillColor; }

    /**
     * Unlike MPAndroidChart, this stub keeps any fill drawable when a fill colour is set.
     */
    public void setFillColor(int color) { mFillColor = color; }

    public Drawable getFillDrawable() { return mFillDrawable; }

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

    public float getFormLineWidth() { return mFormLineWidth; }

    public void setFormLineWidth(float width) { mFormLineWidth = width; }

    public float getFormSize() { return mFormSize; }

    public void setFormSize(float size) { mFormSize = size; }
}
