/*
 * Stand-in for the chart library's LineChart (not served by any registry): a plain view that keeps
 * the data and settings it is given and draws them simply: a y axis with its labels and grid, the
 * x labels, each line through its points with the values over them, the legend and the
 * description. It takes no touch gestures; the touch, drag, pinch and scale settings are only kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A chart of lines over the x values of its LineData.
 */
public class LineChart extends View {
    /**
     * On each invalidate, onDraw paints everything from the kept data and settings, in this order:
     * the grid background, the y grid and labels, the x labels, the lines with their points and
     * values, then the legend and the description.
     */
    private static final int GRID_BACKGROUND = Color.rgb(240, 240, 240);
    private static final int GRID_LINE = Color.rgb(200, 200, 200);
    private static final int TEXT = Color.DKGRAY;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint();
    private LineData mData;
    private String mDescription = "";
    private String mNoDataTextDescription = "";
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mScaleEnabled = true;

    /**
     * Only the Context constructor is given, unlike the library's LineChart, which also has the
     * AttributeSet constructors that inflating it from a layout needs.
     */
    public LineChart(Context context) {
        super(context);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * The text written at the bottom right of the chart.
     */
    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    /**
     * The text written in the middle of the chart while it has no data.
     */
    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics);
        float margin = 8 * metrics.density;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setColor(TEXT);

        if (mData == null || mData.getXVals().isEmpty()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Only the no-data description is written here, and it is empty by default, whereas
            // the library's chart also writes its own no-data text.
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        // the range of the y axis, from what it was given or else from the data
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                dataMin = Math.min(dataMin, entry.getVal());
                dataMax = Math.max(dataMax, entry.getVal());
            }
        }
        if (dataMin > dataMax) {
            dataMin = 0;
            dataMax = 0;
        }
        float yMin = mAxisLeft.getAxisMinimum(dataMin, dataMax);
        float yMax = mAxisLeft.getAxisMaximum(dataMin, dataMax);
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float[] yLabels = mAxisLeft.getLabelValues(yMin, yMax);

        // the plot area, inside the y labels, the x labels and the legend line
        float leftLabelWidth = mAxisLeft.isEnabled() ? labelWidth(mAxisLeft, yLabels) + margin / 2 : 0;
        // The right axis is drawn with the left axis's range, label values and grid dash and uses
        // only its own formatter, while in the library each axis applies its own minimum, maximum
        // and label count.
        float rightLabelWidth = mAxisRight.isEnabled() ? labelWidth(mAxisRight, yLabels) + margin / 2 : 0;
        boolean bottomLine = mLegend.isEnabled() || !mDescription.isEmpty();
        float left = margin + leftLabelWidth;
        float right = getWidth() - margin - rightLabelWidth;
        float top = margin;
        float bottom = getHeight() - margin - textSize * (bottomLine ? 3f : 1.5f);
        if (right <= left || bottom <= top) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(GRID_BACKGROUND);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // y grid lines and labels
        for (float value : yLabels) {
            float y = bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(metrics.density / 2);
            mPaint.setColor(GRID_LINE);
            float[] dash = mAxisLeft.getGridDash();
            mPaint.setPathEffect(dash == null ? null : new DashPathEffect(
                    new float[] {dash[0] * metrics.density, dash[1] * metrics.density}, dash[2]));
            Path gridLine = new Path();
            gridLine.moveTo(left, y);
            gridLine.lineTo(right, y);
            canvas.drawPath(gridLine, mPaint);
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(TEXT);
            if (mAxisLeft.isEnabled()) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - margin / 2, y + textSize / 3, mPaint);
            }
            if (mAxisRight.isEnabled()) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mAxisRight.getFormattedLabel(value), right + margin / 2, y + textSize / 3, mPaint);
            }
        }

        // x labels, and a grid line at each
        List<String> xVals = mData.getXVals();
        mPaint.setTypeface(mXAxis.getTypeface());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i += mXAxis.getLabelsToSkip() + 1) {
            float x = xPosition(i, xVals.size(), left, right);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStrokeWidth(metrics.density / 2);
                mPaint.setColor(GRID_LINE);
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
            mPaint.setColor(TEXT);
            canvas.drawText(xVals.get(i), x, bottom + textSize * 1.2f, mPaint);
        }
        mPaint.setTypeface(null);

        // each line through its points, the points, and their values over them
        List<LineDataSet> dataSets = mData.getDataSets();
        for (int s = 0; s < dataSets.size(); s++) {
            LineDataSet set = dataSets.get(s);
            List<Entry> entries = new ArrayList<>(set.getEntries());
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Integer.compare(a.getXIndex(), b.getXIndex());
                }
            });
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = xPosition(entries.get(i).getXIndex(), xVals.size(), left, right);
                float y = bottom - (entries.get(i).getVal() - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * metrics.density);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);

            float radius = set.getCircleSize() * metrics.density;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    set.getValueTextSize(), metrics));
            for (Entry entry : entries) {
                float x = xPosition(entry.getXIndex(), xVals.size(), left, right);
                float y = bottom - (entry.getVal() - yMin) / (yMax - yMin) * (bottom - top);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, mPaint);
                }
                String value = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(entry.getVal(), entry, s)
                        : String.valueOf(entry.getVal());
                mPaint.setColor(TEXT);
                canvas.drawText(value, x, y - radius - metrics.density * 2, mPaint);
            }
            mPaint.setTextSize(textSize);
        }

        // the legend at the bottom left, the description at the bottom right
        float baseline = getHeight() - margin;
        if (mLegend.isEnabled()) {
            float x = left;
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : dataSets) {
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - textSize * 0.8f, x + textSize * 0.8f, baseline, mPaint);
                x += textSize * 1.2f;
                mPaint.setColor(TEXT);
                canvas.drawText(set.getLabel(), x, baseline, mPaint);
                x += mPaint.measureText(set.getLabel()) + margin;
            }
        }
        if (!mDescription.isEmpty()) {
            mPaint.setColor(TEXT);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - margin, baseline, mPaint);
        }
    }

    private float labelWidth(YAxis axis, float[] values) {
        float width = 0;
        for (float value : values) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width;
    }

    private static float xPosition(int xIndex, int xCount, float left, float right) {
        if (xCount < 2) {
            return (left + right) / 2;
        }
        return left + xIndex * (right - left) / (xCount - 1);
    }
}
