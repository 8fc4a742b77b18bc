package com.teldatia.clinician.db;

import android.content.Context;

/**
 * An anger log. Its JSON, besides the common keys: "anger_level", "situation", "trigger",
 * "reaction", "coping_skills_used", "thoughts".
 */
public class AngerLog extends BaseModel {
    private static final String[] DETAIL_KEYS = {"anger_level", "situation", "trigger", "reaction", "coping_skills_used", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
