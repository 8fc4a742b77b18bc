package com.teldatia.clinician.logs.viewholders;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.logs.util.LogTime;

import java.util.Date;

/**
 * The time column of a log row: the views tagged "timeLabel" and "ampmLabel".
 */
public class TimeHelper {

    private TextView mTimeLabel;
    private TextView mAmpmLabel;

    public TimeHelper(View parentLayout) {
        mTimeLabel = parentLayout.findViewWithTag("timeLabel");
        mAmpmLabel = parentLayout.findViewWithTag("ampmLabel");
    }

    public void bind(Date date) {
        mTimeLabel.setText(LogTime.getTimeFormatter().format(date));
        mAmpmLabel.setText(LogTime.getAmpmFormatter().format(date));
    }
}
