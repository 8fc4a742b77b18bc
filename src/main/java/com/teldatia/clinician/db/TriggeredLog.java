package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;

/**
 * A log of a trigger the patient met. Its JSON, besides the common keys: "trigger",
 * "trigger_intensity", "situation", "feelings", "coping_skills_used", "thoughts".
 */
public class TriggeredLog extends BaseModel {

    /**
     * The stored log; an empty one (no time) when it isn't kept here.
     */
    public static TriggeredLog newTriggeredLogWithId(int rrId, DB db, Application app) {
        return (TriggeredLog) loadOrEmpty(ModelType.TRIGGERED_LOG, rrId, db, app.cryptoKey());
    }

    private static final String[] DETAIL_KEYS = {"trigger", "trigger_intensity", "situation", "feelings", "coping_skills_used", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
