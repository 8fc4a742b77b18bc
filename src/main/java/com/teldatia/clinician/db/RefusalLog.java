package com.teldatia.clinician.db;

import android.content.Context;

/**
 * A log of a substance the patient refused. Its JSON, besides the common keys: "substance",
 * "offered_by", "situation", "how_refused", "thoughts".
 */
public class RefusalLog extends BaseModel {
    private static final String[] DETAIL_KEYS = {"substance", "offered_by", "situation", "how_refused", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
