/*
 * Keeps a list of custom feeling definitions in a public field. add appends one definition and
 * addAll appends a whole list; neither removes entries or checks for duplicates.
 */
package com.teldatia.clinician.customfeeling;

import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a set of custom feeling definitions.
 */

public class CustomFeelingManager {
    public List<CustomFeelingDefinition> customFeelingDefinitionList;

    {
        customFeelingDefinitionList = new ArrayList<>();
    }

    public void add(CustomFeelingDefinition definition) {
        customFeelingDefinitionList.add(definition);
    }

    public void addAll(List<CustomFeelingDefinition> newList) {
        customFeelingDefinitionList.addAll(newList);
    }
}
