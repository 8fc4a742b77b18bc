package com.teldatia.clinician.jsonmapped;

/**
 * A logged value of a custom feeling: the label of the chosen tick and its place on the scale,
 * from 0 to 1.
 */
public class CustomFeeling {
    public String name;
    public String value;
    public float scale;
}
