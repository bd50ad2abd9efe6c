// Stand-in for MPAndroidChart's Chart: a view that keeps the data, axes, formatters, marker, listeners and settings it is given, computes the labels, and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Every invalidate recomputes axis ranges and value labels, which the library's does not, so
 * setData and each setter that redraws refresh them. Only grid background, border, x and left-axis
 * labels, data and markers are drawn; grid lines, axis lines, right axis, legend and description
 * are not, and animations do not play.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    public static final int PAINT_GRID_BACKGROUND = 4;

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    /** All data is drawn against the left axis. */
    protected final Transformer mTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisLeft);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mGridBackgroundPaint = new Paint();
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private IMarker mMarker;
    private Highlight[] mHighlights;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private final List<String> mValueLabels = new ArrayList<>();
    private final float[] mExtraOffsets = {0f, 0f, 0f, 0f};
    private int mMaxVisibleCount = 100, mBorderColor = Color.BLACK;
    private boolean mDrawGridBackground = true, mDrawBorders, mDoubleTapToZoom = true, mPinchZoom, mScaleX = true, mScaleY = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mHighlights = null;
        invalidate();
    }

    /** Recomputes the axis ranges and asks the axis and value formatters for their labels. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.calcMinMax();
        mXAxis.calculate(mData.getXMin() - xSpace(), mData.getXMax() + xSpace());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mValueLabels.clear();
        if (mData.getEntryCount() > mMaxVisibleCount) return;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            for (Entry e : set.getValues()) {
                mValueLabels.add(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler));
            }
        }
    }

    /** Room left before the first and after the last x value. */
    protected float xSpace() { return 0f; }

    /** The texts the value formatters gave for the drawn values, as last computed. */
    public List<String> getValueLabels() { return mValueLabels; }

    @Override
    public void invalidate() {
        notifyDataSetChanged();
        super.invalidate();
    }

    /**
     * Only stores the duration and redraws; the library animates the data in over that time.
     */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
        invalidate();
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
        invalidate();
    }

    /** The stand-in neither zooms nor pans, so this only redraws. */
    public void fitScreen() { invalidate(); }

    public ChartAnimator getAnimator() { return mAnimator; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    /**
     * The axis argument is ignored and the single left-axis transformer returned; the library
     * keeps one per axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) { return mTransformer; }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description description) { mDescription = description; }

    public IMarker getMarker() { return mMarker; }

    public void setMarker(IMarker marker) { mMarker = marker; }

    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }

    /**
     * Other ids give null here; the library also returns its info and description paints.
     */
    public Paint getPaint(int which) { return which == PAINT_GRID_BACKGROUND ? mGridBackgroundPaint : null; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }

    public void setOnChartGestureListener(OnChartGestureListener listener) { mGestureListener = listener; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        applyOffsets();
    }

    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    public void setBorderColor(int color) { mBorderColor = color; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoom; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public void setScaleEnabled(boolean enabled) { mScaleX = mScaleY = enabled; }

    public boolean isScaleYEnabled() { return mScaleY; }

    public void setScaleYEnabled(boolean enabled) { mScaleY = enabled; }

    /** Selects the entry h points at: the marker is refreshed for it and the listener told; null clears the selection. */
    public void highlightValue(Highlight h) {
        Entry e = h == null ? null : entryFor(h);
        mHighlights = e == null ? null : new Highlight[]{h};
        if (e != null && mMarker != null) mMarker.refreshContent(e, h);
        // The library's one-argument highlightValue leaves the selection listener alone; here it
        // is told of every change, clearing included.
        if (mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    public void highlightValues(Highlight[] highlights) {
        mHighlights = highlights;
        invalidate();
    }

    private Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        for (Entry e : mData.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** A tap selects the visible entry nearest to it along x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mGestureListener != null) {
            mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
        }
        // Every ACTION_UP counts as a single tap, with no drag, zoom or double-tap handling as in
        // the library, and the entry nearest along x is picked however far the tap lands.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) continue;
            for (Entry e : set.getValues()) {
                float d = Math.abs(mTransformer.pixelX(e.getX()) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        highlightValue(nearest);
        if (mGestureListener != null) {
            mGestureListener.onChartSingleTapped(event);
            mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
        }
        return true;
    }

    private void applyOffsets() {
        float d = getResources().getDisplayMetrics().density;
        // Fixed dp margins plus the extra offsets; the library sizes its margins from axis labels
        // and legend instead.
        mViewPortHandler.setOffsets((40 + mExtraOffsets[0]) * d, (10 + mExtraOffsets[1]) * d, (10 + mExtraOffsets[2]) * d, (30 + mExtraOffsets[3]) * d);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        applyOffsets();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            c.drawRect(mViewPortHandler.getContentRect(), mPaint);
        }
        if (mData == null) return;
        if (mXAxis.isEnabled()) mXAxisRenderer.renderAxisLabels(c);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mAxisLeft.getTextSize() * getResources().getDisplayMetrics().density);
        mPaint.setColor(mAxisLeft.getTextColor());
        for (int i = 0; i < mAxisLeft.getLabels().size(); i++) {
            c.drawText(mAxisLeft.getLabels().get(i), 0, mTransformer.pixelY(mAxisLeft.getEntries().get(i)), mPaint);
        }
        drawData(c);
        for (int i = 0; mHighlights != null && mMarker != null && i < mHighlights.length; i++) {
            Entry e = mHighlights[i] == null ? null : entryFor(mHighlights[i]);
            if (e == null) continue;
            mMarker.refreshContent(e, mHighlights[i]);
            mMarker.draw(c, mTransformer.pixelX(e.getX()), mTransformer.pixelY(e.getY()));
        }
    }

    protected abstract void drawData(Canvas c);
}
