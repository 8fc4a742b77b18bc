package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The page of the video edit dialog on which a meditation is configured. It stacks the settings
 * of the meditation vertically.
 */
public class MeditationConfigurationView extends LinearLayout {

    public MeditationConfigurationView(Context context) {
        this(context, null);
    }

    public MeditationConfigurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
