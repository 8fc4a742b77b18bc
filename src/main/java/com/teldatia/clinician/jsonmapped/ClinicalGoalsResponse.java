package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's goals after one was assigned. With split_out_past_goals in the request, goals whose
 * dates are all past come in their own list.
 */
public class ClinicalGoalsResponse {
    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
    @JsonProperty("past_clinical_goals")
    public ArrayList<ClinicalGoal> pastClinicalGoals;
}
