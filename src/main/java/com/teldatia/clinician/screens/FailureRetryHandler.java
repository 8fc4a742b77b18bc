package com.teldatia.clinician.screens;

public interface FailureRetryHandler {
}
