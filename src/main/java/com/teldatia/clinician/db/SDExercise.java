package com.teldatia.clinician.db;

import android.content.Context;

/**
 * A log of exercise. Its JSON, besides the common keys: "activity", "description",
 * "duration_minutes", "intensity", "thoughts".
 */
public class SDExercise extends BaseModel {

    /**
     * What the patient did, as they described it or as its activity's name.
     */
    public String normalizedDescription(Context context) {
        return has("description") ? str("description").trim() : label(str("activity"));
    }

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, "duration_minutes", "intensity", "thoughts");
    }
}
