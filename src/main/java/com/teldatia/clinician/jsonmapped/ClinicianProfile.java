package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The signed-in clinician's account and profile, as the sign-in and profile calls answer it. It is
 * also passed between the sign-in screens as JSON, so every field maps both ways.
 */
public class ClinicianProfile {

    public String email;
    @JsonProperty("first_name")
    public String firstName;
    @JsonProperty("second_name")
    public String secondName;
    public String salutation;
    @JsonProperty("clinic_name")
    public String clinicName;
    public String phone;
    /**
     * A profession key, not its description; MapProfession translates between the two.
     */
    public String profession;
    /**
     * The key of the kind of program the clinician works in, chosen at sign-in.
     */
    @JsonProperty("program_category")
    public String programCategory;
    @JsonProperty("avatar_id")
    public Integer avatarId;
    @JsonProperty("link_code")
    public String linkCode;
    @JsonProperty("npi_number")
    public String npiNumber;
    /**
     * The business associate agreement state, such as "not_started", "pending" or
     * "fully_executed".
     */
    @JsonProperty("baa_state")
    public String baaState;
    /**
     * Texts for the NPI and agreement screens, keyed by the place they are shown.
     */
    @JsonProperty("screen_copy")
    public HashMap<String, Object> screenCopy;
    @JsonProperty("after_hours_config")
    public AfterHoursConfig afterHoursConfig;
    /**
     * Zero or less means no deletion is scheduled.
     */
    @JsonProperty("number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;

    @JsonProperty("session_key")
    public String sessionKey;
    @JsonProperty("long_lived_secret")
    public String longLivedSecret;
    @JsonProperty("license_company")
    public String licenseCompany;
    @JsonProperty("extra_patient")
    public Boolean extraPatient;
    /**
     * Ids of the patients whose link is free of charge.
     */
    @JsonProperty("free_link_defs")
    public ArrayList<Integer> freeLinkDefs;
    /**
     * The paid plans of the account, the current one first. Empty or missing means the free plan.
     */
    @JsonProperty("all_paid_plans")
    public ArrayList<String> allPaidPlans;
}
