// Stand-in for achartengine's SeriesSelection: the point of a series that a touch picked.
package org.achartengine.model;

public class SeriesSelection {
    private final int mSeriesIndex;
    private final double mXValue, mValue;

    public SeriesSelection(int seriesIndex, double xValue, double value) {
        mSeriesIndex = seriesIndex;
        mXValue = xValue;
        mValue = value;
    }

    public int getSeriesIndex() { return mSeriesIndex; }

    public double getXValue() { return mXValue; }

    public double getValue() { return mValue; }
}
