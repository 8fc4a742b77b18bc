package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The coping skills assigned to a patient, in the order they were assigned.
 */
public class CopingTacticsResponse {
    @JsonProperty("coping_tactics")
    public ArrayList<CopingTactic> copingTactics;

    /**
     * One coping skill: its name and what it asks of the patient.
     */
    public static class CopingTactic {
        public int id;
        public String name;
        public String description;
    }
}
