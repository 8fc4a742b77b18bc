package com.teldatia.clinician.db;

/**
 * A summary of a change to the patient's meal plan. Its JSON, besides the common keys:
 * "summary".
 */
public class MealPlanChangeSummary extends BaseModel {

    public String summary() {
        return str("summary");
    }
}
