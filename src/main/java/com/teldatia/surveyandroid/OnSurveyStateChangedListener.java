package com.teldatia.surveyandroid;

/**
 * Told when an answer makes questions come into the survey or leave it. Positions are the
 * adapter's, and each call applies after the ones before it, as RecyclerView's notify calls do.
 */
public interface OnSurveyStateChangedListener {
    void questionsInserted(int positionStart, int itemCount);

    void questionsRemoved(int positionStart, int itemCount);
}
