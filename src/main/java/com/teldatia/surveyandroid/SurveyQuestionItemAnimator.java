package com.teldatia.surveyandroid;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the questions an answer brings in or takes away: they fade in slowly enough to be
 * noticed while the rows below make room, and go at once.
 */
public class SurveyQuestionItemAnimator extends DefaultItemAnimator {
    private static final long ADD_DURATION_MS = 400;

    public SurveyQuestionItemAnimator() {
        setAddDuration(ADD_DURATION_MS);
        setRemoveDuration(0);
    }
}
