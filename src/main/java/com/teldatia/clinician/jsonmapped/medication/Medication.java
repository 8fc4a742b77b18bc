package com.teldatia.clinician.jsonmapped.medication;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A medication the patient takes, and the times of day ("HH:mm") the patient's app reminds them
 * to take it.
 */
public class Medication {
    public Integer id;
    @JsonProperty("medication_name")
    public String medicationName;
    @JsonProperty("dosage_type")
    public String dosageType;
    @JsonProperty("times_of_day")
    public ArrayList<String> timesOfDay;
}
