/*
 * Stand-in for the chart library's XAxis (not served by any registry): the settings of the x
 * axis, kept for LineChart, which writes its labels under the chart.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * The x axis: one label for each x index.
 */
public class XAxis {
    /**
     * Where the labels are written.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private Typeface mTypeface;
    private boolean mDrawGridLines = true;
    private int mLabelsToSkip = 0;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    /**
     * Whether a vertical grid line is drawn at each written label.
     */
    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /**
     * The number of labels left out after each written one; 0 writes them all.
     */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count;
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }
}
