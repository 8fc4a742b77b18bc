package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The plans the app can be had on, and the one the account is on.
 */
public class SubscriptionPlansResponse {

    public static class Plan {
        /**
         * The plan's key, as the unlock and sign-in answers name the account's plan.
         */
        public String key;
        public String name;
        /**
         * The price as the server words it, currency and period included.
         */
        public String price;
        /**
         * How many patients the plan lets a clinician follow.
         */
        @JsonProperty("patient_limit")
        public int patientLimit;
    }

    @JsonProperty("current_plan")
    public String currentPlan;
    public ArrayList<Plan> plans;
}
