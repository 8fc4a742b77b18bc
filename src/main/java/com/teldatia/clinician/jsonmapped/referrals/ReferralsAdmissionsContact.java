package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Who takes referral enquiries: the clinician ("contact me"), or someone else given by name, email
 * and phone.
 */
public class ReferralsAdmissionsContact {
    @JsonProperty("contact_me")
    public boolean contactMe;
    @JsonProperty("first_name")
    public String firstName;
    @JsonProperty("last_name")
    public String lastName;
    public String email;
    @JsonProperty("phone_number")
    public String phoneNumber;

    @JsonIgnore
    public String getPhone() {
        return phoneNumber;
    }
}
