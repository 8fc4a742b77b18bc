package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient whose clinic case number is still to be entered, with the prompt to show. Some
 * clinics also want the patient's record id.
 */
public class NeedsCaseNumber {
    @JsonProperty("patient_id")
    public int patientId;
    public String message;
    @JsonProperty("needs_patient_emr_id")
    public boolean needsPatientEmrId;
}
