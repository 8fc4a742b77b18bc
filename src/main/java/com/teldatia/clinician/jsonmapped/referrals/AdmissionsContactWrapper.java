package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer holding the clinician's admissions contact; null when none is saved.
 */
public class AdmissionsContactWrapper {
    @JsonProperty("admissions_contact")
    public ReferralsAdmissionsContact admissionsContact;
}
