package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer to a credentials check. Secrets and the email change are only set when the server
 * has something new to hand out.
 */
public class PostAuthed {
    @JsonProperty("long_lived_secret")
    public String longLivedSecret;
    @JsonProperty("email_changed_to")
    public String emailChangedTo;
    @JsonProperty("session_key")
    public String sessionKey;
    @JsonProperty("prompt_for_new_password")
    public boolean promptForNewPassword;
    @JsonProperty("license_company")
    public String licenseCompany;
    @JsonProperty("is_out_of_office_on")
    public Boolean isOutOfOfficeOn;
}
