// Stand-in for MPAndroidChart's Legend: keeps the legend's form, place and text size.
package com.github.mikephil.charting.components;

/**
 * Each enum has one constant, unlike the library's; settings are only stored and no legend is
 * drawn.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendOrientation { HORIZONTAL }

    private LegendForm mForm = LegendForm.LINE;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;

    public void setForm(LegendForm form) { mForm = form; }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { mHorizontalAlignment = alignment; }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { mVerticalAlignment = alignment; }

    public void setOrientation(LegendOrientation orientation) { mOrientation = orientation; }

    public void setDrawInside(boolean inside) { mDrawInside = inside; }
}
