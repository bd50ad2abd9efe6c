// Stand-in for achartengine's GraphicalView: a view that draws the series as plain polylines with the x text labels, and tells which point a touch picked.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    private static final float MARGIN = 20f;
    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTouchX = -1, mTouchY = -1;
    private double mXMin, mXMax, mYMin, mYMax;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
    }

    private void calcRange() {
        mXMin = mYMin = Double.MAX_VALUE;
        mXMax = mYMax = -Double.MAX_VALUE;
        for (XYSeries s : mDataset.getSeries()) {
            for (int i = 0; i < s.getItemCount(); i++) {
                mXMin = Math.min(mXMin, s.getX(i));
                mXMax = Math.max(mXMax, s.getX(i));
                mYMin = Math.min(mYMin, s.getY(i));
                mYMax = Math.max(mYMax, s.getY(i));
            }
        }
        if (!Double.isNaN(mRenderer.getYAxisMin())) mYMin = mRenderer.getYAxisMin();
        if (!Double.isNaN(mRenderer.getYAxisMax())) mYMax = mRenderer.getYAxisMax();
        if (mXMax <= mXMin) mXMax = mXMin + 1;
        if (mYMax <= mYMin) mYMax = mYMin + 1;
    }

    private float px(double x) { return (float) (MARGIN + (x - mXMin) / (mXMax - mXMin) * (getWidth() - 2 * MARGIN)); }

    private float py(double y) { return (float) (getHeight() - MARGIN - (y - mYMin) / (mYMax - mYMin) * (getHeight() - 2 * MARGIN)); }

    /**
     * Draws only the series' lines and the x text labels; achartengine also draws axes, grid,
     * legend, title and points as the renderer asks.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        calcRange();
        if (mRenderer.isApplyBackgroundColor()) canvas.drawColor(mRenderer.getBackgroundColor());
        for (int s = 0; s < mDataset.getSeries().size(); s++) {
            XYSeries series = mDataset.getSeries().get(s);
            // A series beyond the last renderer reuses the last one, where achartengine needs one
            // renderer per series.
            XYSeriesRenderer r = mRenderer.getSeriesRenderers().get(Math.min(s, mRenderer.getSeriesRenderers().size() - 1));
            mPaint.setColor(r.getColor());
            mPaint.setStrokeWidth(r.getLineWidth());
            for (int i = 1; i < series.getItemCount(); i++) {
                canvas.drawLine(px(series.getX(i - 1)), py(series.getY(i - 1)), px(series.getX(i)), py(series.getY(i)), mPaint);
            }
        }
        mPaint.setTextSize(mRenderer.getLabelsTextSize());
        for (Map.Entry<Double, String> label : mRenderer.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), px(label.getKey()), getHeight() - 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        return super.onTouchEvent(event);
    }

    /** The point nearest to the last touch, if it lies within the renderer's selectable buffer. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        if (!mRenderer.isClickEnabled() || mTouchX < 0) return null;
        calcRange();
        SeriesSelection nearest = null;
        double best = mRenderer.getSelectableBuffer();
        for (int s = 0; s < mDataset.getSeries().size(); s++) {
            XYSeries series = mDataset.getSeries().get(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                double d = Math.hypot(px(series.getX(i)) - mTouchX, py(series.getY(i)) - mTouchY);
                if (d <= best) {
                    best = d;
                    nearest = new SeriesSelection(s, series.getX(i), series.getY(i));
                }
            }
        }
        return nearest;
    }
}
