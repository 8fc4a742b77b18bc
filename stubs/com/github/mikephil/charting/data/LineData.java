/*
 * Stand-in for the chart library's LineData (not served by any registry): the x values (one label
 * per x index) and the lines of a LineChart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The labels of the x axis and the lines drawn over it.
 */
public class LineData {
    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }
}
