package com.teldatia.clinician.jsonmapped.relationships;

/**
 * A person in the patient's life that the patient named.
 */
public class Relationship {
    public String name;
}
