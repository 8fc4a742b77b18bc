package com.teldatia.clinician.db;

import android.content.Context;

/**
 * The patient's checklist of the day's schedule (see Checklist for its JSON); its detail lists
 * what was done.
 */
public class DayScheduleChecklist extends Checklist {

    public CharSequence formattedDetail(Context context) {
        return items(false);
    }
}
