// Stand-in for MPAndroidChart's ChartTouchListener: names the gesture a chart reports to its gesture listener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { SINGLE_TAP }
}
