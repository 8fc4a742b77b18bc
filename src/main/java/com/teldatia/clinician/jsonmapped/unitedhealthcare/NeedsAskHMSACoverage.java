package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient whose insurance coverage is still to be answered, with the question to ask.
 */
public class NeedsAskHMSACoverage {
    @JsonProperty("patient_id")
    public int patientId;
    public String message;
}
