package com.teldatia.clinician.jsonmapped.audiolessons;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The patient's open completion requests after a new one was made.
 */
public class AudioLessonCompletionRequestsWrapper {
    @JsonProperty("outstanding_completion_requests")
    public ArrayList<AudioLessonCompletionRequest> outstandingCompletionRequests;
}
