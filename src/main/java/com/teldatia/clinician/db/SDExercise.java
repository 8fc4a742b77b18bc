package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;

/**
 * A log of exercise. Its JSON, besides the common keys: "activity", "description",
 * "duration_minutes", "intensity", "thoughts".
 */
public class SDExercise extends BaseModel {

    public static boolean hasSDExerciseWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.SD_EXERCISES, rrId, db);
    }

    /**
     * The stored log; an empty one (no time) when it isn't kept here.
     */
    public static SDExercise sdExerciseWithId(int rrId, DB db, Application app) {
        return (SDExercise) loadOrEmpty(ModelType.SD_EXERCISES, rrId, db, app.cryptoKey());
    }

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
