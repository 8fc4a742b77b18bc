package com.teldatia.clinician.db;

import android.content.Context;

/**
 * A log of a trigger the patient met. Its JSON, besides the common keys: "trigger",
 * "trigger_intensity", "situation", "feelings", "coping_skills_used", "thoughts".
 */
public class TriggeredLog extends BaseModel {
    private static final String[] DETAIL_KEYS = {"trigger", "trigger_intensity", "situation", "feelings", "coping_skills_used", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
