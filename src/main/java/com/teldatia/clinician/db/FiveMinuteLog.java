package com.teldatia.clinician.db;

import android.content.Context;

/**
 * A quick morning or evening log. Its JSON, besides the common keys: "is_morning",
 * "grateful_for", "intentions", "affirmation", "highlights", "could_have_done_better".
 */
public class FiveMinuteLog extends BaseModel {
    private static final String[] DETAIL_KEYS = {"grateful_for", "intentions", "affirmation", "highlights", "could_have_done_better"};

    public boolean isMorningLog() {
        return bool("is_morning");
    }

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
