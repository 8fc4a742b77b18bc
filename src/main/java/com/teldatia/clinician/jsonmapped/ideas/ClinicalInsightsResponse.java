package com.teldatia.clinician.jsonmapped.ideas;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The ideas the server has for the clinician's patients.
 */
public class ClinicalInsightsResponse {
    @JsonProperty("clinical_insights")
    public ArrayList<ClinicalInsight> clinicalInsights;
}
