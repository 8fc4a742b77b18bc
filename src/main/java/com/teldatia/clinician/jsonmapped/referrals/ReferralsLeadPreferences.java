package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Which referral leads the clinician wants: whether new patients are taken, and in their own words
 * whom they would like referred.
 */
public class ReferralsLeadPreferences {
    @JsonProperty("accepting_new_patients")
    public boolean acceptingNewPatients;
    @JsonProperty("preferred_referrals")
    public String preferredReferrals;

    /**
     * The answer holding the lead preferences; null when none are saved.
     */
    public static class Wrapper {
        @JsonProperty("lead_preferences")
        public ReferralsLeadPreferences leadPreferences;
    }
}
