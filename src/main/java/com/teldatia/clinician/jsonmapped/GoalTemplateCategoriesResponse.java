package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The goal template library: a tree of categories whose leaves are templates.
 */
public class GoalTemplateCategoriesResponse {
    public ArrayList<CategoryOrTemplate> categories;

    /**
     * A category when childType is "category", whose entries are further categories. Otherwise a
     * group whose entries are templates with a name and description.
     */
    public static class CategoryOrTemplate {
        public String name;
        public String description;
        @JsonProperty("child_type")
        public String childType;
        public ArrayList<CategoryOrTemplate> entries;
    }
}
