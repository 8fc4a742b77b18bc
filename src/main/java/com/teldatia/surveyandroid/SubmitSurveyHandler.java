package com.teldatia.surveyandroid;

/**
 * Receives the answers of a survey that passed validation.
 */
public interface SubmitSurveyHandler {
    /**
     * @param json the answers to the questions asked, as a JSON object by question id
     * @param meta the text of those questions, as a JSON object by question id
     */
    void submit(String json, String meta);
}
