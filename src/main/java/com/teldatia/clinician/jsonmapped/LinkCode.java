package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer to registering an account: the clinician's link code and the secrets that sign later
 * requests.
 */
public class LinkCode {
    @JsonProperty("link_code")
    public String linkCode;
    @JsonProperty("long_lived_secret")
    public String longLivedSecret;
    @JsonProperty("session_key")
    public String sessionKey;
}
