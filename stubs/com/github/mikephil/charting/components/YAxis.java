/*
 * Stand-in for the chart library's YAxis (not served by any registry): the range, labels and grid
 * of a y axis, kept for LineChart, which draws them.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * A y axis. Its range is what it was given, or else that of the data.
 */
public class YAxis {
    private boolean mEnabled = true;
    private Float mAxisMinValue;
    private Float mAxisMaxValue;
    private boolean mStartAtZero = true;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private YAxisValueFormatter mValueFormatter;
    private float[] mGridDash;
    private boolean mDrawLimitLinesBehindData = false;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    /**
     * Whether the range taken from the data reaches down to 0.
     */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    /**
     * The number of labels; with force they are spread evenly from the bottom to the top of the
     * range, otherwise they fall on round steps inside it.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The label of value: from the formatter when one was given, else the value as it is.
     */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Draws the horizontal grid lines dashed: lineLength drawn, spaceLength left, starting at
     * phase.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[] {lineLength, spaceLength, phase};
    }

    /**
     * The dash of the grid lines ({line, space, phase}), or null for solid lines.
     */
    public float[] getGridDash() {
        return mGridDash;
    }

    /**
     * Nothing is left to remove: this stand-in takes no limit lines, so an axis never has any.
     */
    public void removeAllLimitLines() {
    }

    /**
     * Kept; with no limit lines it changes no drawing.
     */
    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    /**
     * The values to label on an axis running from min to max (see setLabelCount).
     */
    public float[] getLabelValues(float min, float max) {
        int count = Math.max(2, mLabelCount);
        if (mForceLabels) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * (max - min) / (count - 1);
            }
            return values;
        }
        // the smallest step of 1, 2 or 5 times a power of ten that needs no more than count labels
        double rawStep = (max - min) / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double step = 10 * magnitude;
        for (double factor : new double[] {1, 2, 5}) {
            if (factor * magnitude >= rawStep) {
                step = factor * magnitude;
                break;
            }
        }
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    /**
     * The bottom of the axis for data whose values run from dataMin to dataMax.
     */
    public float getAxisMinimum(float dataMin, float dataMax) {
        if (mAxisMinValue != null) {
            return mAxisMinValue;
        }
        return mStartAtZero ? Math.min(0f, dataMin) : dataMin;
    }

    /**
     * The top of the axis for data whose values run from dataMin to dataMax.
     */
    public float getAxisMaximum(float dataMin, float dataMax) {
        if (mAxisMaxValue != null) {
            return mAxisMaxValue;
        }
        float min = getAxisMinimum(dataMin, dataMax);
        return dataMax > min ? dataMax : min + 1f;
    }
}
