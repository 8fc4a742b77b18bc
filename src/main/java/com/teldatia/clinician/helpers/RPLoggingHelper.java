/*
 * Maps each log and check-in key to the string resource of its label through two parallel arrays.
 * loggingKeys hands out the keys in a fixed order, and labelForLoggingKey finds a key's label by
 * its index.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.clinician.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The logs and check-ins that a recovery-path patient can be asked to keep, under the keys of
 * the patient's logging configuration, with their labels.
 */
public class RPLoggingHelper {
    /**
     * Fifteen keys whose labels sit at the same index in LABELS. A key added here needs its label
     * at the same place, or every later label shifts.
     */
    private static final String[] KEYS = {
            "daily_check_in", "triggered_log", "used_substance_log", "cravings_and_urges_log", "refusal_log",
            "anger_log", "anxiety_episode", "dysfunctional_thought_log", "five_minute_log",
            "mood_and_activity_check_in", "support_meeting_check_in", "day_schedule_checklist",
            "daily_hygiene_checklist", "daily_self_care_checklist", "sleep_tracking_log"
    };
    private static final int[] LABELS = {
            R.string.core_log_daily_check_in, R.string.core_log_triggered, R.string.core_log_used_substance,
            R.string.core_log_cravings_and_urges, R.string.core_log_refusal, R.string.core_log_anger,
            R.string.core_log_anxiety_episode, R.string.core_log_dysfunctional_thought, R.string.core_log_five_minute,
            R.string.core_log_mood_and_activity, R.string.core_log_support_meeting, R.string.core_log_day_schedule,
            R.string.core_log_daily_hygiene, R.string.core_log_daily_self_care, R.string.core_log_sleep
    };

    private final Context mContext;

    public RPLoggingHelper(Context context) {
        mContext = context;
    }

    public List<String> loggingKeys() {
        // Returns a new ArrayList, because Arrays.asList writes through to KEYS. Callers may add,
        // remove or reorder entries without changing the shared array.
        return new ArrayList<>(Arrays.asList(KEYS));
    }

    public String labelForLoggingKey(String key) {
        // A key that is not in KEYS is returned as its own label instead of failing.
        int index = Arrays.asList(KEYS).indexOf(key);
        return index < 0 ? key : mContext.getString(LABELS[index]);
    }
}
