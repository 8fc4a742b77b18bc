/*
 * Stand-in for the chart library's Legend (not served by any registry): whether LineChart writes
 * the labels of its lines under the chart.
 */
package com.github.mikephil.charting.components;

/**
 * The legend of a chart: one label for each line, in the line's colour.
 */
public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
