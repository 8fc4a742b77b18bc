/*
 * Maps one page of affirmation images, read from the JSON key "image_affirmations" into the field
 * below.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One page of affirmation images.
 */
public class ImageAffirmationsResponse {
    @JsonProperty("image_affirmations")
    public ArrayList<ImageAffirmation> imageAffirmations;
}
