package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An invitation to a group, answered by its id.
 */
public class NyGroupInvite {
    public int id;
    @JsonProperty("from_username")
    public String fromUsername;
    public NyGroupModel group;
}
