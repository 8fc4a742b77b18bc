package com.teldatia.clinician.jsonmapped.relationships;

import java.util.ArrayList;

/**
 * The people the patient named in the relationships tool.
 */
public class InterpersonalRelationshipsResponse {
    public ArrayList<Relationship> relationships;
}
