package com.teldatia.clinician.screens.patient.mytriggers;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One trigger the patient identified: what it is, the patient's notes on it, and the category it
 * belongs to (one of MyTriggers.categoryIds()).
 */
public class MyTrigger {
    @JsonProperty("primary_text")
    public String primaryText;
    @JsonProperty("secondary_text")
    public String secondaryText;
    @JsonProperty("category_id")
    public String categoryId;
}
