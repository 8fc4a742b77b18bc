package com.teldatia.clinician.screens.patient.charts;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.Locale;

/**
 * The labels of a chart's y axis: whole numbers, the scales' steps being whole.
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return String.format(Locale.getDefault(), "%d", Math.round(value));
    }
}
