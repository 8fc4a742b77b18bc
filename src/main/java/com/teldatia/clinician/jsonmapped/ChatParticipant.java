package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A member of a patient's care team, shown as "name (company)".
 */
public class ChatParticipant {
    public String name;
    @JsonProperty("company_name")
    public String companyName;
}
