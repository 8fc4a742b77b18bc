package com.teldatia.clinician.screens.patient.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The value written over a point of a chart's line: at most one decimal, none for whole values
 * (12 rather than 12.0, 3.5).
 */
public class MyValueFormatter implements ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.getDefault()));

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return mFormat.format(value);
    }
}
