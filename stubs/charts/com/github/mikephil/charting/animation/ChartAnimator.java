// Stand-in for MPAndroidChart's ChartAnimator: keeps the animation durations asked for; the stand-in chart draws at once.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private int mDurationX, mDurationY;

    public void animateX(int durationMillis) { mDurationX = durationMillis; }

    public void animateY(int durationMillis) { mDurationY = durationMillis; }
}
