package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient whose membership in an integrated care programme is still to be answered.
 */
public class NeedsIgvMembershipStatus {
    @JsonProperty("patient_id")
    public int patientId;
    @JsonProperty("patient_name")
    public String patientName;
}
