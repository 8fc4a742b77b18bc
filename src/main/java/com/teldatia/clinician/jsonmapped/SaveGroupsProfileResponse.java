package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer to saving the groups profile. When the name is taken, username holds the name that
 * was asked for.
 */
public class SaveGroupsProfileResponse {
    public String username;
    @JsonProperty("username_already_taken")
    public Boolean usernameAlreadyTaken;
}
