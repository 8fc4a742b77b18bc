package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Another clinician's referral of one of their patients to this clinician, asking to link with
 * the patient too. Passed to the referral screen as JSON.
 */
public class PhysicianReferral {
    public int id;
    @JsonProperty("from_clinician_name")
    public String fromClinicianName;
    @JsonProperty("from_clinician_email")
    public String fromClinicianEmail;
    @JsonProperty("patient_name")
    public String patientName;
    @JsonProperty("patient_email")
    public String patientEmail;
    /**
     * What the referring clinician wrote; may be empty.
     */
    public String message;
    /**
     * When the referral was sent, "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    @JsonProperty("sent_at")
    public String sentAt;
}
