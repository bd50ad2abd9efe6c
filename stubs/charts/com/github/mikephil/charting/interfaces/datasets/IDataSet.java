// Stand-in for MPAndroidChart's IDataSet: what a chart reads of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * MPAndroidChart's IDataSet declares many more, such as getEntryCount and getYMin.
 */
public interface IDataSet<T extends Entry> {
    List<T> getValues();
    String getLabel();
    int getColor();
    boolean isVisible();
    void setVisible(boolean visible);
    boolean isHighlightEnabled();
    boolean isDrawValuesEnabled();
    IValueFormatter getValueFormatter();
    void setValueFormatter(IValueFormatter formatter);
    float getValueTextSize();
    void setValueTextSize(float size);
    int getValueTextColor();
    void setValueTextColor(int color);
}
