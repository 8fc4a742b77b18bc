package com.teldatia.clinician.db;

import android.content.Context;

/**
 * The patient's daily hygiene checklist (see Checklist for its JSON).
 */
public class DailyHygieneChecklist extends Checklist {

    public CharSequence formattedDetailWithNonChecked(Context context) {
        return items(true);
    }
}
