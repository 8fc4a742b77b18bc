package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The next question the server wants answered before the clinician goes on; at most one is set.
 */
public class NextModalActionResponse {
    @JsonProperty("needs_ask_hmsa_coverage")
    public NeedsAskHMSACoverage needsAskHMSACoverage;
    @JsonProperty("needs_ask_edrs_coverage")
    public NeedsAskEDRSCoverage needsAskEDRSCoverage;

    /**
     * A patient whose programme coverage is still to be answered, with the
     * question to ask.
     */
    public static class NeedsAskEDRSCoverage {
        @JsonProperty("patient_id")
        public int patientId;
        public String message;
    }
}
