package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's request to link with the clinician, sent from the patient's app with the
 * clinician's link code. Passed to the accept-or-reject screen as JSON.
 */
public class PatientLinkInvite {
    public int id;
    @JsonProperty("patient_name")
    public String patientName;
    @JsonProperty("patient_email")
    public String patientEmail;
    /**
     * What the patient wrote to the clinician; may be empty.
     */
    public String message;
    /**
     * When the request was sent, "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    @JsonProperty("sent_at")
    public String sentAt;
}
