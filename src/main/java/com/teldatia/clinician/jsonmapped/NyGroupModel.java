package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A private group as the groups service describes it. Passed between screens as JSON.
 */
public class NyGroupModel {
    public int id;
    public String name;
    public String description;
    @JsonProperty("is_private")
    public boolean isPrivate;
    @JsonProperty("logo_image_url")
    public String logoImageURL;
    /**
     * A ready-made line about the members, such as "12 members".
     */
    @JsonProperty("members_string")
    public String membersString;
}
