package com.teldatia.clinician.screens;

/**
 * Tries a failed request again, when the clinician asks to.
 */
public interface FailureRetryHandler {
    void retry();
}
