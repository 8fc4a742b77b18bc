package com.teldatia.surveyandroid.validation;

/**
 * Told why an answer was refused, to show it to the user.
 */
public interface FailedValidationListener {
    void validationFailed(String error);
}
