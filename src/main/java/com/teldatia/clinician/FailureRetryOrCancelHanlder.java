package com.teldatia.clinician;

/**
 * Answers a failed request's dialog: try again, or give up.
 */
public interface FailureRetryOrCancelHanlder {
    void retry();

    void cancel();
}
