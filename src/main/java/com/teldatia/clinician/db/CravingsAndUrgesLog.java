package com.teldatia.clinician.db;

import android.content.Context;

/**
 * A log of cravings and urges. Its JSON, besides the common keys: "substance", "craving_intensity",
 * "urge_intensity", "trigger", "acted_on_urge", "coping_skills_used", "thoughts".
 */
public class CravingsAndUrgesLog extends BaseModel {
    private static final String[] DETAIL_KEYS = {"substance", "craving_intensity", "urge_intensity", "trigger", "acted_on_urge", "coping_skills_used", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
