package com.teldatia.surveyandroid.validation;

import com.teldatia.surveyandroid.SurveyQuestions;

/**
 * Checks an answer before the survey is submitted.
 */
public interface Validator {
    /**
     * @param answer the answer given, null when there is none
     * @return false to keep the survey from being submitted
     */
    boolean validate(SurveyQuestions.Question question, String answer);
}
