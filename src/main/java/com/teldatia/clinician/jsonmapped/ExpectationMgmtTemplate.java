package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An expectation the clinician sets for patients, and the patients it is assigned to.
 */
public class ExpectationMgmtTemplate {
    public Integer ref;
    public String text;
    @JsonProperty("assigned_to_patient_ids")
    public ArrayList<Integer> assignedToPatientIds;
}
