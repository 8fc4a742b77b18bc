package com.teldatia.clinician.jsonmapped.medication;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's medications, and whether the patient's app reminds them of their doses.
 */
public class MedicationsResponse {
    public ArrayList<Medication> medications;
    @JsonProperty("reminders_enabled")
    public boolean remindersEnabled;
}
