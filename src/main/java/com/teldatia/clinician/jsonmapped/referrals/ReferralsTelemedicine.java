package com.teldatia.clinician.jsonmapped.referrals;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Whether the clinician sees referred patients by video, and where they may do so.
 */
public class ReferralsTelemedicine {
    @JsonProperty("offers_telemedicine")
    public boolean offersTelemedicine;
    /**
     * The states or regions served remotely; empty when telemedicine is not offered.
     */
    public String regions;

    /**
     * The answer holding the telemedicine settings; null when none are saved.
     */
    public static class Wrapper {
        @JsonProperty("telemedicine")
        public ReferralsTelemedicine telemedicine;
    }
}
