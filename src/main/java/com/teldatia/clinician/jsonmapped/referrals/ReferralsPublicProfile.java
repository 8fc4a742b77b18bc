package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * What those looking for a clinician to refer to see: the practice, where it is, and a few words
 * about it.
 */
public class ReferralsPublicProfile {
    @JsonProperty("practice_name")
    public String practiceName;
    public String city;
    public String about;

    /**
     * The answer holding the public profile; null when none is saved.
     */
    public static class Wrapper {
        @JsonProperty("public_profile")
        public ReferralsPublicProfile publicProfile;
    }
}
