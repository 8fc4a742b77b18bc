package com.teldatia.clinician.jsonmapped;

/**
 * A goal assigned to a patient. The server knows it by its ref; the app also rebuilds one from
 * the parameters of a save request.
 */
public class ClinicalGoal {
    public String ref;
    public String name;
    public String description;
}
