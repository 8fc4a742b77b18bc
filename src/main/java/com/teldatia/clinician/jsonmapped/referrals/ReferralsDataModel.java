package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The clinician's referral settings that the referral steps share. Not set up until the first run
 * through the steps is done.
 */
public class ReferralsDataModel {
    @JsonProperty("is_setup")
    public Boolean isSetup;
    @JsonProperty("admissions_contact")
    public ReferralsAdmissionsContact admissionsContact;
}
