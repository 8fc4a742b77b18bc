package com.teldatia.surveyandroid.validation;

import com.teldatia.surveyandroid.SurveyQuestions;

/**
 * Refuses a required question left without an answer (or with blanks only), and tells the
 * listener which one.
 */
public class DefaultValidator implements Validator {
    private FailedValidationListener mListener;

    public DefaultValidator(FailedValidationListener listener) {
        mListener = listener;
    }

    @Override
    public boolean validate(SurveyQuestions.Question question, String answer) {
        if (question.required && (answer == null || answer.trim().isEmpty())) {
            mListener.validationFailed("Please answer: " + question.question);
            return false;
        }
        return true;
    }
}
