/*
 * Stand-in for the chart library's YAxisValueFormatter (not served by any registry): turns a
 * value of the y axis into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Formats the labels of a y axis.
 */
public interface YAxisValueFormatter {
    /**
     * The label for value on yAxis.
     */
    String getFormattedValue(float value, YAxis yAxis);
}
