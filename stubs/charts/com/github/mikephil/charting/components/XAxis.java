// Stand-in for MPAndroidChart's XAxis: the x axis with its position and label settings.
package com.github.mikephil.charting.components;

/**
 * Position defaults to BOTTOM, the only constant, whereas the library defaults to TOP.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private float mLabelRotationAngle;
    private boolean mDrawAxisLine = true, mAvoidFirstLastClipping;

    public XAxisPosition getPosition() { return mPosition; }

    public void setPosition(XAxisPosition position) { mPosition = position; }

    public float getLabelRotationAngle() { return mLabelRotationAngle; }

    public void setLabelRotationAngle(float angle) { mLabelRotationAngle = angle; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }
}
