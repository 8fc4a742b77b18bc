package com.teldatia.clinician.jsonmapped.placesToAvoid;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's places to avoid, in the order the patient's app lists them.
 */
public class PlacesToAvoidResponse {
    @JsonProperty("places_to_avoid")
    public ArrayList<PlaceToAvoid> placesToAvoid;
}
