package com.teldatia.clinician.db;

import android.content.Context;

/**
 * A check-in at a support meeting. Its JSON, besides the common keys: "meeting_type",
 * "meeting_name", "attended", "shared", "feeling_after", "thoughts".
 */
public class SupportMeetingCheckIn extends BaseModel {
    private static final String[] DETAIL_KEYS = {"meeting_type", "meeting_name", "attended", "shared", "feeling_after", "thoughts"};

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DETAIL_KEYS);
    }
}
