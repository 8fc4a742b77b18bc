package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.helpers.DysfunctionalThoughtConfigHelper;

/**
 * A log of a dysfunctional thought, answering the questions of DysfunctionalThoughtConfigHelper:
 * its JSON holds the answers under the question keys ("situation", "automatic_thought", ...).
 */
public class DysfunctionalThoughtLog extends BaseModel {

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, DysfunctionalThoughtConfigHelper.KEYS);
    }
}
