package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer to registering or checking the device passcode: the key for the local store and the
 * account's plan details.
 */
public class PostUnlockAttributes {
    @JsonProperty("crypto_key")
    public String cryptoKey;
    @JsonProperty("extra_patient")
    public boolean extraPatient;
    /**
     * Ids of the patients whose link is free of charge.
     */
    @JsonProperty("free_link_defs")
    public ArrayList<Integer> freeLinkDefs;
    /**
     * The paid plans of the account, the current one first. Empty or missing means the free plan.
     */
    @JsonProperty("saas_plans")
    public ArrayList<String> saasPlans;
}
