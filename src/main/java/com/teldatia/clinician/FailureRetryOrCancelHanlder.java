package com.teldatia.clinician;

public interface FailureRetryOrCancelHanlder {
}
