package com.teldatia.clinician.db;

import android.content.Context;

/**
 * A beacon message the patient sent to their supporters. Its JSON, besides the common keys:
 * "message", "sent_to", "thoughts".
 */
public class BeaconMessage extends BaseModel {
    private static final String[] DETAIL_KEYS = {"message", "sent_to", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
