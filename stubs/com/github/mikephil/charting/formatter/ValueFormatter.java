/*
 * Stand-in for the chart library's ValueFormatter (not served by any registry): turns the value
 * of a point into the text shown over it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Formats the value shown over a point of a line.
 */
public interface ValueFormatter {
    /**
     * The text for value, the value of entry in the data set at dataSetIndex.
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
