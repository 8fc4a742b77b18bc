package com.teldatia.clinician.screens.patient.questionnaires;

/**
 * What the questionnaire request fragments hand to their host activity: the type picked, the
 * action picked for it, and the request itself.
 */
public interface RequestEventListener {
    /**
     * A type was picked from the list; its actions are shown next.
     */
    void onTypeSelected(QuestionnaireType type);

    /**
     * Shows the questionnaire as the patient would take it.
     */
    void showSurveyDemo(QuestionnaireType type);

    /**
     * Asks the patient to fill it in once.
     */
    void requestOnce(QuestionnaireType type);

    /**
     * Shows the form for a repeating request.
     */
    void showRepeatRequestOptions(QuestionnaireType type);

    /**
     * Asks the patient to fill it in howManyTimes times, every howOftenDays days.
     */
    void requestRepeated(QuestionnaireType type, Integer howOftenDays, Integer howManyTimes);
}
