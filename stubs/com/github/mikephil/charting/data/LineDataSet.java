/*
 * Stand-in for the chart library's LineDataSet (not served by any registry): the entries of one
 * line and how the line is drawn, kept for LineChart.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * One line: its entries, its label and its drawing settings.
 */
public class LineDataSet {
    private final List<Entry> mEntries;
    private final String mLabel;
    private ValueFormatter mValueFormatter;
    private int mColor = Color.DKGRAY;
    private int mCircleColor = Color.DKGRAY;
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private boolean mDrawCircleHole = true;
    private float mValueTextSize = 9f;
    private int mFillAlpha = 85;
    private int mFillColor = Color.DKGRAY;

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals;
        mLabel = label;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * Formats the value shown over each point; without one the value is shown as it is.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /**
     * Width of the line in dp.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Radius of the point circles in dp.
     */
    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    /**
     * Size in sp of the values shown over the points.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /**
     * Kept with the fill colour; this stand-in draws no filled area under the line.
     */
    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }
}
