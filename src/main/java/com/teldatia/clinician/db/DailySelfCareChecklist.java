package com.teldatia.clinician.db;

import android.content.Context;

/**
 * The patient's daily self-care checklist (see Checklist for its JSON).
 */
public class DailySelfCareChecklist extends Checklist {

    public CharSequence formattedDetailWithNonChecked(Context context) {
        return items(true);
    }
}
