package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer to setting a patient's coverage: the patients whose link is now free of charge, and
 * the next question to ask, if any.
 */
public class SetHMSACoverageResponse {
    /**
     * Ids of the patients whose link is free of charge.
     */
    @JsonProperty("free_link_defs")
    public ArrayList<Integer> freeLinkDefs;
    @JsonProperty("next_modal_action")
    public NextModalActionResponse nextModalAction;
}
