// Stand-in for MPAndroidChart's ViewPortHandler: the rectangle of the view that the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Unlike MPAndroidChart's class, holds no touch matrix, zoom or scale state.
 */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private final float[] mOffsets = {0f, 0f, 0f, 0f};
    private float mWidth, mHeight;

    public void setChartDimens(float width, float height) {
        mWidth = width;
        mHeight = height;
        mContentRect.set(mOffsets[0], mOffsets[1], width - mOffsets[2], height - mOffsets[3]);
    }

    public void setOffsets(float left, float top, float right, float bottom) {
        mOffsets[0] = left;
        mOffsets[1] = top;
        mOffsets[2] = right;
        mOffsets[3] = bottom;
        setChartDimens(mWidth, mHeight);
    }

    public RectF getContentRect() { return mContentRect; }
}
