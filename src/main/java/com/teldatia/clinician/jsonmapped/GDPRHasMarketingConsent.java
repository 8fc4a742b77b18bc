package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Whether the clinician has agreed to marketing, asked only with European hosting.
 */
public class GDPRHasMarketingConsent {
    @JsonProperty("has_marketing_consent")
    public boolean hasMarketingConsent;
}
